/*
 * Shows YouTube video models in a RecyclerView as video rows or a one-button "view more" row, and
 * reports taps to the listener given at construction. loadData replaces the whole backing list.
 * getItemViewType passes each item's viewType ordinal to onCreateViewHolder, which picks the
 * holder class. onBindViewHolder then binds the holder by its runtime type.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.databinding.ViewMoreVideoButtonBinding
import lanrivel.androidapp.com.lanrivel.databinding.YoutubeVideoItemBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.model.YoutubeVideoModel

class FootballVideoAdapter(var onFootballVideoListener: OnFootballVideoListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val youtubeVideoList: MutableList<YoutubeVideoModel> = mutableListOf()

    /**
     * Copies the items into the adapter's own list, so later structural changes to the caller's
     * list are not seen; an empty list clears every row.
     */
    fun loadData(list: List<YoutubeVideoModel>) {
        youtubeVideoList.clear()
        youtubeVideoList.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the VIDEO ordinal gets a video row; every other view type value, including
        // MORE_SECTION, falls through to the button row.
        return if (viewType == YoutubeVideoModel.YoutubeVideosViewType.VIDEO.ordinal) {
            VideoViewHolder(
                YoutubeVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadMoreViewHolder(
                ViewMoreVideoButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> holder.bindData(youtubeVideoList[position])
            is LoadMoreViewHolder -> holder.bindData()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return youtubeVideoList[position].viewType.ordinal
    }

    override fun getItemCount(): Int {
        return youtubeVideoList.size
    }

    inner class VideoViewHolder(var binding: YoutubeVideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(youtubeVideoModel: YoutubeVideoModel) {
            with(binding) {
                videoImage.setImageWithoutPlaceHolder(getCorrectImageUrl(youtubeVideoModel.thumbnailImage))
                videoTitle.text = youtubeVideoModel.title
                root.setOnClickListener {
                    // The position is read when the tap happens rather than at bind time, so the
                    // id matches the current list; NO_POSITION occurs while a row is being removed
                    // or after a reset, and the tap is then ignored.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onFootballVideoListener.onVideoClicked(youtubeVideoList[absoluteAdapterPosition].id)
                }
            }

        }

        // Swaps a lower-resolution thumbnail name for the maximum-resolution one
        private fun getCorrectImageUrl(imageUrl: String): String {
            var url = imageUrl
            // The specific names are tested first because both also contain "default.jpg"; if the
            // last branch came first, "hqdefault.jpg" would become "hqmaxresdefault.jpg". For
            // example, ".../hqdefault.jpg" becomes ".../maxresdefault.jpg", and a URL matching no
            // branch is returned unchanged.
            if (imageUrl.contains("mqdefault.jpg")) {
                url = imageUrl.replace("mqdefault", "maxresdefault")
            } else if (imageUrl.contains("hqdefault.jpg")) {
                url = imageUrl.replace("hqdefault", "maxresdefault")
            } else if (imageUrl.contains("default.jpg")) {
                url = imageUrl.replace("default", "maxresdefault")
            }
            return url
        }

    }

    inner class LoadMoreViewHolder(var binding: ViewMoreVideoButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            with(binding) {
                viewMore.setOnClickListener {
                    onFootballVideoListener.onViewMoreClicked()
                }
            }
        }

    }

    interface OnFootballVideoListener {
        fun onViewMoreClicked()
        fun onVideoClicked(videoId: String)
    }

}
