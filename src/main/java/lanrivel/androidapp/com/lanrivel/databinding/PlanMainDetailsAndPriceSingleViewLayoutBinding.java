/*
 * Gives typed access to the two text views in the plan_main_details_and_price_single_view_layout
 * resource, whose root is a ConstraintLayout. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds the price view and then the title view, and either returns a
 * binding holding both or throws, naming the first id that is absent.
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

public final class PlanMainDetailsAndPriceSingleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView planDetailsPriceTextView;

  @NonNull
  public final TextView planDetailsTitleTextView;

  /**
   * Only bind calls this, after it has confirmed that neither text view is null.
   */
  private PlanMainDetailsAndPriceSingleViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView planDetailsPriceTextView, @NonNull TextView planDetailsTitleTextView) {
    this.rootView = rootView;
    this.planDetailsPriceTextView = planDetailsPriceTextView;
    this.planDetailsTitleTextView = planDetailsTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanMainDetailsAndPriceSingleViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanMainDetailsAndPriceSingleViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so the returned view is the
    // layout root itself; when the flag is set, the root is attached by hand in the next step.
    View root = inflater.inflate(R.layout.plan_main_details_and_price_single_view_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanMainDetailsAndPriceSingleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The price view is checked first, so if both views are missing, the exception names
    // planDetailsPriceTextView.
    missingId: {
      id = R.id.planDetailsPriceTextView;
      TextView planDetailsPriceTextView = rootView.findViewById(id);
      if (planDetailsPriceTextView == null) {
        break missingId;
      }

      id = R.id.planDetailsTitleTextView;
      TextView planDetailsTitleTextView = rootView.findViewById(id);
      if (planDetailsTitleTextView == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if rootView is not a ConstraintLayout.
      return new PlanMainDetailsAndPriceSingleViewLayoutBinding((ConstraintLayout) rootView,
          planDetailsPriceTextView, planDetailsTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
