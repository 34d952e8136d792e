/*
 * Serializable drop-down state: the shown strings, a list of AddressTypeModel entries, the chosen
 * text and its position, which is 0 by default.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models

import com.galnolix.cocoontemplate.database.AddressTypeModel

import java.io.Serializable

data class DropDownModel(
    var listData: List<String>,
    var addressTypeModel: List<AddressTypeModel>,
    var selectedValue: String,
    var selectedPosition: Int = 0
): Serializable
