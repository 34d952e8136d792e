/*
 * Binds the subscription_adapter_layout resource to typed references for its ConstraintLayout root
 * and three custom views. Callers either inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree they already hold. bind looks up each child by ID and returns a
 * holder only when all three are found; otherwise it throws, naming the first absent ID. The
 * instance keeps no other state, so repeated bind calls on one tree give holders pointing at the
 * same views.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.MonthlySubscriptionCircleCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.SubscriptionProfileTopCustomView;

public final class SubscriptionAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CycleProgressCustomView cycleProgressCustomView;

  @NonNull
  public final MonthlySubscriptionCircleCustomView monthlySubscriptionCircleCustomView;

  @NonNull
  public final SubscriptionProfileTopCustomView subscriptionProfileTopCustomView;

  private SubscriptionAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CycleProgressCustomView cycleProgressCustomView,
      @NonNull MonthlySubscriptionCircleCustomView monthlySubscriptionCircleCustomView,
      @NonNull SubscriptionProfileTopCustomView subscriptionProfileTopCustomView) {
    this.rootView = rootView;
    this.cycleProgressCustomView = cycleProgressCustomView;
    this.monthlySubscriptionCircleCustomView = monthlySubscriptionCircleCustomView;
    this.subscriptionProfileTopCustomView = subscriptionProfileTopCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind always searches the row's own tree; attaching is then done by hand with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all three lookups one shared error exit; id is assigned before each
    // findViewById, so after a break it still holds the ID that returned null.
    missingId: {
      id = R.id.cycleProgressCustomView;
      CycleProgressCustomView cycleProgressCustomView = rootView.findViewById(id);
      if (cycleProgressCustomView == null) {
        break missingId;
      }

      id = R.id.monthlySubscriptionCircleCustomView;
      MonthlySubscriptionCircleCustomView monthlySubscriptionCircleCustomView = rootView.findViewById(id);
      if (monthlySubscriptionCircleCustomView == null) {
        break missingId;
      }

      id = R.id.subscriptionProfileTopCustomView;
      SubscriptionProfileTopCustomView subscriptionProfileTopCustomView = rootView.findViewById(id);
      if (subscriptionProfileTopCustomView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SubscriptionAdapterLayoutBinding((ConstraintLayout) rootView, cycleProgressCustomView,
          monthlySubscriptionCircleCustomView, subscriptionProfileTopCustomView);
    }
    // getResourceName turns the numeric ID into package:id/entry form, so if the second lookup
    // fails the message ends in id/monthlySubscriptionCircleCustomView; views after the first
    // missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
