/*
 * Turns the name_days_line_custom_view_layout tree into a holder for four TextView children (day,
 * dayNumber, month and nameDay) under a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass it to bind. bind looks each child up by id once and stores it in a final
 * field, so callers read the children through fields instead of calling findViewById again. A
 * layout that lacks one of these ids fails in bind with an exception that names the id.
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

/** View binding for the {@code name_days_line_custom_view_layout} layout file.
 */
@SuppressWarnings("unused")
public final class NameDaysLineCustomViewLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView day;

  @NonNull public final TextView dayNumber;

  @NonNull public final TextView month;

  @NonNull public final TextView nameDay;

  private NameDaysLineCustomViewLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull TextView day,
          @NonNull TextView dayNumber,
          @NonNull TextView month,
          @NonNull TextView nameDay) {

    this.rootView = rootView;
    this.day = day;
    this.dayNumber = dayNumber;
    this.month = month;
    this.nameDay = nameDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameDaysLineCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameDaysLineCustomViewLayoutBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout parameters for the root.
    // Attaching happens through addView below, so passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.name_days_line_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameDaysLineCustomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block at the first null. The exception therefore
    // reports only the earliest missing id, in the order day, dayNumber, month, nameDay.
    missingId: {
      TextView day = rootView.findViewById(R.id.day);
      if (day == null) {
        id = R.id.day;
        break missingId;
      }
      TextView dayNumber = rootView.findViewById(R.id.dayNumber);
      if (dayNumber == null) {
        id = R.id.dayNumber;
        break missingId;
      }
      TextView month = rootView.findViewById(R.id.month);
      if (month == null) {
        id = R.id.month;
        break missingId;
      }
      TextView nameDay = rootView.findViewById(R.id.nameDay);
      if (nameDay == null) {
        id = R.id.nameDay;
        break missingId;
      }
      return new NameDaysLineCustomViewLayoutBinding((ConstraintLayout) rootView, day, dayNumber,
              month, nameDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
