/*
 * Gives typed access to the six child views of the shop list adapter layout: three ImageViews and
 * three TextViews under a ConstraintLayout root. inflate builds R.layout.shop_list_adapter_layout
 * and always passes the root to bind. bind finds each id in a fixed order and either constructs
 * the instance or throws, naming the first id it cannot find. All fields are final and set once by
 * the private constructor.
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

public final class ShopListAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView shopOnCallIcon;

  /**
   * Called only from bind, after every view has been found.
   */
  private ShopListAdapterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView shopAddress, @NonNull TextView shopDistance, @NonNull ImageView shopIcon,
      @NonNull TextView shopName, @NonNull ImageView shopOnCallIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.shopAddress = shopAddress;
    this.shopDistance = shopDistance;
    this.shopIcon = shopIcon;
    this.shopName = shopName;
    this.shopOnCallIcon = shopOnCallIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes are not resolved against any container; same
   * as inflate(inflater, null, false).
   */
  @NonNull
  public static ShopListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the value here is always the layout root rather than
    // the parent. That is the view bind expects.
    View root = inflater.inflate(R.layout.shop_list_adapter_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListAdapterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // id keeps the value of the lookup that failed, and the code after this block runs only on
    // failure.
    missingId: {
      // Checked first. If icon and shopName are both missing, the message names icon.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shopAddress;
      TextView shopAddress = rootView.findViewById(id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shopDistance;
      TextView shopDistance = rootView.findViewById(id);
      if (shopDistance == null) {
        break missingId;
      }

      id = R.id.shopIcon;
      ImageView shopIcon = rootView.findViewById(id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shopOnCallIcon;
      ImageView shopOnCallIcon = rootView.findViewById(id);
      if (shopOnCallIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ShopListAdapterLayoutBinding((ConstraintLayout) rootView, icon, shopAddress,
          shopDistance, shopIcon, shopName, shopOnCallIcon);
    }
    // Converts the failing numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
