/*
 * Wraps the root ConstraintLayout of the curvy_top_layout layout, which exposes no child views.
 * Both inflate overloads inflate that layout and pass its root to bind, which only checks for null
 * and casts it, so no id lookups take place.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class CurvyTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CurvyTopLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurvyTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurvyTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to the addView step below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.curvy_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurvyTopLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case caught here; a root that is not a
    // ConstraintLayout still throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CurvyTopLayoutBinding((ConstraintLayout) rootView);
  }
}
