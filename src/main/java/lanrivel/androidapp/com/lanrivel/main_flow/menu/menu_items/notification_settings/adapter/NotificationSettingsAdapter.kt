/*
 * Shows a list of notification settings, one row per model, each with a title, a description and a
 * switch. The adapter keeps one mutable list that refreshData refills, and rows read from it by
 * position. A tap on a row's click area goes to the OnNotificationSettings listener with that
 * model and its position. The adapter does not change the value on a tap; updateTheData later
 * rewrites that entry and redraws every row.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.databinding.NotificationSettingsAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.model.NotificationSettingsModel

class NotificationSettingsAdapter(
    var notificationSettingsModelList: MutableList<NotificationSettingsModel>,
    var onNotificationSettings: OnNotificationSettings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun refreshData(notificationSettingsModelList: List<NotificationSettingsModel>) {
        // Clears and refills the existing list rather than swapping the reference, so the list
        // given to the constructor stays the one the adapter reads from.
        this.notificationSettingsModelList.clear()
        this.notificationSettingsModelList.addAll(notificationSettingsModelList)
        notifyDataSetChanged()
    }

    fun updateTheData(adapterPosition: Int) {
        // Normalizes vals: "1" stays "1", and anything else, such as "" or "true", becomes "0".
        val settingsModel: String =
            if (notificationSettingsModelList[adapterPosition].vals != "1")
                "0" else "1"

        notificationSettingsModelList[adapterPosition].vals = settingsModel
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: NotificationSettingsAdapterLayoutBinding =
            NotificationSettingsAdapterLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return NotificationSettingsAdapterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notificationSettingsModelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationSettingsAdapterViewHolder).bindData(notificationSettingsModelList[position])
    }

    interface OnNotificationSettings {
        fun onNotificationSettingsChange(
            notificationSettingsModel: NotificationSettingsModel, adapterPosition: Int
        )
    }

    private inner class NotificationSettingsAdapterViewHolder
    constructor(var binding: NotificationSettingsAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(p0: View) {
            // The position is NO_POSITION while the row is not bound to an item, and indexing the
            // list with it would fail.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            onNotificationSettings.onNotificationSettingsChange(
                notificationSettingsModelList[absoluteAdapterPosition],absoluteAdapterPosition
            )
        }


        fun bindData(notificationSettingsModel: NotificationSettingsModel?) {
            with(binding) {
                if (notificationSettingsModel != null) {
                    // Android's optString gives the text "null" for a JSON null, so that text
                    // falls back to the key; for example, title "null" with key "promo" shows
                    // "promo".
                    settingTitle.text =
                        if (notificationSettingsModel.title != "null") notificationSettingsModel.title else notificationSettingsModel.key
                    description.text =
                        if (notificationSettingsModel.description != "null") notificationSettingsModel.description else notificationSettingsModel.key
                    // The switch is on only for exactly "1"; "0", "" or "true" leave it off.
                    switcher.isChecked = notificationSettingsModel.vals == "1"
                }
                // The listener is attached even when the model is null.
                clickView.setOnClickListener(this@NotificationSettingsAdapterViewHolder)
            }

        }
    }
}
