/*
 * Holds typed references to the views of the plan_card_selected_step_one_layout resource, whose
 * root is a CardView. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or hand an already inflated root straight to bind. bind looks up
 * eight child views by id in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first id it could not find. Every field is final, so an instance
 * describes one view tree for its whole life.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.BasicPlanDetailsCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.PricePlanCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.PriceWithOnlyStrikeHorizontalCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.YMonthHorizontalCustomView;

public final class PlanCardSelectedStepOneLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as CardView; bind obtains it by casting
   * the view it was given.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BasicPlanDetailsCustomView basicPlanDetailsCustomViewSelected;

  @NonNull
  public final TextView changePlanButton;

  @NonNull
  public final TextView offerNoteSelected;

  @NonNull
  public final PricePlanCustomView pricePlanCustomViewHorizontal;

  @NonNull
  public final PriceWithOnlyStrikeHorizontalCustomView
      priceWithOnlyStrikeHorizontalCustomViewHorizontal;

  @NonNull
  public final TextView titlePlanSelected;

  @NonNull
  public final TextView viewDetailsSelected;

  @NonNull
  public final YMonthHorizontalCustomView yMonthHorizontalCustomViewHorizontal;

  /**
   * Private, so the only route to an instance is bind, which has already checked each of these
   * views for null.
   */
  private PlanCardSelectedStepOneLayoutBinding(@NonNull CardView rootView,
      @NonNull BasicPlanDetailsCustomView basicPlanDetailsCustomViewSelected,
      @NonNull TextView changePlanButton, @NonNull TextView offerNoteSelected,
      @NonNull PricePlanCustomView pricePlanCustomViewHorizontal,
      @NonNull PriceWithOnlyStrikeHorizontalCustomView
          priceWithOnlyStrikeHorizontalCustomViewHorizontal,
      @NonNull TextView titlePlanSelected, @NonNull TextView viewDetailsSelected,
      @NonNull YMonthHorizontalCustomView yMonthHorizontalCustomViewHorizontal) {
    this.rootView = rootView;
    this.basicPlanDetailsCustomViewSelected = basicPlanDetailsCustomViewSelected;
    this.changePlanButton = changePlanButton;
    this.offerNoteSelected = offerNoteSelected;
    this.pricePlanCustomViewHorizontal = pricePlanCustomViewHorizontal;
    this.priceWithOnlyStrikeHorizontalCustomViewHorizontal =
        priceWithOnlyStrikeHorizontalCustomViewHorizontal;
    this.titlePlanSelected = titlePlanSelected;
    this.viewDetailsSelected = viewDetailsSelected;
    this.yMonthHorizontalCustomViewHorizontal = yMonthHorizontalCustomViewHorizontal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no layout params from a
   * parent; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlanCardSelectedStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanCardSelectedStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than the parent, which
    // bind needs; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.plan_card_selected_step_one_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanCardSelectedStepOneLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so after a break id names exactly the first
    // view that was not found. For example, if only change_plan_button is absent, the first lookup
    // passes, the second breaks, and id holds R.id.change_plan_button.
    missingId: {
      id = R.id.basicPlanDetailsCustomView_selected;
      BasicPlanDetailsCustomView basicPlanDetailsCustomViewSelected = rootView.findViewById(id);
      if (basicPlanDetailsCustomViewSelected == null) {
        break missingId;
      }

      id = R.id.change_plan_button;
      TextView changePlanButton = rootView.findViewById(id);
      if (changePlanButton == null) {
        break missingId;
      }

      id = R.id.offer_note_selected;
      TextView offerNoteSelected = rootView.findViewById(id);
      if (offerNoteSelected == null) {
        break missingId;
      }

      id = R.id.pricePlanCustomViewHorizontal;
      PricePlanCustomView pricePlanCustomViewHorizontal = rootView.findViewById(id);
      if (pricePlanCustomViewHorizontal == null) {
        break missingId;
      }

      id = R.id.priceWithOnlyStrikeHorizontalCustomViewHorizontal;
      PriceWithOnlyStrikeHorizontalCustomView priceWithOnlyStrikeHorizontalCustomViewHorizontal =
          rootView.findViewById(id);
      if (priceWithOnlyStrikeHorizontalCustomViewHorizontal == null) {
        break missingId;
      }

      id = R.id.title_plan_selected;
      TextView titlePlanSelected = rootView.findViewById(id);
      if (titlePlanSelected == null) {
        break missingId;
      }

      id = R.id.view_details_selected;
      TextView viewDetailsSelected = rootView.findViewById(id);
      if (viewDetailsSelected == null) {
        break missingId;
      }

      id = R.id.yMonthHorizontalCustomViewHorizontal;
      YMonthHorizontalCustomView yMonthHorizontalCustomViewHorizontal = rootView.findViewById(id);
      if (yMonthHorizontalCustomViewHorizontal == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a CardView, even when all
      // eight children were found.
      return new PlanCardSelectedStepOneLayoutBinding((CardView) rootView,
          basicPlanDetailsCustomViewSelected, changePlanButton, offerNoteSelected,
          pricePlanCustomViewHorizontal, priceWithOnlyStrikeHorizontalCustomViewHorizontal,
          titlePlanSelected, viewDetailsSelected, yMonthHorizontalCustomViewHorizontal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
