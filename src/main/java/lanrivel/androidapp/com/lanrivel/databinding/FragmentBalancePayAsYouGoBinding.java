/*
 * Binds fragment_balance_pay_as_you_go: a ConstraintLayout root holding a CycleProgressCustomView
 * from this app and a TextView. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and hand the root to bind. bind looks up both children by ID and
 * throws if either is absent.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView;

public final class FragmentBalancePayAsYouGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CycleProgressCustomView cycleProgressCustomView;

  @NonNull
  public final TextView message;

  private FragmentBalancePayAsYouGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CycleProgressCustomView cycleProgressCustomView, @NonNull TextView message) {
    this.rootView = rootView;
    this.cycleProgressCustomView = cycleProgressCustomView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalancePayAsYouGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalancePayAsYouGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of the parent.
    // When attachToParent is true, the parent, which must be non-null, receives it through
    // addView.
    View root = inflater.inflate(R.layout.fragment_balance_pay_as_you_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalancePayAsYouGoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cycleProgressCustomView;
      // The element with this ID must be a CycleProgressCustomView or a subclass. If another view
      // type carries the ID, the generic findViewById assignment throws ClassCastException instead
      // of the missing-view error.
      CycleProgressCustomView cycleProgressCustomView = rootView.findViewById(id);
      if (cycleProgressCustomView == null) {
        break missingId;
      }

      id = R.id.message;
      // The lookup covers only rootView and its descendants. The ID message can appear in other
      // layouts without clashing.
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new FragmentBalancePayAsYouGoBinding((ConstraintLayout) rootView,
          cycleProgressCustomView, message);
    }
    // This is reached only after a break, with id holding the first missing ID. For example, if
    // cycleProgressCustomView is found but message is not, the error names message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
