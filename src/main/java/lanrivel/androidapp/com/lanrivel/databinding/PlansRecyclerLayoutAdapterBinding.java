/*
 * Binds the plans_recycler_layout_adapter resource, a CardView holding fourteen children: text
 * views, an image, plain views and four custom plan views. inflate creates the tree and forwards
 * its root to bind; bind can also be called alone on a root that is already inflated, for example
 * one being reused. bind checks the children one by one in a fixed order and builds the binding
 * only if all fourteen exist; the first missing one stops the search and is named in a
 * NullPointerException. The references are final and set only by the constructor.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.BasicPlanDetailsCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.PricePlanCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.PriceWithOnlyStrikeCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.YMonthCustomView;

public final class PlansRecyclerLayoutAdapterBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView, as produced by the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final BasicPlanDetailsCustomView basicPlanDetailsCustomView;

  @NonNull
  public final TextView buyPlan;

  @NonNull
  public final TextView buyWithDevice;

  @NonNull
  public final TextView detailsButton;

  @NonNull
  public final TextView detailsContent;

  /**
   * Found as a plain View, so only View methods are reachable through this field without a cast;
   * the same holds for line and lineDetails.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final View line;

  @NonNull
  public final View lineDetails;

  @NonNull
  public final TextView offerNote;

  @NonNull
  public final PricePlanCustomView pricePlanCustomView;

  @NonNull
  public final PriceWithOnlyStrikeCustomView priceWithOnlyStrikeCustomView;

  @NonNull
  public final TextView titlePlan;

  @NonNull
  public final YMonthCustomView yMonthCustomView;

  /**
   * Fourteen children plus the root arrive here only from bind, in the same order in which bind
   * finds them.
   */
  private PlansRecyclerLayoutAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowImageView,
      @NonNull BasicPlanDetailsCustomView basicPlanDetailsCustomView, @NonNull TextView buyPlan,
      @NonNull TextView buyWithDevice, @NonNull TextView detailsButton,
      @NonNull TextView detailsContent, @NonNull View dummy, @NonNull View line,
      @NonNull View lineDetails, @NonNull TextView offerNote,
      @NonNull PricePlanCustomView pricePlanCustomView,
      @NonNull PriceWithOnlyStrikeCustomView priceWithOnlyStrikeCustomView,
      @NonNull TextView titlePlan, @NonNull YMonthCustomView yMonthCustomView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.basicPlanDetailsCustomView = basicPlanDetailsCustomView;
    this.buyPlan = buyPlan;
    this.buyWithDevice = buyWithDevice;
    this.detailsButton = detailsButton;
    this.detailsContent = detailsContent;
    this.dummy = dummy;
    this.line = line;
    this.lineDetails = lineDetails;
    this.offerNote = offerNote;
    this.pricePlanCustomView = pricePlanCustomView;
    this.priceWithOnlyStrikeCustomView = priceWithOnlyStrikeCustomView;
    this.titlePlan = titlePlan;
    this.yMonthCustomView = yMonthCustomView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent means the root has no parent-derived layout params until the caller attaches it
   * somewhere.
   */
  @NonNull
  public static PlansRecyclerLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansRecyclerLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root, so it returns the layout root instead of the
    // parent; attaching happens in the branch below when requested.
    View root = inflater.inflate(R.layout.plans_recycler_layout_adapter, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansRecyclerLayoutAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and its descendants. Because id is overwritten before each
    // lookup, a break carries the id of the first failure. For example, if buyPlan and titlePlan
    // are both missing, the checks for arrowImageView and basicPlanDetailsCustomView pass, buyPlan
    // breaks, and titlePlan is never looked up.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.basicPlanDetailsCustomView;
      BasicPlanDetailsCustomView basicPlanDetailsCustomView = rootView.findViewById(id);
      if (basicPlanDetailsCustomView == null) {
        break missingId;
      }

      id = R.id.buyPlan;
      TextView buyPlan = rootView.findViewById(id);
      if (buyPlan == null) {
        break missingId;
      }

      id = R.id.buyWithDevice;
      TextView buyWithDevice = rootView.findViewById(id);
      if (buyWithDevice == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      TextView detailsButton = rootView.findViewById(id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.detailsContent;
      TextView detailsContent = rootView.findViewById(id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineDetails;
      View lineDetails = rootView.findViewById(id);
      if (lineDetails == null) {
        break missingId;
      }

      id = R.id.offerNote;
      TextView offerNote = rootView.findViewById(id);
      if (offerNote == null) {
        break missingId;
      }

      id = R.id.pricePlanCustomView;
      PricePlanCustomView pricePlanCustomView = rootView.findViewById(id);
      if (pricePlanCustomView == null) {
        break missingId;
      }

      id = R.id.priceWithOnlyStrikeCustomView;
      PriceWithOnlyStrikeCustomView priceWithOnlyStrikeCustomView = rootView.findViewById(id);
      if (priceWithOnlyStrikeCustomView == null) {
        break missingId;
      }

      id = R.id.titlePlan;
      TextView titlePlan = rootView.findViewById(id);
      if (titlePlan == null) {
        break missingId;
      }

      id = R.id.yMonthCustomView;
      YMonthCustomView yMonthCustomView = rootView.findViewById(id);
      if (yMonthCustomView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a CardView, after all fourteen
      // lookups have already succeeded.
      return new PlansRecyclerLayoutAdapterBinding((CardView) rootView, arrowImageView,
          basicPlanDetailsCustomView, buyPlan, buyWithDevice, detailsButton, detailsContent, dummy,
          line, lineDetails, offerNote, pricePlanCustomView, priceWithOnlyStrikeCustomView,
          titlePlan, yMonthCustomView);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
