/*
 * Shows a two-column grid of videos from one of two YouTube playlists, switched by a pair of tabs.
 * A tab click records the tab in selectedTab, restyles both tabs and sends a playlistItems GET
 * request through OkHttpStringRequest. onResponse parses the returned items, adds one MORE_SECTION
 * entry, removes duplicate ids, sorts newest first and hands the list to the adapter. Adapter
 * callbacks open one video in YoutubePlayerActivity, or open the tab's full playlist page through
 * an ACTION_VIEW intent; selectedTab decides which playlist.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import okhttp3.Request
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityFootballVideosBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.adapter.FootballVideoAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.model.YoutubeVideoModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class FootballVideosActivity : CocoonActivity(), View.OnClickListener,
    FootballVideoAdapter.OnFootballVideoListener {

    /**
     * PAGE_TOKEN is a query fragment placed after a playlist request URL. The FULL_PLAY_LIST
     * values are pages opened by onViewMoreClicked. The two tab keys are compared wherever
     * selectedTab is read. VIDEO_ID is the extra key that YoutubePlayerActivity reads.
     */
    companion object {
        const val PAGE_TOKEN = "&pageToken="
        const val GOALS_FULL_PLAY_LIST = "https://www.youtube.com/playlist?list=PLBDYKIrnk1cYlwTdxuZhqOXPLUuRSh9Uy"
        const val HIGHLIGHTS_FULL_PLAY_LIST = "https://www.youtube.com/playlist?list=PLBDYKIrnk1cYsTSbUuFFyLl0hL5PqdFc_"
        const val HIGHLIGHTS_TAB = "highlights_tab"
        const val GOALS_SCORED = "goals_scored"
        const val VIDEO_ID = "video_id"
    }

    /**
     * Assigned in initAdapter before the layout manager is attached; the span lookup dereferences
     * it with !!, and onResponse skips loading while it is null.
     */
    var adapter: FootballVideoAdapter? = null
    private val youtubeVideos: MutableList<YoutubeVideoModel> = mutableListOf()
    /**
     * Starts on highlights, matching the first request made in iniViewAndData; only tab clicks in
     * onClick change it.
     */
    private var selectedTab: String = HIGHLIGHTS_TAB
    /**
     * NONE skips the lazy lock, so the first access, made in onCreate, must not race with another
     * thread.
     */
    private val binding: ActivityFootballVideosBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFootballVideosBinding.inflate(layoutInflater)
    }
    /**
     * Lazy because getString needs the activity's resources, which it cannot read during
     * construction; each request asks for at most 8 snippet items from the goals playlist.
     */
    private val goalsPlaylistUrl: String by lazy {
        "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=8" + "&key=" + getString(
            R.string.GOOGLE_API_KEY
        ) + "&playlistId=" + "PLBDYKIrnk1cYlwTdxuZhqOXPLUuRSh9Uy"
    }
    /**
     * Built the same way as goalsPlaylistUrl but for the highlights playlist; this is the URL
     * requested when the screen opens.
     */
    private val highlightsPlaylist: String by lazy {
        "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=8" + "&key=" + getString(
            R.string.GOOGLE_API_KEY
        ) + "&playlistId=" + "PLBDYKIrnk1cYsTSbUuFFyLl0hL5PqdFc_"
    }

    // region - [ Life Cycle ] ===========================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        iniViewAndData()
    }

    // end Life Cycle ========================================================

    // region - [ init view and data ] =====================================================

    private fun iniViewAndData() {
        // The dialog stays up until onResponse receives parsed data.
        showProgressDialog()
        // The adapter must exist before the request, or onResponse would find it null and drop the
        // result.
        initAdapter()
        executeRequestToGetYoutubePlaylist(highlightsPlaylist, this)
        initListeners()
    }

    private fun initAdapter() {
        adapter = FootballVideoAdapter(this)

        val manager = GridLayoutManager(this, 2)
        // VIDEO items take one of the two spans, so videos sit in pairs; every other view type,
        // such as the MORE_SECTION entry, takes both spans. For example, 8 videos fill 4 rows,
        // followed by one full-width row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter!!.getItemViewType(position)) {
                    YoutubeVideoModel.YoutubeVideosViewType.VIDEO.ordinal -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }
        binding.footballVideosRecyclerView.layoutManager = manager
        binding.footballVideosRecyclerView.adapter = adapter
    }

    private fun executeRequestToGetYoutubePlaylist(videoUrl: String,cocoonActivity: CocoonActivity) {
        OkHttpStringRequest.instance().executeYoutubeRequest(
            requestGetYoutubePlaylistBuilder(videoUrl,cocoonActivity),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * The request is tagged with the activity's simple class name, so requests from this screen
     * share one tag.
     */
    private fun requestGetYoutubePlaylistBuilder(videoUrl: String,cocoonActivity: CocoonActivity): Request {
        return okhttp3.Request.Builder()
            .url(videoUrl)
            .headers(CallHeaders.youtubeHeaders())
            .get()
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    // end init view and data ===========================================================

    // region - [ init Listeners ] =========================================================

    private fun initListeners() {
        binding.highlightsTab.setOnClickListener(this)
        binding.goalsScoredTab.setOnClickListener(this)
        binding.footballVideosToolbar.setNavigationOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Runs before the branch is chosen, so every click, including the back click, clears the
        // list and shows the dialog.
        youtubeVideos.clear()
        showProgressDialog()
        when (v) {
            binding.highlightsTab -> {
                FirebaseAnalyticsLogEvent().setLogEvent("Football Section Highlights",javaClass.simpleName)
                selectedTab = HIGHLIGHTS_TAB
                updateTabsUI(selectedTab)
                executeRequestToGetYoutubePlaylist(highlightsPlaylist,this)
            }
            binding.goalsScoredTab -> {
                FirebaseAnalyticsLogEvent().setLogEvent("Football Section Goals",javaClass.simpleName)
                selectedTab = GOALS_SCORED
                updateTabsUI(selectedTab)
                executeRequestToGetYoutubePlaylist(goalsPlaylistUrl,this)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * The chosen tab gets a red background and white text, and the other gets a white border and
     * primary-colour text. Highlights always uses the start-corner drawables and goals the
     * end-corner ones.
     */
    private fun updateTabsUI(selectedTab: String) {
        if (selectedTab == HIGHLIGHTS_TAB) {
            binding.highlightsTab.background =
                ContextCompat.getDrawable(this, R.drawable.red_background_start_corner)
            binding.highlightsTab.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.goalsScoredTab.background =
                ContextCompat.getDrawable(this, R.drawable.white_boarder_end_corner)
            binding.goalsScoredTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

        } else {
            binding.highlightsTab.background =
                ContextCompat.getDrawable(this, R.drawable.white_border_start_corner)
            binding.highlightsTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.goalsScoredTab.background =
                ContextCompat.getDrawable(this, R.drawable.red_background_end_corner)
            binding.goalsScoredTab.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    // end init Listeners ==================================================================

    override fun onResponse(data: String, url: String) {
        launch {
            // The JSONObject constructor throws on malformed data, while optJSONArray returns null
            // when "items" is missing or is not an array.
            val jsonArray = JSONObject(data).optJSONArray("items")
            YoutubeVideoModel.parseYoutubeVideos(jsonArray).collect {
                val youtubeVideos: MutableList<YoutubeVideoModel> = it
                hideProgressDialog()

                // Adds one placeholder of type MORE_SECTION with empty strings and -1, which the
                // span lookup gives a full row.
                youtubeVideos.add(YoutubeVideoModel("", "","","",-1,"",YoutubeVideoModel.YoutubeVideosViewType.MORE_SECTION))

                adapter?.let { adapter ->
                    adapter.loadData(youtubeVideos.distinctBy { youtubeVideoModel->
                        youtubeVideoModel.id
                    }.sortedByDescending { youtubeVideoModel ->
                        youtubeVideoModel.publishedAt
                    }.toMutableList())
                }
            }
        }
    }

    /**
     * Builds a next-page URL from the current tab's base request, for example highlightsPlaylist +
     * "&pageToken=" + token.
     */
    private fun getUpdateUrl(pageToken: String): String {
        return if (selectedTab == HIGHLIGHTS_TAB) {
            highlightsPlaylist + PAGE_TOKEN + pageToken
        } else {
            goalsPlaylistUrl + PAGE_TOKEN + pageToken
        }
    }

    // [ FootballVideoAdapter.OnFootballVideoListener ]====================================

    override fun onVideoClicked(videoId: String) {
        // YoutubePlayerActivity reads this extra in getIntentData.
        startActivity(
            Intent(this, YoutubePlayerActivity::class.java).putExtra(
                VIDEO_ID,
                videoId
            )
        )
    }

    override fun onViewMoreClicked() {
        // Uses the same selectedTab as the last request, so "more" opens the playlist currently
        // shown.
        val playlistUrl: String =
            if (selectedTab == HIGHLIGHTS_TAB) HIGHLIGHTS_FULL_PLAY_LIST else GOALS_FULL_PLAY_LIST
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playlistUrl)))
    }

    // end FootballVideoAdapter.OnFootballVideoListener ===================================

}
