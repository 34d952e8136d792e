package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models

import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.WalletLimits

/*
Model for wallet and info
 */

data class WalletAndMsisdnModel(val walletLimits: WalletLimits, val msisdnInfoModel: MsisdnInfoModel)
