// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no
// registry here serves. Written from the app's callers only (YoutubePlayerActivity.kt and
// ActivityYoutubePlayerBinding). It plays nothing.
package com.google.android.youtube.player;

/**
 * Why a player could not be initialised. The stand-in player always initialises, so it never
 * reports one.
 */
public enum YouTubeInitializationResult {
}
