/*
 * Gives typed, direct access to the views of the billing_customer_detail_layout layout: one
 * TextView plus views from the app's custom_views package. Both inflate overloads inflate that
 * layout and route its root into bind. bind resolves twelve children by id in a fixed order, then
 * builds the binding through the private constructor; its fields never change afterwards. The root
 * is stored twice, as rootView and as testLayout, so both names reach the same ConstraintLayout. A
 * missing child makes bind throw a NullPointerException carrying the resource name of the first id
 * not found.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.PhotographBillingCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

public final class BillingCustomerDetailLayoutBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot returns it, and every looked-up field was found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field from here to testLayout is assigned once by the constructor and is never null after
   * a successful bind.
   */
  @NonNull
  public final SpinnerCustomView addressTypeBilling;

  @NonNull
  public final TextInputLayoutCustomView enterBlockNumberBilling;

  @NonNull
  public final TextInputLayoutCustomView enterBuildingNameBilling;

  @NonNull
  public final TextInputLayoutCustomView enterFlatNumberBilling;

  @NonNull
  public final TextInputLayoutCustomView enterHouseBuildingNumberBilling;

  @NonNull
  public final TextInputLayoutCustomView enterShopNoBilling;

  @NonNull
  public final TextView label1;

  @NonNull
  public final PhotographBillingCustomView photographBillingCustomView;

  @NonNull
  public final PhotographBillingCustomView photographUtilityBillingCustomView;

  @NonNull
  public final TextInputLayoutCustomView selectAddressBilling;

  @NonNull
  public final TextInputLayoutCustomView selectCityBilling;

  @NonNull
  public final CheckBoxLayout shippingAddressSameBilling;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * changes made through either field affect the one layout.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  /**
   * Only stores its arguments; bind has already rejected any missing view before calling this.
   */
  private BillingCustomerDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerCustomView addressTypeBilling,
      @NonNull TextInputLayoutCustomView enterBlockNumberBilling,
      @NonNull TextInputLayoutCustomView enterBuildingNameBilling,
      @NonNull TextInputLayoutCustomView enterFlatNumberBilling,
      @NonNull TextInputLayoutCustomView enterHouseBuildingNumberBilling,
      @NonNull TextInputLayoutCustomView enterShopNoBilling, @NonNull TextView label1,
      @NonNull PhotographBillingCustomView photographBillingCustomView,
      @NonNull PhotographBillingCustomView photographUtilityBillingCustomView,
      @NonNull TextInputLayoutCustomView selectAddressBilling,
      @NonNull TextInputLayoutCustomView selectCityBilling,
      @NonNull CheckBoxLayout shippingAddressSameBilling, @NonNull ConstraintLayout testLayout) {
    this.rootView = rootView;
    this.addressTypeBilling = addressTypeBilling;
    this.enterBlockNumberBilling = enterBlockNumberBilling;
    this.enterBuildingNameBilling = enterBuildingNameBilling;
    this.enterFlatNumberBilling = enterFlatNumberBilling;
    this.enterHouseBuildingNumberBilling = enterHouseBuildingNumberBilling;
    this.enterShopNoBilling = enterShopNoBilling;
    this.label1 = label1;
    this.photographBillingCustomView = photographBillingCustomView;
    this.photographUtilityBillingCustomView = photographUtilityBillingCustomView;
    this.selectAddressBilling = selectAddressBilling;
    this.selectCityBilling = selectCityBilling;
    this.shippingAddressSameBilling = shippingAddressSameBilling;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingCustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent to produce layout params
    // from; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingCustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it build suitable layout params; attaching, when
    // wanted, happens next through addView.
    View root = inflater.inflate(R.layout.billing_customer_detail_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order and stops at the first absent one. The root itself must
   * be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static BillingCustomerDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break leaves this block and falls through to the throw after it; only a complete set
    // of lookups reaches the return inside.
    missingId: {
      id = R.id.address_type_billing;
      SpinnerCustomView addressTypeBilling = rootView.findViewById(id);
      if (addressTypeBilling == null) {
        break missingId;
      }

      id = R.id.enter_block_number_billing;
      TextInputLayoutCustomView enterBlockNumberBilling = rootView.findViewById(id);
      if (enterBlockNumberBilling == null) {
        break missingId;
      }

      id = R.id.enter_building_name_billing;
      TextInputLayoutCustomView enterBuildingNameBilling = rootView.findViewById(id);
      if (enterBuildingNameBilling == null) {
        break missingId;
      }

      id = R.id.enter_flat_number_billing;
      TextInputLayoutCustomView enterFlatNumberBilling = rootView.findViewById(id);
      if (enterFlatNumberBilling == null) {
        break missingId;
      }

      id = R.id.enter_house_building_number_billing;
      TextInputLayoutCustomView enterHouseBuildingNumberBilling = rootView.findViewById(id);
      if (enterHouseBuildingNumberBilling == null) {
        break missingId;
      }

      id = R.id.enter_shop_no_billing;
      TextInputLayoutCustomView enterShopNoBilling = rootView.findViewById(id);
      if (enterShopNoBilling == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.photographBillingCustomView;
      PhotographBillingCustomView photographBillingCustomView = rootView.findViewById(id);
      if (photographBillingCustomView == null) {
        break missingId;
      }

      id = R.id.photographUtilityBillingCustomView;
      PhotographBillingCustomView photographUtilityBillingCustomView = rootView.findViewById(id);
      if (photographUtilityBillingCustomView == null) {
        break missingId;
      }

      id = R.id.select_address_billing;
      TextInputLayoutCustomView selectAddressBilling = rootView.findViewById(id);
      if (selectAddressBilling == null) {
        break missingId;
      }

      id = R.id.select_city_billing;
      TextInputLayoutCustomView selectCityBilling = rootView.findViewById(id);
      if (selectCityBilling == null) {
        break missingId;
      }

      id = R.id.shipping_address_same_billing;
      CheckBoxLayout shippingAddressSameBilling = rootView.findViewById(id);
      if (shippingAddressSameBilling == null) {
        break missingId;
      }

      // No lookup here: the root view itself fills testLayout, so this step cannot fail and leaves
      // id unchanged.
      ConstraintLayout testLayout = (ConstraintLayout) rootView;

      // rootView and testLayout receive the same cast object.
      return new BillingCustomerDetailLayoutBinding((ConstraintLayout) rootView,
          addressTypeBilling, enterBlockNumberBilling, enterBuildingNameBilling,
          enterFlatNumberBilling, enterHouseBuildingNumberBilling, enterShopNoBilling, label1,
          photographBillingCustomView, photographUtilityBillingCustomView, selectAddressBilling,
          selectCityBilling, shippingAddressSameBilling, testLayout);
    }
    // The resource name is in package:type/entry form. For example, if select_city_billing is the
    // only absent id, all earlier lookups succeed, id holds R.id.select_city_billing, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
