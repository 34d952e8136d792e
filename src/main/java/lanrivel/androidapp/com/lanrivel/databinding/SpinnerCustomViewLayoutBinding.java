/*
 * Binds R.layout.spinner_custom_view_layout: a ConstraintLayout root containing an
 * AppCompatSpinner and a TextView. The inflate overloads build the layout, optionally add it to a
 * parent, and always pass the root to bind. bind finds the two ids in order, throws naming the
 * first one absent, and otherwise wraps them in a binding with every field final.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class SpinnerCustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The implicit cast at lookup throws ClassCastException unless the XML view with this id is an
   * AppCompatSpinner or a subclass of it.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView spinnerTitle;

  /**
   * Called only from bind, once both child views have been found.
   */
  private SpinnerCustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner spinner, @NonNull TextView spinnerTitle) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinnerTitle = spinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static SpinnerCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so root is this layout's own root, as bind requires.
    View root = inflater.inflate(R.layout.spinner_custom_view_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A successful pass returns inside this block; a break leaves id naming the failed lookup.
    missingId: {
      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Looked up second. If both ids are absent, the error names spinner, not spinnerTitle.
      id = R.id.spinnerTitle;
      TextView spinnerTitle = rootView.findViewById(id);
      if (spinnerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SpinnerCustomViewLayoutBinding((ConstraintLayout) rootView, spinner, spinnerTitle);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
