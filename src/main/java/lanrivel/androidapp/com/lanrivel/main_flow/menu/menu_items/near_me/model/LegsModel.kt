/*
 * Builds a LegsModel from one leg JSON object. Distance and duration become nested text/value
 * models and addresses stay strings. Start and end points become LatLng, and the steps array goes
 * to StepsModel.parseStepsDetails. Each field falls back to an empty model, empty string, null
 * location or empty list when its key is missing, so a partial leg still builds. parseLegsDetails
 * applies the constructor to each element of a legs array in order.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model

import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject

data class LegsModel(
    var distance: DistanceModel,
    var duration: DurationModel,
    var endAddress: String,
    var endLocation: LatLng?,
    var startAddress: String,
    var startLocation: LatLng?,
    var stepsList: List<StepsModel> = arrayListOf()
) {

    /**
     * The placeholders passed to the primary constructor are all overwritten below.
     */
    constructor(leg: JSONObject) : this(
        DistanceModel(),
        DurationModel(),
        "",
        null,
        "",
        null
    ) {
        distance = if (leg.optJSONObject("distance") != null) {
            DistanceModel(leg.optJSONObject("distance")!!)
        } else {
            DistanceModel()
        }
        duration = if (leg.optJSONObject("duration") != null) {
            DurationModel(leg.optJSONObject("duration")!!)
        } else {
            DurationModel()
        }
        endAddress = leg.optString("end_address")
        // A location object without a lat or lng key yields NaN for that coordinate, because
        // optDouble defaults to NaN.
        endLocation = if (leg.optJSONObject("end_location") != null) {
            LatLng(
                leg.optJSONObject("end_location")!!.optDouble("lat"),
                leg.optJSONObject("end_location")!!.optDouble("lng")
            )
        } else {
            null
        }
        startAddress = leg.optString("start_address")
        startLocation = if (leg.optJSONObject("start_location") != null) {
            LatLng(
                leg.optJSONObject("start_location")!!.optDouble("lat"),
                leg.optJSONObject("start_location")!!.optDouble("lng")
            )
        } else {
            null
        }
        // isNull is true for a missing key and for JSON null; a non-array value makes optJSONArray
        // return null, which parseSteps turns into an empty list.
        stepsList = if (leg.isNull("steps")) {
            arrayListOf()
        } else {
            parseSteps(leg.optJSONArray("steps"))
        }
    }

    private fun parseSteps(optJSONArray: JSONArray?): List<StepsModel> {
        if (optJSONArray != null) {
            return StepsModel.parseStepsDetails(optJSONArray)
        }
        return arrayListOf()
    }

    companion object {
        fun parseLegsDetails(legsJsonArray: JSONArray): List<LegsModel> {
            val resList: MutableList<LegsModel> = arrayListOf()
            var i = 0
            val length = legsJsonArray.length()
            // An empty array returns an empty list; otherwise the loop runs once per index from 0
            // to length minus 1, so three legs give three models.
            if (length > 0) {
                while (true) {
                    val routesObject = legsJsonArray.optJSONObject(i)
                    resList.add(
                        LegsModel(
                            routesObject
                        )
                    )
                    i++
                    if (i >= length) {
                        break
                    }
                }
            }
            return resList
        }
    }
}
