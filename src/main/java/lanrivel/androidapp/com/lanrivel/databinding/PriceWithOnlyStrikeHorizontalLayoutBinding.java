/*
 * Gives typed access to ten children of the price_with_only_strike_horizontal_layout resource,
 * whose root is a ConstraintLayout: two Guidelines, a plain View and seven text views. inflate
 * builds the tree and hands its root to bind, which can also be called on its own. bind looks the
 * children up one at a time in a fixed order, and it either returns a binding with every field set
 * or throws, naming the first id that is absent. The fields are final, so a binding stays tied to
 * the tree it was built from.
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

public final class PriceWithOnlyStrikeHorizontalLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, as produced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ordinary children of the tree here, so a layout without guideline13 or
   * guideline15 makes bind fail exactly as a missing text view would.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline15;

  /**
   * Found as a plain View, so only View methods are available on it without a cast.
   */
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
   * Only bind calls this, passing the ten children in the order it found them.
   */
  private PriceWithOnlyStrikeHorizontalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline13, @NonNull Guideline guideline15,
      @NonNull View lineOveText, @NonNull TextView strikeCents,
      @NonNull TextView strikeEuroSymbol, @NonNull TextView strikePrice,
      @NonNull TextView withOnlyCents, @NonNull TextView withOnlyEuroSymbol,
      @NonNull TextView withOnlyMessage, @NonNull TextView withOnlyPrice) {
    this.rootView = rootView;
    this.guideline13 = guideline13;
    this.guideline15 = guideline15;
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

  /**
   * With no parent, the root is attached nowhere and has no parent layout params until the caller
   * places it.
   */
  @NonNull
  public static PriceWithOnlyStrikeHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceWithOnlyStrikeHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // the attach step, if any, follows by hand.
    View root = inflater.inflate(R.layout.price_with_only_strike_horizontal_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceWithOnlyStrikeHorizontalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before calling findViewById, so the value left after a break identifies
    // the failing view. For example, if lineOveText and withOnlyMessage are both absent, both
    // guidelines pass, the lineOveText lookup breaks, and the remaining seven lookups never run.
    missingId: {
      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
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

      // Throws a ClassCastException if rootView is not a ConstraintLayout, even after every child
      // was found.
      return new PriceWithOnlyStrikeHorizontalLayoutBinding((ConstraintLayout) rootView,
          guideline13, guideline15, lineOveText, strikeCents, strikeEuroSymbol, strikePrice,
          withOnlyCents, withOnlyEuroSymbol, withOnlyMessage, withOnlyPrice);
    }
    // Runs only after a break; getResourceName turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
