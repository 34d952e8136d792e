/*
 * Stores the map's point-of-interest filter choices as a JSON array string in preferences under
 * "map_filter_preferences", and converts them to and from FilterAdapterModel lists. getFilterList
 * reads that string and falls back to three default entries when nothing usable is stored.
 * parseMapFilterSettingData builds the string form using the same "name", "id" and "isSelected"
 * keys that FilterAdapterModel's JSON constructor reads. No state is kept here, so every call
 * reads preferences again.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.FilterAdapterModel

class HelperMapPoint {
    companion object{
        /**
         * Default list shown before any choice is saved, with every entry selected, in the order
         * store (id 1), gas stations (id 3), pharmacies (id 2), so list position does not match
         * id.
         */
        private fun getInitFilterAdapterModel():MutableList<FilterAdapterModel>{
            val filterAdapterModel: MutableList<FilterAdapterModel> = ArrayList()
            var name = CocoonApplication.getInstance().getString(R.string.lanrivel_store)
            filterAdapterModel.add(FilterAdapterModel(1, name, true))
            name = CocoonApplication.getInstance().getString(R.string.gas_stations)
            filterAdapterModel.add(FilterAdapterModel(3, name, true))
            name = CocoonApplication.getInstance().getString(R.string.pharmacies)
            filterAdapterModel.add(FilterAdapterModel(2, name, true))
            return filterAdapterModel
        }

        /**
         * If parsing fails partway, the JSONException is logged and the entries parsed before it
         * are returned, so an element without a boolean "isSelected" cuts the list short rather
         * than failing the call.
         */
        private fun getMapFilterSettings():MutableList<FilterAdapterModel>{
            val list: MutableList<FilterAdapterModel> = ArrayList()
            try {
                val stringFromPrefs = PrefsUtils.instance().getStringFromPrefs("map_filter_preferences")
                val jsonArray = JSONArray(stringFromPrefs)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.optJSONObject(i)
                    val model = FilterAdapterModel(jsonObject)
                    list.add(model)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return list
        }

        /**
         * Uses a fresh JSONObject for each entry so the array elements stay separate; a single
         * selected pharmacy entry gives [{"name":…,"id":2,"isSelected":true}].
         */
        fun parseMapFilterSettingData(shopList: MutableList<FilterAdapterModel>):String{
            var mapSwicthData = JSONObject()
            val jsonArray = JSONArray()
            for (shops in shopList) {
                mapSwicthData.put("name", shops.name)
                mapSwicthData.put("id", shops.poiTypeId)
                mapSwicthData.put("isSelected", shops.isSelected)
                jsonArray.put(mapSwicthData)
                mapSwicthData = JSONObject()
            }
            return jsonArray.toString()
        }

        fun getFilterList(): MutableList<FilterAdapterModel>{
            val settings = PrefsUtils.instance().getStringFromPrefs("map_filter_preferences")
            // Nothing stored yet: start with every point type selected
            return if (settings == "[]" || settings.isNullOrBlank()) {
                getInitFilterAdapterModel()
            } else {
                getMapFilterSettings()
            }
        }

        /**
         * Returns the show-all label only when exactly three entries are selected; with two of
         * three selected, or any other count, the filter label is used.
         */
        fun filterTextView(): String{
            val stringBuilder = StringBuilder()
            val checkFilteredList: MutableList<String> = ArrayList()
            for (shopList in getFilterList()) {
                if (shopList.isSelected) {
                    checkFilteredList.add(shopList.name)
                }
            }
            // All three point types selected
            if (checkFilteredList.size == 3) {
                stringBuilder.append(CocoonApplication.getInstance().getString(R.string.show_all))
            } else {
                stringBuilder.append(CocoonApplication.getInstance().getString(R.string.filter))
            }
            return stringBuilder.toString()
        }
    }


}
