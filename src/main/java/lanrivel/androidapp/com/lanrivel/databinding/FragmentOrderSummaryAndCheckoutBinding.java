/*
 * Binds the fragment_order_summary_and_checkout layout, whose root is a ScrollView. The binding
 * exposes eleven children: five PlanMainDetailsAndPriceSingleView rows, the pay-now text and
 * background views, a PaymentCustomView, a Button and a nested ConstraintLayout. The inflate
 * overloads build the tree and delegate to bind. bind resolves each child by id in field order and
 * either constructs the binding or throws an exception that names the first id it could not find.
 * Because the fields are final, a binding belongs to one inflated tree.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.PaymentCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.PlanMainDetailsAndPriceSingleView;

public final class FragmentOrderSummaryAndCheckoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView addOns;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView monthlyFeeA;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView monthlyFeeB;

  @NonNull
  public final TextView payNowAmountTextView;

  @NonNull
  public final View payNowBackgroundView;

  @NonNull
  public final TextView payNowTextView;

  @NonNull
  public final PaymentCustomView paymentView;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView planDetails;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView planNumber;

  @NonNull
  public final Button testButton;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Private, so instances come only from bind with all eleven children present.
   */
  private FragmentOrderSummaryAndCheckoutBinding(@NonNull ScrollView rootView,
      @NonNull PlanMainDetailsAndPriceSingleView addOns,
      @NonNull PlanMainDetailsAndPriceSingleView monthlyFeeA,
      @NonNull PlanMainDetailsAndPriceSingleView monthlyFeeB,
      @NonNull TextView payNowAmountTextView, @NonNull View payNowBackgroundView,
      @NonNull TextView payNowTextView, @NonNull PaymentCustomView paymentView,
      @NonNull PlanMainDetailsAndPriceSingleView planDetails,
      @NonNull PlanMainDetailsAndPriceSingleView planNumber, @NonNull Button testButton,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.addOns = addOns;
    this.monthlyFeeA = monthlyFeeA;
    this.monthlyFeeB = monthlyFeeB;
    this.payNowAmountTextView = payNowAmountTextView;
    this.payNowBackgroundView = payNowBackgroundView;
    this.payNowTextView = payNowTextView;
    this.paymentView = paymentView;
    this.planDetails = planDetails;
    this.planNumber = planNumber;
    this.testButton = testButton;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryAndCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSummaryAndCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the ScrollView root rather than the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_order_summary_and_checkout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryAndCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order sets which id is reported: with both addOns and topView absent, the message
    // names addOns.
    missingId: {
      id = R.id.addOns;
      // Five fields share this type, so only the id separates them. Swapping two ids in the layout
      // would bind the rows to the wrong fields without any error.
      PlanMainDetailsAndPriceSingleView addOns = rootView.findViewById(id);
      if (addOns == null) {
        break missingId;
      }

      id = R.id.monthlyFeeA;
      PlanMainDetailsAndPriceSingleView monthlyFeeA = rootView.findViewById(id);
      if (monthlyFeeA == null) {
        break missingId;
      }

      id = R.id.monthlyFeeB;
      PlanMainDetailsAndPriceSingleView monthlyFeeB = rootView.findViewById(id);
      if (monthlyFeeB == null) {
        break missingId;
      }

      id = R.id.payNowAmountTextView;
      TextView payNowAmountTextView = rootView.findViewById(id);
      if (payNowAmountTextView == null) {
        break missingId;
      }

      id = R.id.payNowBackgroundView;
      View payNowBackgroundView = rootView.findViewById(id);
      if (payNowBackgroundView == null) {
        break missingId;
      }

      id = R.id.payNowTextView;
      TextView payNowTextView = rootView.findViewById(id);
      if (payNowTextView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      // The cast inside findViewById throws ClassCastException if this id is on a view that is not
      // a PaymentCustomView.
      PaymentCustomView paymentView = rootView.findViewById(id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.planDetails;
      PlanMainDetailsAndPriceSingleView planDetails = rootView.findViewById(id);
      if (planDetails == null) {
        break missingId;
      }

      id = R.id.planNumber;
      PlanMainDetailsAndPriceSingleView planNumber = rootView.findViewById(id);
      if (planNumber == null) {
        break missingId;
      }

      id = R.id.testButton;
      Button testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.topView;
      // A nested ConstraintLayout under the ScrollView root, not the root itself.
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException, even with every
      // child found.
      return new FragmentOrderSummaryAndCheckoutBinding((ScrollView) rootView, addOns, monthlyFeeA,
          monthlyFeeB, payNowAmountTextView, payNowBackgroundView, payNowTextView, paymentView,
          planDetails, planNumber, testButton, topView);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName expands
    // it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
