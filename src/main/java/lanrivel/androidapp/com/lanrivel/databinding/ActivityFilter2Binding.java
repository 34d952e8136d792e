/*
 * Gives typed access to sixteen required views of the activity_filter2 layout. Among them are
 * start and end date TextViews and pickers, an error message, a RecyclerView, a Guideline, and
 * plain Views such as line, line1 and the two ViewClick views. Callers use either inflate
 * overload, which inflates the layout and calls bind, or call bind on an existing root. bind
 * checks each id in declaration order and throws a NullPointerException naming the first view not
 * found, so a returned binding has all sixteen references set.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityFilter2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDatePicker;

  /**
   * Typed as a plain View, like startDateViewClick, line and line1, so only View methods apply
   * without a cast.
   */
  @NonNull
  public final View endDateViewClick;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * A ConstraintLayout Guideline; even so, bind requires it, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final TextView historyHintFilter;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDatePicker;

  @NonNull
  public final View startDateViewClick;

  @NonNull
  public final TextView titleFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes the root and then the sixteen views in the same order bind looks them up; private access
   * leaves bind as the only way to build an instance.
   */
  private ActivityFilter2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull TextView endDate, @NonNull TextView endDatePicker, @NonNull View endDateViewClick,
      @NonNull TextView errorMessage, @NonNull RecyclerView filterRecyclerView,
      @NonNull Guideline guideline10, @NonNull TextView historyHintFilter, @NonNull View line,
      @NonNull View line1, @NonNull TextView startDate, @NonNull TextView startDatePicker,
      @NonNull View startDateViewClick, @NonNull TextView titleFilter, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.close = close;
    this.endDate = endDate;
    this.endDatePicker = endDatePicker;
    this.endDateViewClick = endDateViewClick;
    this.errorMessage = errorMessage;
    this.filterRecyclerView = filterRecyclerView;
    this.guideline10 = guideline10;
    this.historyHintFilter = historyHintFilter;
    this.line = line;
    this.line1 = line1;
    this.startDate = startDate;
    this.startDatePicker = startDatePicker;
    this.startDateViewClick = startDateViewClick;
    this.titleFilter = titleFilter;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilter2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, since bind
    // must receive the root; attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_filter2, parent, false);
    // With attachToParent true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilter2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Example: if endDatePicker and titleFilter are both absent, the close and endDate checks
      // pass, the block exits at endDatePicker, and the message names endDatePicker; titleFilter
      // is never reached.
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      TextView endDatePicker = rootView.findViewById(id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.endDateViewClick;
      View endDateViewClick = rootView.findViewById(id);
      if (endDateViewClick == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.filterRecyclerView;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // The Guideline type is taken from the variable, so a view of another class with this id
      // throws ClassCastException rather than the missing-view error.
      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.historyHintFilter;
      TextView historyHintFilter = rootView.findViewById(id);
      if (historyHintFilter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      TextView startDatePicker = rootView.findViewById(id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.startDateViewClick;
      View startDateViewClick = rootView.findViewById(id);
      if (startDateViewClick == null) {
        break missingId;
      }

      id = R.id.titleFilter;
      TextView titleFilter = rootView.findViewById(id);
      if (titleFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned views; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new ActivityFilter2Binding((ConstraintLayout) rootView, close, endDate, endDatePicker,
          endDateViewClick, errorMessage, filterRecyclerView, guideline10, historyHintFilter, line,
          line1, startDate, startDatePicker, startDateViewClick, titleFilter, toolbar,
          toolbarTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain,
    // in which case that exception is thrown instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
