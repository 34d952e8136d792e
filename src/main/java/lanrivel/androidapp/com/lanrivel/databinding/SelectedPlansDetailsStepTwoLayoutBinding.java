/*
 * Binds the selected_plans_details_step_two_layout resource: five
 * PlanMainDetailsAndPriceSingleView children plus the root ConstraintLayout, which is exposed both
 * through getRoot and as the testLayout field. inflate creates the tree and passes its root to
 * bind. bind looks up the five children by ID in order, throws at the first missing one, and only
 * then wraps the root.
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
import lanrivel.androidapp.com.lanrivel.custom_views.PlanMainDetailsAndPriceSingleView;

public final class SelectedPlansDetailsStepTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView addOns;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView monthlyFeeA;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView monthlyFeeB;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView planDetails;

  @NonNull
  public final PlanMainDetailsAndPriceSingleView planNumber;

  /**
   * Refers to the same object as rootView, so getRoot() and testLayout are interchangeable;
   * changes made through one are seen through the other.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  private SelectedPlansDetailsStepTwoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlanMainDetailsAndPriceSingleView addOns,
      @NonNull PlanMainDetailsAndPriceSingleView monthlyFeeA,
      @NonNull PlanMainDetailsAndPriceSingleView monthlyFeeB,
      @NonNull PlanMainDetailsAndPriceSingleView planDetails,
      @NonNull PlanMainDetailsAndPriceSingleView planNumber,
      @NonNull ConstraintLayout testLayout) {
    this.rootView = rootView;
    this.addOns = addOns;
    this.monthlyFeeA = monthlyFeeA;
    this.monthlyFeeB = monthlyFeeB;
    this.planDetails = planDetails;
    this.planNumber = planNumber;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedPlansDetailsStepTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedPlansDetailsStepTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind needs because
    // it casts that view to ConstraintLayout; the parent only provides layout params.
    View root = inflater.inflate(R.layout.selected_plans_details_step_two_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedPlansDetailsStepTwoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addOns;
      // Each lookup assigns to PlanMainDetailsAndPriceSingleView, so a view with the right ID but
      // another class throws ClassCastException instead of reaching the missing-ID error.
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

      // No lookup happens for testLayout: it is the root itself, so it cannot be missing, and a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout testLayout = (ConstraintLayout) rootView;

      return new SelectedPlansDetailsStepTwoLayoutBinding((ConstraintLayout) rootView, addOns,
          monthlyFeeA, monthlyFeeB, planDetails, planNumber, testLayout);
    }
    // If planDetails is missing, three lookups pass, id stays R.id.planDetails, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
