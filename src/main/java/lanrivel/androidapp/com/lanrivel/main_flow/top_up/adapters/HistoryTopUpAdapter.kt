/*
 * Renders each top-up history record as one row. The row shows the transaction name, an icon
 * chosen from the transaction and amount, the action date and time, and, for some transactions,
 * the amount. The list is fixed when the adapter is built, and there is only one row type, so
 * onBindViewHolder can cast every holder directly. Each bind sets or clears the icon and the
 * amount view explicitly, because rows are reused.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.PrepaidCustomerTopUpsDataRecordModel
import com.galnolix.cocoontemplate.utilities.Utilities
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.HistoryTopUpLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder
import lanrivel.androidapp.com.lanrivel.utils.Utils

class HistoryTopUpAdapter(private var prepaidCustomerTopUpsDataRecordModel: List<PrepaidCustomerTopUpsDataRecordModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryTopUpViewHolder(
            HistoryTopUpLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = prepaidCustomerTopUpsDataRecordModel.size

    /**
     * This cast holds because onCreateViewHolder creates only HistoryTopUpViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryTopUpViewHolder).onBindData(prepaidCustomerTopUpsDataRecordModel[position])
    }

    private inner class HistoryTopUpViewHolder(var binding: HistoryTopUpLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null record leaves the row's views exactly as they were last bound.
         */
        fun onBindData(prepaidCustomerTopUpsDataRecordModel: PrepaidCustomerTopUpsDataRecordModel?) {
            binding.run {

                prepaidCustomerTopUpsDataRecordModel?.let {
                    val transaction = it.transaction
                    val amount = it.amount

                    counterTopUp.text = transaction

                    // -1 means no icon for this transaction and amount; the image is cleared in
                    // that case, so a reused row does not keep the icon of the one before.
                    val drawable = Utils.getTopHistoryType(transaction, amount)

                    if (drawable != -1) {
                        iconHistory.setImageWithoutPlaceHolder(
                            ContextCompat.getDrawable(
                                itemView.context,
                                drawable
                            )!!
                        )
                    } else Glide.with(CocoonApplication.getInstance()).clear(iconHistory)

                    // Two formats of actionDate joined by ", ": the date, a comma and space, then the
                    // time.
                    val getTimeHours =
                        Utilities.formatDayMonthYear(it.actionDate) + ", " +
                                Utilities.formatTime(it.actionDate)


                    dataTime.text = getTimeHours

                    // A Double whose toInt() is non-zero is itself non-zero, so in effect this
                    // tests amount != 0.0. A "Top Up" of 0.5 shows the symbol and " 0.5", while a
                    // "Top Up" of 0.0 hides the amount.
                    if (transaction == "Top Up" && (amount != 0.0 || amount.toInt() != 0)) {
                        moneyTopUpHistory.visibility = View.VISIBLE
                        moneyTopUpHistory.text =
                            itemView.context.getString(R.string.euro_symbol) + " " + amount
                    } else if (transaction == "Transfer Money") {
                        moneyTopUpHistory.visibility = View.VISIBLE
                        moneyTopUpHistory.text =
                            itemView.context.getString(R.string.euro_symbol) + " " + amount
                    } else {
                        // Every other transaction hides the amount, which also clears any amount
                        // left from the row's earlier use.
                        moneyTopUpHistory.visibility = View.GONE
                    }
                }
            }
        }
    }


}
