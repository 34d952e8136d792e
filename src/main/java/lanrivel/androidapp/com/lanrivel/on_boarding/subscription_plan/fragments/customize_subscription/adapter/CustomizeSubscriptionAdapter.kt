/*
 * Drives the RecyclerView of the subscription customization screen. Each
 * CustomizeSubscriptionModel picks its row layout through the ordinal of its view type, and a
 * matching view holder fills that layout from the model. Holders write user edits, such as the
 * transferred number and the portability code, straight back into the models held in
 * customizeSubscriptionList, finding them by adapterPosition. Clicks, checks, tab and spinner
 * events go to the listeners passed to the constructor. loadData must be called to fill the list;
 * until then getItemCount is zero and no rows show.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.adapter

import android.graphics.Typeface
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.AddonModel
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.TabsCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView
import lanrivel.androidapp.com.lanrivel.databinding.CustomizeSubscriptionTabsLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.CustomizeSubscriptionTopViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.EsmiSectionLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.PrivacyPolicyCustomerDetailLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionCheckboxItemLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionSingleTextInputLayoutItemBinding
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionSingleTextViewItemLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionSpinnelItemLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.EsimModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.TransferredNumberSpinnerModel

/**
 * Adapter for a mixed list of rows keyed by
 * CustomizeSubscriptionModel.customizeSubscriptionViewType. The listeners are not called by the
 * adapter itself but handed to the custom views and holders it creates, so every row reports back
 * through the same instances.
 */
