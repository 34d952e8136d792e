/*
 * Holds typed references to the views of the shipping customer detail layout, so callers can reach
 * each field without calling findViewById themselves. Callers get an instance from one of the two
 * inflate overloads, which build R.layout.shipping_customer_detail_layout, or by passing an
 * already-inflated view to bind. Both routes end in bind, which finds nine children by id and
 * passes them to the private constructor. The root must be a ConstraintLayout, and that same
 * object is stored as both rootView and testLayout.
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
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

public final class ShippingCustomerDetailLayoutBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; it is the very object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only input here typed SpinnerCustomView; the other entry fields are
   * TextInputLayoutCustomView, so code that walks the inputs cannot treat them all alike.
   */
  @NonNull
  public final SpinnerCustomView addressTypeShipping;

  @NonNull
  public final TextInputLayoutCustomView enterBlockNumberShipping;

  @NonNull
  public final TextInputLayoutCustomView enterBuildingNameShipping;

  @NonNull
  public final TextInputLayoutCustomView enterFlatNumberShipping;

  @NonNull
  public final TextInputLayoutCustomView enterHouseBuildingNumberShipping;

  @NonNull
  public final TextInputLayoutCustomView enterShopNoShipping;

  /**
   * A plain TextView found by R.id.label3. If the XML declares a view that is not a TextView under
   * that id, the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView label3;

  @NonNull
  public final TextInputLayoutCustomView selectAddressShipping;

  @NonNull
  public final TextInputLayoutCustomView selectCityShipping;

  /**
   * Not a separate child: bind casts the root itself into this field, so testLayout == rootView is
   * always true.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked to
   * be non-null.
   */
  private ShippingCustomerDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerCustomView addressTypeShipping,
      @NonNull TextInputLayoutCustomView enterBlockNumberShipping,
      @NonNull TextInputLayoutCustomView enterBuildingNameShipping,
      @NonNull TextInputLayoutCustomView enterFlatNumberShipping,
      @NonNull TextInputLayoutCustomView enterHouseBuildingNumberShipping,
      @NonNull TextInputLayoutCustomView enterShopNoShipping, @NonNull TextView label3,
      @NonNull TextInputLayoutCustomView selectAddressShipping,
      @NonNull TextInputLayoutCustomView selectCityShipping,
      @NonNull ConstraintLayout testLayout) {
    this.rootView = rootView;
    this.addressTypeShipping = addressTypeShipping;
    this.enterBlockNumberShipping = enterBlockNumberShipping;
    this.enterBuildingNameShipping = enterBuildingNameShipping;
    this.enterFlatNumberShipping = enterFlatNumberShipping;
    this.enterHouseBuildingNumberShipping = enterHouseBuildingNumberShipping;
    this.enterShopNoShipping = enterShopNoShipping;
    this.label3 = label3;
    this.selectAddressShipping = selectAddressShipping;
    this.selectCityShipping = selectCityShipping;
    this.testLayout = testLayout;
  }

  /**
   * Meets the ViewBinding contract while narrowing the return type to ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_* attributes of the XML root have no container to be
   * resolved against.
   */
  @NonNull
  public static ShippingCustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingCustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens below instead. This way the returned
    // view is always the layout root and never the parent, which bind requires.
    View root = inflater.inflate(R.layout.shipping_customer_detail_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. findViewById searches the whole subtree
   * under rootView, not only its direct children.
   */
  @NonNull
  public static ShippingCustomerDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A successful pass returns from inside this labeled block. Each break skips to the code after
    // it with id still holding the resource id that failed.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both
      // address_type_shipping and label3 are absent, only address_type_shipping is named.
      id = R.id.address_type_shipping;
      SpinnerCustomView addressTypeShipping = rootView.findViewById(id);
      if (addressTypeShipping == null) {
        break missingId;
      }

      id = R.id.enter_block_number_shipping;
      TextInputLayoutCustomView enterBlockNumberShipping = rootView.findViewById(id);
      if (enterBlockNumberShipping == null) {
        break missingId;
      }

      id = R.id.enter_building_name_shipping;
      TextInputLayoutCustomView enterBuildingNameShipping = rootView.findViewById(id);
      if (enterBuildingNameShipping == null) {
        break missingId;
      }

      id = R.id.enter_flat_number_shipping;
      TextInputLayoutCustomView enterFlatNumberShipping = rootView.findViewById(id);
      if (enterFlatNumberShipping == null) {
        break missingId;
      }

      id = R.id.enter_house_building_number_shipping;
      TextInputLayoutCustomView enterHouseBuildingNumberShipping = rootView.findViewById(id);
      if (enterHouseBuildingNumberShipping == null) {
        break missingId;
      }

      id = R.id.enter_shop_no_shipping;
      TextInputLayoutCustomView enterShopNoShipping = rootView.findViewById(id);
      if (enterShopNoShipping == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.select_address_shipping;
      TextInputLayoutCustomView selectAddressShipping = rootView.findViewById(id);
      if (selectAddressShipping == null) {
        break missingId;
      }

      id = R.id.select_city_shipping;
      TextInputLayoutCustomView selectCityShipping = rootView.findViewById(id);
      if (selectCityShipping == null) {
        break missingId;
      }

      // This cast and the one in the constructor call throw ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      ConstraintLayout testLayout = (ConstraintLayout) rootView;

      return new ShippingCustomerDetailLayoutBinding((ConstraintLayout) rootView,
          addressTypeShipping, enterBlockNumberShipping, enterBuildingNameShipping,
          enterFlatNumberShipping, enterHouseBuildingNumberShipping, enterShopNoShipping, label3,
          selectAddressShipping, selectCityShipping, testLayout);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, instead of leaving null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
