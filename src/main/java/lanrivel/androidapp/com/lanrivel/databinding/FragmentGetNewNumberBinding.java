/*
 * Binds fragment_get_new_number, whose FrameLayout root has no required children. The inflate
 * overloads build the tree, optionally attach it, and pass it to bind, which only checks and casts
 * the root.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentGetNewNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentGetNewNumberBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root itself because it is told not to attach. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_get_new_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetNewNumberBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave getRoot returning null. This explicit check
    // throws first, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentGetNewNumberBinding((FrameLayout) rootView);
  }
}
