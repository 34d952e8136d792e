/*
 * Binds the history_top_up_layout layout to typed fields for three text views, an image view and a
 * plain View, all under a ConstraintLayout root. bind looks up the five ids in turn and constructs
 * the binding only after every one is found. A missing id stops the lookups and is reported by
 * name in a NullPointerException. Both inflate overloads end in bind, so they share the same
 * checks.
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

public final class HistoryTopUpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterTopUp;

  @NonNull
  public final TextView dataTime;

  @NonNull
  public final ImageView iconHistory;

  @NonNull
  public final TextView moneyTopUpHistory;

  /**
   * Typed as plain View, so the layout may use any view class for view1 and the lookup still
   * succeeds.
   */
  @NonNull
  public final View view1;

  private HistoryTopUpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterTopUp, @NonNull TextView dataTime,
      @NonNull ImageView iconHistory, @NonNull TextView moneyTopUpHistory, @NonNull View view1) {
    this.rootView = rootView;
    this.counterTopUp = counterTopUp;
    this.dataTime = dataTime;
    this.iconHistory = iconHistory;
    this.moneyTopUpHistory = moneyTopUpHistory;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attachment happens separately so that bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.history_top_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTopUpLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.counterTopUp;
      TextView counterTopUp = rootView.findViewById(id);
      if (counterTopUp == null) {
        break missingId;
      }

      id = R.id.dataTime;
      TextView dataTime = rootView.findViewById(id);
      if (dataTime == null) {
        break missingId;
      }

      id = R.id.iconHistory;
      ImageView iconHistory = rootView.findViewById(id);
      if (iconHistory == null) {
        break missingId;
      }

      id = R.id.moneyTopUpHistory;
      TextView moneyTopUpHistory = rootView.findViewById(id);
      if (moneyTopUpHistory == null) {
        break missingId;
      }

      // Because findViewById accepts any view here, view1 fails only when no view with this id
      // exists, never because of its type.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new HistoryTopUpLayoutBinding((ConstraintLayout) rootView, counterTopUp, dataTime,
          iconHistory, moneyTopUpHistory, view1);
    }
    // id is left at the last lookup attempted; if counterTopUp and dataTime exist but iconHistory
    // does not, the message ends in id/iconHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
