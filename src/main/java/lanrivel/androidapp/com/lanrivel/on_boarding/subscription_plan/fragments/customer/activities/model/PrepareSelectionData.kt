/*
 * Pairs any item with a selection flag, so a list can be shown with one entry marked.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model

import java.io.Serializable

data class PrepareSelectionData(
    var list: Any,
    var selection: Boolean
): Serializable {
    companion object {
        /**
         * For three items and selectedValue 1 the flags are false, true, false; a negative or
         * too-large value selects none.
         */
        fun createTheSelectionData(list: List<Any>, selectedValue: Int): List<PrepareSelectionData> {
            val list1 = mutableListOf<PrepareSelectionData>()
            list.forEachIndexed { index, any ->
                list1.add(PrepareSelectionData(any, selectedValue == index))
            }
            return list1
        }
    }
}
