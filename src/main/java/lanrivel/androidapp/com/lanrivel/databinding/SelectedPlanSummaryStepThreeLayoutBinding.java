/*
 * Binds the selected_plan_summary_step_three_layout resource: two TextViews,
 * customerPlanDetailsStepThree and total, and a plain View named line, under a ConstraintLayout
 * root. inflate creates the tree, and bind resolves the three children in that order, returning a
 * binding only when all are found.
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

public final class SelectedPlanSummaryStepThreeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customerPlanDetailsStepThree;

  /**
   * Typed only as View, so any widget type with this ID is accepted and no narrower cast can fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView total;

  private SelectedPlanSummaryStepThreeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerPlanDetailsStepThree, @NonNull View line, @NonNull TextView total) {
    this.rootView = rootView;
    this.customerPlanDetailsStepThree = customerPlanDetailsStepThree;
    this.line = line;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedPlanSummaryStepThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedPlanSummaryStepThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so this returns the layout root itself; parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.selected_plan_summary_step_three_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedPlanSummaryStepThreeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.customer_plan_details_step_three;
      TextView customerPlanDetailsStepThree = rootView.findViewById(id);
      if (customerPlanDetailsStepThree == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SelectedPlanSummaryStepThreeLayoutBinding((ConstraintLayout) rootView,
          customerPlanDetailsStepThree, line, total);
    }
    // If only total is missing, id ends at R.id.total and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
