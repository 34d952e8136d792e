/*
 * Builds and validates a customer form that is kept as a list of rows. createTheCustomerModel
 * turns an optional earlier order and a plan id into an ordered list of CustomerDataModel rows.
 * Each row's customerViewType says which section it renders and which of its many nullable fields
 * are in use; the rest stay null or default. Because the fields are var, the rows can change after
 * creation, and checkForInput later picks the first row of each section type back out and checks
 * it against the mandatory flags of the chosen AddressTypeModel. Localized city, document and
 * address labels are read once into companion properties, and small lookup functions convert
 * between those labels, dropdown indices and numeric codes, while the stored preference
 * is_bought_number_key steers both the billing document rule and the choice of mobile number.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.AddressTypeModel
import com.galnolix.cocoontemplate.database.CitizenshipModel
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import java.io.Serializable

/**
 * One row of the form list. A single class serves every section, so each row fills only the fields
 * its customerViewType needs and leaves the others null, false or at their defaults. The billing
 * block carries two document slots: photoBilling, fileName and photoBillingDocType, and
 * utilityPhotoBilling, utilityPhotoBillingFileName and utilityPhotoBillingDocType.
 * checkBillingAddress reads one slot or the other depending on is_bought_number_key.
 * shippingAddressSameBilling defaults to true and decides whether the shipping row is validated at
 * all.
 */
