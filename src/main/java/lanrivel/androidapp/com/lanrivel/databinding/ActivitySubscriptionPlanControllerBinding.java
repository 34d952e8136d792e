/*
 * Holds typed references to the views of one inflated layout, so callers reach them without their
 * own lookups. Both inflate overloads end in bind, which searches the root for each expected ID in
 * a fixed order and builds the object only when every search succeeds. The found views become
 * final public fields beside the root returned by getRoot. A missing view stops the binding with a
 * NullPointerException naming its resource.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.SubscriptionPlanTopViewCustomView;

/**
 * Binding for R.layout.activity_subscription_plan_controller, the subscription steps: the step
 * indicator, the title, the pager and the navigation buttons. Every bound view is required.
 */
public final class ActivitySubscriptionPlanControllerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; getRoot hands out this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button close;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final Button next;

  @NonNull
  public final SubscriptionPlanTopViewCustomView subscriptionPlanTopViewCustomViewSelected;

  @NonNull
  public final TextView titleSubscriptionPlanStep;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build one, and bind calls this only after each lookup
   * returned non-null, which is what keeps the NonNull fields true.
   */
  private ActivitySubscriptionPlanControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button back, @NonNull Button close, @NonNull ViewPager2 mainViewPager,
      @NonNull Button next,
      @NonNull SubscriptionPlanTopViewCustomView subscriptionPlanTopViewCustomViewSelected,
      @NonNull TextView titleSubscriptionPlanStep, @NonNull Toolbar toolbar, @NonNull View view4) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.mainViewPager = mainViewPager;
    this.next = next;
    this.subscriptionPlanTopViewCustomViewSelected = subscriptionPlanTopViewCustomViewSelected;
    this.titleSubscriptionPlanStep = titleSubscriptionPlanStep;
    this.toolbar = toolbar;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionPlanControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent;
    // a caller such as setContentView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionPlanControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns the parent instead of the new root, and bind would then search from the parent and
    // cast it. The parent is still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.activity_subscription_plan_controller, parent, false);
    if (attachToParent) {
      // A call with attachToParent true needs a non-null parent; a null one throws
      // NullPointerException here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionPlanControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is back, close, mainViewPager, next, subscriptionPlanTopViewCustomViewSelected,
    // titleSubscriptionPlanStep, toolbar, view4. Only the first missing one is reported.
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager2 mainViewPager = rootView.findViewById(id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.subscriptionPlanTopViewCustomViewSelected;
      SubscriptionPlanTopViewCustomView subscriptionPlanTopViewCustomViewSelected = rootView.findViewById(id);
      if (subscriptionPlanTopViewCustomViewSelected == null) {
        break missingId;
      }

      id = R.id.titleSubscriptionPlanStep;
      TextView titleSubscriptionPlanStep = rootView.findViewById(id);
      if (titleSubscriptionPlanStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, for example
      // a child view of the layout.
      return new ActivitySubscriptionPlanControllerBinding((ConstraintLayout) rootView, back, close,
          mainViewPager, next, subscriptionPlanTopViewCustomViewSelected, titleSubscriptionPlanStep,
          toolbar, view4);
    }
    // id still holds the ID of the failed lookup, because each step sets it before searching. For
    // example, if back and close are found but mainViewPager is not, the message names
    // mainViewPager's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
