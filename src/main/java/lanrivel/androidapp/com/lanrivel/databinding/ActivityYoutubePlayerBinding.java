/*
 * Wraps the activity_youtube_player layout, whose root ConstraintLayout has one required child, a
 * YouTubePlayerView. inflate creates the layout detached, adds it to a parent only on request, and
 * passes it to bind. bind throws NullPointerException naming mYoutubePlayer's id if that view is
 * absent.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on every instance, because bind constructs only after finding this view.
   */
  @NonNull
  public final YouTubePlayerView mYoutubePlayer;

  private ActivityYoutubePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouTubePlayerView mYoutubePlayer) {
    this.rootView = rootView;
    this.mYoutubePlayer = mYoutubePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's top view, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mYoutubePlayer;
      YouTubePlayerView mYoutubePlayer = rootView.findViewById(id);
      if (mYoutubePlayer == null) {
        break missingId;
      }

      // Only one lookup exists, so reaching the code after this block always means
      // R.id.mYoutubePlayer was not found.
      return new ActivityYoutubePlayerBinding((ConstraintLayout) rootView, mYoutubePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
