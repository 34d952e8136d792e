/*
 * Shows a list of bills in a RecyclerView. Each row shows the invoice amount, the billing period
 * and a paid or unpaid status, and tapping a row reports its invoice id to an OnBillListener. Each
 * holder binds the row's text and colours and registers itself as the click listener of clickView.
 * On a click it looks up the row's current position in billInfoModel, so the list must match what
 * the adapter is displaying.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.BillDataRecordModel

import java.text.SimpleDateFormat
import java.util.Locale

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.BillDateLayoutAdapterBinding

/**
 * billInfoModel is read by position both when binding and when handling clicks.
 */
class BillAdapter(
    var billInfoModel: List<BillDataRecordModel>,
    var onBillClick: OnBillListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BillDateLayoutAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return BillDataViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return billInfoModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns BillDataViewHolder; any other
        // holder type would throw ClassCastException.
        holder as BillDataViewHolder
        holder.bindData(billInfoModel[position])
    }

    private inner class BillDataViewHolder(var binding: BillDateLayoutAdapterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun bindData(billInfoModel: BillDataRecordModel) {
            // String concatenation renders the amount through its toString, so a null amount would
            // show as "null".
            binding.money.text = "" + billInfoModel.invoiceAmount
            // A new formatter is built per bind, with the app's language as the locale. "dd MMMM"
            // gives a two-digit day and the full month name, for example "05 March" in English.
            val simpleDateFormat =
                SimpleDateFormat("dd MMMM", Locale(CocoonApplication.getInstance().languagess.toString()))
            // The period is shown as "start - end", for example "05 March - 04 April".
            binding.date.text =
                simpleDateFormat.format(billInfoModel.billingCycleStartDate) + " - " + simpleDateFormat.format(
                    billInfoModel.billingCycleEndDate
                )
            statusOfPaid(billInfoModel)
            binding.clickView.setOnClickListener(this)
        }

        private fun statusOfPaid(billInfoModel: BillDataRecordModel) {
            // Only the exact status "Open" counts as unpaid; every other value, including null, is
            // shown as paid in green.
            if ("Open" == billInfoModel.statusName) {
                binding.amountPaidMsg.text = itemView.context.getString(R.string.amount_due)
                binding.status.text = itemView.context.getString(R.string.unPaid)
                binding.status.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorPrimary
                    )
                )
            } else {
                binding.amountPaidMsg.text = itemView.context.getString(R.string.paid)
                binding.status.text = itemView.context.getString(R.string.paid_)
                binding.status.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.green_4C
                    )
                )
            }
        }

        override fun onClick(view: View?) {
            // The position is read at click time and is NO_POSITION while the holder is not bound
            // to an item; such clicks are ignored.
            val position = absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onBillClick.onBillClick(billInfoModel[position].invoiceId)
        }
    }

    /**
     * Implemented by the host screen to react when a bill row is tapped.
     */
    interface OnBillListener {
        fun onBillClick(invoiceId: String)
    }
}
