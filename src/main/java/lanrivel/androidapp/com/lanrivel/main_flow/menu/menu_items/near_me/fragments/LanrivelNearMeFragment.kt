package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments

import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.helper_classes.NearMePointOfInterestHelperClass
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * Lanrivel shops (POI type 1) in the near-me list. Loading, paging and clicks come from
 * NearMePointOfInterestHelperClass; the pharmacy tab buttons stay hidden.
 */
class LanrivelNearMeFragment : NearMePointOfInterestHelperClass() {

    override fun getType(): Int {
        return Constant.LANRIVEL_SHOP__POI_TYPE_ID
    }
}
