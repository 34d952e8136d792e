/*
 * Turns each entry of an order's mobile subscription array into a model. Each model holds the
 * chosen package, promotion and plan, the number and porting fields, and the plan's add-ons. The
 * companion function walks the array and calls the JSON constructor once per element. The
 * constructor reads the nested "OrderPackagePromoPlan" object first, then the flat number fields
 * on the entry itself, then hands the plan's "Addons" array to AddonSelectedModel.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models

import java.io.Serializable
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class OrderMobileSubscriptionsModel: Serializable{

    var packageId: Long?

    var packageName: String?

    var promotionId: Long?

    var promotionName: String?

    var planId: Long?

    var planName: String?

    var price: Double?

    var mobileNumber: String?

    var numberCategoryCode: String?

    var mobileCurrentServiceType: String?

    var recordSignatureGetNumber: String?

    var recordSignatureCheckTranferedNumber:String?

    var reservedNumberPrice:Int?

    var portabilityCode:String?

    var simType:Int?

    var numberDonor:Int?

    var mobileNumberType:Int?

    //Addons
    var addonsList:List<AddonSelectedModel>? = null

    companion object: Serializable{

        /**
         * Requires a non-null array: with null, the !! below throws a NullPointerException.
         * OrderDataModel checks for null before calling.
         */
        fun parseAndSaveOrderMobileSubscriptionsModel(jsonArray: JSONArray?): List<OrderMobileSubscriptionsModel> {

            val orderMobileSubscriptionModelList: MutableList<OrderMobileSubscriptionsModel> = ArrayList()
            val listSize = jsonArray?.length()!!

            var i = 0
            // The size check keeps the do-while from running once on an empty array, which then
            // yields an empty list; for a length of 3, i takes the values 0, 1 and 2.
            if (listSize > 0) {
                do {
                    // optJSONObject returns null for an element that is not an object, and the
                    // constructor then gives that entry all-null fields.
                    val orderMobileSubscriptionsModelList = jsonArray.optJSONObject(i)
                    orderMobileSubscriptionModelList.add(OrderMobileSubscriptionsModel(orderMobileSubscriptionsModelList))

                    i++
                } while (i < listSize)
            }
            return orderMobileSubscriptionModelList
        }
    }

    constructor(jsonObject: JSONObject?) {

        // If "Package", "Promotion" or "Plan" is absent, its id and name fields are null; if the
        // object is present but a key is missing, they take the 0 or empty-string defaults.
        var orderPackagePromoPlanJSON = jsonObject?.optJSONObject("OrderPackagePromoPlan")

        //Package id-name
        val packageJSON = orderPackagePromoPlanJSON?.optJSONObject("Package")
        packageId = packageJSON?.optLong("PackageId")
        packageName = packageJSON?.optString("PackageName")

        //Promotion id-name
        val promotion = orderPackagePromoPlanJSON?.optJSONObject("Promotion")
        promotionId = promotion?.optLong("PromotionId")
        promotionName = promotion?.optString("PromotionName")

        //Plan id-name and price
        val planJSON = orderPackagePromoPlanJSON?.optJSONObject("Plan")
        planId = planJSON?.optLong("PlanId")
        planName = planJSON?.optString("PlanName")
        // optDouble gives NaN, not null, when Plan exists without "Price".
        price = planJSON?.optDouble("Price")


        mobileNumber =  jsonObject?.optString("MobileNumber")
        numberCategoryCode =  jsonObject?.optString("NumberCategoryCode")
        mobileCurrentServiceType =  jsonObject?.optString("MobileCurrentServiceType")
        recordSignatureGetNumber =  jsonObject?.optString("RecordSignatureGetNumber")
        recordSignatureCheckTranferedNumber =  jsonObject?.optString("RecordSignatureCheckTranferedNumber")
        reservedNumberPrice =  jsonObject?.optInt("ReservedNumberPrice")
        portabilityCode =  jsonObject?.optString("PortabilityCode")
        simType =  jsonObject?.optInt("SimType")
        numberDonor =  jsonObject?.optInt("NumberDonor")
        mobileNumberType =  jsonObject?.optInt("MobileNumberType")

        // Add-ons are read from inside "Plan", not from the subscription entry, so a missing Plan
        // passes null to the add-on parser.
        val addonsArray =  planJSON?.optJSONArray("Addons")
        parseAndSaveAddons(addonsArray)
    }

    private fun parseAndSaveAddons(addonsList: JSONArray?){
        this.addonsList = AddonSelectedModel.parseAndSaveSelectedAddOns(addonsList)
    }
}
