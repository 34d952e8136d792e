/*
 * Holds payment card fields as mutable strings with defaults, so it can be created empty and
 * filled in later.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.model

data class CardDetailsModel(
        var cardHolderName: String = "",
        var cardNumber: String = "",
        var cardExpireDate: String = "",
        var cardCVV: String = "")
