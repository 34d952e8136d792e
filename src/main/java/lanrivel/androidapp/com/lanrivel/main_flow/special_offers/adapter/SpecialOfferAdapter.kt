/*
 * Shows special offers in a RecyclerView, drawing each list entry either as an offer card or as an
 * empty spacer, depending on its row kind. getItemViewType passes the row kind's ordinal to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder then fills offer
 * cards from the same list. getOfferInputType and each offer's get-now flag decide which buttons a
 * card shows. Button taps are traced back through the holder's current position to an offer id,
 * which is passed to OffersClick.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.special_offers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.OffersModel
import com.galnolix.cocoontemplate.image.ImagePicker
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.EmptyViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SpecialOfferLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersAdapterModel

/**
 * offer is read on every bind and every click, so a tap resolves against whatever list this field
 * holds at the moment of the tap.
 */
class SpecialOfferAdapter(
    var offer: List<SpecialOffersAdapterModel>,
    var offersClick: OffersClick,
    var getOfferInputType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the id of the tapped offer; both the details button and the public details button
     * call onViewDetailsClick.
     */
    interface OffersClick {
        fun onRequestSaleClick(id: Long)

        fun onViewDetailsClick(id: Long)
    }

    inner class EmptyViewHolder(
        var binding: EmptyViewLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
        }
    }

    private inner class SpecialOfferViewHolder(
        var binding: SpecialOfferLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and
            // indexing offer with it would throw, so such a tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when (v?.id) {
                R.id.viewDetails -> {
                    offersClick.onViewDetailsClick(offer[adapterPosition].specialOffer.id)
                }
                R.id.requestSale -> {
                    offersClick.onRequestSaleClick(offer[adapterPosition].specialOffer.id)
                }
                R.id.viewDetailsPublic -> {
                    offersClick.onViewDetailsClick(offer[adapterPosition].specialOffer.id)
                }
            }
        }

        fun bindData(offer: OffersModel?) = binding.run {
            // Clearing any pending Glide load on the recycled image view stops an earlier offer's
            // image from arriving on this card. If the offer has no image or it does not convert
            // to a bitmap, no new image is set.
            Glide.with(CocoonApplication.getInstance()).clear(offerImage)
            offer?.offerImage?.let {
                ImagePicker.convertToBitmap(it)?.let { image ->
                    offerImage.setImageWithoutPlaceHolder(image)
                }
            }

            // Input type 0 only shows the public details button
            if (getOfferInputType == 0) {
                // On this path the get-now flag is never read.
                twoButton.visibility = View.GONE
                viewDetailsPublic.visibility = View.VISIBLE
                viewDetailsPublic.setOnClickListener(
                    this@SpecialOfferViewHolder
                )
            } else {
                // For any other input type, offer and its get-now flag must be non-null, because
                // !! throws otherwise. True shows the two-button group wired to details and
                // request sale, and false shows only the public details button.
                if (offer?.offerGetNowFlag!!) {
                    // Both visibilities are set in every branch because a recycled holder keeps
                    // whatever a previous offer set.
                    twoButton.visibility = View.VISIBLE
                    viewDetailsPublic.visibility = View.GONE
                    viewDetails.setOnClickListener(
                        this@SpecialOfferViewHolder
                    )
                    requestSale.setOnClickListener(
                        this@SpecialOfferViewHolder
                    )
                } else {
                    twoButton.visibility = View.GONE
                    viewDetailsPublic.visibility = View.VISIBLE
                    viewDetailsPublic.setOnClickListener(
                        this@SpecialOfferViewHolder
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than OFFER_SECTION's ordinal gets the empty layout.
        return if (viewType == SpecialOffersAdapterModel.SpecialOfferViewType.OFFER_SECTION.ordinal) {
            val offerBinding = SpecialOfferLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            SpecialOfferViewHolder(offerBinding)
        } else {
            val emptyViewBinding =
                EmptyViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyViewHolder(emptyViewBinding)
        }
    }

    override fun getItemViewType(position: Int) =
        offer[position].specialOfferViewType.ordinal

    override fun getItemCount() = offer.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created from this same entry's view type, so its class picks the bind
        // path.
        if (holder is SpecialOfferViewHolder) {
            holder.bindData(offer[position].specialOffer)
        } else if (holder is EmptyViewHolder) {
            holder.bindData()
        }
    }
}
