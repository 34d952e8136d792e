/*
 * Lists points of interest with an icon, name and address, and reports which row was tapped.
 * refreshData copies the given items into the adapter's own list and redraws everything, so later
 * changes to the caller's list do not show until refreshData runs again. A tap passes the item at
 * the row's current position to ClickShopList.onClickList.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ShopListAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder

class ShopListAdapter(var clickShopList: ClickShopList) : RecyclerView.Adapter<ViewHolder?>() {

    private var pointOfInterestModel =  mutableListOf<PointOfInterestModel?>()
    interface ClickShopList{
        fun onClickList(pointOfInterestModel: PointOfInterestModel?)
    }

    fun refreshData(pointOfInterestModel: MutableList<PointOfInterestModel>) {
        // Clearing before adding makes each call a full replacement rather than an append, and
        // notifyDataSetChanged then rebinds every row.
        this.pointOfInterestModel.clear()
        this.pointOfInterestModel.addAll(pointOfInterestModel)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent without attaching, so the layout params on the row's root view are applied.
        return ShopListViewHolder(ShopListAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private inner class ShopListViewHolder(var binding : ShopListAdapterLayoutBinding) : ViewHolder(binding.root),View.OnClickListener {
        override fun onClick(p0: View?) {
            // Ignores taps on a row that has no adapter position, such as one being removed, where
            // -1 would be out of bounds.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            clickShopList.onClickList(pointOfInterestModel[absoluteAdapterPosition])
        }

        fun onBindData(pointOfInterestModel: PointOfInterestModel?) {
            // A null entry binds nothing and attaches no click listener here.
            if (pointOfInterestModel != null) {
                // Uses the same id-to-icon mapping as FilterAdapter: 1 store, 2 pharmacy, anything
                // else gas station.
                binding.shopIcon.setImageWithoutPlaceHolder(when(pointOfInterestModel.poiTypeId){
                    1-> ContextCompat.getDrawable(itemView.context, R.drawable.ic_lanrivel_store_small_icon)!!
                    2-> ContextCompat.getDrawable(itemView.context, R.drawable.ic_pharmacy_small_icon)!!
                    else -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_gas_station_new_icon_list)!!
                })
                binding.shopName.text = pointOfInterestModel.name
                binding.shopAddress.text = pointOfInterestModel.address
                binding.root.setOnClickListener(this)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pointOfInterestModel = pointOfInterestModel[position]
        (holder as ShopListViewHolder).onBindData(pointOfInterestModel)
    }

    override fun getItemCount() = pointOfInterestModel.size


}
