/*
 * Wraps the inflated activity_my_bill_details tree so a caller gets its root and twelve child
 * views as typed final fields: nine TextViews, two Buttons and a Toolbar. inflate builds the tree
 * and passes it to bind, and bind may also be called on a tree already built. bind resolves every
 * child in a fixed order and reaches the private constructor only when all are found, so a binding
 * never holds a partial set.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_my_bill_details, one bill: its amounts, dates, status and the PDF
 * and pay buttons. Every bound view is required.
 */
public final class ActivityMyBillDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dueDateMsg;

  @NonNull
  public final TextView dueDateValue;

  @NonNull
  public final TextView invoiceNumberValue;

  @NonNull
  public final TextView invoicePeriod;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView netAmountValue;

  @NonNull
  public final Button payNow;

  @NonNull
  public final Button pdf;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vatValue;

  /**
   * Only bind calls this, and it has already checked every view for null. Parameters follow the
   * field order, and because many share the TextView type, passing two of them in swapped order
   * would still compile.
   */
  private ActivityMyBillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dueDateMsg, @NonNull TextView dueDateValue,
      @NonNull TextView invoiceNumberValue, @NonNull TextView invoicePeriod,
      @NonNull TextView money, @NonNull TextView netAmountValue, @NonNull Button payNow,
      @NonNull Button pdf, @NonNull TextView status, @NonNull TextView titleToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView vatValue) {
    this.rootView = rootView;
    this.dueDateMsg = dueDateMsg;
    this.dueDateValue = dueDateValue;
    this.invoiceNumberValue = invoiceNumberValue;
    this.invoicePeriod = invoicePeriod;
    this.money = money;
    this.netAmountValue = netAmountValue;
    this.payNow = payNow;
    this.pdf = pdf;
    this.status = status;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
    this.vatValue = vatValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container from which to build the root's layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static ActivityMyBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater only borrows
    // the parent's layout parameters. The addView below then attaches the root, and a null parent
    // with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.activity_my_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBillDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is dueDateMsg, dueDateValue, invoiceNumberValue, invoicePeriod, money, netAmountValue,
    // payNow, pdf, status, titleToolbar, toolbar, vatValue. Only the first missing one is reported.
    missingId: {
      id = R.id.dueDateMsg;
      // findViewById checks the root and then its descendants, returning one match even if several
      // views share this id. A match of a class other than TextView throws ClassCastException at
      // this assignment.
      TextView dueDateMsg = rootView.findViewById(id);
      if (dueDateMsg == null) {
        break missingId;
      }

      id = R.id.dueDateValue;
      TextView dueDateValue = rootView.findViewById(id);
      if (dueDateValue == null) {
        break missingId;
      }

      id = R.id.invoiceNumberValue;
      TextView invoiceNumberValue = rootView.findViewById(id);
      if (invoiceNumberValue == null) {
        break missingId;
      }

      id = R.id.invoicePeriod;
      TextView invoicePeriod = rootView.findViewById(id);
      if (invoicePeriod == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.netAmountValue;
      TextView netAmountValue = rootView.findViewById(id);
      if (netAmountValue == null) {
        break missingId;
      }

      id = R.id.payNow;
      // payNow and pdf must be Buttons. A plain TextView with either id fails the cast rather than
      // the null check.
      Button payNow = rootView.findViewById(id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.pdf;
      Button pdf = rootView.findViewById(id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      TextView titleToolbar = rootView.findViewById(id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vatValue;
      TextView vatValue = rootView.findViewById(id);
      if (vatValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root class throws
      // ClassCastException even after every child was found.
      return new ActivityMyBillDetailsBinding((ConstraintLayout) rootView, dueDateMsg, dueDateValue,
          invoiceNumberValue, invoicePeriod, money, netAmountValue, payNow, pdf, status,
          titleToolbar, toolbar, vatValue);
    }
    // id is the id of the lookup that broke out. If status is the only view absent, the eight
    // lookups before it succeed and their views are dropped, id equals R.id.status, and
    // getResourceName gives its full package:id/status name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
