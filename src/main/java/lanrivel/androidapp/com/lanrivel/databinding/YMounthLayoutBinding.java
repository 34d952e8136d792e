/*
 * Holds the eight text views of the y_mounth_layout layout under a ConstraintLayout root. They
 * form two parallel sets, the after set and the y or yMonth set, with the same field names as the
 * horizontal month binding but no guideline. inflate creates the view tree and passes its root to
 * bind. bind resolves the ids one after another and returns a fully filled holder, or throws on
 * the first id it cannot find.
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

public final class YMounthLayoutBinding implements ViewBinding {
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
  public final TextView yMonthEuroSymbol;

  @NonNull
  public final TextView yMonthmessage;

  @NonNull
  public final TextView yMonthprice;

  @NonNull
  public final TextView ycents;

  private YMounthLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView afterCents,
      @NonNull TextView afterEuroSymbol, @NonNull TextView afterMessage,
      @NonNull TextView afterPrice, @NonNull TextView yMonthEuroSymbol,
      @NonNull TextView yMonthmessage, @NonNull TextView yMonthprice, @NonNull TextView ycents) {
    this.rootView = rootView;
    this.afterCents = afterCents;
    this.afterEuroSymbol = afterEuroSymbol;
    this.afterMessage = afterMessage;
    this.afterPrice = afterPrice;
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
  public static YMounthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and has no parent from which to build
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YMounthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root instead of the parent. The
    // manual addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.y_mounth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YMounthLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block is left either by the return at its end or by a break at the first null lookup.
    // After a break, id names the view that failed. For example, if afterMessage is absent,
    // afterCents and afterEuroSymbol were found, id holds the afterMessage id, and the last five
    // lookups are skipped.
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
      // A view under this id that is not a TextView throws ClassCastException on assignment, not
      // the missing-view error.
      TextView afterPrice = rootView.findViewById(id);
      if (afterPrice == null) {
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

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new YMounthLayoutBinding((ConstraintLayout) rootView, afterCents, afterEuroSymbol,
          afterMessage, afterPrice, yMonthEuroSymbol, yMonthmessage, yMonthprice, ycents);
    }
    // getResourceName converts the stored id into a package:type/name string for the message. It
    // throws Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
