/*
 * Wraps a view tree inflated from filter_layout_adapter and gives typed references to its root and
 * four required children, so callers skip repeated lookups. Both inflate overloads build the tree
 * and then pass it to bind. bind finds each child by ID and stops at the first one that is absent.
 * bind can also be called directly on a view that was inflated elsewhere, as long as it holds the
 * same IDs.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FilterLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopName;

  private FilterLayoutAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull ImageView icon, @NonNull ImageView shopIcon, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.icon = icon;
    this.shopIcon = shopIcon;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes with no parent to resolve
    // against, so the returned root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That keeps the attaching in the one branch below,
    // and it makes the inflater return the layout's own root rather than the parent. The parent
    // still supplies layout params. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.filter_layout_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and the code breaks out of this
    // block, id still holds the missing ID, and the exception below names it. For example, if
    // shop_icon is missing, id holds R.id.shop_icon at the break.
    missingId: {
      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shop_icon;
      ImageView shopIcon = rootView.findViewById(id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all four children were found.
      return new FilterLayoutAdapterBinding((ConstraintLayout) rootView, clickView, icon,
          shopIcon, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
