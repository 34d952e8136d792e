/*
 * Parses one directions step from JSON, and parses a whole steps array into a list in array order.
 * Only end location, polyline, start location and travel mode are read, so distance and duration
 * stay null. A missing location object gives null, and a missing polyline gives an empty string.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model

import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject

data class StepsModel(var distance: DistanceModel?, var duration: DurationModel?, var endLocation: LatLng?, var polylinePoints: String, var startLocation: LatLng?, var travelMode: String) {
    constructor() : this(null, null, null, "", null, "")
    constructor(step: JSONObject) : this(null, null, null, "", null, "") {
        // parse end location

        endLocation = if (step.optJSONObject("end_location") != null) LatLng(step.optJSONObject("end_location").optDouble("lat"), step.optJSONObject("end_location").optDouble("lng")) else null

        // parse polyline
        polylinePoints = if (step.optJSONObject("polyline") != null) {
            step.optJSONObject("polyline").optString("points")
        } else ""

        // parse start location
        startLocation = if (step.optJSONObject("start_location") != null) LatLng(step.optJSONObject("start_location").optDouble("lat"), step.optJSONObject("start_location").optDouble("lng")) else null

        // optString gives an empty string when travel_mode is absent.
        travelMode = step.optString("travel_mode")
    }

    companion object {
        fun parseStepsDetails(stepsArray: JSONArray): List<StepsModel> {
            val stepModelList = ArrayList<StepsModel>()
            val size = stepsArray.length()
            // This check guards the do-while, which would otherwise run once and read index 0 of
            // an empty array.
            if (size > 0) {
                var i = 0
                do {
                    val stepModel = StepsModel(stepsArray.optJSONObject(i))
                    stepModelList.add(stepModel)
                } while (++i < size)
            }
            return stepModelList
        }
    }
}
