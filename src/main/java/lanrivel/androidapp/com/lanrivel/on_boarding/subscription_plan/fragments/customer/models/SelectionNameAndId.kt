/*
 * Serializable holder for an entry's name, id and postal code, any of which may be null.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models

import java.io.Serializable

data class SelectionNameAndId(
    var name: String?,
    var id: Long?,
    var postalCode: String?
): Serializable
