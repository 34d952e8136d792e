/*
 * Serializable holder for an eSIM choice: the offered options, a title, and the selected value,
 * position and SIM type.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import java.io.Serializable

data class EsimModel
    @JvmOverloads
    constructor(
        var availableOptions: List<String>,
        var title: String,
        var selectedValue:String,
        var selectedPosition: Int = 0
    , var simType : Int = 0
    ): Serializable
