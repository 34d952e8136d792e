/*
 * Holds a distance's text and value as strings read with optString, so a missing key leaves an
 * empty string.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model

import org.json.JSONObject

data class DistanceModel(
    var text: String,
    var value: String
) {
    constructor() : this("", "")

    constructor(durationObject: JSONObject) : this() {
        text = durationObject.optString("text")
        value = durationObject.optString("value")
    }
}
