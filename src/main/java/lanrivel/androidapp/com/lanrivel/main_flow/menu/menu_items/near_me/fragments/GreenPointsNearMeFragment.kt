package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments

import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.helper_classes.NearMePointOfInterestHelperClass
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * Green points (POI type 16) in the near-me list. Loading, paging and clicks come from
 * NearMePointOfInterestHelperClass; the pharmacy tab buttons stay hidden.
 */
class GreenPointsNearMeFragment : NearMePointOfInterestHelperClass() {

    override fun getType(): Int {
        return Constant.GREEN_POINTS_POI_TYPE_ID
    }
}
