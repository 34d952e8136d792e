/*
 * Renders and edits a customer-details form as one RecyclerView list. Each CustomerDataModel row's
 * customerViewType ordinal picks one of six holders: plan summary, section title, personal
 * details, billing address, shipping address, or privacy and terms checks. Every holder reads and
 * writes the same customerDataModelList in place. Field edits therefore land in the rows the host
 * gets back from getTheCustomerData, and most are reported through
 * CustomerDataAdapterInterface.onCheckForDataFromListener with the whole list. Title rows fold the
 * row after them, and the billing holder copies or resets the shipping row when its same-address
 * check changes. Date, citizenship, address, photo and legal choices go to the host, which can
 * push new rows with loadTheData; stopHandler clears the delayed work the adapter posts.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.adapters

import android.graphics.Typeface
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.AddressTypeModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.utilities.Utilities
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.PhotographBillingCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView
import lanrivel.androidapp.com.lanrivel.databinding.BillingCustomerDetailLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.CustomerDetailLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.PrivacyPolicyCustomerDetailLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SelectedPlansDetailsStepTwoLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.ShippingCustomerDetailLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.TitleViewHolderLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel

/**
 * The list passed in is the one this adapter mutates: loadTheData clears and refills it, and every
 * holder writes field values straight into its elements. A caller that keeps a reference to it
 * sees those edits without asking. Positions matter: holders index this list with adapterPosition,
 * and title rows assume their section sits at the next index.
 */
