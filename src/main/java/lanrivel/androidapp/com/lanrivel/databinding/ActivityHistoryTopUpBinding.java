/*
 * Binds the activity_history_top_up layout, giving typed access to its title TextView, its toolbar
 * and topHistoryRecyclerView. inflate inflates the layout and calls bind. bind resolves the three
 * ids in order and builds the instance once all are found; otherwise it throws with the missing
 * view's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityHistoryTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView topHistoryRecyclerView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityHistoryTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull RecyclerView topHistoryRecyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
    this.topHistoryRecyclerView = topHistoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_top_up, parent, false);
    // Attaching happens after inflation and before bind. Either way, the root passed to bind is
    // the inflated layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTopUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topHistoryRecyclerView;
      RecyclerView topHistoryRecyclerView = rootView.findViewById(id);
      if (topHistoryRecyclerView == null) {
        break missingId;
      }

      // Also requires the root itself to be a ConstraintLayout. Otherwise the cast throws a
      // ClassCastException even though all three views were found.
      return new ActivityHistoryTopUpBinding((ConstraintLayout) rootView, title, toolbar,
          topHistoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
