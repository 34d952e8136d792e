/*
 * Turns a mutable list of PlansDataModel entries into RecyclerView rows, picking each row's layout
 * from the entry's planViewType: entries marked LAST_POSTIION_INDICATOR get an empty layout, and
 * all others get a plan card. The adapter keeps the list it was given and refills that same object
 * in loadTheData. Each plan card shows data, minutes and SMS, a price block chosen by priceType,
 * and a details section that can be opened and closed. Its two buy buttons pass the plan id, and
 * for one of them the package and promotion ids too, to ServicePlanInterface. The RecyclerView
 * reference is used only to scroll when the last row's details are toggled.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.EmptyViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.PlansRecyclerLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.model.PlansDataModel

class ServicePlansRecyclerView(
    private val plansDataModelList: MutableList<PlansDataModel>,
    private val servicePlanInterface: ServicePlanInterface,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an enum ordinal produced by getItemViewType, so both sides stay in step even
        // if PlanViewType constants are reordered.
        if (viewType == PlansDataModel.PlanViewType.LAST_POSTIION_INDICATOR.ordinal) {
            return EmptyViewHolder(
                EmptyViewLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return PlanViewHolder(
            PlansRecyclerLayoutAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Returns the ordinal of the entry's planViewType, which onCreateViewHolder compares against
     * LAST_POSTIION_INDICATOR.
     */
    override fun getItemViewType(position: Int) =
        (plansDataModelList[position].planViewType).ordinal

    /**
     * The contents are replaced in place, so the argument must be a different list object: passing
     * the adapter's own list would clear it before addAll runs, leaving it empty.
     */
    fun loadTheData(plansDataModelList: List<PlansDataModel>) {
        this.plansDataModelList.clear()
        this.plansDataModelList.addAll(plansDataModelList)
        // This rebinds every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = plansDataModelList.size

    /**
     * Holders come only from onCreateViewHolder, so one of these two branches always matches; the
     * empty row has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlanViewHolder) {
            holder.onBindData(plansDataModelList[position])
        } else if (holder is EmptyViewHolder) {
            holder.onBindData()
        }
    }

    private inner class PlanViewHolder(var binding: PlansRecyclerLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Views are recycled, so each bind resets the details to collapsed, the button text to
         * "more" and the arrow to down; otherwise an expanded card could appear expanded for a
         * different plan.
         */
        fun onBindData(plansDataModel: PlansDataModel?) {
            binding.apply {
                initBasicDetailsData(plansDataModel)
                offerNote.text = plansDataModel?.plansModel?.slogan
                titlePlan.text = plansDataModel?.plansModel?.planName

                setThePrice(plansDataModel)

                detailsContent.text = plansDataModel?.details
                detailsContent.visibility = View.GONE
                lineDetails.visibility = View.GONE
                detailsButton.text = root.context.getText(R.string.more)
                arrowImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.ic_arrow_down
                    )
                )
                // The toggle controls are shown only when the details text passes the extension
                // check. A null details value gives an empty TextView text, so it takes the
                // INVISIBLE branch, which keeps the controls' space in the layout.
                if (detailsContent.text.toString().isNotEmptyOrNullOrNullString()) {
                    detailsButton.visibility = View.VISIBLE
                    arrowImageView.visibility = View.VISIBLE
                    // The listener is set again on every bind, so it always acts on this holder's
                    // current binding.
                    detailsButton.setOnClickListener {
                        setVisibilityDetails()
                        detailsButton.visibility = View.VISIBLE
                        arrowImageView.visibility = View.VISIBLE
                    }

                } else {
                    detailsButton.visibility = View.INVISIBLE
                    arrowImageView.visibility = View.INVISIBLE
                }

                buyPlan.setOnClickListener {
                    // A click is silently ignored when the model, plansModel or its id is null;
                    // otherwise the id is converted to Long and passed with the package and
                    // promotion ids.
                    if (plansDataModel != null && plansDataModel.plansModel != null && plansDataModel.plansModel!!.id != null)
                        servicePlanInterface.onBuyPlan(
                            plansDataModel.plansModel!!.id!!.toLong(),
                            plansDataModel.packageId,
                            plansDataModel.promotionId
                        )
                }

                buyWithDevice.setOnClickListener {
                    // Uses the same null checks as buyPlan, but passes only the plan id.
                    if (plansDataModel != null && plansDataModel.plansModel != null && plansDataModel.plansModel!!.id != null)
                        servicePlanInterface.onBuyWithDevice(plansDataModel.plansModel!!.id!!.toLong())
                }
            }
        }

        /**
         * Each icon is paired with its value (data, minutes, SMS), and nulls are passed on
         * unchanged to the custom view.
         */
        private fun initBasicDetailsData(plansDataModel: PlansDataModel?) {
            binding.basicPlanDetailsCustomView.initBasicPlanDetails(
                R.drawable.ic_cellular_network_icon,
                plansDataModel?.plansModel?.data,
                R.drawable.ic_phone_call_icon,
                plansDataModel?.plansModel?.minutes,
                R.drawable.ic_messaging_icon,
                plansDataModel?.plansModel?.sms
            )
        }

        private fun setThePrice(plansDataModel: PlansDataModel?) {
            binding.apply {
                // Each matching branch shows exactly one of the three price views and hides the
                // other two. A null model or any other price type leaves their visibility as it
                // was.
                when (plansDataModel?.priceType) {
                    PlansDataModel.PriceType.PRICE -> {
                        yMonthCustomView.visibility = View.GONE
                        priceWithOnlyStrikeCustomView.visibility = View.GONE
                        pricePlanCustomView.visibility = View.VISIBLE

                        // plansModel is asserted non-null here, so a PRICE entry without a model
                        // throws. The price string goes through addZeroAtTheEnd before display.
                        pricePlanCustomView.initPricePlan(
                            addZeroAtTheEnd(
                                plansDataModel.plansModel!!.price.toString()
                            )
                        )
                    }

                    PlansDataModel.PriceType.Y_MONTH -> {
                        pricePlanCustomView.visibility = View.GONE
                        priceWithOnlyStrikeCustomView.visibility = View.GONE
                        yMonthCustomView.visibility = View.VISIBLE

                        // Arguments are the introductory price, the price thereafter and the
                        // number of months; the month count is passed without addZeroAtTheEnd.
                        yMonthCustomView.initYMonth(
                            addZeroAtTheEnd(
                                plansDataModel.plansModel!!.priceForYMonths.toString()
                            ),
                            addZeroAtTheEnd(
                                plansDataModel.plansModel!!.priceThereafter.toString()
                            ), plansDataModel.plansModel!!.yMonths.toString()
                        )
                    }

                    PlansDataModel.PriceType.PRICE_AND_STRIKE -> {
                        pricePlanCustomView.visibility = View.GONE
                        yMonthCustomView.visibility = View.GONE
                        priceWithOnlyStrikeCustomView.visibility = View.VISIBLE

                        priceWithOnlyStrikeCustomView.initPriceWithOnlyStrike(
                            addZeroAtTheEnd(
                                plansDataModel.plansModel!!.priceWithOnly.toString()
                            ),
                            addZeroAtTheEnd(
                                plansDataModel.plansModel!!.priceStrikethrough.toString()
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        /**
         * The button text and arrow follow the new detailsContent visibility, while lineDetails
         * flips from its own state. The two stay in step only because onBindData resets both to
         * GONE.
         */
        private fun setVisibilityDetails() {
            binding.apply {
                detailsContent.visibility =
                    if (detailsContent.visibility == View.GONE) View.VISIBLE else View.GONE
                detailsButton.text =
                    if (detailsContent.visibility == View.GONE) root.context.getText(R.string.more) else root.context.getString(
                        R.string.less_
                    )
                lineDetails.visibility =
                    if (lineDetails.visibility == View.GONE) View.VISIBLE else View.GONE

                if (detailsContent.visibility == View.GONE)
                    arrowImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.ic_arrow_down
                        )
                    )
                else
                    arrowImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.ic_arrow_up
                        )
                    )

                // Keep the expanded details of the last plan in view
                if (absoluteAdapterPosition == plansDataModelList.size - 1) {
                    // When this is the last row, the target index is one past it, which equals
                    // getItemCount().
                    recyclerView.smoothScrollToPosition(absoluteAdapterPosition + 1)
                }
            }
        }
    }

    /**
     * Holds a static layout; onBindData has nothing to fill.
     */
    inner class EmptyViewHolder(var binding: EmptyViewLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindData() {

        }
    }

    /**
     * Implemented by the host to handle purchases. Only onBuyPlan receives the package and
     * promotion ids.
     */
    interface ServicePlanInterface {
        fun onBuyPlan(planId: Long, packageId: Long, promotionId: Long)
        fun onBuyWithDevice(planId: Long)
    }
}
