/*
 * Shows a list of nearby points of interest, where a row holds either a place or a load-more
 * button, and hands taps to a listener the host supplies. refreshData swaps in a new list and lets
 * DiffUtil send the change notifications. getItemViewType maps each entry to a row layout through
 * its view-type ordinal. The bind and click code in both view holders reads the same backing list
 * that refreshData fills, so a click looks up whatever entry is at the row's current position.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ShopListAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SingleTextViewButtonBlackBackgroundBinding
import lanrivel.androidapp.com.lanrivel.extensions.roundNumberAndSetToTwoDigit
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model.NearMePointOfInterestModel

class NearMePoiAdapter(var nearMePoiAdapterListener: NearMePoiAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position lookup. refreshData changes it in place, so the diff
     * callback and the view holders all see the same instance.
     */
    private var pointOfInterestModel = mutableListOf<NearMePointOfInterestModel>()

    fun refreshData(pointOfInterestModel: List<NearMePointOfInterestModel>) {
        // The diff must be computed before the clear below. The callback holds this same mutable
        // list, so clearing it first would make old and new look identical.
        val result = DiffUtil.calculateDiff(PointDiffCallback(this.pointOfInterestModel, pointOfInterestModel))
        this.pointOfInterestModel.clear()
        this.pointOfInterestModel.addAll(pointOfInterestModel)

        // Notifications go out only after the list holds the new data, so item counts match when
        // RecyclerView asks for rows.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only POINT_OF_INTEREST gets the shop row. Every other view type falls through to the
        // load-more row.
        return if (viewType == NearMePointOfInterestModel.NearMePointOfInterestViewType.POINT_OF_INTEREST.ordinal) {
            val binding = ShopListAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            ShopListViewHolder(binding)
        } else {
            val binding = SingleTextViewButtonBlackBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            LoadMoreViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return pointOfInterestModel[position].nearMePointOfInterestViewType.ordinal
    }

    override fun getItemCount(): Int {
        return pointOfInterestModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShopListViewHolder) {
            holder.onBindData(pointOfInterestModel[position].pointOfInterestModel)
        } else if (holder is LoadMoreViewHolder) {
            holder.onBindData()
        }
    }

    /**
     * Items are matched by index, so the diff never reports moves. With 3 old and 5 new entries,
     * indexes 0 to 2 are compared by content and 3 and 4 come out as inserts.
     */
    inner class PointDiffCallback(
        private val oldPointsList: List<NearMePointOfInterestModel>,
        private val newPointList: List<NearMePointOfInterestModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldPointsList.size
        }

        override fun getNewListSize(): Int {
            return newPointList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This relies on NearMePointOfInterestModel's equals. For a data class, any changed
            // field triggers a rebind of that row.
            return oldPointsList[oldItemPosition] == newPointList[newItemPosition]
        }
    }

    private inner class ShopListViewHolder(var binding: ShopListAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        fun onBindData(pointOfInterestModel: PointOfInterestModel?) {
            binding.apply {
                // When the model is null, none of the row's views or its click listener are set
                // here.
                pointOfInterestModel?.apply {
                    setImageWithoutPlaceHolder(
                        shopIcon, when (this.poiTypeId) {
                            1 -> {
                                ContextCompat.getDrawable(root.context, R.drawable.ic_lanrivel_store_small_icon)!!
                            }
                            2 -> {
                                ContextCompat.getDrawable(root.context, R.drawable.ic_pharmacy_list_icon)!!
                            }
                            3 -> {
                                ContextCompat.getDrawable(root.context, R.drawable.ic_petrol_station_list_icon)!!
                            }
                            else -> {
                                ContextCompat.getDrawable(root.context, R.drawable.ic_green_point_icon)!!
                            }
                        }
                    )

                    shopName.text = name
                    shopAddress.text = address

                    shopDistance.apply {
                        // An exact 0.0 distance hides the label. Any other value is formatted and
                        // given a km suffix, so 1.234 is shown as roundNumberAndSetToTwoDigit's
                        // result followed by " km".
                        if (pointOfInterestModel.distance == 0.0) {
                            text = "0.0"
                            this.visibility = View.GONE
                        } else {
                            text = "${roundNumberAndSetToTwoDigit(pointOfInterestModel.distance)} km"
                            this.visibility = View.VISIBLE
                        }
                    }

                    // The on-call icon depends only on computedParams passing
                    // isNotEmptyOrNullOrNullString.
                    if (isNotEmptyOrNullOrNullString(pointOfInterestModel.computedParams)) {
                        shopOnCallIcon.visibility = View.VISIBLE
                    } else {
                        shopOnCallIcon.visibility = View.GONE
                    }

                    root.setOnClickListener(this@ShopListViewHolder)
                }
            }
        }

        override fun onClick(view: View?) {
            // The holder can have no position while its removal is still pending, and indexing the
            // list with NO_POSITION would throw.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            // The clicked model is read again from the backing list rather than from the bound
            // value. The `!!` throws if that entry has no model.
            nearMePoiAdapterListener.onPointOfInterestClicked(pointOfInterestModel[absoluteAdapterPosition].pointOfInterestModel!!)
        }
    }

    private inner class LoadMoreViewHolder(var binding: SingleTextViewButtonBlackBackgroundBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindData() {
            binding.apply {
                root.setOnClickListener {
                    // The listener gets the button's current adapter position, so it can tell
                    // where the load-more row sits in the list.
                    nearMePoiAdapterListener.onLoadMore(absoluteAdapterPosition)
                }
            }
        }
    }

    interface NearMePoiAdapterListener {
        fun onLoadMore(adapterPosition: Int)
        fun onPointOfInterestClicked(pointOfInterestModel: PointOfInterestModel)
    }
}
