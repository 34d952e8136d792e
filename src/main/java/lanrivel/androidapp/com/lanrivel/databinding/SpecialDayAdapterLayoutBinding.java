/*
 * Gives typed access to the special day adapter layout: four TextViews and a plain View under a
 * ConstraintLayout root. inflate builds R.layout.special_day_adapter_layout and passes its root to
 * bind. bind finds the five ids in order and either builds the binding or throws, naming the first
 * id it cannot find.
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

public final class SpecialDayAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayNum;

  @NonNull
  public final TextView descriptionEvent;

  @NonNull
  public final TextView month;

  /**
   * Typed only as View, so a view of any type in the XML satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after each of the five views has been found.
   */
  private SpecialDayAdapterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull TextView dayNum, @NonNull TextView descriptionEvent, @NonNull TextView month,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.day = day;
    this.dayNum = dayNum;
    this.descriptionEvent = descriptionEvent;
    this.month = month;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not applied against any container.
   */
  @NonNull
  public static SpecialDayAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDayAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.special_day_adapter_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDayAdapterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id holding the failing resource id; a full pass returns from
    // inside.
    missingId: {
      // Checked first. A layout missing both day and month reports day.
      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_num;
      TextView dayNum = rootView.findViewById(id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.descriptionEvent;
      TextView descriptionEvent = rootView.findViewById(id);
      if (descriptionEvent == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      // Checked last, so it is reported only if all four TextViews were found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SpecialDayAdapterLayoutBinding((ConstraintLayout) rootView, day, dayNum,
          descriptionEvent, month, viewLine);
    }
    // Reached only by break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