class CustomizeSubscriptionAdapter(var onCustomizeSubscriptionAdapterListener: OnCustomizeSubscriptionAdapterListener,
                                   var tabCustomViewInterface:TabsCustomView.TabCustomViewInterface,
                                   var onSpinnerCustomViewListener: SpinnerCustomView.OnSpinnerCustomViewListener,
                                   var onCheckBoxListener: CheckBoxLayout.OnCheckListener,
                                   var onTextInputLayoutListener: TextInputLayoutCustomView.OnTextInputLayoutListener)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row; holders read and mutate the models in it by adapterPosition, so
     * replacing its contents outside loadData without notifying the adapter would leave holders
     * indexing stale rows.
     */
    var customizeSubscriptionList = mutableListOf<CustomizeSubscriptionModel>()

    /**
     * Replaces all rows with the given models and redraws the whole list. addAll stores the same
     * model references, so edits made by holders (for example selectedTransferredNumber) are
     * visible to whoever still holds the caller's models.
     */
    fun loadData(list : List<CustomizeSubscriptionModel>) {
        this.customizeSubscriptionList.clear()
        this.customizeSubscriptionList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Read-only view of the same backing list, not a copy, so it reflects later loadData calls and
     * holder edits.
     */
    val adapterList: List<CustomizeSubscriptionModel> get() = customizeSubscriptionList

    /**
     * The enum ordinal doubles as the RecyclerView view type, so onCreateViewHolder must compare
     * against the same ordinals; reordering the enum changes the numbers but keeps both sides in
     * step.
     */
    override fun getItemViewType(position: Int): Int {
        return customizeSubscriptionList[position].customizeSubscriptionViewType.ordinal
    }

    override fun getItemCount(): Int {
        return customizeSubscriptionList.size
    }

    /**
     * Dispatches on the concrete holder class created in onCreateViewHolder; each holder reads its
     * model from the backing list at the bind position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // TitleSectionViewHolder binds nothing from the model, so its layout content comes
        // entirely from the inflated XML.
        when (holder) {
            is PlanTopViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is TabsViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is SpinnerViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is CheckBoxViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is SingleTextInputLayoutViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is PortabilityViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is TermsAndConditionsViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is EsimViewHolder -> holder.onBindData(customizeSubscriptionList[position])
            is TitleSectionViewHolder -> holder.onBindData()
        }
    }

    /**
     * Maps a view-type ordinal to a holder and its inflated layout. Any ordinal not matched by one
     * of the explicit branches falls through to TitleSectionViewHolder, so a new enum value
     * without its own branch shows as a title row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.PLAN_TOP_VIEW.ordinal)
            PlanTopViewHolder(CustomizeSubscriptionTopViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.TABS_VIEW.ordinal)
            TabsViewHolder(CustomizeSubscriptionTabsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.DROP_DOWN_LIST.ordinal)
            SpinnerViewHolder(SubscriptionSpinnelItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.CHECK_BOX.ordinal)
            CheckBoxViewHolder(SubscriptionCheckboxItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.SINGLE_TEXT_INPUT_LAYOUT.ordinal)
            // SINGLE_TEXT_INPUT_LAYOUT and PORTABILITY_NUMBER share one layout binding but get
            // different holders, which differ in input type, label and which model field they
            // write to.
            SingleTextInputLayoutViewHolder(SubscriptionSingleTextInputLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.PORTABILITY_NUMBER.ordinal)
            PortabilityViewHolder(SubscriptionSingleTextInputLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.TERMS_AND_CONDITIONS.ordinal)
            TermsAndConditionsViewHolder(PrivacyPolicyCustomerDetailLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.ESIM.ordinal)
            EsimViewHolder(EsmiSectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            TitleSectionViewHolder(SubscriptionSingleTextViewItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Top card showing the chosen plan's name, slogan, data/minutes/SMS and price, plus buttons to
     * change the plan or open its details.
     */
    inner class PlanTopViewHolder(var binding: CustomizeSubscriptionTopViewLayoutBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Sets the card content before attaching click listeners; rebinding a recycled holder
         * simply overwrites both.
         */
        fun onBindData( customizeSubscriptionModel: CustomizeSubscriptionModel){
            this.initCustomizeSubscriptionTopView(customizeSubscriptionModel.planModel)
            initListener()
        }

        private fun initCustomizeSubscriptionTopView(planModel : PlanModel?){
            binding.planCardSelectedStepOne.titlePlanSelected.text = planModel?.planName
            binding.planCardSelectedStepOne.offerNoteSelected.text = planModel?.slogan
            setBasicData(planModel)
            checkPriceType(planModel)
        }

        private fun initListener(){
            binding.planCardSelectedStepOne.changePlanButton.setOnClickListener(this)
            binding.planCardSelectedStepOne.viewDetailsSelected.setOnClickListener(this)
        }

        /**
         * Compares the clicked view by identity with the card's two buttons. The details branch
         * skips clicks while the holder has no position (NO_POSITION), since the model is looked
         * up by adapterPosition, and then requires planModel to be non-null because of the !!
         * operator.
         */
        override fun onClick(v: View?) {
            when(v){
                binding.planCardSelectedStepOne.changePlanButton -> onCustomizeSubscriptionAdapterListener.onChangePlan()
                binding.planCardSelectedStepOne.viewDetailsSelected -> if (adapterPosition != RecyclerView.NO_POSITION) onCustomizeSubscriptionAdapterListener.onViewDetails(customizeSubscriptionList[adapterPosition].planModel!!)
            }
        }

        private fun setBasicData(planModel : PlanModel?){
            binding.planCardSelectedStepOne.basicPlanDetailsCustomViewSelected.initBasicPlanDetails(R.drawable.ic_cellular_network_icon, planModel?.data,
                R.drawable.ic_phone_call_icon,planModel?.minutes,R.drawable.ic_messaging_icon,planModel?.sms)
        }

        /**
         * Chooses one of three price views and hides the other two. A null planModel gives a null
         * price, which is not equal to 0.0, so it takes the first branch. A price of 0.0 with
         * yMonths 3 shows the introductory-months view. A price of 0.0 with yMonths 0 shows the
         * strikethrough view.
         */
        private fun checkPriceType(planModel : PlanModel?){
            if (planModel?.price != 0.0){
                // Non-zero price: shows priceWithOnly formatted through addZeroAtTheEnd in the
                // plain price view.
                binding.planCardSelectedStepOne.pricePlanCustomViewHorizontal.initPricePlan(addZeroAtTheEnd(planModel?.priceWithOnly.toString()))
                binding.planCardSelectedStepOne.pricePlanCustomViewHorizontal.visibility = View.VISIBLE
                binding.planCardSelectedStepOne.yMonthHorizontalCustomViewHorizontal.visibility = View.GONE
                binding.planCardSelectedStepOne.priceWithOnlyStrikeHorizontalCustomViewHorizontal.visibility = View.GONE
            }else{
                // planModel is non-null here only because a null model would have entered the
                // first branch, so the !! cannot be reached with null.
                if (planModel!!.yMonths > 0){
                    binding.planCardSelectedStepOne.yMonthHorizontalCustomViewHorizontal.initYMonthHorizontal(addZeroAtTheEnd(planModel.priceForYMonths.toString()),
                        addZeroAtTheEnd(planModel.priceThereafter.toString()), planModel.yMonths.toString())
                    binding.planCardSelectedStepOne.pricePlanCustomViewHorizontal.visibility = View.GONE
                    binding.planCardSelectedStepOne.yMonthHorizontalCustomViewHorizontal.visibility = View.VISIBLE
                    binding.planCardSelectedStepOne.priceWithOnlyStrikeHorizontalCustomViewHorizontal.visibility = View.GONE
                }else{
                    // Neither a price nor introductory months: shows priceWithOnly next to
                    // priceStrikethrough.
                    binding.planCardSelectedStepOne.priceWithOnlyStrikeHorizontalCustomViewHorizontal.initPriceWithOnlyStrikeHorizontal(addZeroAtTheEnd(planModel.priceWithOnly.toString()),
                        addZeroAtTheEnd(planModel.priceStrikethrough.toString()))
                    binding.planCardSelectedStepOne.pricePlanCustomViewHorizontal.visibility = View.GONE
                    binding.planCardSelectedStepOne.yMonthHorizontalCustomViewHorizontal.visibility = View.GONE
                    binding.planCardSelectedStepOne.priceWithOnlyStrikeHorizontalCustomViewHorizontal.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Row with the tab selector; the tab custom view reports presses to tabCustomViewInterface
     * together with this row's position.
     */
    inner class TabsViewHolder(var binding : CustomizeSubscriptionTabsLayoutBinding) : RecyclerView.ViewHolder(binding.root){
        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel){
            // Passes the position at bind time so the listener knows which row's tabs were
            // pressed. The model must carry a selectedTabViewType or the !! on the next line
            // throws.
            binding.tabCustomView.setOnTabsCustomViewListener(tabCustomViewInterface, adapterPosition)
            binding.tabCustomView.pressedButtonUI(customizeSubscriptionModel.selectedTabViewType!!)
        }
    }

    /**
     * Dropdown row that can stand for number types, random numbers, add-ons, current providers or
     * nothing. Which one depends on which model list or sub-model is non-null.
     */
    inner class SpinnerViewHolder(var binding: SubscriptionSpinnelItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel){
            initializeSpinner(customizeSubscriptionModel)
        }

        /**
         * Each non-null source calls initSpinner in turn with its own InnerFieldViewType tag. If
         * more than one source is set, the later call replaces the earlier one's items. The
         * initial selection is found with indexOf, which yields -1 when the selected item is not
         * in the list.
         */
        private fun initializeSpinner(customizeSubscriptionModel: CustomizeSubscriptionModel){
            if(customizeSubscriptionModel.numberTypeList != null){
                binding.spinnerCustomView.binding?.spinnerTitle?.text = customizeSubscriptionModel.spinnerTitle
                val spinnerList = arrayListOf<String>()
                customizeSubscriptionModel.numberTypeList?.forEach {
                    // Labels each number type as its description followed by the VAT price, e.g.
                    // "Standard (€ 5.0)".
                    spinnerList.add("${it.description} (€ ${it.priceWithVat})")
                }
                binding.spinnerCustomView.initSpinner(
                    CustomizeSubscriptionModel.InnerFieldViewType.NUMBER_TYPE.value,
                    spinnerList,
                    customizeSubscriptionModel.numberTypeList?.indexOf(customizeSubscriptionModel.selectedNumberType)!!,
                    adapterPosition)
            }
            if (customizeSubscriptionModel.randomNumberList != null){
                binding.spinnerCustomView.binding?.spinnerTitle?.text = customizeSubscriptionModel.spinnerTitle
                binding.spinnerCustomView.initSpinner(
                    CustomizeSubscriptionModel.InnerFieldViewType.RANDOM_NUMBER.value,
                    customizeSubscriptionModel.randomNumberList?.map { it.number }?.toMutableList()!!,
                    customizeSubscriptionModel.randomNumberList?.indexOf(customizeSubscriptionModel.selectedRandomNumber)!!,
                    adapterPosition)
            }
            if(customizeSubscriptionModel.addonModelList != null){
                // Add-on dropdowns are shown without a title; each entry is labelled with name and
                // price in the same "(€ …)" form as number types.
                binding.spinnerCustomView.binding?.spinnerTitle?.text = ""
                val spinnerList = arrayListOf<String>()
                customizeSubscriptionModel.addonModelList?.forEach {
                    spinnerList.add("${it.addonName} (€ ${it.addonPrice})")
                }
                binding.spinnerCustomView.initSpinner(
                    CustomizeSubscriptionModel.InnerFieldViewType.ADDONS.value,
                    spinnerList,
                    findPreselectedAddOnPosition(customizeSubscriptionModel),
                    adapterPosition)
            }
            // Sets the title from the model for every kind of dropdown, including add-ons.
            binding.spinnerCustomView.binding?.spinnerTitle?.text = customizeSubscriptionModel.spinnerTitle
            // Provider dropdown items come from
            // checkTransferredNumberModel.currentProviderServiceTypeDescriptionsList, and its
            // selection is the stored selectedPosition rather than an indexOf lookup. The !!
            // requires checkTransferredNumberModel to be present whenever
            // transferredNumberSpinnerModel is.
            if(customizeSubscriptionModel.transferredNumberSpinnerModel != null){
                val transferredNumberSpinnerModel = customizeSubscriptionModel.transferredNumberSpinnerModel
                binding.spinnerCustomView.initSpinner(CustomizeSubscriptionModel.InnerFieldViewType.PROVIDERS.value,
                    transferredNumberSpinnerModel!!.checkTransferredNumberModel!!.currentProviderServiceTypeDescriptionsList.map { it.description }.toMutableList(),
                    transferredNumberSpinnerModel.selectedPosition,
                    adapterPosition)
            }
            binding.spinnerCustomView.setOnSpinnerCustomViewListener(onSpinnerCustomViewListener)
            // A provider dropdown reads the row directly above it and is focusable only once that
            // row holds a non-empty transferred number. Every other kind of dropdown is always
            // focusable.
            if(customizeSubscriptionModel.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.PROVIDERS) {
                // Relies on the provider row never being first in the list, since
                // adapterPosition-1 must be a valid index.
                binding.spinnerCustomView.shouldBeFocusable(customizeSubscriptionList[adapterPosition-1].selectedTransferredNumber.isNotEmptyOrNullOrNullString())
            }else{
                binding.spinnerCustomView.shouldBeFocusable(true)
            }
        }

        /**
         * Finds the list index of the add-on whose id matches addonModel. When no id matches,
         * firstOrNull returns null and indexOf gives -1. The !! only fails if addonModelList is
         * null, which the caller has already ruled out.
         */
        private fun findPreselectedAddOnPosition(customizeSubscriptionModel: CustomizeSubscriptionModel): Int {
            val activeAddOnsIds = customizeSubscriptionModel.addonModel?.id
            val activeAddon = customizeSubscriptionModel.addonModelList?.firstOrNull { it.id == activeAddOnsIds }
            return customizeSubscriptionModel.addonModelList?.indexOf(activeAddon)!!
        }
    }

    /**
     * Row with a single add-on checkbox and a link to that add-on's details.
     */
    inner class CheckBoxViewHolder(var binding: SubscriptionCheckboxItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel) {
            initCheckBox(customizeSubscriptionModel)
            // The details click uses the model captured at bind time rather than a position
            // lookup, and needs addonModel to be non-null.
            binding.addOnDetailsTextView.setOnClickListener {
                onCustomizeSubscriptionAdapterListener.onCheckedBoxDetails(customizeSubscriptionModel.addonModel!!)
            }
        }

        /**
         * Builds the label as "name (€ price)", for example "Roaming (€ 2.5)", and passes
         * onCheckBoxListener plus this row's position so checks can be matched to the row. The
         * checked state comes from isAddonSelected on every bind, so a recycled holder does not
         * keep the previous row's state.
         */
        private fun initCheckBox(customizeSubscriptionModel: CustomizeSubscriptionModel){
            binding.addOnCheckBox.initCheckBoxLayout("${customizeSubscriptionModel.addonModel?.addonName!!} (€ ${customizeSubscriptionModel.addonModel?.addonPrice})", "", "",
                onCheckBoxListener, adapterPosition)
            binding.addOnCheckBox.setEnable(true)
            binding.addOnCheckBox.setChecked(customizeSubscriptionModel.isAddonSelected)
            binding.addOnCheckBox.setTextSize(20f)
            // Loads the regular font from the application's assets on every bind.
            binding.addOnCheckBox.setFontType(
                Typeface.createFromAsset(
                    CocoonApplication.getInstance().resources.assets,
                    "fonts/Roboto-Regular.ttf"))
            binding.addOnCheckBox.hideDescriptionView()
        }

    }

    /**
     * Numeric input row for the number being transferred. It writes each edit into the row's model
     * and asks the listener to check the number when it reaches eight characters.
     */
    inner class SingleTextInputLayoutViewHolder(var binding: SubscriptionSingleTextInputLayoutItemBinding):
        RecyclerView.ViewHolder(binding.root),
        TextInputLayoutCustomView.OnTextInputLayoutListener{

        /**
         * Tracks whether a check has been requested for the current eight-character value. It is
         * reset once the text length moves away from eight.
         */
        var called = false
        /**
         * Set after the first bind of this holder instance. Because it lives on the holder, not
         * the model, a recycled holder bound to another row also skips the initial request.
         */
        private var isInitializationCompleted = false

        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel){
            initSingleTextInputLayout(customizeSubscriptionModel)
            showExplanationViewIfNeeded(customizeSubscriptionModel)
        }

        /**
         * Initializes the field with the model's tag, label and any saved number (an empty string
         * when there is none), then restricts input to digits. The model must carry
         * innerFieldViewType and spinnerTitle, or the !! operators throw.
         */
        private fun initSingleTextInputLayout(customizeSubscriptionModel: CustomizeSubscriptionModel){
            binding.subscriptionTextInputLayout.initSingleTextInputLayout(customizeSubscriptionModel.innerFieldViewType?.value!!,
                customizeSubscriptionModel.spinnerTitle!!,
                customizeSubscriptionModel.selectedTransferredNumber ?: "")
            binding.subscriptionTextInputLayout.setInputType(InputType.TYPE_CLASS_NUMBER)
            binding.subscriptionTextInputLayout.setSoftKeyButton(EditorInfo.IME_ACTION_DONE, true)
            binding.subscriptionTextInputLayout.setOnTextSingleTextInputListener(this)
            // A number restored from the model triggers one check request on first bind, so a
            // prefilled number is validated without the user typing.
            if(customizeSubscriptionModel.selectedTransferredNumber.isNotEmptyOrNullOrNullString() && !isInitializationCompleted){ // only on the first bind
                onCustomizeSubscriptionAdapterListener.makeRequestForCheckTranseferredNumber(customizeSubscriptionModel.selectedTransferredNumber!!, customizeSubscriptionList, true)
            }
            isInitializationCompleted = true
        }

        /**
         * Stores every keystroke into the model at adapterPosition. A request with true is sent
         * when the length first reaches 8. A request with false is sent once when it leaves 8.
         * Example: typing the 8th digit sends true, a 9th digit or a deletion sends false, and
         * retyping to 8 sends true again.
         */
        override fun onTextChange(viewTag: String, textValue: String) {
            customizeSubscriptionList[adapterPosition].selectedTransferredNumber = textValue
            if (textValue.length == 8 && !called){
                called = true
                onCustomizeSubscriptionAdapterListener.makeRequestForCheckTranseferredNumber(textValue, customizeSubscriptionList, true)
            }else if(called && textValue.length != 8){
                called = false
                onCustomizeSubscriptionAdapterListener.makeRequestForCheckTranseferredNumber(textValue, customizeSubscriptionList, false)
            }
        }

        /**
         * Current-number rows hide the portability explanation and arrow. Other rows show them and
         * report the row's transferredNumberSpinnerModel when either one is clicked.
         */
        private fun showExplanationViewIfNeeded(customizeSubscriptionModel: CustomizeSubscriptionModel){
            if (customizeSubscriptionModel.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.CURRENT_NUMBER){
                binding.portabilityCodeDescriptionTextView.visibility = View.GONE
                binding.rightArrowImageView.visibility = View.GONE
            }else {
                binding.portabilityCodeDescriptionTextView.visibility = View.VISIBLE
                binding.rightArrowImageView.visibility = View.VISIBLE
                binding.portabilityCodeDescriptionTextView.setOnClickListener {
                    onCustomizeSubscriptionAdapterListener.onPortabilityDetailsClicked(
                        customizeSubscriptionList[adapterPosition].transferredNumberSpinnerModel
                    )
                }
                binding.rightArrowImageView.setOnClickListener {
                    onCustomizeSubscriptionAdapterListener.onPortabilityDetailsClicked(
                        customizeSubscriptionList[adapterPosition].transferredNumberSpinnerModel
                    )
                }
            }
        }
    }

    /**
     * Text input row for the portability code. Each edit goes into the model's
     * selectedPortabilityCode and is reported together with the full list.
     */
    private inner class PortabilityViewHolder(var binding: SubscriptionSingleTextInputLayoutItemBinding):
        RecyclerView.ViewHolder(binding.root),
        TextInputLayoutCustomView.OnTextInputLayoutListener {

        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel){
            // The label is spinnerTitle alone when the transfer check reports numberDonor equal to
            // 1. Otherwise the mandatory-field indicator string is appended, so the field is shown
            // as required whenever no such check result exists yet.
            binding.subscriptionTextInputLayout.initSingleTextInputLayout(customizeSubscriptionModel.innerFieldViewType?.value!!,
            if(customizeSubscriptionModel.transferredNumberSpinnerModel != null && customizeSubscriptionModel.transferredNumberSpinnerModel!!.checkTransferredNumberModel != null &&
                customizeSubscriptionModel.transferredNumberSpinnerModel!!.checkTransferredNumberModel!!.numberDonor  == 1){
                customizeSubscriptionModel.spinnerTitle!!
            }else{
                customizeSubscriptionModel.spinnerTitle!! + CocoonApplication.getInstance().getString(R.string.mandatory_field_indicator)
            },
            customizeSubscriptionModel.selectedPortabilityCode ?: "")
            // Unlike the transferred-number row, the code accepts general text input.
            binding.subscriptionTextInputLayout.setInputType(InputType.TYPE_CLASS_TEXT)
            binding.subscriptionTextInputLayout.setSoftKeyButton(EditorInfo.IME_ACTION_DONE, false)
            binding.subscriptionTextInputLayout.setOnTextSingleTextInputListener(this)
            showExplanationViewIfNeeded()
        }

        /**
         * Writes the code into the model before notifying the listener, so the list passed along
         * already contains the new value.
         */
        override fun onTextChange(viewTag: String, textValue: String) {
            customizeSubscriptionList[adapterPosition].selectedPortabilityCode = textValue
            onCustomizeSubscriptionAdapterListener.onPortabilityChanged(customizeSubscriptionList, textValue)
        }

        /**
         * Both the explanation text and the arrow open the portability details, ignoring clicks
         * made while the holder has no adapter position.
         */
        private fun showExplanationViewIfNeeded(){
            binding.portabilityCodeDescriptionTextView.visibility = View.VISIBLE
            binding.rightArrowImageView.visibility = View.VISIBLE
            binding.portabilityCodeDescriptionTextView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onCustomizeSubscriptionAdapterListener.onPortabilityDetailsClicked(customizeSubscriptionList[adapterPosition].transferredNumberSpinnerModel)
            }
            binding.rightArrowImageView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onCustomizeSubscriptionAdapterListener.onPortabilityDetailsClicked(customizeSubscriptionList[adapterPosition].transferredNumberSpinnerModel)
            }
        }
    }

    /**
     * Row with the privacy-policy and terms checkboxes. The holder itself is their check listener,
     * and each box is identified by its tag.
     */
    private inner class TermsAndConditionsViewHolder(var binding: PrivacyPolicyCustomerDetailLayoutBinding):
        RecyclerView.ViewHolder(binding.root),
        CheckBoxLayout.OnCheckListener {

        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel){
            // Both labels get the mandatory-field indicator appended. The tags from
            // CustomerInnerViewType are what onCheckClicked compares against.
            binding.privacy.initCheckLayout(itemView.context.getString(R.string.privacy_policy) + itemView.context.getString(R.string.mandatory_field_indicator),"", CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value,this)
            binding.terms.initCheckLayout(itemView.context.getString(R.string.terms_and_conditions) + itemView.context.getString(R.string.mandatory_field_indicator),"", CustomerDataModel.CustomerInnerViewType.TERMS_KEY.value,this)
            binding.privacy.setChecked(customizeSubscriptionModel.checkBoxValuePrivacy)
            binding.terms.setChecked(customizeSubscriptionModel.checkBoxValueTerms)
            // A checked box uses the regular font and an unchecked box the light one; the two
            // conditions are written differently but give the same mapping for both boxes.
            binding.privacy.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,
                if(customizeSubscriptionModel.checkBoxValuePrivacy) "fonts/Roboto-Regular.ttf" else "fonts/Roboto-Light.ttf" ))
            binding.terms.setFontType(Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,
                if(!customizeSubscriptionModel.checkBoxValueTerms) "fonts/Roboto-Light.ttf" else "fonts/Roboto-Regular.ttf" ))
        }

        /**
         * Privacy always sends document type 2. Terms sends the row's documentTypeForTerms. Both
         * pass the list and position so the listener can update this row. A tag matching neither
         * key is ignored.
         */
        override fun onCheckClicked(tag: String) {
            if(tag == CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value)
                onCustomizeSubscriptionAdapterListener.onLegal(tag, 2, customizeSubscriptionList, adapterPosition)
            else if(tag == CustomerDataModel.CustomerInnerViewType.TERMS_KEY.value)
                onCustomizeSubscriptionAdapterListener.onLegal(tag, customizeSubscriptionList[adapterPosition].documentTypeForTerms, customizeSubscriptionList, adapterPosition)

        }
    }

    /**
     * eSIM row with an options dropdown and a link that asks whether another device supports eSIM.
     */
    inner class EsimViewHolder(var binding: EsmiSectionLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBindData(customizeSubscriptionModel: CustomizeSubscriptionModel) {
            // When esimModel is null, neither the dropdown nor the click listener is set up during
            // this bind.
            if (customizeSubscriptionModel.esimModel != null) {
                initializeSpinner(customizeSubscriptionModel.esimModel!!)
                binding.checkEsimTextView.setOnClickListener {
                    onCustomizeSubscriptionAdapterListener.onCheckOtherDeviceIfSupportEsim()
                }
            }
        }

        /**
         * Uses the ESIM tag with the model's options and stored selectedPosition, and shares
         * onSpinnerCustomViewListener with the other dropdown rows.
         */
        private fun initializeSpinner(esimModel: EsimModel) {
            binding.spinnerCustomView.binding?.spinnerTitle?.text = esimModel.title
            binding.spinnerCustomView.initSpinner(
                CustomizeSubscriptionModel.InnerFieldViewType.ESIM.value,
                esimModel.availableOptions,
                esimModel.selectedPosition,
                adapterPosition)
            binding.spinnerCustomView.setOnSpinnerCustomViewListener(onSpinnerCustomViewListener)
        }
    }

    inner class TitleSectionViewHolder(var binding: SubscriptionSingleTextViewItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBindData() {
        }
    }

    /**
     * Callbacks the hosting screen implements. Methods that receive the whole list let the host
     * read or change other rows and then refresh the adapter.
     */
    interface OnCustomizeSubscriptionAdapterListener{
        fun onChangePlan()
        fun onViewDetails(planModel : PlanModel)
        fun onCheckedBoxDetails(addonModel : AddonModel)
        /**
         * termCode is the document type chosen by TermsAndConditionsViewHolder: 2 for privacy, or
         * the row's documentTypeForTerms for terms.
         */
        fun onLegal(tagValue: String, termCode: Int, customizeSubscriptionModel: List<CustomizeSubscriptionModel>, adapterPosition: Int)
        fun onPortabilityDetailsClicked(transferredNumberSpinnerModel: TransferredNumberSpinnerModel?)
        /**
         * Called on every edit of the portability code, after the new code has been stored in the
         * list.
         */
        fun onPortabilityChanged(customizeSubscriptionModel: List<CustomizeSubscriptionModel>, portabilityCode: String)
        /**
         * shouldMakeRequest is true on the initial bind of a saved number and when the input
         * reaches eight characters. It is false when the input moves away from eight characters
         * after a check was requested.
         */
        fun makeRequestForCheckTranseferredNumber(transferredNumber: String, customizeSubscriptionModel: List<CustomizeSubscriptionModel>, shouldMakeRequest: Boolean)
        fun onCheckOtherDeviceIfSupportEsim()
    }

}
