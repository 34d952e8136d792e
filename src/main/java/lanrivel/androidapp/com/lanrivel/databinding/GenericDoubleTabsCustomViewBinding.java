/*
 * Binds the generic_double_tabs_custom_view layout, exposing its two text views as the fields
 * leftTab and rightTab. bind resolves both by id under a ConstraintLayout root and constructs the
 * binding only if both are found. The inflate overloads produce that root and optionally add it to
 * a parent first.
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

import lanrivel.androidapp.com.lanrivel.R;

public final class GenericDoubleTabsCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTab;

  @NonNull
  public final TextView rightTab;

  private GenericDoubleTabsCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTab, @NonNull TextView rightTab) {
    this.rootView = rootView;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDoubleTabsCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDoubleTabsCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means root is the inflated layout, not the parent, so bind
    // searches the right subtree.
    View root = inflater.inflate(R.layout.generic_double_tabs_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDoubleTabsCustomViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // leftTab is checked first, so if both tabs are missing the exception names leftTab.
      id = R.id.leftTab;
      TextView leftTab = rootView.findViewById(id);
      if (leftTab == null) {
        break missingId;
      }

      id = R.id.rightTab;
      TextView rightTab = rootView.findViewById(id);
      if (rightTab == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the layout is not a ConstraintLayout.
      return new GenericDoubleTabsCustomViewBinding((ConstraintLayout) rootView, leftTab,
          rightTab);
    }
    // id still holds the id of the lookup that came back null, and getResourceName turns it into
    // the package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
