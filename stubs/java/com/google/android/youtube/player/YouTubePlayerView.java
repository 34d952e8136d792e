// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no
// registry here serves. Written from the app's callers only (YoutubePlayerActivity.kt and
// ActivityYoutubePlayerBinding). It plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A plain view in place of the video player. {@link #initialize} reports success (on the main
 * thread, after the call returns) with a player whose {@link YouTubePlayer#loadVideo} shows the
 * video id it was given as text in this view.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView label;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (listener == null) return;
        // Nothing is played, so the start time has no use; the id is what the screen can show.
        final YouTubePlayer player = (videoId, timeMillis) -> label.setText(videoId);
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, player, false));
    }
}
