// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no
// registry here serves. Written from the app's callers only (YoutubePlayerActivity.kt and
// ActivityYoutubePlayerBinding). It plays nothing.
package com.google.android.youtube.player;

/** A player handed to {@link OnInitializedListener#onInitializationSuccess}. */
public interface YouTubePlayer {
    /** Loads the video with the given id, to start at the given time in milliseconds. */
    void loadVideo(String videoId, int timeMillis);

    /** What initialises players: {@link YouTubePlayerView}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether {@link Provider#initialize} produced a player. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
