/*
 * Binds the fragment_monthly_balance layout: a ConstraintLayout root holding an
 * AccountBalanceActionView, a message TextView and a ThermometerSeekBar. The inflate overloads
 * produce the tree and call bind. bind finds the three children in order and either wraps them or
 * throws an exception naming the first id that is absent.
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
import lanrivel.androidapp.com.lanrivel.custom_views.AccountBalanceActionView;
import lanrivel.androidapp.com.lanrivel.custom_views.ThermometerSeekBar;

public final class FragmentMonthlyBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountBalanceActionView accountBalanceActionView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ThermometerSeekBar thermometer;

  /**
   * Private, so every instance comes from bind with all three children resolved.
   */
  private FragmentMonthlyBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBalanceActionView accountBalanceActionView, @NonNull TextView message,
      @NonNull ThermometerSeekBar thermometer) {
    this.rootView = rootView;
    this.accountBalanceActionView = accountBalanceActionView;
    this.message = message;
    this.thermometer = thermometer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the root itself; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_monthly_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyBalanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run accountBalanceActionView, message, thermometer, so if all three are absent the
    // error names accountBalanceActionView.
    missingId: {
      id = R.id.accountBalanceActionView;
      AccountBalanceActionView accountBalanceActionView = rootView.findViewById(id);
      if (accountBalanceActionView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.thermometer;
      // The cast inside findViewById makes a view with this id that is not a ThermometerSeekBar
      // fail with ClassCastException before the null check.
      ThermometerSeekBar thermometer = rootView.findViewById(id);
      if (thermometer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentMonthlyBalanceBinding((ConstraintLayout) rootView, accountBalanceActionView,
          message, thermometer);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
