/*
 * Holds a CounterModel list, an optional MsisdnInfoModel and non-null WalletLimits, with a second
 * constructor for callers that have no limits.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model

import com.galnolix.cocoontemplate.database.CounterModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.WalletLimits

data class UserSubExtraDataModel (
    var counterModelList: List<CounterModel>,
    var msisdnInfoModel: MsisdnInfoModel?,
    var walletLimits: WalletLimits

) {
    /**
     * Fills walletLimits with a new WalletLimits() so the non-null field is always set; each call
     * creates its own instance.
     */
    constructor(counterModelList: List<CounterModel>,
                msisdnInfoModel: MsisdnInfoModel?
    ) : this(counterModelList, msisdnInfoModel,WalletLimits())
}