data class CustomerDataModel(
    var title: String?,
    var firstName: String?,
    var lastName: String?,
    var birthDate: String?,
    var mobileNumber: String?,
    var email: String?,
    var citizensShip: SelectionNameAndId?,
    var documentType: DropDownModel?,
    var documentNumber: String?,
    var promotionViaEmail: Boolean = false,
    var promotionViaSMS: Boolean = false,

    /**
    Billing Address
     */
    var addressTypeBilling: DropDownModel?,
    var selectAddressBilling: SelectionNameAndId?,
    var selectCityBilling: DropDownModel?,
    var houseBuildingNumberBilling: String?,
    var buildingNameBilling: String?,
    var flatNumberBilling: String?,
    var shopNumberBilling: String?,
    var blockNumberBilling: String?,
    var photoBilling: String?,
    var utilityPhotoBilling : String?,
    var photoBillingDocType : Int?,
    var fileName : String?,
    var utilityPhotoBillingFileName : String?,
    var utilityPhotoBillingDocType : Int?,
    var shippingAddressSameBilling: Boolean = true,

    /**
    Shipping Address
     */
    var addressTypeShipping: DropDownModel?,
    var selectAddressShipping: SelectionNameAndId?,
    var selectCityShipping: DropDownModel?,
    var houseBuildingNumberShipping: String?,
    var buildingNameShipping: String?,
    var flatNumberShipping: String?,
    var shopNumberShipping: String?,
    var blockNumberShipping: String?,

    var checkBoxValueTerms: Boolean = false,
    var checkBoxValuePrivacy: Boolean = false,
    var documentTypeForTerms: Int = 0,
    var isVerifyMobilePhone: Boolean = false,
    var isVerifyEmail: Boolean= false,
    var isVisible: Boolean = true,
    var orderDataModel : OrderDataModel?,
    var tripleValues: Triple<String, String, String>?,

    var customerViewType: CustomerViewType
) : Serializable {

    // Tags the kind of row. checkForInput finds each section with firstOrNull on this value, so if
    // a list held several rows of one type, only the first would be checked.
    enum class CustomerViewType {
        TOP_VIEW,
        /**
         * Used for three header rows, one per section, which differ only in their localized title;
         * the checks in checkForInput never look at them.
         */
        TITLE_VIEW,
        CUSTOMER_DETAILS_VIEW,
        BILLING_ADDRESS_VIEW,
        SHIPPING_ADDRESS_VIEW,
        TERMS_AND_CONDITIONS_VIEW
    }

    // Pairs each form input with a string key held in value; since value is a var, assigning it
    // changes the key for every user of that constant at run time.
    enum class CustomerInnerViewType(var value: String) {
        FIRST_NAME("firstName"),
        LAST_NAME("lastName"),
        BIRTH_DATE("birthDate"),
        MOBILE_NUMBER("mobileNumber"),
        EMAIL("email"),
        CITIZENSHIP("citizenship"),
        REGISTRATION_TYPE("registrationType"),
        REGISTRATION_NUMBER("registrationNumber"),
        PROMOTION_VIA_EMAIL("promotionViaEmail"),
        PROMOTION_VIA_SMS("promotionViaSms"),

        //billing Address
        ADDRESS_TYPE_BILLING("addressTypeBilling"),

        SELECT_ADDRESS_BILLING("selectAddressBilling"),
        SELECT_CITY_BILLING("selectCityBilling"),
        HOUSE_BUILDING_NUMBER_BILLING("houseBuildingNumberBilling"),

        BUILDING_NAME_BILLING("buildingNameBilling"),
        SHOP_NUMBER_BILLING("shopNumberBilling"),
        BLOCK_NUMBER_BILLING("blockNumberBilling"),
        FLAT_NUMBER_BILLING("flatNumberNumberBilling"),
        UTILITY_BILL_BILLING("utilityBillBilling"),
        PORTABILITY_CODE_BILLING("portabilityCodeBilling"),
        SHIPPING_ADDRESS_SAME_BILLING("shippingAddressSameBilling"),

        //Shipping Address
        ADDRESS_TYPE_SHIPPING("addressTypeShipping"),
        SELECT_ADDRESS_SHIPPING("selectAddressShipping"),
        SELECT_CITY_SHIPPING("selectCityShipping"),
        HOUSE_BUILDING_NUMBER_SHIPPING("houseBuildingNumberShipping"),
        BUILDING_NAME_SHIPPING("buildingNameBilling"),
        SHOP_NUMBER_SHIPPING("shopNumberBilling"),
        BLOCK_NUMBER_SHIPPING("blockNumberBilling"),
        FLAT_NUMBER_SHIPPING("flatNumberShipping"),

        PRIVACY_KEY("privacy"),
        TERMS_KEY("terms")
    }


    // Shared constants plus the helpers that build and validate the row list. Its var properties
    // are process-wide, so a change to one of them affects every form built or checked afterwards.
    companion object : Serializable {
        /**
         * Fixed positions 0 to 4 paired by name with the labels HOUSE through FLAT below; note
         * that OTHER takes position 3 and FLAT position 4.
         */
        const val HOUSE_SPINNER_POSITION = 0
        const val BUILDING_SPINNER_POSITION = 1
        const val SHOP_SPINNER_POSITION = 2
        const val OTHER_SPINNER_POSITION = 3
        const val FLAT_SPINNER_POSITION = 4

        /**
         * These labels are read from resources once, when the companion object is first
         * initialized, through the application instance, so they keep the strings of the locale
         * active at that moment.
         */
        var HOUSE= CocoonApplication.getInstance().getString(R.string.house)
        var BUILDING = CocoonApplication.getInstance().getString(R.string.building)
        var SHOP = CocoonApplication.getInstance().getString(R.string.shop)
        var OTHER = CocoonApplication.getInstance().getString(R.string.other)
        var FLAT = CocoonApplication.getInstance().getString(R.string.flat)

        /**
         * CYPRIOT_ID, EUROPEAN_UNION_ID and NON_EU_PASSPORT fill entries 1 to 3 of the
         * document-type dropdown built in createTheCustomerModel, and getDocumentIdByName and
         * getDocumentNameById map them to the codes 1, 2 and 3.
         */
        var CYPRIOT_ID = CocoonApplication.getInstance().getString(R.string.cypriot_id)
        /**
         * Entry 0 of the document dropdown and the name returned for code -1; being a var, a new
         * value changes both the dropdown built next and the lookups.
         */
        var INITIAL_VALUE_FOR_ID_SELECTION = ""
        val EUROPEAN_UNION_ID = CocoonApplication.getInstance().getString(R.string.european_union_id)
        val NON_EU_PASSPORT = CocoonApplication.getInstance().getString(R.string.non_eu_passport)


        /**
         * City labels in declaration order only. createTheCustomerModel lists them as LIMASSOL,
         * LARNACA, NICOSIA, PAFOS, AMMOCHOSTOS, and the city helpers at the bottom use that order
         * as codes 0 to 4.
         */
        val NICOSIA = CocoonApplication.getInstance().getString(R.string.lefkosia)
        val LIMASSOL = CocoonApplication.getInstance().getString(R.string.limassol)
        val LARNACA =CocoonApplication.getInstance().getString(R.string.larnaka)
        val PAFOS = CocoonApplication.getInstance().getString(R.string.pafos)
        val AMMOCHOSTOS = CocoonApplication.getInstance().getString(R.string.amochostos)

        /**
         * Flag values compared against the streetName, streetNumber, buildingName, flatNo, shopNo
         * and blockNo fields of AddressTypeModel. The checks compare only with MANDATORY, so any
         * other value, OPTIONAL included, leaves the field optional.
         */
        const val OPTIONAL = "O"
        const val MANDATORY = "M"

        /**
         * Returns true when the shipping row fails: the row or its city is missing, or a field the
         * address type marks MANDATORY is empty. Because && binds tighter than ||, each clause
         * reads field-missing && field-mandatory, and evaluation stops at the first true clause.
         * Block number is tested against null only, while the other text fields go through
         * isNotEmptyOrNullOrNullString; the street must be a non-null SelectionNameAndId. Example:
         * buildingName is M and buildingNameShipping is empty, so the result is true.
         */
        private fun checkShippingAddress(
            thirdSection: CustomerDataModel?,
            addressType: AddressTypeModel
        ) = (thirdSection == null || thirdSection.selectCityShipping == null || thirdSection.blockNumberShipping == null && addressType.blockNo == MANDATORY ||
                !thirdSection.buildingNameShipping.isNotEmptyOrNullOrNullString() && addressType.buildingName == MANDATORY ||
                !thirdSection.flatNumberShipping.isNotEmptyOrNullOrNullString() && addressType.flatNo == MANDATORY ||
                !thirdSection.shopNumberShipping.isNotEmptyOrNullOrNullString() && addressType.shopNo == MANDATORY ||
                thirdSection.selectAddressShipping == null && addressType.streetName == MANDATORY ||
                !thirdSection.houseBuildingNumberShipping.isNotEmptyOrNullOrNullString() && addressType.streetNumber == MANDATORY)

        /**
         * Applies the same rules as checkShippingAddress to the billing fields, returns true on
         * failure and adds one document rule. When is_bought_number_key is true, or unset since it
         * defaults to true, the row fails if both utilityPhotoBillingFileName and
         * utilityPhotoBilling are empty. When it is false, the row fails if both fileName and
         * photoBilling are empty. Either a file name prefilled from an earlier order or a newly
         * set photo satisfies the rule. The preference is read on every call.
         */
        private fun checkBillingAddress(
            secondSection: CustomerDataModel,
            addressType: AddressTypeModel
        ) = (secondSection.selectCityBilling == null || secondSection.blockNumberBilling == null && addressType.blockNo == MANDATORY ||
                !secondSection.buildingNameBilling.isNotEmptyOrNullOrNullString() && addressType.buildingName == MANDATORY ||
                !secondSection.flatNumberBilling.isNotEmptyOrNullOrNullString() && addressType.flatNo == MANDATORY ||
                !secondSection.shopNumberBilling.isNotEmptyOrNullOrNullString() && addressType.shopNo == MANDATORY ||
                secondSection.selectAddressBilling == null && addressType.streetName == MANDATORY ||
                !secondSection.houseBuildingNumberBilling.isNotEmptyOrNullOrNullString() && addressType.streetNumber == MANDATORY
        //criteria for portability
                || PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key") &&
                !secondSection.utilityPhotoBillingFileName.isNotEmptyOrNullOrNullString() && !secondSection.utilityPhotoBilling.isNotEmptyOrNullOrNullString()
                ||
                !PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key") &&
                !secondSection.fileName.isNotEmptyOrNullOrNullString() && !secondSection.photoBilling.isNotEmptyOrNullOrNullString()
                )

        /**
         * Returns true only when every customer field is filled: the five text fields pass
         * isNotEmptyOrNullOrNullString, citizensShip and documentType are non-null, the selected
         * document value is not an empty string and documentNumber is filled. Once
         * firstSection?.citizensShip != null holds, firstSection is known to be non-null, so the
         * later lines drop ?. on it. Elvis binds tighter than !=, so the document test reads
         * (selectedValue ?: null) != "", and a null selectedValue passes that test.
         */
        private fun checkCustomerData(firstSection: CustomerDataModel?) =
            (firstSection?.firstName.isNotEmptyOrNullOrNullString() &&
                    firstSection?.lastName.isNotEmptyOrNullOrNullString() &&
                    firstSection?.birthDate.isNotEmptyOrNullOrNullString() &&
                    firstSection?.mobileNumber.isNotEmptyOrNullOrNullString() &&
                    firstSection?.email.isNotEmptyOrNullOrNullString() &&
                    firstSection?.citizensShip != null &&
                    firstSection.documentType != null && firstSection.documentType?.selectedValue ?: null != "" &&
                    firstSection.documentNumber.isNotEmptyOrNullOrNullString())

        // returns true when all mandatory fields are filled in
        fun checkForInput(customerDataModel: List<CustomerDataModel>): Boolean {

            // Each section is the first row with the matching type; a list from
            // createTheCustomerModel has exactly one details row, one billing row and one shipping
            // row.
            val firstSection: CustomerDataModel? =
                customerDataModel.firstOrNull { it.customerViewType == CustomerDataModel.CustomerViewType.CUSTOMER_DETAILS_VIEW }
            val secondSection: CustomerDataModel? =
                customerDataModel.firstOrNull { it.customerViewType == CustomerDataModel.CustomerViewType.BILLING_ADDRESS_VIEW }
            val fourSection: CustomerDataModel? =
                customerDataModel.firstOrNull { it.customerViewType == CustomerDataModel.CustomerViewType.TERMS_AND_CONDITIONS_VIEW }
            val thirdSection: CustomerDataModel? =
                customerDataModel.firstOrNull { it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW }
            // The !! throws NullPointerException when there is no billing row or its address-type
            // dropdown or selected value is null. After it succeeds the compiler treats
            // secondSection as non-null, which is why it reaches checkBillingAddress and the
            // shipping case without a null check.
            val addressType = AddressTypeModel.getAddressTypeById(
                secondSection?.addressTypeBilling?.selectedValue!!
            )
            // Looked up before any check runs, so a shipping row whose address-type selection is
            // null throws here even when the shipping address is the same as billing.
            val addressTypeShipping = AddressTypeModel.getAddressTypeById(
                thirdSection?.addressTypeShipping?.selectedValue!!
            )


            // Cases run in order and the method returns at the first failure: customer details,
            // then billing, then shipping only when a separate shipping address was chosen.
            when {

                !checkCustomerData(firstSection) -> {
                    return false
                }

                // checkBillingAddress and checkShippingAddress return true on failure while
                // checkCustomerData returns true on success, which is why only the first case is
                // negated.
                checkBillingAddress(secondSection, addressType) -> {
                    return false
                }

                // shippingAddressSameBilling is read from the billing row; createTheCustomerModel
                // leaves the shipping row's own copy at true.
                !secondSection.shippingAddressSameBilling && checkShippingAddress(thirdSection, addressTypeShipping) -> {
                    return false
                }
            }
            // Reached when no case matched, including when shipping equals billing and the
            // shipping row's fields were never examined.
            return true
        }


        /**
         * Builds seven rows in display order: hidden top row, customer title, customer details,
         * billing title, billing address, shipping title, shipping address. With a null
         * orderDataModel every field falls back to empty text, index 0 or a default. With an
         * order, the details and both addresses are prefilled from
         * orderDataModel.orderCustomerModel and the billing documents from
         * orderDataModel.orderDocumentsModelList. The order's document list may be reversed as a
         * side effect.
         */
        fun createTheCustomerModel(
            orderDataModel: OrderDataModel?,
            plansId: Long
        ): MutableList<CustomerDataModel> {

            val customerModel = mutableListOf<CustomerDataModel>()

            // The plan is queried once and its documentTypeForTerms is copied into every row, so
            // all seven rows carry the same value.
            val planModel = PlanModel.queryPlanById(plansId)

            val documentTypeForTerms = planModel.documentTypeForTerms

            // Index order here defines the city codes, 0 Limassol through 4 Ammochostos, matching
            // getCityIdByCityName and getCityNameFromCityCode. The same list instance backs both
            // the billing and the shipping city dropdowns.
            val locations = mutableListOf(LIMASSOL, LARNACA, NICOSIA, PAFOS, AMMOCHOSTOS)

            val payPriceFormat = checkPriceType(planModel)

            // Hidden top row (isVisible false); it is the only row given orderDataModel and the
            // price Triple, and every other row gets null for both.
            customerModel.add(
                CustomerDataModel(
                    title = null,
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = null,
                    buildingNameBilling = null,
                    flatNumberBilling = null,
                    shopNumberBilling = null,
                    blockNumberBilling = null,
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = false,
                    orderDataModel = orderDataModel,
                    tripleValues = payPriceFormat,
                    customerViewType = CustomerViewType.TOP_VIEW

                )
            )

            // Header row for the customer section; apart from title, only documentTypeForTerms and
            // isVisible differ from the empty defaults.
            customerModel.add(
                CustomerDataModel(
                    title = CocoonApplication.getInstance()
                        .getString(R.string.customer_details),
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = null,
                    buildingNameBilling = null,
                    flatNumberBilling = null,
                    shopNumberBilling = null,
                    blockNumberBilling = null,
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = true,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.TITLE_VIEW

                )
            )

            // Citizenship is looked up only when the order has an id; otherwise citizenshipModel
            // is null and the details row gets a SelectionNameAndId with null name and id.
            val citizenshipId = orderDataModel?.orderCustomerModel?.citizenshipId

            val citizenshipModel = if (citizenshipId != null)
                CitizenshipModel.getCitizenshipById(citizenshipId)
            else null

            // registrationIdType drives both the preselected dropdown position and the preselected
            // label below.
            val getRegistrationType = orderDataModel?.orderCustomerModel?.registrationIdType


            // Maps the stored registration type to a dropdown position: null gives 0, the
            // placeholder entry; 1 gives 1, CYPRIOT_ID; every other value gives 2.
            val getRegistrationTypePositionInSpinner = when {
                getRegistrationType == null -> {
                    0
                }
                getRegistrationType == 1 -> {
                    1
                }
                else -> {
                    2
                }
            }

            // getDocumentNameById returns an empty string for a null type, and ifEmpty then
            // replaces it with INITIAL_VALUE_FOR_ID_SELECTION, the dropdown's entry 0. Example:
            // type 2 gives EUROPEAN_UNION_ID and type 5 gives NON_EU_PASSPORT.
            val documentTypeForForFlavor = getDocumentNameById(getRegistrationType)
                .ifEmpty { INITIAL_VALUE_FOR_ID_SELECTION }


            // Details row: text fields fall back to an empty string, not null. citizensShip is
            // always a SelectionNameAndId object, even with null name and id, so
            // checkCustomerData's non-null test on it passes for a row built here. The document
            // dropdown lists the placeholder followed by the three document labels.
            customerModel.add(
                CustomerDataModel(
                    title = null,
                    firstName = orderDataModel?.orderCustomerModel?.firstName ?: "",
                    lastName = orderDataModel?.orderCustomerModel?.lastName ?: "",
                    birthDate = orderDataModel?.orderCustomerModel?.dateBirth ?: "",
                    mobileNumber = getMobilePhoneAccordingToPortability(orderDataModel),
                    email = orderDataModel?.orderCustomerModel?.email ?: "",
                    citizensShip = SelectionNameAndId(
                        citizenshipModel?.name,
                        citizenshipModel?.id,
                        ""
                    ),
                    documentType = DropDownModel(
                        mutableListOf(
                            INITIAL_VALUE_FOR_ID_SELECTION,
                            CYPRIOT_ID,
                            EUROPEAN_UNION_ID,
                            NON_EU_PASSPORT
                        ),
                        mutableListOf(), documentTypeForForFlavor, getRegistrationTypePositionInSpinner
                    ),
                    documentNumber = orderDataModel?.orderCustomerModel?.registrationId ?: "",
                    promotionViaEmail = orderDataModel?.orderCustomerModel?.promotionalFlagSms
                        ?: false,
                    promotionViaSMS = orderDataModel?.orderCustomerModel?.promotionalFlagSms
                        ?: false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = null,
                    buildingNameBilling = null,
                    flatNumberBilling = null,
                    shopNumberBilling = null,
                    blockNumberBilling = null,
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = true,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.CUSTOMER_DETAILS_VIEW

                )
            )

            // Header row for the billing section, built like the customer header with its own
            // title.
            customerModel.add(
                CustomerDataModel(
                    title = CocoonApplication.getInstance()
                        .getString(R.string.billing_address),
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = null,
                    buildingNameBilling = null,
                    flatNumberBilling = null,
                    shopNumberBilling = null,
                    blockNumberBilling = null,
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = true,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.TITLE_VIEW

                )
            )

            // addressTypeModelList holds the full models and is shared by the billing and shipping
            // dropdowns; the label list below is filled from a second call to getAddressTypeAll.
            val addressTypeModelList = AddressTypeModel.getAddressTypeAll()

            val list = mutableListOf<String>()
            AddressTypeModel.getAddressTypeAll().forEach {
                list.add(it.locationType)
            }

            val addressInvoice = orderDataModel?.orderCustomerModel?.invoiceAddressType
            // Index of the order's invoice address type among the labels, or 0 when none is
            // stored. indexOf gives -1 for a type not in the list, and list[selectedAddress] below
            // then throws IndexOutOfBoundsException; list[0] also throws if there are no address
            // types.
            val selectedAddress =
                if (addressInvoice.isNotEmptyOrNullOrNullString()) list.indexOf(addressInvoice) else 0

            val city = orderDataModel?.orderCustomerModel?.invoiceCity
            // invoiceCity is a numeric code mapped by getCityIndexFromList: 0 to 4 keep their
            // value and anything else becomes 0, Limassol. Example: code 3 selects locations[3],
            // Pafos.
            var getTheCorrespondingIndex = if (city != null)
                getCityIndexFromList(city) else 0


            val orderDocumentsModelList = orderDataModel?.orderDocumentsModelList

            // reverse the uploaded documents in place when there is more than one
            if (!orderDocumentsModelList.isNullOrEmpty() && orderDocumentsModelList.size > 1)
                // After this step, index 1 feeds the photoBilling fields and first() feeds the
                // utility-bill fields of the billing row; with exactly one document nothing is
                // reversed and that document fills only the utility-bill fields.
                orderDocumentsModelList.reverse()

            // Billing row: each text field takes the order's value when it passes
            // isNotEmptyOrNullOrNullString and an empty string otherwise. The street keeps name,
            // id (default 0) and postal code together in one SelectionNameAndId.
            customerModel.add(
                CustomerDataModel(
                    title = null,
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = DropDownModel(
                        list,
                        addressTypeModelList,
                        list[selectedAddress],
                        selectedAddress
                    ),
                    selectAddressBilling = SelectionNameAndId(
                        orderDataModel?.orderCustomerModel?.invoiceStreetName.isNotEmptyOrNullOrNullString()
                            .let {
                                if (it) orderDataModel?.orderCustomerModel?.invoiceStreetName else ""
                            },
                        orderDataModel?.orderCustomerModel?.invoiceStreetId ?: 0,
                        orderDataModel?.orderCustomerModel?.invoicePostalCode ?: ""
                    ),
                    selectCityBilling = DropDownModel(
                        locations,
                        mutableListOf(),
                        locations[getTheCorrespondingIndex],
                        getTheCorrespondingIndex
                    ),
                    houseBuildingNumberBilling = orderDataModel?.orderCustomerModel?.invoiceStreetNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.invoiceStreetNumber else "" },
                    buildingNameBilling = orderDataModel?.orderCustomerModel?.invoiceBuildingName.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.invoiceBuildingName else "" },
                    flatNumberBilling = orderDataModel?.orderCustomerModel?.invoiceFlatNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.invoiceFlatNumber else "" },
                    shopNumberBilling = orderDataModel?.orderCustomerModel?.invoiceShopNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.invoiceShopNumber else "" },
                    blockNumberBilling = orderDataModel?.orderCustomerModel?.invoiceBlockNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.invoiceBlockNumber else "" },
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = if (!orderDocumentsModelList.isNullOrEmpty() && orderDocumentsModelList.size > 1) {
                        // Only a second document fills photoBillingDocType and fileName; with zero
                        // or one document they stay null. For the utility-bill fields, a null list
                        // gives null, while a non-null empty list makes first() throw
                        // NoSuchElementException.
                        orderDocumentsModelList[1]?.docType
                    } else null,
                    fileName = if (!orderDocumentsModelList.isNullOrEmpty() && orderDocumentsModelList.size > 1) {
                        orderDocumentsModelList[1]?.originalName
                    } else null,
                    utilityPhotoBillingFileName = orderDocumentsModelList?.first()?.originalName,
                    utilityPhotoBillingDocType = orderDocumentsModelList?.first()?.docType,
                    shippingAddressSameBilling = orderDataModel?.orderCustomerModel?.sameInvoiceShippingAddress
                        ?: true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = true,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.BILLING_ADDRESS_VIEW

                )
            )

            // Header row for the shipping section, built like the other headers with its own
            // title.
            customerModel.add(
                CustomerDataModel(
                    title = CocoonApplication.getInstance()
                        .getString(R.string.shipping_address),
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = null,
                    buildingNameBilling = null,
                    flatNumberBilling = null,
                    shopNumberBilling = null,
                    blockNumberBilling = null,
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = null,
                    selectAddressShipping = null,
                    selectCityShipping = null,
                    houseBuildingNumberShipping = null,
                    buildingNameShipping = null,
                    flatNumberShipping = null,
                    shopNumberShipping = null,
                    blockNumberShipping = null,
                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = true,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.TITLE_VIEW

                )
            )

            // A separate label list for the shipping dropdown, filled from getAddressTypeAll in
            // the same way as list.
            val shippingAddressTypeList = mutableListOf<String>()
            AddressTypeModel.getAddressTypeAll().forEach {
                shippingAddressTypeList.add(it.locationType)
            }
            val addressInvoiceShipping =
                orderDataModel?.orderCustomerModel?.shippingAddressType
            // The index is searched in the billing label list but used to pick from
            // shippingAddressTypeList, so both lists must hold the same labels in the same order.
            // As with billing, an unknown type gives -1 and the lookup below throws.
            val selectedShippingAddress =
                if (addressInvoiceShipping.isNotEmptyOrNullOrNullString()) list.indexOf(
                    addressInvoiceShipping
                ) else 0
            val cityShipping = orderDataModel?.orderCustomerModel?.shippingCity
            // Same city-code mapping as for billing: codes 0 to 4 keep their value and anything
            // else becomes 0.
            val getTheCorrespondingShippingIndex =
                if (cityShipping != null) getCityIndexFromList(
                    cityShipping
                ) else 0


            // Shipping row: its billing text fields are empty strings and its
            // shippingAddressSameBilling stays true, while the shipping fields are prefilled like
            // the billing ones. isVisible is true only when the order states that the addresses
            // differ: null or true hides the row, and false shows it.
            customerModel.add(
                CustomerDataModel(
                    title = null,
                    firstName = null,
                    lastName = null,
                    birthDate = null,
                    mobileNumber = null,
                    email = null,
                    citizensShip = null,
                    documentType = null,
                    documentNumber = null,
                    promotionViaEmail = false,
                    promotionViaSMS = false,
                    addressTypeBilling = null,
                    selectAddressBilling = null,
                    selectCityBilling = null,
                    houseBuildingNumberBilling = "",
                    buildingNameBilling = "",
                    flatNumberBilling = "",
                    shopNumberBilling = "",
                    blockNumberBilling = "",
                    photoBilling = null,
                    utilityPhotoBilling = null,
                    photoBillingDocType = null,
                    fileName = null,
                    utilityPhotoBillingFileName = null,
                    utilityPhotoBillingDocType = null,
                    shippingAddressSameBilling = true,
                    addressTypeShipping = DropDownModel(
                        shippingAddressTypeList,
                        addressTypeModelList,
                        shippingAddressTypeList[selectedShippingAddress],
                        selectedShippingAddress
                    ),
                    selectAddressShipping = SelectionNameAndId(
                        orderDataModel?.orderCustomerModel?.shippingStreetName.isNotEmptyOrNullOrNullString()
                            .let {
                                if (it) orderDataModel?.orderCustomerModel?.shippingStreetName else ""
                            },
                        orderDataModel?.orderCustomerModel?.shippingStreetId ?: 0,
                        orderDataModel?.orderCustomerModel?.shippingPostalCode ?: "",
                    ),
                    selectCityShipping = DropDownModel(
                        locations,
                        mutableListOf(),
                        locations[getTheCorrespondingShippingIndex],
                        getTheCorrespondingShippingIndex
                    ),
                    houseBuildingNumberShipping = orderDataModel?.orderCustomerModel?.shippingStreetNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.shippingStreetNumber else "" },
                    buildingNameShipping = orderDataModel?.orderCustomerModel?.shippingBuildingName.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.shippingBuildingName else "" },
                    flatNumberShipping = orderDataModel?.orderCustomerModel?.shippingFlatNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.shippingFlatNumber else "" },
                    shopNumberShipping = orderDataModel?.orderCustomerModel?.shippingShopNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.shippingShopNumber else "" },
                    blockNumberShipping = orderDataModel?.orderCustomerModel?.shippingBlockNumber.isNotEmptyOrNullOrNullString()
                        .let { if (it) orderDataModel?.orderCustomerModel?.shippingBlockNumber else "" },

                    checkBoxValueTerms = false,
                    checkBoxValuePrivacy = false,
                    documentTypeForTerms = documentTypeForTerms,
                    isVerifyMobilePhone = false,
                    isVerifyEmail = false,
                    isVisible = orderDataModel?.orderCustomerModel?.sameInvoiceShippingAddress != null && !orderDataModel.orderCustomerModel?.sameInvoiceShippingAddress!!,
                    orderDataModel = null,
                    tripleValues = null,
                    customerViewType = CustomerViewType.SHIPPING_ADDRESS_VIEW

                )
            )

            // Callers get the rows in the order they were added, but checkForInput finds them by
            // type, not by position.
            return customerModel
        }


        /**
         * Each of these helpers returns a label suffix for one address field: empty when the
         * address type marks the field MANDATORY, otherwise the localized optional string.
         */
        private fun isStreetNameOptional(addressTypeModel: AddressTypeModel): String {
            return if (addressTypeModel.streetName == MANDATORY) "" else CocoonApplication.getInstance()
                .getString(R.string.optional)
        }

        private fun isStreetNumberOptional(addressTypeModel: AddressTypeModel): String {
            return if (addressTypeModel.streetNumber == MANDATORY) "" else CocoonApplication.getInstance()
                .getString(R.string.optional)
        }

        private fun isBuildingNameOptional(addressTypeModel: AddressTypeModel): String {
            return if (addressTypeModel.buildingName == MANDATORY) "" else CocoonApplication.getInstance()
                .getString(R.string.optional)
        }

        private fun isFlatNoOptional(addressTypeModel: AddressTypeModel): String {
            return if (addressTypeModel.flatNo == MANDATORY) "" else CocoonApplication.getInstance()
                .getString(R.string.optional)
        }

        private fun isBlockNoOptional(addressTypeModel: AddressTypeModel): String {
            return if (addressTypeModel.blockNo == MANDATORY) "" else CocoonApplication.getInstance()
                .getString(R.string.optional)
        }


        /**
         * Formats the plan price for the top row as a Triple. A non-zero price gives (price, "",
         * ""). A zero price with yMonths above 0 gives the price for those months, the price
         * thereafter and the month count; for example, yMonths 6 gives the third element "6".
         * Otherwise it gives priceWithOnly, priceStrikethrough and "", and only the strikethrough
         * price skips addZeroAtTheEnd.
         */
        private fun checkPriceType(planModel: PlanModel?): Triple<String, String, String> {
            return when {
                // Reaching the later branches means planModel?.price equalled 0.0, so planModel is
                // non-null there and is used without ?.
                planModel?.price != 0.0 -> {
                    Triple(
                        (planModel?.price).toString().addZeroAtTheEnd(),
                        "",
                        ""
                    )
                }
                planModel.yMonths > 0 -> {
                    Triple(
                        planModel.priceForYMonths.toString().addZeroAtTheEnd(),
                        planModel.priceThereafter.toString().addZeroAtTheEnd(),
                        planModel.yMonths.toString()
                    )
                }
                else -> {
                    Triple(
                        planModel.priceWithOnly.toString().addZeroAtTheEnd(),
                        planModel.priceStrikethrough.toString(),
                        ""
                    )
                }
            }
        }

        /**
         * Maps dropdown labels back to codes: CYPRIOT_ID gives 1, EUROPEAN_UNION_ID gives 2, and
         * anything else, null and the placeholder included, gives 3. when compares the strings
         * with equals against the labels as currently loaded, so NON_EU_PASSPORT gives 3, and
         * getDocumentNameById(3) gives NON_EU_PASSPORT again.
         */
        fun getDocumentIdByName(documentName: String?): Int {
            return when (documentName) {
                CYPRIOT_ID -> 1
                EUROPEAN_UNION_ID -> 2
                else -> 3
            }
        }

        /**
         * 1 and 2 map to their labels, -1 to the placeholder, null to an empty string, and every
         * other code, 3 included, to NON_EU_PASSPORT. The null branch is what makes
         * createTheCustomerModel's ifEmpty step apply when the order has no registration type.
         */
        private fun getDocumentNameById(documentId: Int?): String {
            return when (documentId) {
                1 -> CYPRIOT_ID
                2 -> EUROPEAN_UNION_ID
                -1 -> INITIAL_VALUE_FOR_ID_SELECTION
                null -> ""
                else -> NON_EU_PASSPORT
            }
        }

        /**
         * Gives a city label's code as its index in the locations list, 0 to 4; unknown labels and
         * null give 0, the same code as Limassol.
         */
        fun getCityIdByCityName(documentName: String?): Int {
            return when (documentName) {
                LIMASSOL -> 0
                LARNACA -> 1
                NICOSIA -> 2
                PAFOS-> 3
                AMMOCHOSTOS-> 4
                else -> 0
            }
        }

        /**
         * Clamps a city code to the five dropdown indices: 0 to 4 are returned unchanged, and null
         * or any other value gives 0. Example: 7 gives 0, so the dropdown shows Limassol.
         */
        fun getCityIndexFromList(cityIndex:Int?):Int{
            return when {
                cityIndex == null ->{0}
                cityIndex == 0 -> {0}
                cityIndex == 1 -> {1}
                cityIndex == 2 -> {2}
                cityIndex == 3 -> {3}
                cityIndex == 4 -> {4}
                else -> {
                    0
                }
            }

        }

        /**
         * Turns a city code back into its label, the reverse of getCityIdByCityName; null and
         * codes outside 0 to 4 give LIMASSOL. Example: 2 gives NICOSIA.
         */
        fun getCityNameFromCityCode(cityCode:Int?):String?{
            return when(cityCode){
                0 -> LIMASSOL
                1 -> LARNACA
                2 -> NICOSIA
                3 -> PAFOS
                4 -> AMMOCHOSTOS
                else -> LIMASSOL
            }
        }

        // bought number: customer's own mobile number, otherwise the first ported subscription's number
        private fun getMobilePhoneAccordingToPortability(orderDataModel: OrderDataModel?): String {
            // The preference defaults to true when unset, so without a stored value the customer's
            // own number is used. The trailing ?: "" applies to whichever branch ran, so a missing
            // order, customer, subscription list or first subscription gives an empty string.
            return if (PrefsUtils.instance()
                    .getBooleanFromPrefsDefaultTrue("is_bought_number_key")
            ) {
                orderDataModel?.orderCustomerModel?.mobileNumber
            } else {
                orderDataModel?.orderMobileSubscriptionsModelList?.firstOrNull()?.mobileNumber
            } ?: ""
        }


    }
}
