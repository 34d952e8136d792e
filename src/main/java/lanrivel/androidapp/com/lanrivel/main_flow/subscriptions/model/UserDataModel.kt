/*
 * Bundles one MyProfile with its list of MembersModel entries into a single mutable data holder
 * whose equality compares both.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model

import com.galnolix.cocoontemplate.database.MembersModel
import com.galnolix.cocoontemplate.database.MyProfile

data class UserDataModel(
    var myProfile: MyProfile,
    var membersModel: List<MembersModel>
)
