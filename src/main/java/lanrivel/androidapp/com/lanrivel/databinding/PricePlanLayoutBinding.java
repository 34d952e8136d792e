/*
 * Binds the four text views of the price_plan_layout resource under a ConstraintLayout root. The
 * inflate overloads inflate the layout and delegate to bind, which looks up priceCents,
 * priceEuroSymbol, priceMessage and pricePrice in that order. A binding is created only when all
 * four are present; otherwise a NullPointerException names the first id not found.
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

public final class PricePlanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceCents;

  @NonNull
  public final TextView priceEuroSymbol;

  @NonNull
  public final TextView priceMessage;

  @NonNull
  public final TextView pricePrice;

  /**
   * Called only from bind, once every text view has been found.
   */
  private PricePlanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceCents, @NonNull TextView priceEuroSymbol,
      @NonNull TextView priceMessage, @NonNull TextView pricePrice) {
    this.rootView = rootView;
    this.priceCents = priceCents;
    this.priceEuroSymbol = priceEuroSymbol;
    this.priceMessage = priceMessage;
    this.pricePrice = pricePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached and without parent layout params; attaching it is left to the
   * caller.
   */
  @NonNull
  public static PricePlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.price_plan_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePlanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, for example, only pricePrice is absent, the first three lookups pass and the last breaks
    // with id set to R.id.pricePrice.
    missingId: {
      id = R.id.priceCents;
      TextView priceCents = rootView.findViewById(id);
      if (priceCents == null) {
        break missingId;
      }

      id = R.id.priceEuroSymbol;
      TextView priceEuroSymbol = rootView.findViewById(id);
      if (priceEuroSymbol == null) {
        break missingId;
      }

      id = R.id.priceMessage;
      TextView priceMessage = rootView.findViewById(id);
      if (priceMessage == null) {
        break missingId;
      }

      id = R.id.pricePrice;
      TextView pricePrice = rootView.findViewById(id);
      if (pricePrice == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new PricePlanLayoutBinding((ConstraintLayout) rootView, priceCents, priceEuroSymbol,
          priceMessage, pricePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
