/*
 * Gives typed access to the nine children of the y_month_layout_horizontal layout under a
 * ConstraintLayout root: eight text views and the Guideline guideline14. The text views come in
 * two parallel sets, one with the after prefix and one with the y or yMonth prefix. inflate
 * creates the tree and then calls bind. bind resolves each id in turn and either returns a holder
 * with every field filled or throws on the first id it cannot find. Any code that uses guideline14
 * depends on that Guideline being present in this layout.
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

public final class YMonthLayoutHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afterCents;

  @NonNull
  public final TextView afterEuroSymbol;

  @NonNull
  public final TextView afterMessage;

  @NonNull
  public final TextView afterPrice;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TextView yMonthEuroSymbol;

  @NonNull
  public final TextView yMonthmessage;

  @NonNull
  public final TextView yMonthprice;

  @NonNull
  public final TextView ycents;

  private YMonthLayoutHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afterCents, @NonNull TextView afterEuroSymbol,
      @NonNull TextView afterMessage, @NonNull TextView afterPrice, @NonNull Guideline guideline14,
      @NonNull TextView yMonthEuroSymbol, @NonNull TextView yMonthmessage,
      @NonNull TextView yMonthprice, @NonNull TextView ycents) {
    this.rootView = rootView;
    this.afterCents = afterCents;
    this.afterEuroSymbol = afterEuroSymbol;
    this.afterMessage = afterMessage;
    this.afterPrice = afterPrice;
    this.guideline14 = guideline14;
    this.yMonthEuroSymbol = yMonthEuroSymbol;
    this.yMonthmessage = yMonthmessage;
    this.yMonthprice = yMonthprice;
    this.ycents = ycents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YMonthLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YMonthLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent.
    // When attachToParent is true, addView below does the attaching, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.y_month_layout_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YMonthLayoutHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each step stores the id it is about to resolve before calling findViewById. When a result is
    // null, the break reaches the throw with the right id. For example, if only yMonthprice is
    // absent, the first seven lookups succeed, id is left at the yMonthprice id, and ycents is
    // never looked for.
    missingId: {
      id = R.id.afterCents;
      TextView afterCents = rootView.findViewById(id);
      if (afterCents == null) {
        break missingId;
      }

      id = R.id.afterEuroSymbol;
      TextView afterEuroSymbol = rootView.findViewById(id);
      if (afterEuroSymbol == null) {
        break missingId;
      }

      id = R.id.afterMessage;
      TextView afterMessage = rootView.findViewById(id);
      if (afterMessage == null) {
        break missingId;
      }

      id = R.id.afterPrice;
      TextView afterPrice = rootView.findViewById(id);
      if (afterPrice == null) {
        break missingId;
      }

      id = R.id.guideline14;
      // findViewById casts its result to the declared type. If a view under this id is not a
      // Guideline, the result is a ClassCastException here, not the missing-view error.
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.yMonthEuroSymbol;
      TextView yMonthEuroSymbol = rootView.findViewById(id);
      if (yMonthEuroSymbol == null) {
        break missingId;
      }

      id = R.id.yMonthmessage;
      TextView yMonthmessage = rootView.findViewById(id);
      if (yMonthmessage == null) {
        break missingId;
      }

      id = R.id.yMonthprice;
      TextView yMonthprice = rootView.findViewById(id);
      if (yMonthprice == null) {
        break missingId;
      }

      id = R.id.ycents;
      TextView ycents = rootView.findViewById(id);
      if (ycents == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have passed.
      return new YMonthLayoutHorizontalBinding((ConstraintLayout) rootView, afterCents,
          afterEuroSymbol, afterMessage, afterPrice, guideline14, yMonthEuroSymbol, yMonthmessage,
          yMonthprice, ycents);
    }
    // Only reached through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message, and an id unknown to the resources makes it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
