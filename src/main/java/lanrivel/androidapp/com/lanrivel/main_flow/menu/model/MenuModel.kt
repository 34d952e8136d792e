/*
 * Holds one menu row: an icon resource, a category id, a label, a separator flag and a view type.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.model

data class MenuModel(
    var drawableResources: Int,
    var categoryId: Int,
    var categoryName: String,
    var isNeedSeparateLine: Boolean,
    var menuViewType: MenuViewType
) {

    /**
     * Tells the display which kind of row this model is.
     */
    enum class MenuViewType {
        OTHER,
        LOGOUT,
        TITLE_SECTION,
        EMPTY_VIEW
    }

    /**
     * Each entry carries a fixed integer from 0 to 16, in declaration order, for matching entries
     * to numeric ids.
     */
    enum class SheetAdapterModel(
        var value: Int
    ) {
        NOTIFICATION(0),
        NOTIFICATION_SETTINGS(1),
        BYE_SUBSCRIPTION(2),
        FREE_WIFI(3),
        LANRIVEL_SHOPS(4),
        PHARMACIES(5),
        PETROL_STATIONS(6),
        SPECIAL_DAY(7),
        REFER_A_FRIEND(8),
        SUPPORT_NUMBER(9),
        HELP_AND_SUPPORT(10),
        ABOUT_THE_APP(11),
        FOOTBALL_VIDEOS(12),
        ESIM(13),
        GREEN_POINTS(14),
        LIVE_GAMES_GUIDES(15),
        ACCOUNT(16),
    }
}
