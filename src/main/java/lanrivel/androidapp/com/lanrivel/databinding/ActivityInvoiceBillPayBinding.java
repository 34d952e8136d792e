/*
 * Binds the activity_invoice_bill_pay layout, exposing nine views as typed fields: a nested
 * ConstraintLayout, four bill TextViews, billPaymenttoolbar, pay, a PaymentCustomView and a
 * toolbar title. inflate builds the tree and passes its root to bind. bind finds the nine views
 * one by one and constructs the binding only when none is missing. All fields refer to views in
 * that one tree and are set once.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.PaymentCustomView;

public final class ActivityInvoiceBillPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountDetailsBackgroundView;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final TextView billAmountValue;

  @NonNull
  public final TextView billInvoceNumber;

  @NonNull
  public final TextView billInvoceNumberValue;

  @NonNull
  public final Toolbar billPaymenttoolbar;

  @NonNull
  public final TextView pay;

  @NonNull
  public final PaymentCustomView paymentView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, so each field here has already passed its null check.
   */
  private ActivityInvoiceBillPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountDetailsBackgroundView, @NonNull TextView billAmount,
      @NonNull TextView billAmountValue, @NonNull TextView billInvoceNumber,
      @NonNull TextView billInvoceNumberValue, @NonNull Toolbar billPaymenttoolbar,
      @NonNull TextView pay, @NonNull PaymentCustomView paymentView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.accountDetailsBackgroundView = accountDetailsBackgroundView;
    this.billAmount = billAmount;
    this.billAmountValue = billAmountValue;
    this.billInvoceNumber = billInvoceNumber;
    this.billInvoceNumberValue = billInvoceNumberValue;
    this.billPaymenttoolbar = billPaymenttoolbar;
    this.pay = pay;
    this.paymentView = paymentView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root even when a parent is given. With
    // attachToParent set, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_invoice_bill_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBillPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The nine lookups run in field order, and id is set before each one. A break therefore leaves
    // the missing view's id; for example, it holds billAmountValue when
    // accountDetailsBackgroundView and billAmount were found.
    missingId: {
      id = R.id.accountDetailsBackgroundView;
      // findViewById returns a generic type, so each assignment casts. A view that has the id but
      // is of another type throws a ClassCastException at that line rather than reaching the null
      // check.
      ConstraintLayout accountDetailsBackgroundView = rootView.findViewById(id);
      if (accountDetailsBackgroundView == null) {
        break missingId;
      }

      id = R.id.billAmount;
      TextView billAmount = rootView.findViewById(id);
      if (billAmount == null) {
        break missingId;
      }

      id = R.id.billAmountValue;
      TextView billAmountValue = rootView.findViewById(id);
      if (billAmountValue == null) {
        break missingId;
      }

      id = R.id.billInvoceNumber;
      TextView billInvoceNumber = rootView.findViewById(id);
      if (billInvoceNumber == null) {
        break missingId;
      }

      id = R.id.billInvoceNumberValue;
      TextView billInvoceNumberValue = rootView.findViewById(id);
      if (billInvoceNumberValue == null) {
        break missingId;
      }

      id = R.id.billPaymenttoolbar;
      Toolbar billPaymenttoolbar = rootView.findViewById(id);
      if (billPaymenttoolbar == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.paymentView;
      PaymentCustomView paymentView = rootView.findViewById(id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every lookup succeeded, but the root must still be a ConstraintLayout, or this cast throws
      // a ClassCastException.
      return new ActivityInvoiceBillPayBinding((ConstraintLayout) rootView,
          accountDetailsBackgroundView, billAmount, billAmountValue, billInvoceNumber,
          billInvoceNumberValue, billPaymenttoolbar, pay, paymentView, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only one view, the first missing one in lookup order, even if later views
    // are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
