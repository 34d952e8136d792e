/*
 * Turns one filled WelcomeModel into an ordered list of section rows for the welcome screen, where
 * each row is a WelcomeModel holding only the data its section needs plus a WelcomeViewType tag.
 * createWelcomeModel builds the list inside a cold flow that runs on Dispatchers.Default and emits
 * it once per collection. Login state comes from the token stored in SecurePrefsUtils and is read
 * at collection time. shouldShowUserPlan decides the plan row, and createNearMeItemsList supplies
 * the fixed near-me entries.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome.model

import android.graphics.Bitmap

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.BannerModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.database.SpecialDaysModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * The same class serves as the input bundle and as each section row. Which fields matter depends
 * on welcomeViewType, and unused list fields hold fresh empty lists rather than null.
 */
data class WelcomeModel(
    var bannerList: MutableList<BannerModel>,
    var nameDaysList: MutableList<SpecialDaysModel>,
    var userProfile: MyProfile?,
    var userPhoto: Bitmap?,
    var msisdnInfoModel: MsisdnInfoModel?,
    var nearMeItemsList: MutableList<NearMeItemsModel>,
    var welcomeViewType: WelcomeViewType?,
) {

    /**
     * Builds an empty instance for callers to fill field by field before passing it to
     * createWelcomeModel. The three lists start as empty ArrayLists and every other field starts
     * as null.
     */
    constructor() : this(
        ArrayList(),
        ArrayList(),
        null,
        null,
        null,
        ArrayList(),
        null
    )

    /**
     * The tag lets the consumer pick a layout per row. The order of these constants is not the
     * display order, which createWelcomeModel sets.
     */
    enum class WelcomeViewType {
        USER_DETAILS_SECTION,
        BANNER_SECTION,
        NO_LOGIN_USER_SECTION,
        USER_PLAN_TYPE_SECTION,
        NEAR_ME_SECTION,
        NAME_DAYS_SECTION,
        NEED_HELP_SECTION,
        EMPTY_VIEW_SECTION,
        CURVY_TOP
    }

    companion object {

        /**
         * Rows come in this order: user details if a profile exists, then banners if any, then
         * exactly one of plan type, curvy top or no-login, then near me, name days and a final
         * empty view. The list therefore holds four to six rows. For example, a logged-in user
         * with a profile, no banners and no plan eligibility gets five rows.
         */
        fun createWelcomeModel(
            welcomeModelObject: WelcomeModel,
        ): Flow<MutableList<WelcomeModel>> {
            // The builder body runs again on each collect, so changes to the token or the input
            // between collections are picked up. The input's lists are passed on by reference, not
            // copied.
            return flow {
                val welcomeModelList: MutableList<WelcomeModel> = ArrayList()

                if (welcomeModelObject.userProfile != null) {
                    val userProfileModel =
                        WelcomeModel(
                            ArrayList(),
                            ArrayList(),
                            welcomeModelObject.userProfile,
                            welcomeModelObject.userPhoto,
                            welcomeModelObject.msisdnInfoModel,
                            ArrayList(),
                            WelcomeViewType.USER_DETAILS_SECTION
                        )
                    welcomeModelList.add(userProfileModel)
                }

                // The banner row also carries userProfile, which is null here when no profile was
                // given.
                if (welcomeModelObject.bannerList.isNotEmpty()) {
                    val bannerModel = WelcomeModel(
                        welcomeModelObject.bannerList, ArrayList(),
                        welcomeModelObject.userProfile, null,
                        null, ArrayList(),
                        WelcomeViewType.BANNER_SECTION
                    )
                    welcomeModelList.add(bannerModel)
                }

                // The three branches are exclusive: the plan row when shouldShowUserPlan holds,
                // otherwise CURVY_TOP when a non-empty token is stored, otherwise the no-login
                // row.
                if (shouldShowUserPlan(welcomeModelObject)) {
                    val userTypeModel = WelcomeModel(
                        ArrayList(), ArrayList(), null, null,
                        welcomeModelObject.msisdnInfoModel, ArrayList(),
                        WelcomeViewType.USER_PLAN_TYPE_SECTION
                    )
                    welcomeModelList.add(userTypeModel)
                } else if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token)){
                    val welcomeModel = WelcomeModel(
                        ArrayList(), ArrayList(), null, null,
                        welcomeModelObject.msisdnInfoModel, ArrayList(),
                        WelcomeViewType.CURVY_TOP
                    )
                    welcomeModelList.add(welcomeModel)
                }
                else {
                    val noLoginUserModel = WelcomeModel(
                        ArrayList(), ArrayList(), null, null, null,
                        ArrayList(),
                        WelcomeViewType.NO_LOGIN_USER_SECTION
                    )
                    welcomeModelList.add(noLoginUserModel)
                }

                // This row is added on every call, even when logged out.
                val nearMeModel = WelcomeModel(
                    ArrayList(), ArrayList(), null, null, null,
                    createNearMeItemsList(),
                    WelcomeViewType.NEAR_ME_SECTION
                )
                welcomeModelList.add(nearMeModel)

                // This row is added even when nameDaysList is empty, so the consumer must handle
                // an empty list.
                val nameDaysModel = WelcomeModel(
                    ArrayList(), welcomeModelObject.nameDaysList,
                    null, null, null, ArrayList(),
                    WelcomeViewType.NAME_DAYS_SECTION
                )
                welcomeModelList.add(nameDaysModel)

                val emptyViewModel = WelcomeModel(
                    ArrayList(), ArrayList(), null, null, null,
                    ArrayList(),
                    WelcomeViewType.EMPTY_VIEW_SECTION
                )
                welcomeModelList.add(emptyViewModel)

                emit(welcomeModelList)
            }
                .flowOn(Dispatchers.Default)
        }

        /**
         * Returns true when a token exists and the billing-eligibility flag is non-null and true.
         * It also returns true whenever customerTypeID equals the prepaid id, with or without a
         * token. For example, no token with a prepaid id gives true, while a token with a null
         * flag and a non-prepaid id gives false.
         */
        private fun shouldShowUserPlan(welcomeModelObject: WelcomeModel): Boolean {
            val isUserLoggedIn = isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token)
            // The null check before the non-null assertion short-circuits, so the assertion never
            // throws when the flag or msisdnInfoModel is null.
            val isVodafoneReach = isUserLoggedIn
                    && welcomeModelObject.msisdnInfoModel?.elligibleForBillingInfo != null
                    && welcomeModelObject.msisdnInfoModel?.elligibleForBillingInfo!!

            return isVodafoneReach
                    || welcomeModelObject.msisdnInfoModel?.customerTypeID == Constant.CustomerTypeId.PREPAID_ENUM
        }


        /**
         * Returns a list with a single NearMeItemsModel that bundles all four near-me entries,
         * each given as an icon resource, a title and a key string, in that order.
         */
        private fun createNearMeItemsList(): MutableList<NearMeItemsModel> {

            val nearMeItemsList: MutableList<NearMeItemsModel> = ArrayList()

            // Titles are looked up from string resources through the application instance on each
            // call.
            val petrolStationTitle =
                CocoonApplication.getInstance().getString(R.string.petrol_stations)
            val pharmaciesTitle = CocoonApplication.getInstance().getString(R.string.pharmacies)
            val lanrivelStoreTitle =
                CocoonApplication.getInstance().getString(R.string.lanrivel_store)
            val greenPointTitle = CocoonApplication.getInstance().getString(R.string.green_points)

            val petrolStation = NearMeItemsModel(
                R.drawable.ic_welcome_fragment_gas_station_icon,
                petrolStationTitle, "petrol_stations_key",
                R.drawable.ic_welcome_fragment_pharmacy_icon, pharmaciesTitle,
                "pharmacy_key",
                R.drawable.ic_lanrivel_store_small_icon, lanrivelStoreTitle, "lanrivel_key",
                R.drawable.ic_green_point_icon, greenPointTitle, "green_points_key"
            )
            nearMeItemsList.add(petrolStation)

            return nearMeItemsList
        }
    }
}
