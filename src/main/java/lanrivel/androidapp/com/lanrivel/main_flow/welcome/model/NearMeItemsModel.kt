package lanrivel.androidapp.com.lanrivel.main_flow.welcome.model

/**
 * Data model holding four near-me entries, each with an icon, a title and a tag.
 */
data class NearMeItemsModel(
    var nearMeDrawableIcon: Int,
    var nearMeTitleText: String,
    var nearMeTag: String,
    var nearMeDrawableIconSecond: Int,
    var nearMeTitleTextSecond: String,
    var nearMeTagSecond: String,
    var nearMeDrawableIconThird: Int,
    var nearMeTitleTextThird: String,
    var nearMeTagThird: String,
    var nearMeDrawableIconFourth: Int,
    var nearMeTitleTextFourth: String,
    var nearMeTagFourth: String
)
