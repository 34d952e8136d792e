/*
 * Gives typed access to the 24 required views of fragment_roaming: icons, text values, a
 * ProgressBar and several plain Views. inflate builds the tree and passes its root to bind. bind
 * looks the ids up one by one in field order and stops at the first that is missing, throwing with
 * its name. Otherwise it passes all of them with the root to the private constructor. The holder's
 * fields never change after that, so callers get the same view instances for as long as they keep
 * the binding.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentRoamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is typed to match what bind assigns it from findViewById; changing a widget's
   * type in the layout without changing the field breaks bind with ClassCastException.
   */
  @NonNull
  public final ImageView arrowViewDate;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView dataUnitValue;

  @NonNull
  public final TextView dateFilter;

  /**
   * Declared as plain View, so the layout may use any view type for this id without breaking the
   * binding; the same holds for uPayNow, view1, view2, view3 and viewDate.
   */
  @NonNull
  public final View datePickerClick;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageUnitValue;

  @NonNull
  public final ImageView minutesIcon;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView minutesUnitValue;

  @NonNull
  public final TextView moneyData;

  @NonNull
  public final TextView moneyMessage;

  @NonNull
  public final TextView moneyMinutes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View uPayNow;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewDate;

  @NonNull
  public final TextView youPayMsg;

  @NonNull
  public final TextView youPayValue;

  /**
   * Takes the root plus 24 views. Many parameters share a type, so bind must pass them in
   * declaration order, as a swapped pair of TextViews would still compile.
   */
  private FragmentRoamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowViewDate, @NonNull ImageView dataIcon, @NonNull TextView dataText,
      @NonNull TextView dataUnitValue, @NonNull TextView dateFilter,
      @NonNull View datePickerClick, @NonNull TextView dateRange, @NonNull ImageView messageIcon,
      @NonNull TextView messageText, @NonNull TextView messageUnitValue,
      @NonNull ImageView minutesIcon, @NonNull TextView minutesText,
      @NonNull TextView minutesUnitValue, @NonNull TextView moneyData,
      @NonNull TextView moneyMessage, @NonNull TextView moneyMinutes,
      @NonNull ProgressBar progressBar, @NonNull View uPayNow, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View viewDate,
      @NonNull TextView youPayMsg, @NonNull TextView youPayValue) {
    this.rootView = rootView;
    this.arrowViewDate = arrowViewDate;
    this.dataIcon = dataIcon;
    this.dataText = dataText;
    this.dataUnitValue = dataUnitValue;
    this.dateFilter = dateFilter;
    this.datePickerClick = datePickerClick;
    this.dateRange = dateRange;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.messageUnitValue = messageUnitValue;
    this.minutesIcon = minutesIcon;
    this.minutesText = minutesText;
    this.minutesUnitValue = minutesUnitValue;
    this.moneyData = moneyData;
    this.moneyMessage = moneyMessage;
    this.moneyMinutes = moneyMinutes;
    this.progressBar = progressBar;
    this.uPayNow = uPayNow;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewDate = viewDate;
    this.youPayMsg = youPayMsg;
    this.youPayValue = youPayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against a
    // container and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which bind needs, rather
    // than parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_roaming, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoamingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so any break leaves id holding the id that failed; only
    // the first missing view is reported.
    missingId: {
      id = R.id.arrowViewDate;
      ImageView arrowViewDate = rootView.findViewById(id);
      if (arrowViewDate == null) {
        break missingId;
      }

      id = R.id.dataIcon;
      ImageView dataIcon = rootView.findViewById(id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.dataText;
      TextView dataText = rootView.findViewById(id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.dataUnitValue;
      TextView dataUnitValue = rootView.findViewById(id);
      if (dataUnitValue == null) {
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

      id = R.id.messageIcon;
      ImageView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUnitValue;
      TextView messageUnitValue = rootView.findViewById(id);
      if (messageUnitValue == null) {
        break missingId;
      }

      id = R.id.minutesIcon;
      ImageView minutesIcon = rootView.findViewById(id);
      if (minutesIcon == null) {
        break missingId;
      }

      id = R.id.minutesText;
      TextView minutesText = rootView.findViewById(id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.minutesUnitValue;
      TextView minutesUnitValue = rootView.findViewById(id);
      if (minutesUnitValue == null) {
        break missingId;
      }

      id = R.id.moneyData;
      TextView moneyData = rootView.findViewById(id);
      if (moneyData == null) {
        break missingId;
      }

      id = R.id.moneyMessage;
      TextView moneyMessage = rootView.findViewById(id);
      if (moneyMessage == null) {
        break missingId;
      }

      id = R.id.moneyMinutes;
      TextView moneyMinutes = rootView.findViewById(id);
      if (moneyMinutes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uPayNow;
      View uPayNow = rootView.findViewById(id);
      if (uPayNow == null) {
        break missingId;
      }

      // view1, view2 and view3 are checked in numeric order, so with all three missing the message
      // names R.id.view1.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // If viewDate is missing but the 21 lookups before it succeed, id is R.id.viewDate at the
      // break, and youPayMsg and youPayValue are never looked up.
      id = R.id.viewDate;
      View viewDate = rootView.findViewById(id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.youPayMsg;
      TextView youPayMsg = rootView.findViewById(id);
      if (youPayMsg == null) {
        break missingId;
      }

      // The last of the 24 lookups; passing it means every field of the holder is non-null.
      id = R.id.youPayValue;
      TextView youPayValue = rootView.findViewById(id);
      if (youPayValue == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose top element is of another type
      // throws ClassCastException here even when every child was found.
      return new FragmentRoamingBinding((ConstraintLayout) rootView, arrowViewDate, dataIcon,
          dataText, dataUnitValue, dateFilter, datePickerClick, dateRange, messageIcon,
          messageText, messageUnitValue, minutesIcon, minutesText, minutesUnitValue, moneyData,
          moneyMessage, moneyMinutes, progressBar, uPayNow, view1, view2, view3, viewDate, youPayMsg,
          youPayValue);
    }
    // getResourceName turns the failed int id back into its resource name so the message is
    // readable; callers see a NullPointerException for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
