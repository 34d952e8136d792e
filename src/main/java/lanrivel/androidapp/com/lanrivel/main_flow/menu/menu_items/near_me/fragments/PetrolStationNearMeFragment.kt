package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments

import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.helper_classes.NearMePointOfInterestHelperClass
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * Petrol stations (POI type 3) in the near-me list. Loading, paging and clicks come from
 * NearMePointOfInterestHelperClass; the pharmacy tab buttons stay hidden.
 */
class PetrolStationNearMeFragment : NearMePointOfInterestHelperClass() {

    override fun getType(): Int {
        return Constant.GAS_STATION_POI_TYPE_ID
    }
}
