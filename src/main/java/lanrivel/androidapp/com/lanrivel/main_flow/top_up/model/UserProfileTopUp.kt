/*
 * Pairs an optional MsisdnInfoModel record with an optional Bitmap, and either may be null.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.model

import android.graphics.Bitmap

import com.galnolix.cocoontemplate.database.MsisdnInfoModel

data class UserProfileTopUp(
    var userData: MsisdnInfoModel?,
    var bitmap: Bitmap?
)
