/*
 * Shows a subscription's usage as a list with a profile header row followed by one row per usage
 * counter, all read from a single UserSubDataModel. getItemViewType marks position 0 as the
 * header, and onBindViewHolder shifts the other positions down by one to index counterModelList.
 * Each counter row picks a voice, SMS or data routine by its counter type, which fills a circular
 * progress view and a text line, with a separate path for unlimited counters. The adapter keeps
 * the counter holder it bound last so that cancelAnimation can reach that holder's progress view.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnolix.cocoontemplate.database.CounterModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.AllUsageAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.ProfileTopViewLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeAndAddSpaceAfterTwoPosition
import lanrivel.androidapp.com.lanrivel.extensions.setCircleGlideImage
import lanrivel.androidapp.com.lanrivel.extensions.setImage
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.extensions.removeTheZeroDecimal
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model.UserSubDataModel
import lanrivel.androidapp.com.lanrivel.utils.Utils.Companion.getCounterTypeIcon
import lanrivel.androidapp.com.lanrivel.utils.Utils.Companion.getFullUnit
import lanrivel.androidapp.com.lanrivel.utils.Utils.Companion.getUnit

class AllUsageAdapter(private var list: UserSubDataModel)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every counter bind, so it holds only the most recently bound row, not all of
     * the visible ones.
     */
    private var allUsageViewHolder: AllUsageViewHolder? = null

    companion object {
        const val TOP_PROFILE_VIEW_TYPE = 0
        const val ALL_USAGE_VIEW_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TOP_PROFILE_VIEW_TYPE) {
            ProfileTopViewHolder(
                ProfileTopViewLayoutAdapterBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false))
        } else {
            AllUsageViewHolder(AllUsageAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false))
        }
    }

    /**
     * One extra slot for the header: with 3 counters there are 4 rows, and an empty counter list
     * still shows the header.
     */
    override fun getItemCount() = list.counterModelList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileTopViewHolder -> {
                holder.bindData(list.msisdnInfoModel, list.bitmap)
            }
            is AllUsageViewHolder -> {
                // Offset by one for the header, so position 2 binds counterModelList[1].
                val model = list.counterModelList[position-1]
                allUsageViewHolder = holder
                holder.bindData(model)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TOP_PROFILE_VIEW_TYPE else ALL_USAGE_VIEW_TYPE
    }

    private inner class ProfileTopViewHolder(var binding: ProfileTopViewLayoutAdapterBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: MsisdnInfoModel?, bitmap: Bitmap?) {
            // With no profile data the holder is left as it is, so a recycled header keeps
            // whatever it showed before.
            data ?: return
            if (bitmap != null) binding.userImage.setCircleGlideImage(bitmap)
            else binding.userImage.setImage("")
            binding.userName.text = data.customerName
            binding.telephone.text = data.id?.removeCountryCodeAndAddSpaceAfterTwoPosition()
            binding.subscriptionType.text = data.planName
        }
    }

    private inner class AllUsageViewHolder(var binding: AllUsageAdapterLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindData(list: CounterModel) {
            binding.typeName.text = list.counterName
            setProgressAndMessage(list)

            // An icon id of -1 means no icon is set, and the image view keeps its previous
            // drawable.
            getCounterTypeIcon(list.counterType).also { icon ->
                if (icon != -1)
                    binding.typeImage.setImageWithoutPlaceHolder(
                        ContextCompat.getDrawable(itemView.context, icon)!!
                    )
            }
            binding.circleProgressUsage.setTextColorForUnits(
                ContextCompat.getColor(itemView.context, R.color.black))
        }

        private fun setProgressAndMessage(list: CounterModel) {
            // A null or unlisted counter type sets neither the progress view nor the
            // remaining-units text for this row.
            list.counterType?.let {
                when (it) {
                    "SMS", "SMS-PTL", "VPN" -> initSMS(list)
                    "DATA" -> initData(list)
                    "VOICE", "VOICE-PTL" ->initVoice(list)
                }
            }
        }

        private fun initVoice(list: CounterModel) {
            val consumed = list.consumed
            val limit = list.limit.toDouble()
            // A limit of 999999999999 marks an unlimited counter
            if (limit.toLong() == 999999999999) {
                // For an unlimited counter the ring gets zero progress and a zero maximum, so only
                // the short unit label appears beside the used amount.
                checkConsumedMessage(consumed, limit, list.units)
                binding.circleProgressUsage
                    .initValueWithoutAnimationUnlimited(0L, 0L, getUnit(list.units))
            } else {
                // The outer label is the localized prefix, then the limit as a whole number, then
                // the short unit on a second line; limit 500 gives the prefix, "500", a newline
                // and the unit.
                val outerMessage = itemView.context.getString(R.string.of_) + list.limit.toLong() + "\n" +
                        getUnit(list.units)
                // Consumed and limit are cut to Long here, so a voice amount of 2.7 draws as 2.
                binding.circleProgressUsage.initCircleProgressWithAnimation(
                    consumed.toLong(),
                    limit.toLong(),
                    700L,
                    outerMessage
                )
                checkConsumedMessage(consumed, limit, list.units)
            }
        }

        /**
         * Follows the same flow as initVoice and serves SMS, SMS-PTL and VPN counters; only the
         * outer label differs, with the short unit in upper case.
         */
        private fun initSMS(list: CounterModel) {
            val consumed = list.consumed
            val limit = list.limit.toDouble()
            if (limit.toLong() == 999999999999) {
                checkConsumedMessage(consumed, limit, list.units)
                binding.circleProgressUsage
                    .initValueWithoutAnimationUnlimited(0L, 0L, getUnit(list.units))
            } else {
                val outerMessage = itemView.context.getString(R.string.of_) + list.limit.toLong() + "\n" +
                        getUnit(list.units).uppercase()
                binding.circleProgressUsage.initCircleProgressWithAnimation(
                    consumed.toLong(),
                    limit.toLong(),
                    700L,
                    outerMessage
                )
                checkConsumedMessage(consumed, limit, list.units)
            }
        }

        /**
         * Follows the same flow as initVoice, except that consumed and limit reach the progress
         * view as Float, so a data amount such as 1.5 keeps its fraction in the ring.
         */
        private fun initData(list: CounterModel) {
            val consumed = list.consumed
            val limit = list.limit.toDouble()
            if (limit.toLong() == 999999999999) {
                checkConsumedMessage(consumed, limit, list.units)
                binding.circleProgressUsage
                    .initValueWithoutAnimationUnlimited(0L, 0L, getUnit(list.units))
            } else {
                val outerMessage = itemView.context.getString(R.string.of_) + list.limit.toLong() +
                        "\n" + getUnit(list.units)
                binding.circleProgressUsage.initCircleProgressWithAnimation(
                    consumed.toFloat(),
                    limit.toFloat(),
                    700L,
                    outerMessage
                )
                checkConsumedMessage(consumed, limit, list.units)
            }
        }

        /**
         * Writes the text line under the ring and repeats the unlimited check from its callers,
         * because it chooses the wording from the limit alone.
         */
        private fun checkConsumedMessage(
            consumed: Double,
            limit: Double,
            units: String,
        ) {
            if (limit.toLong() == 999999999999) {
                // Trims a whole-number suffix. For example, consumed 12.0 shows as "12" followed
                // by the full unit and "used", and 100.05 as "100.05".
                binding.unitRemaining.text = "${
                    consumed.removeTheZeroDecimal()
                } ${getFullUnit(units)} ${itemView.context.getString(R.string.used)}"
            } else {
                // consumed is truncated, so 0.4 falls in the zero case and shows the whole limit
                // as available, while a negative amount matches no branch and leaves the old text
                // in place.
                when (consumed.toInt()) {
                    0 -> {
                        // Drops a whole-number suffix. For example, limit 500.0 becomes "500" and
                        // 2.5 stays "2.5".
                        binding.unitRemaining.text = "${
                            limit.removeTheZeroDecimal()
                        } " +
                                "${
                                    getFullUnit(units)
                                } ${itemView.context.getString(R.string.available)}"
                    }
                    in 1..Int.MAX_VALUE -> {
                        // For example, consumed 120.0 and limit 500.0 give "120", the full unit
                        // name, the localized "of" word and "500".
                        binding.unitRemaining.text = "${
                            consumed.removeTheZeroDecimal()
                        } " +
                                "${getFullUnit(units)} " +
                                "${itemView.context.getString(R.string.of)} " +
                                "${
                                    limit.removeTheZeroDecimal()
                                }"
                    }
                }
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the hidden view's space, so the row's layout does not
         * shift when switching between the two messages.
         */
        private fun visibleUnlimitedMessage() {
            binding.unlimited.visibility = View.VISIBLE
            binding.unitRemaining.visibility = View.INVISIBLE
        }

        private fun visibilityNonUnlimitedMessage() {
            binding.unlimited.visibility = View.INVISIBLE
            binding.unitRemaining.visibility = View.VISIBLE
        }

        /**
         * Delegates to the progress view's cancelProgressAnimator; the adapter-level
         * cancelAnimation reaches only the last bound row through this method.
         */
        fun cancelAnimation() {
            binding.circleProgressUsage.cancelProgressAnimator()
        }
    }

    /**
     * Does nothing when no counter row has been bound yet, and otherwise reaches only the row held
     * in allUsageViewHolder.
     */
    fun cancelAnimation() {
        allUsageViewHolder?.cancelAnimation()
    }
}
