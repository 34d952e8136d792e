/*
 * Binds the subscription_plan_top_view_layout resource to its ConstraintLayout root and three
 * plain Views for the step markers. inflate creates the tree and hands it to bind, which resolves
 * the steps one by one and builds the holder only if all exist.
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

public final class SubscriptionPlanTopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The steps are held as plain View, so nothing about their subclass is checked at bind time.
   */
  @NonNull
  public final View stepOne;

  @NonNull
  public final View stepThree;

  @NonNull
  public final View stepTwo;

  /**
   * Parameters run stepOne, stepThree, stepTwo; since all three are View, swapping two arguments
   * would compile and silently bind the wrong marker.
   */
  private SubscriptionPlanTopViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View stepOne, @NonNull View stepThree, @NonNull View stepTwo) {
    this.rootView = rootView;
    this.stepOne = stepOne;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlanTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_plan_top_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlanTopViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same one, three, two order, so if both stepThree and stepTwo are absent
      // only stepThree is reported.
      id = R.id.stepOne;
      View stepOne = rootView.findViewById(id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.stepThree;
      View stepThree = rootView.findViewById(id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.stepTwo;
      View stepTwo = rootView.findViewById(id);
      if (stepTwo == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the inflated root is any
      // other type.
      return new SubscriptionPlanTopViewLayoutBinding((ConstraintLayout) rootView, stepOne,
          stepThree, stepTwo);
    }
    // The message holds the resource name of the first missing step, such as one ending in
    // id/stepThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
