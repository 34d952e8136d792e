/*
 * Gives typed access to the three views of the activity_success_top_up layout. inflate builds the
 * layout and passes its root to bind. bind looks up goToBalance, imageView4 and toolbarR in that
 * order and fails on the first absent one, so only a full set reaches the private constructor.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivitySuccessTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToBalance;

  @NonNull
  public final ImageView imageView4;

  /**
   * Declared as the AppCompat Toolbar, so the view under toolbarR must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarR;

  private ActivitySuccessTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToBalance, @NonNull ImageView imageView4, @NonNull Toolbar toolbarR) {
    this.rootView = rootView;
    this.goToBalance = goToBalance;
    this.imageView4 = imageView4;
    this.toolbarR = toolbarR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflating with attachToRoot false first lets a non-null parent supply layout params without
   * adding the view twice.
   */
  @NonNull
  public static ActivitySuccessTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessTopUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.goToBalance;
      Button goToBalance = rootView.findViewById(id);
      if (goToBalance == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.toolbarR;
      Toolbar toolbarR = rootView.findViewById(id);
      if (toolbarR == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivitySuccessTopUpBinding((ConstraintLayout) rootView, goToBalance, imageView4,
          toolbarR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
