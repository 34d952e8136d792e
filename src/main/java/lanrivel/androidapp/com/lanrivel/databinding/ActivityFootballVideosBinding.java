/*
 * Binds the activity_football_videos layout to typed fields for its RecyclerView, its toolbar and
 * two tab TextViews. inflate creates the tree from that layout and delegates to bind. bind looks
 * the four views up by id in a set order and builds an instance only when all are present. The
 * fields are fixed at construction and refer to that single tree.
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

public final class ActivityFootballVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView footballVideosRecyclerView;

  @NonNull
  public final Toolbar footballVideosToolbar;

  @NonNull
  public final TextView goalsScoredTab;

  @NonNull
  public final TextView highlightsTab;

  /**
   * Private, so bind is the only way an instance is made, and the non-null fields hold for each
   * one.
   */
  private ActivityFootballVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView footballVideosRecyclerView, @NonNull Toolbar footballVideosToolbar,
      @NonNull TextView goalsScoredTab, @NonNull TextView highlightsTab) {
    this.rootView = rootView;
    this.footballVideosRecyclerView = footballVideosRecyclerView;
    this.footballVideosToolbar = footballVideosToolbar;
    this.goalsScoredTab = goalsScoredTab;
    this.highlightsTab = highlightsTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootballVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The layout's root layout
    // attributes then have no parent to produce params from, and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootballVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_football_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootballVideosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.footballVideosRecyclerView;
      RecyclerView footballVideosRecyclerView = rootView.findViewById(id);
      if (footballVideosRecyclerView == null) {
        break missingId;
      }

      id = R.id.footballVideosToolbar;
      Toolbar footballVideosToolbar = rootView.findViewById(id);
      if (footballVideosToolbar == null) {
        break missingId;
      }

      id = R.id.goalsScoredTab;
      TextView goalsScoredTab = rootView.findViewById(id);
      if (goalsScoredTab == null) {
        break missingId;
      }

      id = R.id.highlightsTab;
      TextView highlightsTab = rootView.findViewById(id);
      if (highlightsTab == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast needs the root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityFootballVideosBinding((ConstraintLayout) rootView,
          footballVideosRecyclerView, footballVideosToolbar, goalsScoredTab, highlightsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name. For example, a missing
    // highlightsTab yields "Missing required view with ID: " followed by a name ending in
    // id/highlightsTab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
