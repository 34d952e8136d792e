/*
 * Flattens a customer JSON object into one mutable, serializable model. It holds the personal
 * fields, the nested ShippingAddress and InvoiceAddress objects under shipping and invoice
 * prefixes, and the MobileNumber and Email entries of OrderCustomerValidation. All parsing happens
 * in init, which overwrites every property. parseAndSaveCustomerData only calls the constructor.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models

import java.io.Serializable
import org.json.JSONObject

class OrderCustomerModel(jsonObject: JSONObject?) : Serializable {
    var firstName: String? = null
    var lastName: String? = null
    var mobileNumber: String? = null
    var homePhone: String? = null
    var email: String? = null
    /**
     * These initial values never survive construction: init reassigns every property. When
     * jsonObject is null, each ?. call yields null, so -1, "", true and false all become null.
     */
    var registrationIdType: Int? = -1
    var residence: Int? = null
    var registrationId: String? = ""
    var citizenshipId: Long? = null
    var dateBirth: String? = null
    var sameInvoiceShippingAddress: Boolean? = true
    var promotionalFlagEmail: Boolean? = false
    var promotionalFlagSms: Boolean? = false

    //Shipping Address
    var shippingPostalCode: String? = null
    var shippingStreetId: Long? = null
    var shippingStreetName: String? = null
    var shippingStreetNumber: String? = null
    var shippingFloorNumber: String? = null
    var shippingDistrict: String? = null
    var shippingCity: Int? = null
    var shippingBuildingName: String? = null
    var shippingBlockNumber: String? = null
    var shippingShopNumber: String? = null
    var shippingAddressType: String? = null
    var shippingFlatNumber: String? = null

    //Invoice Address
    var invoicePostalCode: String? = null
    var invoiceStreetId: Long? = null
    var invoiceStreetName: String? = null
    var invoiceStreetNumber: String? = null
    var invoiceFloorNumber: String? = null
    var invoiceDistrict: String? = null
    var invoiceCity: Int? = null
    var invoiceBuildingName: String? = null
    var invoiceBlockNumber: String? = null
    var invoiceShopNumber: String? = null
    var invoiceAddressType: String? = null
    var invoiceFlatNumber: String? = null

    //Validation
    var mobileNumberValidation: String? = null
    var mobileValidation: Boolean? = null
    var emailV: String? = null
    var emailValidation: Boolean? = null

    init {
        firstName = jsonObject?.optString("FirstName")
        lastName = jsonObject?.optString("LastName")
        mobileNumber = jsonObject?.optString("MobileNumber")
        homePhone = jsonObject?.optString("HomePhone")
        email = jsonObject?.optString("Email")
        // optInt returns 0 for a missing or non-numeric key. A present object without
        // RegistrationIdType therefore gives 0, not -1.
        registrationIdType = jsonObject?.optInt("RegistrationIdType")
        residence = jsonObject?.optInt("Residence")
        registrationId = jsonObject?.optString("RegistrationId")
        // Example: {"Email":"x"} gives email "x", firstName "", citizenshipId 0,
        // sameInvoiceShippingAddress false and every address and validation field null.
        citizenshipId = jsonObject?.optLong("CitizenshipId")
        dateBirth = jsonObject?.optString("DateOfBirth")
        // optBoolean returns false when the key is absent, so a missing flag reads as separate
        // invoice and shipping addresses.
        sameInvoiceShippingAddress = jsonObject?.optBoolean("SameInvoiceShippingAddress")
        promotionalFlagEmail = jsonObject?.optBoolean("PromotionalFlagEmail")
        promotionalFlagSms = jsonObject?.optBoolean("PromotionalFlagSms")
        // Shipping Address
        val shippingAddress = jsonObject?.optJSONObject("ShippingAddress")
        shippingPostalCode = shippingAddress?.optString("PostalCode")
        shippingStreetId = shippingAddress?.optLong("StreetId")
        shippingStreetName = shippingAddress?.optString("StreetName")
        shippingStreetNumber = shippingAddress?.optString("StreetNumber")
        shippingFloorNumber = shippingAddress?.optString("FloorNumber")
        shippingDistrict = shippingAddress?.optString("District")
        shippingCity = shippingAddress?.optInt("City")
        shippingBuildingName = shippingAddress?.optString("BuildingName")
        shippingBlockNumber = shippingAddress?.optString("BlockNumber")
        shippingShopNumber = shippingAddress?.optString("ShopNumber")
        // The type is read from the key AddressUadType, not AddressType.
        shippingAddressType = shippingAddress?.optString("AddressUadType")
        shippingFlatNumber = shippingAddress?.optString("FlatNumber")
        // Invoice Address
        val invoiceAddress = jsonObject?.optJSONObject("InvoiceAddress")
        invoicePostalCode = invoiceAddress?.optString("PostalCode")
        invoiceStreetId = invoiceAddress?.optLong("StreetId")
        invoiceStreetName = invoiceAddress?.optString("StreetName")
        invoiceStreetNumber = invoiceAddress?.optString("StreetNumber")
        invoiceFloorNumber = invoiceAddress?.optString("FloorNumber")
        invoiceDistrict = invoiceAddress?.optString("District")
        invoiceCity = invoiceAddress?.optInt("City")
        invoiceBuildingName = invoiceAddress?.optString("BuildingName")
        invoiceBlockNumber = invoiceAddress?.optString("BlockNumber")
        invoiceShopNumber = invoiceAddress?.optString("ShopNumber")
        invoiceAddressType = invoiceAddress?.optString("AddressUadType")
        invoiceFlatNumber = invoiceAddress?.optString("FlatNumber")
        // Validation
        val orderCustomerValidation = jsonObject?.optJSONObject("OrderCustomerValidation")
        // This local shadows the mobileNumber property, so the property keeps the top-level value
        // set above. Only the nested object is read here.
        val mobileNumber = orderCustomerValidation?.optJSONObject("MobileNumber")
        // The number is read from inside the validation object's MobileNumber entry, as a separate
        // value from the customer's top-level number.
        mobileNumberValidation = mobileNumber?.optString("MobileNumber")
        mobileValidation = mobileNumber?.optBoolean("Validated")
        // This also shadows the email property, which keeps the top-level Email value.
        val email = orderCustomerValidation?.optJSONObject("Email")
        emailV = email?.optString("Email")
        emailValidation = email?.optBoolean("Validated")
    }

    companion object : Serializable {
        /**
         * Same as calling the constructor: a null object gives a model with all fields null.
         */
        fun parseAndSaveCustomerData(jsonObject: JSONObject?): OrderCustomerModel {
            return OrderCustomerModel(jsonObject)
        }
    }
}
