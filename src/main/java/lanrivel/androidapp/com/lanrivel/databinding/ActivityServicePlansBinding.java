/*
 * Wraps the inflated activity_service_plans tree, exposing its root, a Button, a Material
 * TabLayout and a ViewPager2 as final fields. inflate creates the tree and hands it to bind, which
 * may also receive a tree built elsewhere. bind finds the three children in order and calls the
 * private constructor only once all are present.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_service_plans, the plan tabs and their pager. ServicePlansFragment
 * binds this same layout. Every bound view is required.
 */
public final class ActivityServicePlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerPlan;

  private ActivityServicePlansBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerPlan) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tabLayout = tabLayout;
    this.viewPagerPlan = viewPagerPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout parameters. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicePlansBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is cancel, tabLayout, viewPagerPlan. Only the first missing one is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerPlan;
      // ViewPager2 is the androidx class. A view with this id of any other class throws
      // ClassCastException on this assignment.
      ViewPager2 viewPagerPlan = rootView.findViewById(id);
      if (viewPagerPlan == null) {
        break missingId;
      }

      return new ActivityServicePlansBinding((ConstraintLayout) rootView, cancel, tabLayout,
          viewPagerPlan);
    }
    // With only viewPagerPlan absent, cancel and tabLayout are found and dropped, id remains
    // R.id.viewPagerPlan, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
