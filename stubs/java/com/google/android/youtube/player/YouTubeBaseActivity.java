// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no
// registry here serves. Written from the app's callers only (YoutubePlayerActivity.kt and
// ActivityYoutubePlayerBinding). It plays nothing.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base activity of screens that hold a {@link YouTubePlayerView}; a plain Activity here. */
public class YouTubeBaseActivity extends Activity {
}
