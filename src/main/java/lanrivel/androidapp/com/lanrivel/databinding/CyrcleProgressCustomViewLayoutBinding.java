/*
 * Binds the cyrcle_progress_custom_view_layout resource, a ConstraintLayout that holds a
 * CircleProgress from the com.github.lzyzsd.circleprogress library, four text views, two image
 * views, four buttons and two LinearLayout groups. inflate builds the tree and passes its root to
 * bind. bind resolves thirteen children in a fixed order and either returns an instance holding
 * all of them or throws NullPointerException naming the first missing id. Apart from these view
 * references the instance holds no state.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.CircleProgress;

import lanrivel.androidapp.com.lanrivel.R;

public final class CyrcleProgressCustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderProgress;

  @NonNull
  public final TextView cents;

  /**
   * Type comes from the circleprogress library, so the view under the cycleProgress id must be
   * that class or a subclass for bind to assign it.
   */
  @NonNull
  public final CircleProgress cycleProgress;

  @NonNull
  public final TextView euroSymbol;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView shadowOval;

  /**
   * topUp and topUp1 are two distinct buttons with separate ids, and bind requires both.
   */
  @NonNull
  public final Button topUp;

  @NonNull
  public final Button topUp1;

  @NonNull
  public final LinearLayout topUpAndTopUpHistory;

  @NonNull
  public final Button topUpHistory;

  @NonNull
  public final LinearLayout viewAccountAndTopUp;

  @NonNull
  public final Button viewAccountButton;

  private CyrcleProgressCustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView borderProgress, @NonNull TextView cents,
      @NonNull CircleProgress cycleProgress, @NonNull TextView euroSymbol, @NonNull TextView message,
      @NonNull TextView money, @NonNull ImageView shadowOval, @NonNull Button topUp,
      @NonNull Button topUp1, @NonNull LinearLayout topUpAndTopUpHistory,
      @NonNull Button topUpHistory, @NonNull LinearLayout viewAccountAndTopUp,
      @NonNull Button viewAccountButton) {
    this.rootView = rootView;
    this.borderProgress = borderProgress;
    this.cents = cents;
    this.cycleProgress = cycleProgress;
    this.euroSymbol = euroSymbol;
    this.message = message;
    this.money = money;
    this.shadowOval = shadowOval;
    this.topUp = topUp;
    this.topUp1 = topUp1;
    this.topUpAndTopUpHistory = topUpAndTopUpHistory;
    this.topUpHistory = topUpHistory;
    this.viewAccountAndTopUp = viewAccountAndTopUp;
    this.viewAccountButton = viewAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyrcleProgressCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyrcleProgressCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root for bind; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.cyrcle_progress_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyrcleProgressCustomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id naming it, so later views are
    // not searched.
    missingId: {
      id = R.id.borderProgress;
      ImageView borderProgress = rootView.findViewById(id);
      if (borderProgress == null) {
        break missingId;
      }

      id = R.id.cents;
      TextView cents = rootView.findViewById(id);
      if (cents == null) {
        break missingId;
      }

      id = R.id.cycleProgress;
      // Assigning the result to CircleProgress inserts a cast, so a view of another class under
      // this id throws ClassCastException here instead of reaching the error path.
      CircleProgress cycleProgress = rootView.findViewById(id);
      if (cycleProgress == null) {
        break missingId;
      }

      id = R.id.euroSymbol;
      TextView euroSymbol = rootView.findViewById(id);
      if (euroSymbol == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.shadowOval;
      ImageView shadowOval = rootView.findViewById(id);
      if (shadowOval == null) {
        break missingId;
      }

      id = R.id.topUp;
      Button topUp = rootView.findViewById(id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.topUp1;
      Button topUp1 = rootView.findViewById(id);
      if (topUp1 == null) {
        break missingId;
      }

      id = R.id.topUpAndTopUpHistory;
      LinearLayout topUpAndTopUpHistory = rootView.findViewById(id);
      if (topUpAndTopUpHistory == null) {
        break missingId;
      }

      id = R.id.topUpHistory;
      Button topUpHistory = rootView.findViewById(id);
      if (topUpHistory == null) {
        break missingId;
      }

      id = R.id.viewAccountAndTopUp;
      LinearLayout viewAccountAndTopUp = rootView.findViewById(id);
      if (viewAccountAndTopUp == null) {
        break missingId;
      }

      id = R.id.viewAccountButton;
      Button viewAccountButton = rootView.findViewById(id);
      if (viewAccountButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed with all thirteen children; a root of
      // another type throws ClassCastException.
      return new CyrcleProgressCustomViewLayoutBinding((ConstraintLayout) rootView, borderProgress,
          cents, cycleProgress, euroSymbol, message, money, shadowOval, topUp, topUp1,
          topUpAndTopUpHistory, topUpHistory, viewAccountAndTopUp, viewAccountButton);
    }
    // Example: if every view through topUp1 is found but topUpAndTopUpHistory is not, id is
    // R.id.topUpAndTopUpHistory and the lookups for topUpHistory, viewAccountAndTopUp and
    // viewAccountButton never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
