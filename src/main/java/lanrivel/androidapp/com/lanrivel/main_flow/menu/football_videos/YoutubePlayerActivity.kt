/*
 * Plays the single video whose id arrives in the VIDEO_ID intent extra. onCreate sets the layout,
 * reads the id into selectedVideoId and then initializes the player view with the API key from
 * resources. When initialization succeeds, the listener loads that id. The id must therefore be
 * read before initialize is called.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos

import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import kotlin.LazyThreadSafetyMode
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityYoutubePlayerBinding

class YoutubePlayerActivity : YouTubeBaseActivity() {

    private var youtubePlayerListener: YouTubePlayer.OnInitializedListener? = null
    /**
     * Stays empty when the intent carries no VIDEO_ID extra.
     */
    private var selectedVideoId: String = ""
    private val binding: ActivityYoutubePlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityYoutubePlayerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData() {
        getIntentData()
        initYoutubeAndroidPlayer()
    }

    private fun getIntentData() {
        selectedVideoId = intent.getStringExtra(FootballVideosActivity.VIDEO_ID) ?: ""
    }

    private fun initYoutubeAndroidPlayer() {
        youtubePlayerListener = object :
            YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(
                p0: YouTubePlayer.Provider?,
                p1: YouTubePlayer?,
                p2: Boolean
            ) {
                // The second argument is the start time in milliseconds, so playback begins at the
                // start; nothing loads if no player is supplied.
                p1?.loadVideo(selectedVideoId, 0)
            }

            override fun onInitializationFailure(
                p0: YouTubePlayer.Provider?,
                p1: YouTubeInitializationResult?
            ) {
            }
        }
        binding.mYoutubePlayer.initialize(getString(R.string.GOOGLE_API_KEY), youtubePlayerListener)
    }
}
