/*
 * Gives typed access to the views of the circle_progress_custom_view layout: a CircleProgressView
 * from the at.grabner.circleprogress library and two TextViews. Both inflate overloads inflate
 * that layout and pass its root to bind. bind finds the three children by id, casts the root to
 * ConstraintLayout and builds a binding whose fields never change. A missing child ends bind with
 * a NullPointerException naming the first absent id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import at.grabner.circleprogress.CircleProgressView;

import lanrivel.androidapp.com.lanrivel.R;

public final class CircleProgressCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView unitTV;

  /**
   * Only assigns; bind guarantees every argument is non-null before calling it.
   */
  private CircleProgressCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleProgress, @NonNull TextView progressValue,
      @NonNull TextView unitTV) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.progressValue = progressValue;
    this.unitTV = unitTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params; prefer the
    // three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though it is not attached here.
    View root = inflater.inflate(R.layout.circle_progress_custom_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.circleProgress;
      CircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = rootView.findViewById(id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.unitTV;
      TextView unitTV = rootView.findViewById(id);
      if (unitTV == null) {
        break missingId;
      }

      return new CircleProgressCustomViewBinding((ConstraintLayout) rootView, circleProgress,
          progressValue, unitTV);
    }
    // id holds the failed lookup. For example, if progressValue and unitTV are both absent,
    // progressValue is checked first, so its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
