/*
 * Turns a banner or offer redirection key into one analytics click event and one navigation
 * action. Navigation itself is left to the OnInternalLinksListener given at construction, which is
 * asked to share, to start a given activity class, or to open the near-me controller with a store
 * type tag. The shop key instead builds a ShopProcessHelperClass from isComingFromWelcomeActivity
 * and onShopProcessListener and starts its order code check. A key that matches none of the
 * constants logs nothing and calls nothing.
 */
package lanrivel.androidapp.com.lanrivel.utils

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.FootballVideosActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.support.SupportActivity

class InternalLinksHelperClass(var isComingFromWelcomeActivity:Boolean = false,
                               var onInternalLinksListener: OnInternalLinksListener,var onShopProcessListener: ShopProcessHelperClass.OnShopProcessListener) : CocoonActivity() {

    companion object{
        const val INVITE_FRIEND_KEY = "app::InviteFriend"
        const val FOOTBALL_KEY = "app::Football"
        const val PHARMACIES_KEY = "app::Pharmacies"
        const val SUPPORT_KEY = "app::Support"
        const val NAME_DAYS_KEY = "app::NameDays"
        const val SHOPS_KEY = "app::Shops"
    }

    /**
     * Created on the first redirection and reused for every later one.
     */
    private var firebaseAnalyticsLogEvent: FirebaseAnalyticsLogEvent? = null
    /**
     * Replaced by a new instance on each shop redirection.
     */
    private var shopProcessHelperClass:ShopProcessHelperClass? = null

    interface OnInternalLinksListener{
        fun onShareWithFriends()
        fun onStartGivenActivity(givenActivity:Class<*>)
        fun onStartNearMeController(storeTypeTag: String)
    }

    fun handleBannerAndOffersRedirection(redirectionKey:String){
        if(firebaseAnalyticsLogEvent==null){
            firebaseAnalyticsLogEvent = FirebaseAnalyticsLogEvent()
        }
        // Keys match by exact string equality, so "app::shops" differs from SHOPS_KEY and falls
        // through with no action.
        when(redirectionKey){
            INVITE_FRIEND_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_invite_friend")
                onInternalLinksListener.onShareWithFriends()
            }
            FOOTBALL_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_football_section")
                onInternalLinksListener.onStartGivenActivity(FootballVideosActivity::class.java)
            }
            PHARMACIES_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_pharmacies")
                // The near-me controller is opened with the fixed store type tag "pharmacy_key".
                onInternalLinksListener.onStartNearMeController("pharmacy_key")
            }
            SUPPORT_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_support")
                onInternalLinksListener.onStartGivenActivity(SupportActivity::class.java)
            }
            NAME_DAYS_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_name_days")
                onInternalLinksListener.onStartGivenActivity(SpecialDaysActivity::class.java)
            }
            SHOPS_KEY->{
                firebaseAnalyticsLogEvent?.setClicksEvents("banner_shop")
                startProcessForShop()
            }
        }
    }

    private fun startProcessForShop(){
        // Reads isComingFromWelcomeActivity at call time, so a change to that var before a later
        // shop click is picked up.
        shopProcessHelperClass = ShopProcessHelperClass(isComingFromWelcomeActivity,onShopProcessListener)
        shopProcessHelperClass?.checkForOrderCode()
    }

    override fun onResponse(data: String?, url: String?) {}
}
