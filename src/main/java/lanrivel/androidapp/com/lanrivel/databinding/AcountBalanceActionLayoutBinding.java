/*
 * Binds the views of the acount_balance_action_layout resource to typed final fields. The
 * one-argument inflate forwards to the three-argument form with no parent. That form inflates the
 * layout, adds the root to the parent only when asked, and hands the root to bind. bind looks up
 * each required view by id in a fixed order and either builds the binding or throws for the first
 * id it cannot find.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class AcountBalanceActionLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adjustButton;

  @NonNull
  public final View adjustView;

  /**
   * The six guideline fields are looked up like the other views, so bind throws if any of them is
   * removed from the layout.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView includeMonthlyFees;

  @NonNull
  public final TextView messageAdjust;

  @NonNull
  public final TextView messageTopUp;

  @NonNull
  public final TextView moneyAdjust;

  @NonNull
  public final TextView moneyTopUp;

  @NonNull
  public final View topUpView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private AcountBalanceActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adjustButton, @NonNull View adjustView, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull TextView includeMonthlyFees, @NonNull TextView messageAdjust,
      @NonNull TextView messageTopUp, @NonNull TextView moneyAdjust,
      @NonNull TextView moneyTopUp, @NonNull View topUpView) {
    this.rootView = rootView;
    this.adjustButton = adjustButton;
    this.adjustView = adjustView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.includeMonthlyFees = includeMonthlyFees;
    this.messageAdjust = messageAdjust;
    this.messageTopUp = messageTopUp;
    this.moneyAdjust = moneyAdjust;
    this.moneyTopUp = moneyTopUp;
    this.topUpView = topUpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcountBalanceActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountBalanceActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout parameters and
    // attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.acount_balance_action_layout, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountBalanceActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are missing: adjustButton is
      // checked first and topUpView last.
      id = R.id.adjustButton;
      Button adjustButton = rootView.findViewById(id);
      if (adjustButton == null) {
        break missingId;
      }

      id = R.id.adjustView;
      View adjustView = rootView.findViewById(id);
      if (adjustView == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.includeMonthlyFees;
      TextView includeMonthlyFees = rootView.findViewById(id);
      if (includeMonthlyFees == null) {
        break missingId;
      }

      id = R.id.messageAdjust;
      TextView messageAdjust = rootView.findViewById(id);
      if (messageAdjust == null) {
        break missingId;
      }

      id = R.id.messageTopUp;
      TextView messageTopUp = rootView.findViewById(id);
      if (messageTopUp == null) {
        break missingId;
      }

      id = R.id.moneyAdjust;
      TextView moneyAdjust = rootView.findViewById(id);
      if (moneyAdjust == null) {
        break missingId;
      }

      id = R.id.moneyTopUp;
      TextView moneyTopUp = rootView.findViewById(id);
      if (moneyTopUp == null) {
        break missingId;
      }

      id = R.id.topUpView;
      View topUpView = rootView.findViewById(id);
      if (topUpView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their view; the root is cast here rather than
      // searched for.
      return new AcountBalanceActionLayoutBinding((ConstraintLayout) rootView, adjustButton,
          adjustView, guideline4, guideline5, guideline6, guideline7, guideline8, guideline9,
          includeMonthlyFees, messageAdjust, messageTopUp, moneyAdjust, moneyTopUp, topUpView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing moneyTopUp gives a message ending in id/moneyTopUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
