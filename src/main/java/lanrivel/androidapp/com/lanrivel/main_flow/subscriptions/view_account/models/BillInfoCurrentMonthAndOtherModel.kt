/*
 * Pairs the current month's bill record, which may be absent, with a list of other bill records.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models

import com.galnolix.cocoontemplate.database.BillDataRecordModel

data class BillInfoCurrentMonthAndOtherModel(
    var currentMonthBillInfo: BillDataRecordModel?,
    var billInfoList: List<BillDataRecordModel>,
)
