/*
 * Turns a JSON array of items that each carry a "snippet" object into video models, and emits them
 * as one list from a cold Flow that runs its work on Dispatchers.Default. An item is kept only
 * when its snippet has a resourceId and a thumbnails.default entry, and its publish time is not
 * before a cutoff three months before collection starts. Each collect re-runs the parse and
 * recomputes the cutoff.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.model

import com.galnolix.cocoontemplate.utilities.Utilities
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray

data class YoutubeVideoModel(
    val id: String,
    val channelId: String,
    val title: String,
    val description: String,
    val publishedAt: Long,
    val thumbnailImage: String,
    val viewType: YoutubeVideosViewType
) {

    /**
     * The adapter uses these ordinals as RecyclerView view types, so VIDEO is 0, and reordering
     * the constants changes which holder a value maps to.
     */
    enum class YoutubeVideosViewType {
        VIDEO,
        MORE_SECTION
    }

    companion object {
        fun parseYoutubeVideos(videosArray: JSONArray): Flow<MutableList<YoutubeVideoModel>> {
            return flow {
                // Only videos published within the last three months are kept
                val calendar = Calendar.getInstance()
                // Calendar clamps the day of month, so collecting on 31 May gives a cutoff of 28
                // or 29 February at the same time of day.
                calendar.add(Calendar.MONTH, -3)
                val listOfVideos = mutableListOf<YoutubeVideoModel>()
                val arraySize = videosArray.length()
                if (arraySize > 0)
                    (0..(arraySize - 1)).forEach { videosArrayPosition ->
                        val snippet = videosArray.optJSONObject(videosArrayPosition)
                            .optJSONObject("snippet")
                        // A missing snippet or resourceId skips the item instead of failing;
                        // missing text fields below fall back to empty strings through optString.
                        if (snippet?.optJSONObject("resourceId") != null) {
                            if (snippet.optJSONObject("thumbnails") != null) {
                                if (snippet.optJSONObject("thumbnails").optJSONObject("default") != null) {
                                    val videosThumbnailsImageUrl =
                                        snippet.optJSONObject("thumbnails").optJSONObject("default")
                                            .optString("url")
                                    if (videosThumbnailsImageUrl != null) {
                                        val youtubeVideoModel = YoutubeVideoModel(
                                            snippet.optJSONObject("resourceId").optString("videoId"),
                                            snippet.optString("channelId"),
                                            snippet.optString("title"),
                                            snippet.optString("description"),
                                            Utilities.parseIsoUtcDateTime(snippet.optString("publishedAt")),
                                            snippet.optJSONObject("thumbnails").optJSONObject("default")
                                                .optString("url"),
                                            YoutubeVideosViewType.VIDEO
                                        )
                                        // Every parsed item is a VIDEO; nothing here adds a
                                        // MORE_SECTION entry.
                                        listOfVideos.add(youtubeVideoModel)
                                    }
                                }
                            }
                        }
                    }
                // publishedAt is compared with the cutoff in epoch milliseconds, and an item
                // exactly at the cutoff is kept.
                val finalListOfVideos =
                    listOfVideos.filter { it.publishedAt >= calendar.timeInMillis }.toMutableList()
                emit(finalListOfVideos)
            }.flowOn(Dispatchers.Default)

        }
    }

}
