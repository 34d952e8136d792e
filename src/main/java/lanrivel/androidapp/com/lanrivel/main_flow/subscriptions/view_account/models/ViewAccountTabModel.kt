/*
 * Holds one account's tab data; the enum picks which of the bill and history tabs are hidden, and
 * only the tab-name list can be reassigned later.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models

/*
 Models for tabs
 */

data class ViewAccountTabModel(val msisdn: String, var tabsName: List<String>, val viewAccountTabModelEnumType: ViewAccountTabModelEnum,
                          val customerTypeId: Int, val isMainUser: Boolean,
                          val invoiceNumber: String) {

    enum class ViewAccountTabModelEnum{
        ALL_TABS,
        MY_BILL_INVISIBLE,
        HISTORY_INVISIBLE,
        MY_BILL_AND_HISTORY_INVISIBLE
    }
}
