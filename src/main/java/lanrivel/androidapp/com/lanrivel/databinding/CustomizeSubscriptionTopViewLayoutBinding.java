/*
 * Binds the customize_subscription_top_view_layout resource, a ConstraintLayout with one plain
 * view and an included plan card layout. bind first finds the plain view, then finds the included
 * layout's root by id and wraps it by calling PlanCardSelectedStepOneLayoutBinding.bind, so the
 * nested binding is built in the same pass. inflate reaches the same path after creating the tree.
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

public final class CustomizeSubscriptionTopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundViewOfCustomizeSubscriptionTopView;

  /**
   * Nested binding for the included plan card, built from the view found under
   * plan_card_selected_step_one rather than stored as a View.
   */
  @NonNull
  public final PlanCardSelectedStepOneLayoutBinding planCardSelectedStepOne;

  private CustomizeSubscriptionTopViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundViewOfCustomizeSubscriptionTopView,
      @NonNull PlanCardSelectedStepOneLayoutBinding planCardSelectedStepOne) {
    this.rootView = rootView;
    this.backgroundViewOfCustomizeSubscriptionTopView = backgroundViewOfCustomizeSubscriptionTopView;
    this.planCardSelectedStepOne = planCardSelectedStepOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeSubscriptionTopViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeSubscriptionTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's root for bind; with attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.customize_subscription_top_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeSubscriptionTopViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundViewOfCustomizeSubscriptionTopView;
      View backgroundViewOfCustomizeSubscriptionTopView = rootView.findViewById(id);
      if (backgroundViewOfCustomizeSubscriptionTopView == null) {
        break missingId;
      }

      id = R.id.plan_card_selected_step_one;
      // Fetched as a plain View because only its presence is checked here; its typed children come
      // from the nested bind below.
      View planCardSelectedStepOne = rootView.findViewById(id);
      if (planCardSelectedStepOne == null) {
        break missingId;
      }
      // Runs only after the included root has been found; whatever that nested bind does with its
      // own children happens inside this call, not in the missingId path below.
      PlanCardSelectedStepOneLayoutBinding binding_planCardSelectedStepOne = PlanCardSelectedStepOneLayoutBinding.bind(planCardSelectedStepOne);

      return new CustomizeSubscriptionTopViewLayoutBinding((ConstraintLayout) rootView,
          backgroundViewOfCustomizeSubscriptionTopView, binding_planCardSelectedStepOne);
    }
    // id is R.id.backgroundViewOfCustomizeSubscriptionTopView or R.id.plan_card_selected_step_one,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
