/*
 * Gives typed access to fragment_prepaid_balance, pairing a CycleProgressCustomView with a
 * TextView. inflate creates the tree and hands the root to bind. bind looks both views up, the
 * cycle view first, and either returns the holder or throws naming the first missing id.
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

public final class FragmentPrepaidBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CycleProgressCustomView cycleProgressCustomView;

  @NonNull
  public final TextView message;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentPrepaidBalanceBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPrepaidBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepaidBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prepaid_balance, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepaidBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label missingId and the String missingId declared after the block can share a name,
    // because Java keeps statement labels apart from variable names.
    missingId: {
      id = R.id.cycleProgressCustomView;
      // A view with this id that is not a CycleProgressCustomView makes the assignment throw
      // ClassCastException rather than break.
      CycleProgressCustomView cycleProgressCustomView = rootView.findViewById(id);
      if (cycleProgressCustomView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new FragmentPrepaidBalanceBinding((ConstraintLayout) rootView,
          cycleProgressCustomView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
