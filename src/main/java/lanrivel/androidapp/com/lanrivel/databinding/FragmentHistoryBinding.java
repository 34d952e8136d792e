/*
 * Binds the fragment_history layout: a ConstraintLayout root plus seven child views found by id,
 * among them a RecyclerView, a ProgressBar and the date-filter widgets. The inflate overloads
 * create the view tree and hand it to bind. bind looks up each child in turn and either builds the
 * binding or throws an error naming the first id it could not find. All fields are final, so a
 * binding stays tied to the tree it was bound to, and a new inflation needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowViewDate;

  @NonNull
  public final TextView dateFilter;

  @NonNull
  public final View datePickerClick;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewDate;

  /**
   * Private, so bind is the only way in, and bind passes only views it actually found.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowViewDate, @NonNull TextView dateFilter,
      @NonNull View datePickerClick, @NonNull TextView dateRange,
      @NonNull RecyclerView historyRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull View viewDate) {
    this.rootView = rootView;
    this.arrowViewDate = arrowViewDate;
    this.dateFilter = dateFilter;
    this.datePickerClick = datePickerClick;
    this.dateRange = dateRange;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
    this.viewDate = viewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the inflated root when it attaches, so the view
    // is inflated detached and added by hand below. When attachToParent is true, parent must not
    // be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Children are checked in field order, so if both arrowViewDate and viewDate are absent, the
    // error names arrowViewDate, the first one checked.
    missingId: {
      id = R.id.arrowViewDate;
      ImageView arrowViewDate = rootView.findViewById(id);
      if (arrowViewDate == null) {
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

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewDate;
      View viewDate = rootView.findViewById(id);
      if (viewDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException even though every child was found.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, arrowViewDate, dateFilter,
          datePickerClick, dateRange, historyRecyclerView, progressBar, viewDate);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
