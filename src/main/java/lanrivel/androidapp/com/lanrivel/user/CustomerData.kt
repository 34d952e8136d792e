/*
 * Turns a JSON response into a customer record, reading the id from the nested CustomerData object
 * and the session token from the top level; array input yields an empty record.
 */
package lanrivel.androidapp.com.lanrivel.user

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import org.json.JSONArray
import org.json.JSONObject

class CustomerData() : CocoonAsyncParser1.ObjectParser<CustomerData?> {
    var customerId: String = ""
    var sessionToken: String = ""

    constructor(data: JSONObject) : this() {
        val customerDataObject = data.optJSONObject("CustomerData")
        customerId = customerDataObject?.optString("CustomerId") ?: ""
        sessionToken = data.optString("SessionToken")
    }

    override fun parseAndSave(data: JSONObject?, urlParams: Array<String>?): CustomerData? {
        // A null object throws here rather than returning null.
        return CustomerData(data!!)
    }

    override fun parseAndSave(data: JSONArray?, urlParams: Array<String>?): CustomerData? {
        return CustomerData()
    }

}
