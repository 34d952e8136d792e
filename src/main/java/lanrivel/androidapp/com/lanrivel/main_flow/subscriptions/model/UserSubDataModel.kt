/*
 * Groups a CounterModel list with a MsisdnInfoModel and a Bitmap in one data holder; either of the
 * latter two may be null.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model

import android.graphics.Bitmap
import com.galnolix.cocoontemplate.database.CounterModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel

data class UserSubDataModel(
    var counterModelList: List<CounterModel>,
    var msisdnInfoModel: MsisdnInfoModel?,
    var bitmap: Bitmap?
)
