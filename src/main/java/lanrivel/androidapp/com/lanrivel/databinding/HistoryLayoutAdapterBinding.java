/*
 * Binds the history_layout_adapter layout to typed fields for four text views and one image view
 * under a ConstraintLayout root. Either inflate overload yields the root and hands it to bind.
 * bind resolves the five ids in a fixed order and returns a binding only when all of them are
 * present. The first absent id stops the lookups and is reported in a NullPointerException.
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

public final class HistoryLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView phone;

  private HistoryLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateAndTime, @NonNull ImageView icon, @NonNull TextView minutes,
      @NonNull TextView money, @NonNull TextView phone) {
    this.rootView = rootView;
    this.dateAndTime = dateAndTime;
    this.icon = icon;
    this.minutes = minutes;
    this.money = money;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is deliberate even when attaching: the parent only sets the root's layout params, and
    // the addView call below does the attaching, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.history_layout_adapter, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryLayoutAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order dateAndTime, icon, minutes, money, phone; if both icon and phone
      // are missing, only icon is reported.
      id = R.id.dateAndTime;
      TextView dateAndTime = rootView.findViewById(id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = rootView.findViewById(id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // Casting the root assumes the layout keeps a ConstraintLayout at its top; otherwise this
      // throws ClassCastException.
      return new HistoryLayoutAdapterBinding((ConstraintLayout) rootView, dateAndTime, icon,
          minutes, money, phone);
    }
    // Because each break follows an assignment to id, id here is the one that failed, turned into
    // a package:type/entry name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
