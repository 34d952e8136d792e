/*
 * Shows filter rows in a RecyclerView, picking one layout for the ALL_SELECTION row and another
 * for every other row by using the model's listView ordinal as the view type. The adapter keeps
 * one mutable list, which refreshData clears and refills in place. Each holder draws its title and
 * selection state from its model. On a click, the holder hands the whole backing list and the
 * clicked position to OnFilterClick. The adapter never changes a selection itself, so the caller
 * must update the models and then call refreshData.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.AllSelectionLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.databinding.SingleSelectionLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.FilterCreatorModel

class FilterRecyclerViewAdapter(
    var filterCreatorModel: MutableList<FilterCreatorModel>,
    var onFilterClick: OnFilterClick
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callback gets the adapter's live backing list, not a copy, so any edits to it show when
     * rows are next bound.
     */
    interface OnFilterClick {
        fun filterClick(filterCreatorModel: MutableList<FilterCreatorModel>, adapterPosition: Int)
    }


    /**
     * Replaces the contents of the same list object instead of assigning a new one, so a list
     * reference already handed out through filterClick stays current. notifyDataSetChanged then
     * rebinds every row.
     */
    fun refreshData(filterCreatorModel: List<FilterCreatorModel>) {
        this.filterCreatorModel.clear()
        this.filterCreatorModel.addAll(filterCreatorModel)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // The viewType is the enum ordinal returned by getItemViewType. ALL_SELECTION gets the
        // switch layout, and any other value falls through to the single-selection layout.
        if (viewType == FilterCreatorModel.ListView.ALL_SELECTION.ordinal) {


            val binding: AllSelectionLayoutAdapterBinding = AllSelectionLayoutAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )


            viewHolder = SelectAllViewHolder(binding)
        } else {

            val binding: SingleSelectionLayoutAdapterBinding = SingleSelectionLayoutAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = SelectSingleViewHolder(binding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return filterCreatorModel.size
    }

    /**
     * For example, an ALL_SELECTION model returns 0 and a SINGLE_SELECTION model returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return filterCreatorModel[position].listView.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectAllViewHolder) {
            holder.bindData(filterCreatorModel[position])
        } else if (holder is SelectSingleViewHolder) {
            holder.bindData(filterCreatorModel[position])
        }
    }


    private inner class SelectAllViewHolder(var binding: AllSelectionLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {


        /**
         * Sends the whole list with the clicked position. A row removed before the click has no
         * position, and the click is ignored.
         */
        override fun onClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            onFilterClick.filterClick(filterCreatorModel, absoluteAdapterPosition)
        }

        /**
         * The click listener is set on every bind, even when the model is null. A null model
         * leaves the views showing whatever the recycled holder last held.
         */
        fun bindData(filterCreatorModel: FilterCreatorModel?) {
            if (filterCreatorModel != null) {
                binding.title.setText((filterCreatorModel.categoiesName))
                binding.switcher.isChecked = (filterCreatorModel.select)
            }

            binding.clickView.setOnClickListener(this)
        }

    }

    private inner class SelectSingleViewHolder(var binding: SingleSelectionLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {


        override fun onClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            onFilterClick.filterClick(filterCreatorModel, absoluteAdapterPosition)
        }

        fun bindData(filterCreatorModel: FilterCreatorModel?) {
            if (filterCreatorModel != null) {
                binding.titles.setText((filterCreatorModel.categoiesName))
                // Passes resource id 0 instead of the green tick when the row is not selected.
                binding.selectingIcon.setImageWithoutPlaceHolder(
                    if (filterCreatorModel.select) R.drawable.ic_tick_green else 0
                )
                // drawable holds the icon resource id stored in the model.
                binding.iconFilter.setImageWithoutPlaceHolder(filterCreatorModel.drawable)
            }

            binding.clickViewSingle.setOnClickListener(this)

        }

    }
}
