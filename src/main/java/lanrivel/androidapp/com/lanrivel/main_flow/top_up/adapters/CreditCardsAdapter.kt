/*
 * Lists card top-up options in a RecyclerView, where each item is either a card row or an empty
 * row. The choice depends on the item's creditCardCreatorViewType. getItemViewType returns that
 * enum's ordinal, and onCreateViewHolder builds a card holder only for the CARD_DATA ordinal;
 * every other value gets an empty holder that binds nothing. Tapping a card row hands that item's
 * link to the OnCreditCardClick listener. refreshData replaces the list contents in place and
 * redraws every row.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.CreditCardLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.databinding.EmptyViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.model.CreditCardCreatorModel

class CreditCardsAdapter(
    var creditCardCreatorModel: MutableList<CreditCardCreatorModel>,
    var onCreditCardClick: OnCreditCardClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clears and refills the MutableList given to the constructor, so anything else holding that
     * list sees the new contents too.
     */
    fun refreshData(creditCardList: List<CreditCardCreatorModel>) {
        creditCardCreatorModel.clear()
        creditCardCreatorModel.addAll(creditCardList)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CreditCardCreatorModel.CreditCardCreatorViewType.CARD_DATA.ordinal) {
            CreditCardsViewHolder(
                CreditCardLayoutAdapterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            EmptyViewHolder(
                EmptyViewLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    override fun getItemViewType(position: Int) =
        creditCardCreatorModel[position].creditCardCreatorViewType.ordinal

    override fun getItemCount() = creditCardCreatorModel.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreditCardsViewHolder) {
            holder.onBindData(creditCardCreatorModel[position])
        } else if (holder is EmptyViewHolder) {
            holder.onBindData()
        }
    }

    private inner class EmptyViewHolder(var binding: EmptyViewLayoutBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun onBindData() {

        }
    }

    private inner class CreditCardsViewHolder(var binding: CreditCardLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(p0: View?) {
            // The position is NO_POSITION while the row is detached or being removed; a click in
            // that state is dropped.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            // The item is read from the list at click time, so after refreshData the current
            // item's link is sent.
            onCreditCardClick.onCreditCardClick(creditCardCreatorModel[absoluteAdapterPosition].link)
        }

        fun onBindData(creditCardCreatorModel: CreditCardCreatorModel) {
            // With drawable equal to -1, none of the icon, title, price or click listener is set,
            // so the row's views keep whatever they last held.
            if (creditCardCreatorModel.drawable != -1) {
                binding.icon.setImageWithoutPlaceHolder(
                    creditCardCreatorModel.drawable
                )

                binding.title.text = creditCardCreatorModel.description
                // Joins the euro_symbol string, one space and the price as given; a price of "10"
                // gives the symbol followed by " 10".
                binding.price.text =
                    itemView.context.getString(R.string.euro_symbol) + " " + creditCardCreatorModel.price
                binding.viewClick.setOnClickListener(this)
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter; it receives the link of the tapped card
     * option.
     */
    interface OnCreditCardClick {
        fun onCreditCardClick(link: String)
    }
}
