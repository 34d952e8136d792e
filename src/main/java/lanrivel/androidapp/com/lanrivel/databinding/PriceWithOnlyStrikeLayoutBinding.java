/*
 * Holds typed references to the children of the price_with_only_strike_layout resource: a
 * ConstraintLayout root with one Guideline, one plain View and seven TextViews. Both inflate
 * overloads end in bind, which resolves every child by ID, so a caller gets either a binding with
 * all nine children set or an exception. No partly filled binding is ever returned. Callers then
 * read the public fields directly instead of repeating findViewById lookups.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class PriceWithOnlyStrikeLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final View lineOveText;

  @NonNull
  public final TextView strikeCents;

  @NonNull
  public final TextView strikeEuroSymbol;

  @NonNull
  public final TextView strikePrice;

  @NonNull
  public final TextView withOnlyCents;

  @NonNull
  public final TextView withOnlyEuroSymbol;

  @NonNull
  public final TextView withOnlyMessage;

  @NonNull
  public final TextView withOnlyPrice;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views
   * found in the same tree.
   */
  private PriceWithOnlyStrikeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline13, @NonNull View lineOveText, @NonNull TextView strikeCents,
      @NonNull TextView strikeEuroSymbol, @NonNull TextView strikePrice,
      @NonNull TextView withOnlyCents, @NonNull TextView withOnlyEuroSymbol,
      @NonNull TextView withOnlyMessage, @NonNull TextView withOnlyPrice) {
    this.rootView = rootView;
    this.guideline13 = guideline13;
    this.lineOveText = lineOveText;
    this.strikeCents = strikeCents;
    this.strikeEuroSymbol = strikeEuroSymbol;
    this.strikePrice = strikePrice;
    this.withOnlyCents = withOnlyCents;
    this.withOnlyEuroSymbol = withOnlyEuroSymbol;
    this.withOnlyMessage = withOnlyMessage;
    this.withOnlyPrice = withOnlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceWithOnlyStrikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceWithOnlyStrikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the new view detached. Attaching is done below, so the returned view is always
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.price_with_only_strike_layout, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceWithOnlyStrikeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.lineOveText;
      View lineOveText = rootView.findViewById(id);
      if (lineOveText == null) {
        break missingId;
      }

      id = R.id.strikeCents;
      TextView strikeCents = rootView.findViewById(id);
      if (strikeCents == null) {
        break missingId;
      }

      id = R.id.strikeEuroSymbol;
      TextView strikeEuroSymbol = rootView.findViewById(id);
      if (strikeEuroSymbol == null) {
        break missingId;
      }

      id = R.id.strikePrice;
      TextView strikePrice = rootView.findViewById(id);
      if (strikePrice == null) {
        break missingId;
      }

      id = R.id.withOnlyCents;
      TextView withOnlyCents = rootView.findViewById(id);
      if (withOnlyCents == null) {
        break missingId;
      }

      id = R.id.withOnlyEuroSymbol;
      TextView withOnlyEuroSymbol = rootView.findViewById(id);
      if (withOnlyEuroSymbol == null) {
        break missingId;
      }

      id = R.id.withOnlyMessage;
      TextView withOnlyMessage = rootView.findViewById(id);
      if (withOnlyMessage == null) {
        break missingId;
      }

      id = R.id.withOnlyPrice;
      TextView withOnlyPrice = rootView.findViewById(id);
      if (withOnlyPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException after all lookups have passed.
      return new PriceWithOnlyStrikeLayoutBinding((ConstraintLayout) rootView, guideline13,
          lineOveText, strikeCents, strikeEuroSymbol, strikePrice, withOnlyCents,
          withOnlyEuroSymbol, withOnlyMessage, withOnlyPrice);
    }
    // Here id still holds the last ID tried, which is the missing one. For example, if strikeCents
    // is absent, the first two lookups pass, id is left at R.id.strikeCents, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
