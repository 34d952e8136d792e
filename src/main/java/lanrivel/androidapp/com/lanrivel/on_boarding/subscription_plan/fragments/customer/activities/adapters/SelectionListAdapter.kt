/*
 * Shows selectable rows in a RecyclerView and reports taps to a SelectionListInterface. Each row
 * wraps a PrepareSelectionData item. loadData swaps the backing list and redraws all rows.
 * bindData writes the item's name and styles the row by its selection flag. On a tap, the listener
 * receives this adapter's own mutable list and the tapped position.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.database.CitizenshipModel

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.SelectionListAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model.PrepareSelectionData
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model.StreetModel

class SelectionListAdapter(
    private var list: MutableList<PrepareSelectionData>,
    private var selectionListInterface: SelectionListInterface
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The input is copied before clearing, so passing in this adapter's own list (the one the
     * listener receives) still works. Without the copy, clear() would empty the source before
     * addAll ran.
     */
    fun loadData(list: List<PrepareSelectionData>) {
        val items = list.toList()
        this.list.clear()
        this.list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SelectionViewHolder(
        SelectionListAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectionViewHolder).bindData(list[position])
    }

    private inner class SelectionViewHolder(var binding: SelectionListAdapterLayoutBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(prepareSelectionData: PrepareSelectionData) {
            with(binding) {
                // Only StreetModel and CitizenshipModel items set the name text; the casts repeat
                // what the type checks already established.
                when (prepareSelectionData.list) {
                    is StreetModel -> nameStreet.text = (prepareSelectionData.list as StreetModel).name
                    is CitizenshipModel -> nameStreet.text = (prepareSelectionData.list as CitizenshipModel).name
                }

                // Both branches set the tick and the background, because a recycled row may still
                // carry the styling of the item bound to it before.
                if (prepareSelectionData.selection) {
                    tickIcon.visibility = View.VISIBLE
                    root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.wtf_white))
                } else {
                    tickIcon.visibility = View.GONE
                    root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.white))
                }

                // adapterPosition is read when the tap happens, not at bind time, so it gives the
                // row's current position.
                root.setOnClickListener {
                    selectionListInterface.onSingleSelection(list, adapterPosition)
                }
            }
        }
    }

    interface SelectionListInterface {
        fun onSingleSelection(list: MutableList<PrepareSelectionData>, adapterPosition: Int)
    }
}
