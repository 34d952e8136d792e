/*
 * Gives typed, direct access to the views of the bill_date_layout_adapter layout. Either inflate
 * overload inflates that layout and hands its root to bind. bind looks up each of the nine child
 * views by id, casts the root to ConstraintLayout and passes everything to the private
 * constructor. The resulting object never changes after that: callers read its public final fields
 * or call getRoot. If any child is absent, bind throws a NullPointerException naming the first
 * missing id instead of returning a partial binding.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class BillDateLayoutAdapterBinding implements ViewBinding {
  /**
   * The view that bind received; getRoot returns it, and every public field below was found inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountPaidMsg;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView euroSymbol;

  @NonNull
  public final TextView invoicePeriodMsg;

  @NonNull
  public final View line;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView status;

  private BillDateLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountPaidMsg, @NonNull ImageView arrowView, @NonNull View clickView,
      @NonNull TextView date, @NonNull TextView euroSymbol, @NonNull TextView invoicePeriodMsg,
      @NonNull View line, @NonNull TextView money, @NonNull TextView status) {
    this.rootView = rootView;
    this.amountPaidMsg = amountPaidMsg;
    this.arrowView = arrowView;
    this.clickView = clickView;
    this.date = date;
    this.euroSymbol = euroSymbol;
    this.invoicePeriodMsg = invoicePeriodMsg;
    this.line = line;
    this.money = money;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillDateLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from for the root's
    // layout_ attributes; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillDateLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the parent build matching layout
    // params. Attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.bill_date_layout_adapter, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillDateLayoutAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amount_paid_msg;
      TextView amountPaidMsg = rootView.findViewById(id);
      if (amountPaidMsg == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.euro_symbol;
      TextView euroSymbol = rootView.findViewById(id);
      if (euroSymbol == null) {
        break missingId;
      }

      id = R.id.invoice_period_msg;
      TextView invoicePeriodMsg = rootView.findViewById(id);
      if (invoicePeriodMsg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new BillDateLayoutAdapterBinding((ConstraintLayout) rootView, amountPaidMsg,
          arrowView, clickView, date, euroSymbol, invoicePeriodMsg, line, money, status);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // both money and status are absent, money is checked first, so its resource name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
