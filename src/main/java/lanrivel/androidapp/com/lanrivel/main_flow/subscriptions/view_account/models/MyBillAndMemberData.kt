/*
 * Pairs user data of any type with an optional bill record, either of which may be null.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models

import com.galnolix.cocoontemplate.database.BillDataRecordModel

data class MyBillAndMemberData(
    val userData: Any?,
    val billDataRecordModel: BillDataRecordModel?,
)
