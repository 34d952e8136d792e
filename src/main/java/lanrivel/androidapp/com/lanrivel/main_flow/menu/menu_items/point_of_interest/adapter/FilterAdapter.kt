/*
 * Shows the map filter entries in a RecyclerView and lets the user toggle each one. The adapter
 * works on the list it was given, not a copy. A tap flips isSelected on that list's element, hands
 * the whole list to OnFilterData.onFilter and redraws only the tapped row. A row's icon is visible
 * only while its entry is selected.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FilterLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder

class FilterAdapter(var shopList: MutableList<FilterAdapterModel>,var onFilterData: OnFilterData) : RecyclerView.Adapter<ViewHolder?>() {

    interface OnFilterData{
        fun onFilter(shopList: MutableList<FilterAdapterModel>)
    }

    private inner class FilterViewHolder(var binding: FilterLayoutAdapterBinding) : ViewHolder(binding.root), View.OnClickListener {
        /**
         * Skips taps that arrive while the row has no adapter position, for example during
         * removal, because indexing shopList with NO_POSITION (-1) would throw.
         */
        override fun onClick(p0: View?) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            shopList[absoluteAdapterPosition].isSelected = !shopList[absoluteAdapterPosition].isSelected
            onFilterData.onFilter(shopList)
            notifyItemChanged(absoluteAdapterPosition)
        }

        fun onBindData(shop: FilterAdapterModel) {
            // Id 1 gets the store icon, 2 the pharmacy icon, and any other id, including the gas
            // stations' 3, the gas station icon.
            val icon = when (shop.poiTypeId) {
                1 -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_lanrivel_store_small_icon)!!
                2 -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_pharmacy_small_icon)!!
                else -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_gas_station_new_icon_list)!!
            }
            binding.icon.setImageWithoutPlaceHolder(icon)
            binding.shopName.text = shop.name
            // INVISIBLE rather than GONE keeps the icon's space in the row when an entry is
            // deselected.
            binding.icon.visibility = if (shop.isSelected) View.VISIBLE else View.INVISIBLE
            binding.clickView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FilterViewHolder(FilterLayoutAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount() = shopList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = shopList[position]
        (holder as FilterViewHolder).onBindData(model)
    }
}
