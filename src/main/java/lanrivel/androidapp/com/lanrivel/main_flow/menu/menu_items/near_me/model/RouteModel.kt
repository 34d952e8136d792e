/*
 * Builds a route from a directions JSON response, reading only the first entry of its routes
 * array. Its legs go through LegsModel.parseLegsDetails, and its overview_polyline points string
 * is kept unchanged.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model

import org.json.JSONArray
import org.json.JSONObject

data class RouteModel(var legs: List<LegsModel>, var overViewPolylinePoints: String) {
    constructor(directionsObject: JSONObject) : this(ArrayList(), "") {
        val routesArr = directionsObject.optJSONArray("routes")
        // With no routes array, or an empty one, the route keeps empty legs and an empty polyline
        // string.
        if (routesArr != null && routesArr.length() != 0) {
            legs = if (routesArr.optJSONObject(0).isNull("legs")) ArrayList() else parseLegs(routesArr.optJSONObject(0).optJSONArray("legs"))
            overViewPolylinePoints = routesArr.optJSONObject(0)?.optJSONObject("overview_polyline")!!.optString("points")
        }
    }

    private fun parseLegs(legsArray: JSONArray?): List<LegsModel> {
        return legsArray?.let { LegsModel.parseLegsDetails(it) } ?: ArrayList()
    }
}
