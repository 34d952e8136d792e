/*
 * Binds the fragment_my_bills layout: a ConstraintLayout root and sixteen children covering the
 * amount due, the invoice date range, a bill RecyclerView, a pay-now button and a paid tick. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child by id
 * in field order and returns a binding only when all sixteen exist. Otherwise it throws an
 * exception that names the first absent id. Fields are final and public, so callers read the views
 * straight off the binding for as long as that tree is in use.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentMyBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountDueMsg;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView arrowViewDate;

  @NonNull
  public final RecyclerView billRecyclerView;

  @NonNull
  public final View clickViewBig;

  @NonNull
  public final TextView currentMsg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateFilter;

  @NonNull
  public final View datePickerClick;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView invoicePeriodMsg;

  @NonNull
  public final TextView money;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final ImageView tickPaid;

  @NonNull
  public final View topView;

  @NonNull
  public final View viewDate;

  /**
   * Private and reached only from bind, which has already confirmed every argument is non-null.
   */
  private FragmentMyBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountDueMsg, @NonNull ImageView arrowView,
      @NonNull ImageView arrowViewDate, @NonNull RecyclerView billRecyclerView,
      @NonNull View clickViewBig, @NonNull TextView currentMsg, @NonNull TextView date,
      @NonNull TextView dateFilter, @NonNull View datePickerClick, @NonNull TextView dateRange,
      @NonNull TextView invoicePeriodMsg, @NonNull TextView money, @NonNull Button payNowButton,
      @NonNull ImageView tickPaid, @NonNull View topView, @NonNull View viewDate) {
    this.rootView = rootView;
    this.amountDueMsg = amountDueMsg;
    this.arrowView = arrowView;
    this.arrowViewDate = arrowViewDate;
    this.billRecyclerView = billRecyclerView;
    this.clickViewBig = clickViewBig;
    this.currentMsg = currentMsg;
    this.date = date;
    this.dateFilter = dateFilter;
    this.datePickerClick = datePickerClick;
    this.dateRange = dateRange;
    this.invoicePeriodMsg = invoicePeriodMsg;
    this.money = money;
    this.payNowButton = payNowButton;
    this.tickPaid = tickPaid;
    this.topView = topView;
    this.viewDate = viewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBillsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because attaching would make LayoutInflater return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_bills, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBillsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups follow field order, so with tickPaid absent the exception comes after thirteen
    // successful lookups and names tickPaid, the fourteenth.
    missingId: {
      id = R.id.amountDueMsg;
      TextView amountDueMsg = rootView.findViewById(id);
      if (amountDueMsg == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      // arrowView and arrowViewDate are separate ids of the same type. Each must resolve on its
      // own, and neither can stand in for the other.
      id = R.id.arrowViewDate;
      ImageView arrowViewDate = rootView.findViewById(id);
      if (arrowViewDate == null) {
        break missingId;
      }

      id = R.id.billRecyclerView;
      RecyclerView billRecyclerView = rootView.findViewById(id);
      if (billRecyclerView == null) {
        break missingId;
      }

      id = R.id.clickViewBig;
      View clickViewBig = rootView.findViewById(id);
      if (clickViewBig == null) {
        break missingId;
      }

      id = R.id.currentMsg;
      TextView currentMsg = rootView.findViewById(id);
      if (currentMsg == null) {
        break missingId;
      }

      // findViewById searches the whole subtree and returns the first match. If the layout repeats
      // an id, only that first view is bound.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateFilter;
      TextView dateFilter = rootView.findViewById(id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.datePickerClick;
      View datePickerClick = rootView.findViewById(id);
      if (datePickerClick == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = rootView.findViewById(id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.invoicePeriodMsg;
      TextView invoicePeriodMsg = rootView.findViewById(id);
      if (invoicePeriodMsg == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      // The implicit cast requires this id to be on a Button; any other view type throws
      // ClassCastException here.
      id = R.id.payNowButton;
      Button payNowButton = rootView.findViewById(id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.tickPaid;
      ImageView tickPaid = rootView.findViewById(id);
      if (tickPaid == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // viewDate is the last lookup, so it is reported only when all fifteen earlier children were
      // found.
      id = R.id.viewDate;
      View viewDate = rootView.findViewById(id);
      if (viewDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentMyBillsBinding((ConstraintLayout) rootView, amountDueMsg, arrowView,
          arrowViewDate, billRecyclerView, clickViewBig, currentMsg, date, dateFilter,
          datePickerClick, dateRange, invoicePeriodMsg, money, payNowButton, tickPaid, topView,
          viewDate);
    }
    // id holds the value from the lookup that failed, so the message names that view as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
