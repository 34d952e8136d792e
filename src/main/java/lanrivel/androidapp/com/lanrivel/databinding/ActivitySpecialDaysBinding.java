/*
 * Wraps the inflated activity_special_days tree, exposing its root, a MaterialCalendarView, a
 * RecyclerView and a Toolbar as final fields. inflate builds the tree and hands it to bind, which
 * also accepts a tree built elsewhere. bind finds all three children before calling the private
 * constructor, so a binding holds every view or is never made.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_special_days, the calendar of special days and the list of the
 * selected month's events. Every bound view is required.
 */
public final class ActivitySpecialDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerViewEventCalendar;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySpecialDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull RecyclerView recyclerViewEventCalendar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.recyclerViewEventCalendar = recyclerViewEventCalendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it. The addView below adds it and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_special_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialDaysBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is calendarView, recyclerViewEventCalendar, toolbar. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.calendarView;
      // MaterialCalendarView comes from a third-party library. The view with this id must be that
      // class or a subclass, or the assignment cast throws ClassCastException.
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerViewEventCalendar;
      RecyclerView recyclerViewEventCalendar = rootView.findViewById(id);
      if (recyclerViewEventCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is also used by other layouts, but findViewById here searches only this
      // root's tree, so views outside it never match.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySpecialDaysBinding((ConstraintLayout) rootView, calendarView,
          recyclerViewEventCalendar, toolbar);
    }
    // If both calendarView and toolbar are missing, the break comes at the first lookup, so only
    // calendarView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
