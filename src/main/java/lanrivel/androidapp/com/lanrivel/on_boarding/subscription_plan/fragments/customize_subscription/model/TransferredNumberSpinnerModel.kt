/*
 * Serializable spinner state that pairs a CheckTransferredNumberModel with the selected text and
 * position. The position starts at -1, not at 0 as in EsimModel.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import java.io.Serializable

data class TransferredNumberSpinnerModel
    @JvmOverloads
    constructor(
        var checkTransferredNumberModel: CheckTransferredNumberModel = CheckTransferredNumberModel(),
        var selectedValue: String = "",
        var selectedPosition: Int = -1,
) : Serializable
