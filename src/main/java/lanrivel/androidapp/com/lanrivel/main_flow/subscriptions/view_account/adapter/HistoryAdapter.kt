/*
 * Shows call and usage history rows in a RecyclerView. Each row gets an icon chosen from the
 * product name and direction, the charged amount with a euro sign, the duration, the origination
 * date and time, and the dialled number. The adapter reads historyDataRecordModel by position, and
 * the rows do not respond to clicks.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.database.HistoryDataRecordModel
import com.galnolix.cocoontemplate.utilities.Utilities

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.HistoryLayoutAdapterBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.utils.Utils

class HistoryAdapter(var historyDataRecordModel: List<HistoryDataRecordModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HistoryLayoutAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return HistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return historyDataRecordModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HistoryViewHolder.
        holder as HistoryViewHolder
        holder.bindData(historyDataRecordModel[position])
    }

    private inner class HistoryViewHolder(var binding: HistoryLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(historyDataRecordModel: HistoryDataRecordModel) {
            binding.apply {
                setHistoryTypeIcon(historyDataRecordModel)
                // Shows the euro_symbol string, a space, then the amount as received, with no
                // formatting of decimals.
                money.text =
                    root.context.getString(R.string.euro_symbol) + " " + historyDataRecordModel.chargeableAmount
                minutes.text = historyDataRecordModel.chargeableDuration
                // The date and the time both come from originateTime and are joined by ", ".
                dateAndTime.text = Utilities.formatDayMonthYear(
                    historyDataRecordModel.originateTime
                ) + ", " + Utilities.formatTime(
                    historyDataRecordModel.originateTime
                )
                phone.text = historyDataRecordModel.dialedDigit
            }
        }

        private fun setHistoryTypeIcon(historyDataRecordModel: HistoryDataRecordModel) {
            binding.apply {
                // Utils.getHistoryType supplies a drawable resource id. If loading it throws, for
                // example with Resources.NotFoundException, the error is printed and the icon view
                // keeps whatever image it had, which on a recycled holder belongs to an earlier
                // row.
                try {
                    ContextCompat.getDrawable(
                        root.context, Utils.getHistoryType(
                            historyDataRecordModel.productName, historyDataRecordModel.direction
                        )
                    )?.apply {
                        icon.setImageWithoutPlaceHolder(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