class CustomerDataAdapter(private val customerDataModelList:MutableList<CustomerDataModel>,
                          private val customerDataAdapterInterface:CustomerDataAdapterInterface):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One-shot request to focus the billing house/building number field. loadTheData sets it, and
     * the next billing bind that sees it true calls requestFocus and resets it to false. Later
     * rebinds, such as those from notifyDataSetChanged, do not move focus again.
     */
    private var shouldAutoFocuseNextBillingView = false
    /**
     * The same one-shot focus request, but for the shipping house/building number field. It is
     * consumed in ShippingAddressViewHolder.bindData.
     */
    private var shouldAutoFocuseNextShippingView = false
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. Its only
     * posted work is the delayed notifyItemChanged in checkSectionSecondAndThirdAsSameAddress, so
     * that runs on the same thread as the adapter's other calls.
     */
    private val handler = Handler()

    /**
     * Passing null to removeCallbacksAndMessages drops every pending callback and message on this
     * handler. A delayed notifyItemChanged then cannot fire after the host stops showing the list.
     */
    fun stopHandler(){
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * viewType is a CustomerViewType ordinal from getItemViewType. SHIPPING_ADDRESS_VIEW gets the
     * shipping holder; any type not matched above gets the terms and privacy holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType:Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder?=null
        if(viewType == CustomerDataModel.CustomerViewType.TOP_VIEW.ordinal){
            viewHolder = TopViewViewHolder(SelectedPlansDetailsStepTwoLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }else if(viewType == CustomerDataModel.CustomerViewType.TITLE_VIEW.ordinal){
            viewHolder = TitleViewHolder(TitleViewHolderLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }else if(viewType == CustomerDataModel.CustomerViewType.CUSTOMER_DETAILS_VIEW.ordinal){
            viewHolder = CustomerDataViewHolder(CustomerDetailLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }else if(viewType == CustomerDataModel.CustomerViewType.BILLING_ADDRESS_VIEW.ordinal){
            viewHolder = BillingAddressViewHolder(BillingCustomerDetailLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }else if(viewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW.ordinal){
            viewHolder = ShippingAddressViewHolder(ShippingCustomerDetailLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }else{
            viewHolder = TermsAndConditionsViewHolder(PrivacyPolicyCustomerDetailLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return  viewHolder
    }

    /**
     * Returns the same mutable list the holders write into, so the host reads the user's latest
     * input without any copy step.
     */
    fun getTheCustomerData() = customerDataModelList

    /**
     * Both focus flags are stored before the list is refilled, so the full rebind from
     * notifyDataSetChanged can already see them. Both default to false, so a plain reload never
     * moves focus. The rows are replaced in place, not swapped for a new list. Holders that
     * captured row objects, such as a title's billing lookup, keep pointing at the old objects
     * until they are bound again.
     */
    fun loadTheData(customerDataModelModel: List<CustomerDataModel>,
                    shouldAutoFocuseNextView:Boolean = false,
                    shouldAutoFocuseNextShippingView:Boolean = false){
        this.shouldAutoFocuseNextBillingView = shouldAutoFocuseNextView
        this.shouldAutoFocuseNextShippingView = shouldAutoFocuseNextShippingView
        customerDataModelList.clear()
        customerDataModelList.addAll(customerDataModelModel)
        notifyDataSetChanged()
    }

    /**
     * Returns the enum ordinal, which onCreateViewHolder compares against the same enum's
     * ordinals. Both sides read them at runtime, so reordering CustomerViewType constants keeps
     * them in step.
     */
    override fun getItemViewType(position:Int): Int {
        return customerDataModelList[position].customerViewType.ordinal
    }

    override fun getItemCount(): Int {
        return customerDataModelList.size
    }

    /**
     * Dispatches on the holder's class rather than on the view type; each of the six holder
     * classes gets the model at its position. A holder of any other class would be left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position:Int) {
        if(holder is TitleViewHolder){
            holder.bindData(customerDataModelList[position])
        }else if(holder is TopViewViewHolder){
            holder.bindData(customerDataModelList[position])
        }
        else if(holder is CustomerDataViewHolder){
            holder.bindData(customerDataModelList[position])
        }else if(holder is BillingAddressViewHolder){
            holder.bindData(customerDataModelList[position])
        }
        else if(holder is ShippingAddressViewHolder){
            holder.bindData(customerDataModelList[position])
        }else if(holder is TermsAndConditionsViewHolder){
            holder.bindData(customerDataModelList[position])
        }
    }

    // If billing and shipping fields no longer match while "same address" is set, flips the flag and refreshes item 4 after a delay
    private fun checkSectionSecondAndThirdAsSameAddress(){
        // Only the first row of each type is compared, so a list with several billing or shipping
        // rows checks just the first pair.
        val billingData = customerDataModelList.firstOrNull {
            it.customerViewType == CustomerDataModel.CustomerViewType.BILLING_ADDRESS_VIEW
        }
        val shippingData = customerDataModelList.firstOrNull {
            it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW
        }
        // The non-null assertion requires a billing row. Without one, billingData is null, the
        // safe call yields null, and the assertion throws NullPointerException before any
        // comparison runs.
        if(billingData?.shippingAddressSameBilling!!){
            // Any single differing field starts the flip. Example: billing flatNumberBilling "3"
            // against shipping flatNumberShipping "" is enough, even if everything else matches.
            // City and address type are compared by selectedValue and the selected address by the
            // object's equality.
            if(billingData?.houseBuildingNumberBilling != shippingData?.houseBuildingNumberShipping
                || billingData?.blockNumberBilling != shippingData?.blockNumberShipping
                || billingData?.addressTypeBilling?.selectedValue != shippingData?.addressTypeShipping?.selectedValue
                || billingData?.selectCityBilling?.selectedValue != shippingData?.selectCityShipping?.selectedValue
                || billingData?.selectAddressBilling != shippingData?.selectAddressShipping
                || billingData?.flatNumberBilling != shippingData?.flatNumberShipping
                || billingData?.buildingNameBilling != shippingData?.buildingNameShipping
                || billingData?.blockNumberBilling != shippingData?.blockNumberShipping
                || billingData?.shopNumberBilling != shippingData?.shopNumberShipping){
                billingData?.shippingAddressSameBilling = !customerDataModelList[4].shippingAddressSameBilling
                // The refresh runs one second later and passes billingData as the payload.
                // stopHandler cancels it if it is still pending. Because only the two-argument
                // onBindViewHolder is overridden, RecyclerView's default handling makes the
                // payload call a full bind of position 4.
                handler.postDelayed({ notifyItemChanged(4, billingData) }, 1000L)
            }
        }
    }

    /**
     * Shows the order summary at the top of the list: the number being bought or transferred, the
     * plan and its price, any add-ons, and one or two monthly fee rows. It only displays data; it
     * registers no listeners.
     */
    private inner class TopViewViewHolder(var binding:SelectedPlansDetailsStepTwoLayoutBinding):
        RecyclerView.ViewHolder(binding.root){

        /**
         * Fonts are set on every bind. The content rows, including the fee rows from
         * setTheFeePrice, are filled only when orderDataModel is non-null, so a row without order
         * data keeps whatever text the views already had.
         */
        fun bindData(customerDataModel: CustomerDataModel?){
            binding.run {
                customerDataModel?.apply {
                    setTypeFontsForEachView()
                    orderDataModel?.apply {
                        // An empty or null subscription list skips the block. Only the first plan
                        // is shown.
                        val singlePlan = orderMobileSubscriptionsModelList?.firstOrNull()
                        singlePlan?.apply {
                            // The preference defaults to true when absent. When true, the label is
                            // the "mobile_number_type_key" value (empty by default) followed by
                            // the number in parentheses. Example: type "Prepaid" and number
                            // "99000000" give "Prepaid (99000000)". When false, the
                            // transferred_number string takes the type's place. Both branches show
                            // the reserved number price after the euro symbol.
                            if(PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key")){
                                planNumber.initPlanData(SSharedPreference
                                    .getStringFromSSharedPreferenceWithDefEmpty("mobile_number_type_key")+" ($mobileNumber)"
                                    ,"${root.context.getString(R.string.euro_symbol)} ${reservedNumberPrice?.toString()?.addZeroAtTheEnd()}")
                            }else{
                                planNumber.initPlanData(root.context.getString(R.string.transferred_number)+" ($mobileNumber)"
                                    ,"${root.context.getString(R.string.euro_symbol)} ${reservedNumberPrice?.toString()?.addZeroAtTheEnd()}")
                            }
                            // The plan row is filled only when planName is non-null; its price is
                            // price after addZeroAtTheEnd, prefixed with the euro symbol.
                            planName?.apply {
                                planDetails.initPlanData(this
                                    ,"${root.context.getString(R.string.euro_symbol)} ${price.toString().addZeroAtTheEnd()}")
                            }

                            // Names and prices are built as two parallel columns, so line n of one
                            // matches line n of the other. Every entry except the last is followed
                            // by a blank line. Example with add-ons A at 2 and B at 3: names
                            // become "A\n\nB" and prices become "<euro> <A price>\n\n<euro> <B
                            // price>".
                            var nameList = StringBuilder()
                            var priceList = StringBuilder()
                            if(addonsList == null) {
                                addOns.visibility = View.GONE
                            } else {
                                addonsList?.apply {
                                    if (size > 0) {
                                        addOns.visibility = View.VISIBLE
                                        forEachIndexed { index, addOnName ->
                                            if (index == size - 1) {
                                                nameList.append(addOnName.addOnName.toString())
                                                priceList.append("${root.context.getString(R.string.euro_symbol)} ${addOnName.addOnPrice.toString().addZeroAtTheEnd()}")
                                            } else {
                                                nameList.append("${addOnName.addOnName}\n\n")
                                                priceList.append("${root.context.getString(R.string.euro_symbol)} ${addOnName.addOnPrice.toString().addZeroAtTheEnd()}\n\n")
                                            }
                                        }
                                    } else {
                                        addOns.visibility = View.GONE
                                    }
                                }
                            }
                            // This runs even when the add-ons view is hidden. With a null or empty
                            // list it receives two empty strings, which replaces any text left
                            // from an earlier bind of this recycled holder.
                            addOns.initPlanData(nameList.toString(), priceList.toString())
                        }
                        setTheFeePrice(customerDataModel)
                    }
                }
            }
        }

        /**
         * Chooses the fee layout from tripleValues. When third passes the check, it is shown as a
         * month count. Example: third "12" gives row A "<monthly_fee> (1 - 12 <months>)" with
         * first as its price, and row B "<monthly_fee> (12 <months>)" with second as its price.
         * When only second passes, one row uses the per_month_only label with first's price;
         * second is tested but not shown. Otherwise, one row uses the parenthesised per_month
         * label with first's price.
         */
        private fun setTheFeePrice(customerDataModel: CustomerDataModel){
            binding.apply {
                if(customerDataModel.tripleValues?.third?.isNotEmptyOrNullOrNullString() == true){
                    monthlyFeeA.initPlanData(root.context.getString(R.string.monthly_fee)
                            +" (1 - ${customerDataModel.tripleValues?.third} ${root.context.getString(R.string.months)})"
                        ,"${root.context.getString(R.string.euro_symbol)} ${customerDataModel.tripleValues?.first?.addZeroAtTheEnd()}")
                    monthlyFeeB.initPlanData(root.context.getString(R.string.monthly_fee)
                            +" (${customerDataModel.tripleValues?.third} ${root.context.getString(R.string.months)})"
                        ,"${root.context.getString(R.string.euro_symbol)} ${customerDataModel.tripleValues?.second?.addZeroAtTheEnd()}")
                    // Row B's visibility is set in every branch, so a recycled holder never keeps
                    // a second fee row from an earlier bind.
                    monthlyFeeB.visibility = View.VISIBLE
                }else if(customerDataModel.tripleValues?.second?.isNotEmptyOrNullOrNullString() == true){
                    monthlyFeeA.initPlanData(root.context.getString(R.string.monthly_fee)+" ${root.context.getString(R.string.per_month_only)}"
                        ,"${root.context.getString(R.string.euro_symbol)} ${customerDataModel.tripleValues?.first?.addZeroAtTheEnd()}")
                    monthlyFeeB.visibility = View.GONE
                }else{
                    monthlyFeeA.initPlanData("(${root.context.getString(R.string.monthly_fee)+" ${root.context.getString(R.string.per_month)})"}"
                        ,"${root.context.getString(R.string.euro_symbol)} ${customerDataModel.tripleValues?.first?.addZeroAtTheEnd()}")
                    monthlyFeeB.visibility = View.GONE
                }
            }
        }

        /**
         * Bold marks the plan details and the first fee row; the number, add-ons and second fee
         * row use the light font.
         */
        private fun setTypeFontsForEachView(){
            binding.apply {
                planNumber.setFamilyFont(R.font.roboto_light)
                planDetails.setFamilyFont(R.font.roboto_bold)
                addOns.setFamilyFont(R.font.roboto_light)
                monthlyFeeA.setFamilyFont(R.font.roboto_bold)
                monthlyFeeB.setFamilyFont(R.font.roboto_light)
            }
        }

    }

    /**
     * Section header row. Clicking it flips isVisible on both this title row and the row directly
     * after it, then rebinds that next row so it expands or collapses. The shipping header is
     * special: while the billing row's same-address flag is set, it stays closed and clicks do not
     * open it.
     */
    private inner class TitleViewHolder(var binding:TitleViewHolderLayoutBinding):
        RecyclerView.ViewHolder(binding.root){
        fun bindData(customerDataModel: CustomerDataModel?){
            binding.apply {
                customerDataModel?.apply {
                    // The billing row is looked up on every bind. The click listener below
                    // captures this object, so it reads the flag's value at click time, as long as
                    // the row object has not been replaced by loadTheData.
                    val billingDataObject = customerDataModelList.firstOrNull {
                        it.customerViewType == CustomerDataModel.CustomerViewType.BILLING_ADDRESS_VIEW
                    }
                    when {
                        // The title is compared against the literal "Shipping Address", so a
                        // translated title falls through to the generic branch. The non-null
                        // assertion runs only when that text matches, and it then requires a
                        // billing row in the list. Titles that match neither case keep whatever
                        // arrow the view already shows.
                        title == "Shipping Address" && billingDataObject?.shippingAddressSameBilling!! -> {
                            imageArrow.setImageDrawable(ContextCompat
                                .getDrawable(root.context,R.drawable.ic_arrow_down))
                        }
                        title == "Shipping Address" && !billingDataObject?.shippingAddressSameBilling!! -> {
                            imageArrow.setImageDrawable(ContextCompat
                                .getDrawable(root.context,R.drawable.ic_arrow_up))
                        }
                    }
                    titleCustomerData.text = title
                    // A new listener is set on every bind and replaces the earlier one. The
                    // captured billing object and this row's model decide what the click does.
                    root.setOnClickListener {
                        when {
                            // While shipping mirrors billing, a click only resets the arrow to
                            // point down. The next row's isVisible is untouched, so the shipping
                            // form stays collapsed, although notifyItemChanged below still rebinds
                            // it.
                            title == "Shipping Address" && billingDataObject?.shippingAddressSameBilling!! ->{
                                imageArrow.setImageDrawable(ContextCompat
                                    .getDrawable(root.context,R.drawable.ic_arrow_down))
                            }
                            title == "Shipping Address" && !billingDataObject?.shippingAddressSameBilling!! ->{
                                // The title's own flag decides the arrow: up when true, down when
                                // false. It is flipped alongside the next row's flag, so the arrow
                                // matches the section only if both flags started equal.
                                isVisible = !isVisible
                                imageArrow.setImageDrawable(ContextCompat
                                    .getDrawable(root.context,if(isVisible) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down))
                                // This needs the section row at the index right after its title. A
                                // title in the last position would index past the end of the list
                                // and throw.
                                customerDataModelList[adapterPosition+1]
                                    .isVisible = !customerDataModelList[adapterPosition+1].isVisible
                            }
                            else ->{
                                isVisible = !isVisible
                                imageArrow.setImageDrawable(ContextCompat
                                    .getDrawable(root.context,if(isVisible) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down))
                                customerDataModelList[adapterPosition+1]
                                    .isVisible = !customerDataModelList[adapterPosition+1].isVisible
                            }
                        }
                        // Only the section row is rebound. Its bindData turns the new isVisible
                        // into visibility and height, which is what actually collapses or expands
                        // it.
                        notifyItemChanged(adapterPosition+1)
                    }
                }
            }
        }
    }

    /**
     * Personal details form: names, birth date, mobile number, email, document type and number,
     * citizenship, and two promotion consents. Text, check and spinner events write into the row
     * at adapterPosition and then report the whole list to the host.
     */
    private inner class CustomerDataViewHolder(var binding: CustomerDetailLayoutBinding):
        RecyclerView.ViewHolder(binding.root), TextInputLayoutCustomView.OnTextInputLayoutListener,
        CheckBoxLayout.OnCheckListener, SpinnerCustomView.OnSpinnerCustomViewListener{

        /**
         * The non-null assertions require firstName, lastName, mobileNumber, email,
         * documentNumber, documentType, documentType.listData and documentType.selectedPosition to
         * be non-null. Empty strings are fine. A null in any of them throws during bind.
         */
        fun bindData(customerDataModel: CustomerDataModel?){
            binding.apply {
                customerDataModel?.apply {
                    // Each field's tag is the value of its CustomerInnerViewType. onTextChange and
                    // onClickText compare against these tags to know which model field an event
                    // belongs to.
                    binding.firstName.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.FIRST_NAME.value, root.context.getString(R.string.first_name)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,firstName!!,-1)
                    binding.firstName.setSoftKeyButton(EditorInfo.IME_ACTION_NEXT,false)
                    binding.lastName.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.LAST_NAME.value, root.context.getString(R.string.last_name)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,lastName!!,-1)
                    binding.lastName.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    // A stored date that passes isNotEmptyOrNullOrNullString is parsed with
                    // Utilities.parseIsoDate and shown with Utilities.formatDayMonthYearDash;
                    // otherwise the field starts empty.
                    binding.birthDate.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.BIRTH_DATE.value, root.context.getString(R.string.date_birth)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator),
                        if(birthDate?.isNotEmptyOrNullOrNullString() == true)
                            Utilities.formatDayMonthYearDash(Utilities.parseIsoDate(birthDate!!))
                        else "",-1)
                    binding.mobileNumber.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.MOBILE_NUMBER.value, root.context.getString(R.string.mobile_number)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,mobileNumber!!,-1)
                    binding.mobileNumber.setSoftKeyButton(EditorInfo.IME_ACTION_NEXT,false)
                    binding.mobileNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
                    // The mobile number can be edited only when "is_bought_number_key" is true,
                    // which is also the default when the key is missing. In the other case the
                    // number stays as loaded.
                    binding.mobileNumber.setEnableTheEditText(PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key"))
                    binding.email.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.EMAIL.value, root.context.getString(R.string.email)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,email!!,-1)
                    binding.email.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    binding.email.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    registrationNumber.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.REGISTRATION_NUMBER.value, root.context.getString(R.string.registration_number)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,documentNumber!!,-1)
                    registrationNumber.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    registrationNumber.setInputType(InputType.TYPE_CLASS_TEXT)
                    // Shows the citizenship object's name, or an empty string when either the
                    // object or its name is null.
                    citizenship.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value, root.context.getString(R.string.citizenship) +
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator),citizensShip?.name?: "",-1)
                    registrationNumber.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.REGISTRATION_NUMBER.value, root.context.getString(R.string.document_number)+
                            CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
                        ,documentNumber!!,-1)
                    binding.promotionViaEmail.initCheckLayout(root.context.getString(R.string.accept_promotion_via_email)
                        ,"",CustomerDataModel.CustomerInnerViewType.PROMOTION_VIA_EMAIL.value,this@CustomerDataViewHolder)
                    promotionViaSms.initCheckLayout(root.context.getString(R.string.accept_promotion_via_sms)
                        ,"",CustomerDataModel.CustomerInnerViewType.PROMOTION_VIA_SMS.value,this@CustomerDataViewHolder)
                    // Each consent's typeface follows its flag: Regular when checked, Light when
                    // not. onCheckClicked rebinds the whole list after a toggle, which is how the
                    // font tracks the check.
                    binding.promotionViaEmail.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(promotionViaEmail) "fonts/Roboto-Regular.ttf"  else "fonts/Roboto-Light.ttf"))
                    promotionViaSms.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(promotionViaSMS) "fonts/Roboto-Regular.ttf"  else "fonts/Roboto-Light.ttf"))
                    binding.promotionViaEmail.setTextSize(17f)
                    promotionViaSms.setTextSize(17f)
                    // The checked state is read from the list at adapterPosition, which is the
                    // same row this bind received when the adapter calls it normally.
                    binding.promotionViaEmail.setChecked(customerDataModelList[adapterPosition].promotionViaEmail)
                    promotionViaSms.setChecked(customerDataModelList[adapterPosition].promotionViaSMS)
                    // The spinner is given this holder's adapterPosition. onSpinnerSelectedValue
                    // later receives it back as its last argument and uses it to find the row.
                    registrationType.initSpinner(CustomerDataModel.CustomerInnerViewType.REGISTRATION_TYPE.value,
                        documentType?.listData!!, documentType?.selectedPosition!!,adapterPosition)
                    // Collapsing needs both GONE and a height of 0. The height is set back to
                    // WRAP_CONTENT when the row turns visible again, so a section reopened by its
                    // title regains its natural height.
                    root.visibility = if(isVisible) View.VISIBLE else View.GONE
                    root.layoutParams.height = if(isVisible) ViewGroup.LayoutParams.WRAP_CONTENT
                    else 0
                    // Listeners are attached again on every bind, and each one points at this
                    // holder. The row is therefore resolved through adapterPosition when an event
                    // arrives, not captured at bind time.
                    initListeners()
                }
            }
        }

        private fun initListeners(){
            binding.apply {
                firstName.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                lastName.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                birthDate.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                email.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                registrationNumber.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                birthDate.setOnClickTextInputListener()
                citizenship.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                citizenship.setOnClickTextInputListener()
                mobileNumber.setOnTextSingleTextInputListener(this@CustomerDataViewHolder)
                registrationType.setOnSpinnerCustomViewListener(this@CustomerDataViewHolder)
            }
        }

        /**
         * Stores the text in the model field matching the tag. The birth date and citizenship tags
         * match no branch, so typing there leaves the model unchanged; those values come from the
         * host through onDateBirth and onSelectCitizenship. The host is notified even when no
         * branch matched.
         */
        override fun onTextChange(viewTag: String,textValue:String) {
            if(viewTag == CustomerDataModel.CustomerInnerViewType.FIRST_NAME.value){
                customerDataModelList[adapterPosition].firstName = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.LAST_NAME.value){
                customerDataModelList[adapterPosition].lastName = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.MOBILE_NUMBER.value){
                customerDataModelList[adapterPosition].mobileNumber = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.EMAIL.value){
                customerDataModelList[adapterPosition].email = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.REGISTRATION_NUMBER.value){
                customerDataModelList[adapterPosition].documentNumber = textValue
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }

        /**
         * A birth date click passes only the row, while a citizenship click passes the list and
         * position so the host can write its choice into the right row. Both are followed by a
         * check call that carries the list as it was before the host's choice.
         */
        override fun onClickText(tagClickListener:String) {
            if(tagClickListener == CustomerDataModel.CustomerInnerViewType.BIRTH_DATE.value){
                customerDataAdapterInterface.onDateBirth(customerDataModelList[adapterPosition])
            }else if(tagClickListener == CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value){
                customerDataAdapterInterface.onSelectCitizenship(customerDataModelList,adapterPosition)
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }

        /**
         * The host is told about the new flag before notifyDataSetChanged rebinds every row. That
         * rebind refreshes this check's state and font, and also reruns every other holder's bind.
         */
        override fun onCheckClicked(tag:String) {
            if(tag == CustomerDataModel.CustomerInnerViewType.PROMOTION_VIA_EMAIL.value){
                customerDataModelList[adapterPosition].promotionViaEmail = !customerDataModelList[adapterPosition].promotionViaEmail
            }else if(tag == CustomerDataModel.CustomerInnerViewType.PROMOTION_VIA_SMS.value){
                customerDataModelList[adapterPosition].promotionViaSMS = !customerDataModelList[adapterPosition].promotionViaSMS
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
            notifyDataSetChanged()
        }

        /**
         * This adapterPosition parameter shadows the holder's property. Its value is the one
         * handed to initSpinner at bind. The tag is not checked, since this holder sets up only
         * the document type spinner, and the selected position and value are both stored.
         */
        override fun onSpinnerSelectedValue(tag: String,selectedValue: String, spinnerSelectedPosition: Int, adapterPosition: Int) {
            customerDataModelList[adapterPosition].documentType?.apply {
                this.selectedPosition = spinnerSelectedPosition
            }
            customerDataModelList[adapterPosition].documentType?.apply {
                this.selectedValue = selectedValue
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }
    }

    /**
     * Billing address form. It has an address type spinner whose selection decides which fields
     * show, a city and postal code field, free-text address parts, one or two bill photo uploads,
     * and the check that makes shipping copy billing. Editing billing text also keeps the shipping
     * row in sync through sameAddressShippingAsBilling.
     */
    private inner class BillingAddressViewHolder(var binding: BillingCustomerDetailLayoutBinding):
        RecyclerView.ViewHolder(binding.root), SpinnerCustomView.OnSpinnerCustomViewListener,
        CheckBoxLayout.OnCheckListener,TextInputLayoutCustomView.OnTextInputLayoutListener,
        PhotographBillingCustomView.PhotographBillingInterface{
        /**
         * Bind requires non-null addressTypeBilling with its listData, selectedPosition and
         * selectedValue, plus selectAddressBilling.name and the five billing text fields. The
         * address type picked by selectedValue supplies the per-field codes that drive both the
         * mandatory hints here and the visibility set in getTheAddressViewType.
         */
        fun bindData(customerDataModel: CustomerDataModel?){
            binding.apply {
                customerDataModel?.apply {
                    binding.addressTypeBilling.initSpinner(CustomerDataModel.CustomerInnerViewType.ADDRESS_TYPE_BILLING.value,
                        customerDataModel.addressTypeBilling?.listData!!, customerDataModel.addressTypeBilling?.selectedPosition!!,adapterPosition)
                    val addressTypeObject = AddressTypeModel.getAddressTypeById(customerDataModel.addressTypeBilling?.selectedValue!!)
                    // The city text is the city list entry at the selected position, with the
                    // postal code appended when present. Example: entry "Limassol" and postal code
                    // "3025" show "Limassol, 3025"; with no postal code, only "Limassol". The
                    // selected position has to be within the city list.
                    if(customerDataModel.selectAddressBilling?.postalCode?.isNotEmptyOrNullOrNullString() == true)
                        binding.selectCityBilling.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.SELECT_CITY_BILLING.value,
                            root.context.getString(R.string.city_and_postal_code),
                            "${customerDataModel.selectCityBilling?.listData?.get(customerDataModel.selectCityBilling?.selectedPosition!!)}, ${customerDataModel.selectAddressBilling?.postalCode}",-1)
                    else binding.selectCityBilling.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.SELECT_CITY_BILLING.value,
                        root.context.getString(R.string.city_and_postal_code),
                        "${customerDataModel.selectCityBilling?.listData?.get(customerDataModel.selectCityBilling?.selectedPosition!!)}",-1)
                    binding.selectCityBilling.disableFocusOnEditText()
                    // For each field, an address-type code of "M" adds the mandatory indicator to
                    // the hint; any other code leaves the plain hint.
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_BILLING.value,binding.selectAddressBilling,root.context.getString(R.string.select_address),
                        customerDataModel.selectAddressBilling?.name!!,addressTypeObject.streetName=="M")
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.HOUSE_BUILDING_NUMBER_BILLING.value,enterHouseBuildingNumberBilling,root.context.getString(R.string.enter_house_building_number),
                        customerDataModel.houseBuildingNumberBilling!!,addressTypeObject.streetNumber=="M")
                    if(shouldAutoFocuseNextBillingView){
                        enterHouseBuildingNumberBilling.requestFocus()
                        shouldAutoFocuseNextBillingView = false
                    }
                    enterHouseBuildingNumberBilling.setSoftKeyButton(EditorInfo.IME_ACTION_NEXT,false)
                    enterHouseBuildingNumberBilling.setInputType(InputType.TYPE_CLASS_TEXT)
                    binding.shippingAddressSameBilling.initCheckLayout(root.context.getString(R.string.shipping_address_is_the_same),"", CustomerDataModel.CustomerInnerViewType.SHIPPING_ADDRESS_SAME_BILLING.value ,this@BillingAddressViewHolder)
                    binding.shippingAddressSameBilling.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(promotionViaSMS) "fonts/Roboto-Regular.ttf" else "fonts/Roboto-Light.ttf"))
                    binding.shippingAddressSameBilling.setTextSize(17f)
                    // With a bought number (the preference defaults to true) or portability
                    // service 1, one mandatory utility-bill upload is shown and the second photo
                    // view is hidden. Otherwise the first view asks for the last telecom
                    // provider's bill, marked mandatory, and the second view shows an unmarked
                    // utility-bill upload. In every case a stored file name is appended on a new
                    // line of the label.
                    if(PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key") || PrefsUtils.instance().getIntegerFromPrefs("selected_portability_service_key") == 1){
                        photographBillingCustomView.initPhotographBillingCustomView("utility_photo_billing",
                            root.context.getString(R.string.photograph_utility_bill) +
                                    root.context.getString(R.string.mandatory_field_indicator)+
                                    (if(customerDataModel.utilityPhotoBillingFileName?.isNotEmptyOrNullOrNullString() == true)
                                        "\n(${customerDataModel.utilityPhotoBillingFileName})"
                                    else ""),
                            customerDataModel,customerDataModel.utilityPhotoBillingDocType)
                        photographBillingCustomView.setMoreInfo(root.context.getString(R.string.upload_a_utility_bill_on_your_name_and_the_above_address_details))
                        photographUtilityBillingCustomView.visibility = View.GONE
                    }else{
                        photographBillingCustomView.initPhotographBillingCustomView("photo_billing",
                            root.context.getString(R.string.photograph_of_last_telecom_provider_bill) +
                                    root.context.getString(R.string.mandatory_field_indicator)+
                                    (if(customerDataModel.fileName?.isNotEmptyOrNullOrNullString() == true)
                                        "\n(${customerDataModel.fileName})"
                                    else ""),
                            customerDataModel,customerDataModel.photoBillingDocType)
                        photographBillingCustomView.setMoreInfo(root.context.getString(R.string.in_case_billing_address_differs_from_the_telecom_bill_please_upload_a_utility_bill_as_well))
                        photographBillingCustomView.visibility = View.VISIBLE
                        photographUtilityBillingCustomView.initPhotographBillingCustomView("utility_photo_billing",
                            root.context.getString(R.string.photograph_utility_bill) +
                                    (if(customerDataModel.utilityPhotoBillingFileName?.isNotEmptyOrNullOrNullString() == true)
                                        "\n(${customerDataModel.utilityPhotoBillingFileName})"
                                    else ""),
                            customerDataModel,customerDataModel.utilityPhotoBillingDocType)
                        // Only the first photo view keeps its more-info text; the second one has
                        // it hidden.
                        photographUtilityBillingCustomView.hideMoreInfoView()
                        photographUtilityBillingCustomView.visibility = View.VISIBLE
                    }
                    binding.shippingAddressSameBilling.setChecked(customerDataModel.shippingAddressSameBilling)
                    // This runs after the font call made when the check was set up, so the
                    // same-address flag decides the final typeface: Regular when set, Light when
                    // not.
                    binding.shippingAddressSameBilling.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(!customerDataModel.shippingAddressSameBilling) "fonts/Roboto-Light.ttf" else "fonts/Roboto-Regular.ttf"))
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.FLAT_NUMBER_BILLING.value,enterFlatNumberBilling,root.context.getString(R.string.enter_flat_number),
                        customerDataModel.flatNumberBilling!!,addressTypeObject.flatNo=="M")
                    enterFlatNumberBilling.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterFlatNumberBilling.setInputType(InputType.TYPE_CLASS_TEXT)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.BLOCK_NUMBER_BILLING.value,enterBlockNumberBilling,root.context.getString(R.string.enter_block_number),
                        customerDataModel.blockNumberBilling!!,addressTypeObject.blockNo=="M")
                    enterBlockNumberBilling.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterBlockNumberBilling.setInputType(InputType.TYPE_CLASS_TEXT)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.SHOP_NUMBER_BILLING.value,enterShopNoBilling,root.context.getString(R.string.enter_shop_number),
                        customerDataModel.shopNumberBilling!!,addressTypeObject.shopNo=="M")
                    enterShopNoBilling.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    // The shop number gets a numeric keyboard; the other free-text address parts
                    // accept general text.
                    enterShopNoBilling.setInputType(InputType.TYPE_CLASS_NUMBER)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.BUILDING_NAME_BILLING.value,enterBuildingNameBilling,root.context.getString(R.string.enter_building_name),
                        customerDataModel.buildingNameBilling!!,addressTypeObject.buildingName=="M")
                    enterBuildingNameBilling.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterBuildingNameBilling.setInputType(InputType.TYPE_CLASS_TEXT)
                    // Visibility is applied last so it matches the address type stored in the
                    // model for this bind.
                    getTheAddressViewType(customerDataModel.addressTypeBilling?.selectedValue!!)
                    root.visibility = if(isVisible) View.VISIBLE else View.GONE
                    root.layoutParams.height = if(isVisible) ViewGroup.LayoutParams.WRAP_CONTENT
                    else 0
                    initListeners()
                }
            }
        }

        /**
         * The view has to be a TextInputLayoutCustomView, or the cast throws ClassCastException.
         * With isMandatory true, the hint gains the mandatory indicator. Example: flatNo "M" gives
         * "<enter_flat_number><indicator>".
         */
        private fun initViewWithText(tag: String,view: View,hintValue: String,selectedValue:String,isMandatory:Boolean){
            (view as TextInputLayoutCustomView).initSingleTextInputLayout(tag,if(isMandatory) hintValue+
                    CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator) else hintValue,selectedValue,-1)
        }

        private fun initListeners(){
            binding.apply {
                addressTypeBilling.setOnSpinnerCustomViewListener(this@BillingAddressViewHolder)
                selectAddressBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                enterHouseBuildingNumberBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                selectAddressBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                selectAddressBilling.setOnClickTextInputListener()
                photographBillingCustomView.setOnPhotoBillingListener(this@BillingAddressViewHolder)
                photographUtilityBillingCustomView.setOnPhotoBillingListener(this@BillingAddressViewHolder)
                enterFlatNumberBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                enterBlockNumberBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                enterShopNoBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
                enterBuildingNameBilling.setOnTextSingleTextInputListener(this@BillingAddressViewHolder)
            }
        }

        /**
         * When the address type really changes, every shipping address value and the billing
         * free-text fields are cleared before the new type is stored. Shipping type is reset to ""
         * at position 0, and shipping address name, id and postal code are reset too. The billing
         * selected address itself is kept. Reporting the already stored value clears nothing. Both
         * branches end with notifyDataSetChanged, so every row is redrawn from the updated models.
         */
        override fun onSpinnerSelectedValue(tag: String,selectedValue: String, spinnerSelectedPosition: Int, adapterPosition: Int) {
            if(tag == CustomerDataModel.CustomerInnerViewType.ADDRESS_TYPE_BILLING.value){
                if(selectedValue != customerDataModelList[adapterPosition].addressTypeBilling?.selectedValue){
                    val shippingData = customerDataModelList.firstOrNull {
                        it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW
                    }
                    shippingData?.addressTypeShipping?.apply {
                        this.selectedValue = ""
                    }
                    shippingData?.addressTypeShipping?.apply {
                        this.selectedPosition = 0
                    }
                    shippingData?.selectAddressShipping?.apply {//shipping
                        name = ""
                    }
                    shippingData?.selectAddressShipping?.apply {//shipping
                        id = 0L
                    }
                    shippingData?.selectAddressShipping?.apply {//shipping
                        postalCode = ""
                    }

                    shippingData?.apply {//shipping
                        this.houseBuildingNumberShipping = ""
                    }
                    shippingData?.apply {//shipping
                        this.flatNumberShipping = ""
                    }
                    shippingData?.apply {//shipping
                        this.buildingNameShipping = ""
                    }
                    shippingData?.apply {//shipping
                        this.blockNumberShipping = ""
                    }
                    shippingData?.apply {//shipping
                        this.shopNumberShipping = ""
                    }
                        customerDataModelList[adapterPosition].buildingNameBilling = ""
                        customerDataModelList[adapterPosition].houseBuildingNumberBilling = ""
                        customerDataModelList[adapterPosition].blockNumberBilling = ""
                        customerDataModelList[adapterPosition].flatNumberBilling = ""
                        customerDataModelList[adapterPosition].shopNumberBilling = ""
                    }
                customerDataModelList[adapterPosition].addressTypeBilling?.apply {
                    this.selectedPosition = spinnerSelectedPosition
                }
                customerDataModelList[adapterPosition].addressTypeBilling?.apply {
                    this.selectedValue = selectedValue
                }
                getTheAddressViewType(selectedValue)
                notifyDataSetChanged()
            }else if(tag == CustomerDataModel.CustomerInnerViewType.SELECT_CITY_BILLING.value){
                customerDataModelList[adapterPosition].selectCityBilling?.apply {
                    this.selectedPosition = spinnerSelectedPosition
                }
                customerDataModelList[adapterPosition].selectCityBilling?.apply {
                    this.selectedValue = selectedValue
                }
                notifyDataSetChanged()
            }
        }

        /**
         * The tag is not checked because the same-address box is the only check this holder
         * registers itself for. Turning the flag off resets the shipping fields; turning it on
         * copies billing into shipping. The full rebind then collapses or reopens the shipping
         * row. Unlike text edits, this path does not call onCheckForDataFromListener when the flag
         * is turned off.
         */
        override fun onCheckClicked(tag:String) {
            customerDataModelList[adapterPosition].shippingAddressSameBilling = !customerDataModelList[adapterPosition].shippingAddressSameBilling
            if(!customerDataModelList[adapterPosition].shippingAddressSameBilling){
                setShippingAddressFieldsToInitState()
            }else{
                sameAddressShippingAsBilling()
            }
            notifyDataSetChanged()
        }

        /**
         * Puts the shipping row back to defaults and makes it visible. Address type becomes the
         * first entry of AddressTypeModel.getAddressTypeAll at position 0, and city becomes
         * CustomerDataModel.NICOSIA at position 0. Address name, postal code and text fields
         * become "", and the id becomes 0. The first() call throws NoSuchElementException if
         * getAddressTypeAll returns an empty list.
         */
        private fun setShippingAddressFieldsToInitState(){
            val shippingData = customerDataModelList.firstOrNull {
                it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW
            }
            shippingData?.isVisible = true
            shippingData?.addressTypeShipping?.apply {
                val addressTypeObject = AddressTypeModel.getAddressTypeAll()
                this.selectedValue = addressTypeObject.first().locationType
            }
            shippingData?.addressTypeShipping?.apply {
                this.selectedPosition = 0
            }
            shippingData?.selectCityShipping?.apply {//shipping
                selectedValue = CustomerDataModel.NICOSIA
            }
            shippingData?.selectCityShipping?.apply {//shipping
                selectedPosition = 0
            }
            shippingData?.selectAddressShipping?.apply {//shipping
                name = ""
            }
            shippingData?.selectAddressShipping?.apply {//shipping
                id = 0L
            }
            shippingData?.selectAddressShipping?.apply {//shipping
                postalCode = ""
            }
            shippingData?.apply {//shipping
                this.houseBuildingNumberShipping = ""
            }
            shippingData?.apply {//shipping
                this.flatNumberShipping = ""
            }
            shippingData?.apply {//shipping
                this.buildingNameShipping = ""
            }
            shippingData?.apply {//shipping
                blockNumberShipping = ""
            }
            shippingData?.apply {//shipping
                shopNumberShipping = ""
            }
        }

        /**
         * While the flag is set, this hides the shipping row and copies every billing address
         * value into it. Null billing values become "", 0L or 0. While the flag is clear, it shows
         * the shipping row, keeps what the user entered there and fills only blanks with defaults:
         * first address type, NICOSIA, or "". Each billing keystroke runs this, so shipping
         * follows billing character by character. In both cases the host is then given the list.
         */
        private fun sameAddressShippingAsBilling(){
            val shippingData = customerDataModelList.firstOrNull {
                it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW
            }
            if(customerDataModelList[adapterPosition].shippingAddressSameBilling){
                shippingData?.isVisible = false
                shippingData?.selectAddressShipping?.apply {//shipping
                    name = customerDataModelList[adapterPosition].selectAddressBilling?.name?:""
                }
                shippingData?.selectAddressShipping?.apply {//shipping
                    id = customerDataModelList[adapterPosition].selectAddressBilling?.id?:0L
                }
                shippingData?.selectAddressShipping?.apply {//shipping
                    postalCode = customerDataModelList[adapterPosition].selectAddressBilling?.postalCode?:""
                }
                shippingData?.addressTypeShipping?.apply {
                    this.selectedValue = customerDataModelList[adapterPosition].addressTypeBilling?.selectedValue?:""
                }
                shippingData?.addressTypeShipping?.apply {
                    this.selectedPosition = customerDataModelList[adapterPosition].addressTypeBilling?.selectedPosition?:0
                }
                shippingData?.selectCityShipping?.apply {
                    this.selectedValue = customerDataModelList[adapterPosition].selectCityBilling?.selectedValue?:""
                }
                shippingData?.selectCityShipping?.apply {
                    this.selectedPosition = customerDataModelList[adapterPosition].selectCityBilling?.selectedPosition?:0
                }
                shippingData?.apply {//shipping
                    this.houseBuildingNumberShipping = customerDataModelList[adapterPosition].houseBuildingNumberBilling?:""
                }
                shippingData?.apply {//shipping
                    this.flatNumberShipping = customerDataModelList[adapterPosition].flatNumberBilling?:""
                }
                shippingData?.apply {//shipping
                    this.buildingNameShipping = customerDataModelList[adapterPosition].buildingNameBilling?:""
                }
                shippingData?.apply {//shipping
                    blockNumberShipping = customerDataModelList[adapterPosition].blockNumberBilling?:""
                }
                shippingData?.apply {//shipping
                    shopNumberShipping = customerDataModelList[adapterPosition].shopNumberBilling?:""
                }
            }else if(!customerDataModelList[adapterPosition].shippingAddressSameBilling){
                shippingData?.isVisible = true
                shippingData?.addressTypeShipping?.apply {//shipping
                    // A value that fails isNotEmptyOrNullOrNullString is replaced by the first
                    // address type's locationType, so the shipping spinner always has a value to
                    // look up.
                    this.selectedValue = if(shippingData?.addressTypeShipping?.selectedValue?.isNotEmptyOrNullOrNullString() == true)
                        "${shippingData?.addressTypeShipping?.selectedValue}"
                    else AddressTypeModel.getAddressTypeAll().first().locationType
                }
                shippingData?.addressTypeShipping?.apply {//shipping
                    this.selectedPosition = shippingData?.addressTypeShipping?.selectedPosition?:0
                }
                shippingData?.selectCityShipping?.apply {   //shipping
                    selectedValue = if(shippingData?.selectCityShipping?.selectedValue?.isNotEmptyOrNullOrNullString() == true)
                        "${shippingData?.selectCityShipping?.selectedValue}"
                    else CustomerDataModel.NICOSIA
                }
                shippingData?.selectCityShipping?.apply {
                    this.selectedPosition = shippingData?.selectCityShipping?.selectedPosition?:0
                }
                shippingData?.selectAddressShipping?.apply {//shipping
                    name =  if(shippingData?.selectAddressShipping?.name?.isNotEmptyOrNullOrNullString() == true)
                        shippingData?.selectAddressShipping?.name
                    else ""
                }
                shippingData?.selectAddressShipping?.apply {//shipping
                    // Only a null id is replaced by 0L; an existing id, including 0, is kept.
                    id =  if(shippingData?.selectAddressShipping?.id != null)
                        shippingData?.selectAddressShipping?.id
                    else 0L
                }
                shippingData?.selectAddressShipping?.apply {//shipping
                    postalCode =  if(shippingData?.selectAddressShipping?.postalCode?.isNotEmptyOrNullOrNullString() == true)
                        shippingData?.selectAddressShipping?.postalCode
                    else ""
                }
                shippingData?.apply {//shipping
                    this.houseBuildingNumberShipping = if(this.houseBuildingNumberShipping?.isNotEmptyOrNullOrNullString() == true)
                         this.houseBuildingNumberShipping else ""
                }
                shippingData?.apply {//shipping
                    this.flatNumberShipping = if(this.flatNumberShipping?.isNotEmptyOrNullOrNullString() == true)
                        this.flatNumberShipping else ""
                }
                shippingData?.apply {//shipping
                    this.buildingNameShipping = if(this.buildingNameShipping?.isNotEmptyOrNullOrNullString() == true)
                        this.buildingNameShipping else ""
                }
                shippingData?.apply {//shipping
                    blockNumberShipping = if(blockNumberShipping?.isNotEmptyOrNullOrNullString() == true)
                        blockNumberShipping else ""
                }
                shippingData?.apply {//shipping
                    shopNumberShipping = if(shopNumberShipping?.isNotEmptyOrNullOrNullString() == true)
                        shopNumberShipping else ""
                }
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }

        /**
         * Stores the billing text, then reruns the shipping sync, and only then notifies the host,
         * so the list the host receives already has the mirrored shipping values. No rebind
         * happens here. The hidden shipping row shows the copied values the next time it is bound.
         */
        override fun onTextChange(viewTag: String, textValue: String) {
            if(viewTag == CustomerDataModel.CustomerInnerViewType.HOUSE_BUILDING_NUMBER_BILLING.value){
                customerDataModelList[adapterPosition].houseBuildingNumberBilling = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.FLAT_NUMBER_BILLING.value){
                customerDataModelList[adapterPosition].flatNumberBilling = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.BLOCK_NUMBER_BILLING.value){
                customerDataModelList[adapterPosition].blockNumberBilling = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.SHOP_NUMBER_BILLING.value){
                customerDataModelList[adapterPosition].shopNumberBilling = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.BUILDING_NAME_BILLING.value){
                customerDataModelList[adapterPosition].buildingNameBilling = textValue
            }
            sameAddressShippingAsBilling()
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }

        /**
         * Every click-text event from this holder is treated as a billing address pick, whatever
         * its tag. The host receives the list and position so it can write the chosen address into
         * this row.
         */
        override fun onClickText(tagClickListener:String) {
            customerDataAdapterInterface.onSelectAddress(CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_BILLING.value,
                customerDataModelList,adapterPosition)
        }

        /**
         * Passes the photo view's tag through, together with the list and position, so the host
         * can tell the two upload slots apart and store the result in this row.
         */
        override fun onPhotographBill(tag:String) {
            customerDataAdapterInterface.onPhotoBilling(tag,customerDataModelList,adapterPosition)
        }

        override fun onNeedMoreInfo() {
            customerDataAdapterInterface.onNeedMoreInfo()
        }
        /**
         * A code of "M" or "O" shows the field; any other value hides it with GONE. Example:
         * flatNo "O" shows the flat number field with no mandatory indicator, while flatNo "M"
         * shows it with one.
         */
        private fun getTheAddressViewType(locationType: String){
            val addressTypeObject = AddressTypeModel.getAddressTypeById(locationType)
            binding.selectAddressBilling.visibility = if(addressTypeObject.streetName=="M"||addressTypeObject.streetName=="O") View.VISIBLE else View.GONE
            binding.enterHouseBuildingNumberBilling.visibility = if(addressTypeObject.streetNumber=="M"||addressTypeObject.streetNumber=="O") View.VISIBLE else View.GONE
            binding.enterBuildingNameBilling.visibility = if(addressTypeObject.buildingName=="M"||addressTypeObject.buildingName=="O") View.VISIBLE else View.GONE
            binding.enterShopNoBilling.visibility = if(addressTypeObject.shopNo=="M"||addressTypeObject.shopNo=="O") View.VISIBLE else View.GONE
            binding.enterFlatNumberBilling.visibility = if(addressTypeObject.flatNo=="M"||addressTypeObject.flatNo=="O") View.VISIBLE else View.GONE
            binding.enterBlockNumberBilling.visibility = if(addressTypeObject.blockNo=="M"||addressTypeObject.blockNo=="O") View.VISIBLE else View.GONE
        }
    }

    /**
     * Shipping address form, with the same field layout and address-type rules as billing but no
     * same-address check or photo uploads. Its row is kept collapsed by the billing holder while
     * the same-address flag is set.
     */
    private inner class ShippingAddressViewHolder(var binding: ShippingCustomerDetailLayoutBinding):
        RecyclerView.ViewHolder(binding.root), SpinnerCustomView.OnSpinnerCustomViewListener,
        TextInputLayoutCustomView.OnTextInputLayoutListener{
        /**
         * This needs the same non-null shipping values that the billing bind needs for its own
         * fields. Because sameAddressShippingAsBilling and setShippingAddressFieldsToInitState
         * replace nulls with "" or 0, those paths leave the row bindable.
         */
        fun bindData(customerDataModel: CustomerDataModel?){
            binding.apply {
                customerDataModel?.apply {
                    binding.addressTypeShipping.initSpinner(CustomerDataModel.CustomerInnerViewType.ADDRESS_TYPE_SHIPPING.value,
                        customerDataModel.addressTypeShipping?.listData!!, customerDataModel.addressTypeShipping?.selectedPosition!!,adapterPosition)
                    val addressTypeObject = AddressTypeModel.getAddressTypeById(customerDataModel.addressTypeShipping?.selectedValue!!)
                    if(customerDataModel.selectAddressShipping?.postalCode?.isNotEmptyOrNullOrNullString() == true)
                        binding.selectCityShipping.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.SELECT_CITY_BILLING.value,
                            root.context.getString(R.string.city_and_postal_code),
                            "${customerDataModel.selectCityShipping?.listData?.get(customerDataModel.selectCityShipping?.selectedPosition!!)}, ${customerDataModel.selectAddressShipping?.postalCode}",-1)
                    else binding.selectCityShipping.initSingleTextInputLayout(CustomerDataModel.CustomerInnerViewType.SELECT_CITY_BILLING.value,
                        root.context.getString(R.string.city_and_postal_code),
                        "${customerDataModel.selectCityShipping?.listData?.get(customerDataModel.selectCityShipping?.selectedPosition!!)}",-1)
                    binding.selectCityShipping.disableFocusOnEditText()
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_SHIPPING.value,binding.selectAddressShipping,root.context.getString(R.string.select_address),
                        customerDataModel.selectAddressShipping?.name!!,addressTypeObject.streetName=="M")
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.HOUSE_BUILDING_NUMBER_SHIPPING.value,enterHouseBuildingNumberShipping,root.context.getString(R.string.enter_house_building_number),
                        customerDataModel.houseBuildingNumberShipping!!,addressTypeObject.streetNumber=="M")
                    // The shipping focus request is consumed here, once, the same way as the
                    // billing one.
                    if(shouldAutoFocuseNextShippingView){
                        enterHouseBuildingNumberShipping.requestFocus()
                        shouldAutoFocuseNextShippingView = false
                    }
                    enterHouseBuildingNumberShipping.setSoftKeyButton(EditorInfo.IME_ACTION_NEXT,false)
                    enterHouseBuildingNumberShipping.setInputType(InputType.TYPE_CLASS_TEXT)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.FLAT_NUMBER_SHIPPING.value,enterFlatNumberShipping,root.context.getString(R.string.enter_flat_number),
                        customerDataModel.flatNumberShipping!!,addressTypeObject.flatNo=="M")
                    enterFlatNumberShipping.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterFlatNumberShipping.setInputType(InputType.TYPE_CLASS_TEXT)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.BLOCK_NUMBER_SHIPPING.value,enterBlockNumberShipping,root.context.getString(R.string.enter_block_number),
                        customerDataModel.blockNumberShipping!!,addressTypeObject.blockNo=="M")
                    enterBlockNumberShipping.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterBlockNumberShipping.setInputType(InputType.TYPE_CLASS_TEXT)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.SHOP_NUMBER_SHIPPING.value,enterShopNoShipping,root.context.getString(R.string.enter_shop_number),
                        customerDataModel.shopNumberShipping!!,addressTypeObject.shopNo=="M")
                    enterShopNoShipping.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterShopNoShipping.setInputType(InputType.TYPE_CLASS_NUMBER)
                    initViewWithText(CustomerDataModel.CustomerInnerViewType.BUILDING_NAME_SHIPPING.value,enterBuildingNameShipping,root.context.getString(R.string.enter_building_name),
                        customerDataModel.buildingNameShipping!!,addressTypeObject.buildingName=="M")
                    enterBuildingNameShipping.setSoftKeyButton(EditorInfo.IME_ACTION_DONE,false)
                    enterBuildingNameShipping.setInputType(InputType.TYPE_CLASS_TEXT)
                    getTheAddressViewType(customerDataModel.addressTypeShipping?.selectedValue!!)
                    root.visibility = if(isVisible) View.VISIBLE else View.GONE
                    root.layoutParams.height = if(isVisible) ViewGroup.LayoutParams.WRAP_CONTENT
                    else 0
                    initListeners()
                }
            }
        }

        private fun initViewWithText(tag: String,view: View,hintValue: String,selectedValue:String,isMandatory:Boolean){
            (view as TextInputLayoutCustomView).initSingleTextInputLayout(tag,if(isMandatory) hintValue+
                    CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator) else hintValue,selectedValue,-1)
        }

        private fun initListeners(){
            binding.apply {
                addressTypeShipping.setOnSpinnerCustomViewListener(this@ShippingAddressViewHolder)
                selectAddressShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
                selectAddressShipping.setOnClickTextInputListener()
                enterHouseBuildingNumberShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
                enterBlockNumberShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
                enterFlatNumberShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
                enterBuildingNameShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
                enterShopNoShipping.setOnTextSingleTextInputListener(this@ShippingAddressViewHolder)
            }
        }

        /**
         * Changing the shipping address type keeps any values already typed, which is unlike
         * billing. Fields the new type hides keep their text in the model.
         */
        override fun onSpinnerSelectedValue(tag: String,selectedValue: String, spinnerSelectedPosition: Int, adapterPosition: Int) {
            if(tag == CustomerDataModel.CustomerInnerViewType.ADDRESS_TYPE_SHIPPING.value){
                customerDataModelList[adapterPosition].addressTypeShipping?.apply {
                    this.selectedPosition = spinnerSelectedPosition
                }
                customerDataModelList[adapterPosition].addressTypeShipping?.apply {
                    this.selectedValue = selectedValue
                }
                getTheAddressViewType(selectedValue)
                notifyDataSetChanged()
            }else if(tag == CustomerDataModel.CustomerInnerViewType.SELECT_CITY_SHIPPING.value){
                customerDataModelList[adapterPosition].selectCityShipping?.apply {
                    this.selectedPosition = spinnerSelectedPosition
                }
                customerDataModelList[adapterPosition].selectCityShipping?.apply {
                    this.selectedValue = selectedValue
                }
                notifyDataSetChanged()
            }
        }

        /**
         * Stores the typed shipping value in the matching field. Nothing flows back to billing,
         * and the same-address flag is not rechecked here.
         */
        override fun onTextChange(viewTag: String, textValue: String) {
            if(viewTag == CustomerDataModel.CustomerInnerViewType.HOUSE_BUILDING_NUMBER_SHIPPING.value){
                customerDataModelList[adapterPosition].houseBuildingNumberShipping = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.FLAT_NUMBER_SHIPPING.value){
                customerDataModelList[adapterPosition].flatNumberShipping = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.BLOCK_NUMBER_SHIPPING.value){
                customerDataModelList[adapterPosition].blockNumberShipping = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.SHOP_NUMBER_SHIPPING.value){
                customerDataModelList[adapterPosition].shopNumberShipping = textValue
            }else  if(viewTag == CustomerDataModel.CustomerInnerViewType.BUILDING_NAME_SHIPPING.value){
                customerDataModelList[adapterPosition].buildingNameShipping = textValue
            }
            customerDataAdapterInterface.onCheckForDataFromListener(customerDataModelList)
        }

        /**
         * Like the billing holder, any click-text event here becomes an address pick, tagged
         * SELECT_ADDRESS_SHIPPING so the host can tell which section is asking.
         */
        override fun onClickText(tagClickListener:String) {
            customerDataAdapterInterface.onSelectAddress(CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_SHIPPING.value,
                customerDataModelList,adapterPosition)
        }
        /**
         * Uses the same rule as the billing holder: "M" or "O" shows the field, anything else
         * hides it.
         */
        private fun getTheAddressViewType(locationType: String){
            val addressTypeObject = AddressTypeModel.getAddressTypeById(locationType)
            binding.selectAddressShipping.visibility = if(addressTypeObject.streetName=="M"||addressTypeObject.streetName=="O") View.VISIBLE else View.GONE
            binding.enterHouseBuildingNumberShipping.visibility = if(addressTypeObject.streetNumber=="M"||addressTypeObject.streetNumber=="O") View.VISIBLE else View.GONE
            binding.enterBuildingNameShipping.visibility = if(addressTypeObject.buildingName=="M"||addressTypeObject.buildingName=="O") View.VISIBLE else View.GONE
            binding.enterShopNoShipping.visibility = if(addressTypeObject.shopNo=="M"||addressTypeObject.shopNo=="O") View.VISIBLE else View.GONE
            binding.enterFlatNumberShipping.visibility = if(addressTypeObject.flatNo=="M"||addressTypeObject.flatNo=="O") View.VISIBLE else View.GONE
            binding.enterBlockNumberShipping.visibility = if(addressTypeObject.blockNo=="M"||addressTypeObject.blockNo=="O") View.VISIBLE else View.GONE
        }
    }


    /**
     * Privacy policy and terms rows. Their checked state and font come only from the model flags.
     * A tap does not toggle anything here; it is passed to the host.
     */
    private inner class TermsAndConditionsViewHolder(var binding:PrivacyPolicyCustomerDetailLayoutBinding):
        RecyclerView.ViewHolder(binding.root), CheckBoxLayout.OnCheckListener{

        /**
         * The check states come from checkBoxValuePrivacy and checkBoxValueTerms. Regular font
         * marks a checked box and Light an unchecked one, so the look changes only when the host
         * updates a flag and the row is bound again.
         */
        fun bindData(customerDataModel: CustomerDataModel?){
            customerDataModel?.apply {
                binding.privacy.initCheckLayout(itemView.context.getString(R.string.privacy_policy),"",CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value,this@TermsAndConditionsViewHolder)
                binding.terms.initCheckLayout(itemView.context.getString(R.string.terms_and_conditions),"",CustomerDataModel.CustomerInnerViewType.TERMS_KEY.value,this@TermsAndConditionsViewHolder)
                binding.privacy.setChecked(checkBoxValuePrivacy)
                binding.terms.setChecked(checkBoxValueTerms)
                binding.privacy.setFontType( Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(checkBoxValuePrivacy) "fonts/Roboto-Regular.ttf"  else "fonts/Roboto-Light.ttf"))
                binding.terms.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,if(checkBoxValueTerms) "fonts/Roboto-Regular.ttf"  else "fonts/Roboto-Light.ttf"))
            }
        }

        /**
         * Privacy always sends term code 2, while terms sends the row's documentTypeForTerms. The
         * host also receives the list and position so it can set the matching flag after its legal
         * step.
         */
        override fun onCheckClicked(tag:String) {
            if(tag == CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value){
                customerDataAdapterInterface.onLegal(tag,2,customerDataModelList,adapterPosition)
            }else if(tag == CustomerDataModel.CustomerInnerViewType.TERMS_KEY.value){
                customerDataAdapterInterface.onLegal(tag,customerDataModelList[adapterPosition].documentTypeForTerms,customerDataModelList,adapterPosition)
            }
        }
    }

    /**
     * Callbacks the host implements. Every list passed is the adapter's own live list, so the host
     * can write into rows directly, but it must notify the adapter or call loadTheData before
     * those changes are drawn.
     */
    interface CustomerDataAdapterInterface{
        /**
         * Receives the personal-details row to store the picked birth date in.
         */
        fun onDateBirth(customerDataModel: CustomerDataModel)
        /**
         * The host writes the chosen citizenship into customerDataModelList at adapterPosition.
         */
        fun onSelectCitizenship(customerDataModelList: MutableList<CustomerDataModel>,adapterPosition: Int)
        /**
         * Called after most field changes with the full list, so the host can check the current
         * input across all sections.
         */
        fun onCheckForDataFromListener(customerDataModelList:MutableList<CustomerDataModel>)
        /**
         * The tag is SELECT_ADDRESS_BILLING or SELECT_ADDRESS_SHIPPING and tells which section
         * asked; the position is that section's row.
         */
        fun onSelectAddress(tag:String,customerDataModelList: MutableList<CustomerDataModel>,adapterPosition:Int)
        /**
         * The tag is the photo view's own tag, which tells the billing row's two upload slots
         * apart.
         */
        fun onPhotoBilling(tag:String,customerDataModelList: MutableList<CustomerDataModel>, adapterPosition:Int)
        /**
         * Forwarded from the billing photo view's more-info request, with no data.
         */
        fun onNeedMoreInfo()
        /**
         * termCode is 2 for privacy and the row's documentTypeForTerms for terms; tagValue is
         * PRIVACY_KEY or TERMS_KEY.
         */
        fun onLegal(tagValue: String,termCode:Int,customerDataModelList: MutableList<CustomerDataModel>,adapterPosition:Int)
    }
}
