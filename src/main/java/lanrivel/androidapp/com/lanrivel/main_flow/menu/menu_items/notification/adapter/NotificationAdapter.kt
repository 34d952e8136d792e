/*
 * Shows a list of notifications in a RecyclerView, where each row shows the title styled by the
 * item's applicationStatus, and a tap passes that item to the NotificationClick given at
 * construction. The adapter holds a mutable list, and refreshData replaces its contents in place.
 * onBindViewHolder hands each item to the private view holder, which sets the text, colour and
 * font and registers itself as the row's click listener. A click looks up its item by the holder's
 * current position in that same list.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.NotificationAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.model.NotificationModel

class NotificationAdapter(
    var notificationList: MutableList<NotificationModel>,
    var context: Context,
    var onNotificationClick: NotificationClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the new items into the existing list instead of swapping the reference, so holders,
     * which read notificationList when clicked, see the same data; notifyDataSetChanged then
     * rebinds every visible row.
     */
    fun refreshData(notificationList: List<NotificationModel>) {
        this.notificationList.clear()
        this.notificationList.addAll(notificationList)
        notifyDataSetChanged()
    }

    interface NotificationClick{
        fun onNotificationClick(notification: NotificationModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NotificationAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationViewHolder = holder as NotificationViewHolder
        notificationViewHolder.bindData(notificationList[position])
    }

    private inner class NotificationViewHolder(var binding: NotificationAdapterLayoutBinding): RecyclerView.ViewHolder(binding.root),View.OnClickListener{
        override fun onClick(view: View?) {
            // The position is read when the click happens rather than kept from bind time, so a
            // recycled row reports the item it now shows. NO_POSITION means the row is no longer
            // tied to an adapter position, and such a click is dropped.
            val position = absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onNotificationClick.onNotificationClick(notificationList[position])
        }

        fun bindData(notification: NotificationModel?){
            notification?.let {
                binding.apply {
                    clickView.setOnClickListener(this@NotificationViewHolder)
                    textNotification.text = notification.messageTitle
                    // A status of 1 gives the white_darker colour and the regular font; any other
                    // value gives black and bold.
                    textNotification.setTextColor(ContextCompat.getColor(itemView.context,if (notification.applicationStatus == 1) R.color.white_darker else R.color.black))
                    textNotification.typeface = applicationStatusFont(notification.applicationStatus)
                }
            }
        }

        private fun applicationStatusFont(applicationStatus: Int): Typeface {
            // A Typeface is loaded from assets on every bind; it is not cached.
            return if (applicationStatus == 1) Typeface.createFromAsset(itemView.context.assets, FONT_ROBOTO_REGULAR) else Typeface.createFromAsset(itemView.context.assets, FONT_ROBOTO_BOLD)
        }
    }

    private companion object {
        const val FONT_ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"
        const val FONT_ROBOTO_BOLD = "fonts/Roboto-Bold.ttf"
    }
}
