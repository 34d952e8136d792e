package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.PhotographBillingCustomViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel

//--------------------------------------------------------------------------------------------------
//*****************************************  CLASS INFORMATION  ***********************************

/**
This is Custom Wrapper for Photograph of Bill
 */

//--------------------------------------------------------------------------------------------------
//
//*****************************************  INTERFACE INFORMATION  ***********************************
/**
This interface passes user click events from the custom view to its listener
 */

class PhotographBillingCustomView:FrameLayout,View.OnClickListener {

    //***********************************************************************************************
    //--------------------------------INSTANCE VARIABLES--------------------------------------------

    private var binding:PhotographBillingCustomViewLayoutBinding? = PhotographBillingCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
    private var photographBillingInterface:PhotographBillingInterface? = null
    /**
     * Stays empty until initPhotographBillingCustomView runs, so a click before that reports "" to
     * the listener.
     */
    private var tag = ""

    //--------------------------------BILLING TYPES HELPER CONSTANTS--------------------------------
    companion object{
        /**
         * Only an exact match with PHOTO_BILLING reads the general photo fields. Every other tag,
         * including UTILITY_PHOTO_BILLING, reads the utility fields.
         */
        const val PHOTO_BILLING = "photo_billing"
        const val UTILITY_PHOTO_BILLING = "utility_photo_billing"
    }


    //---------------------------------------CONSTRUCTORS & INIT() METHODS--------------------------------


    constructor(context:Context):super(context) {
        // The binding is inflated without a parent in its property initializer, which runs before
        // this body, so the root has to be attached here by hand.
        this.addView(this.binding?.root)
        this.initListeners()
    }

    constructor(context:Context,attrs:AttributeSet?):super(context,attrs){
        this.addView(this.binding?.root)
        this.initListeners()
    }

    constructor(context:Context,attrs:AttributeSet?,defaultStyleRes:Int):super(context,attrs,defaultStyleRes){
        this.addView(this.binding?.root)
        this.initListeners()
    }

    /**
     * The clicks view and the more info view are registered here. onClick ignores any other view
     * unless this view is also set as that view's listener.
     */
    private fun initListeners() {
        this.binding?.clicks?.setOnClickListener(this)
        this.binding?.needMoreInfo?.setOnClickListener(this)
    }

    /**
     * This method handles the customization process for this custom view. This method takes in the following parameters:
     * tag: This parameter is used to differentiate the photograph bill layouts. This parameter is used to provide a tag to the particular instance
     * of the photograph bill view, for example: for general photo billing or utility photo billing.
     * title: this parameter is used to set the title of the photograph billing custom view.
     * customerDataModel: this parameter helps to check the photograph billing status and display the drawables accordingly in the UI.
     * docType: not used by this view.
     */

    fun initPhotographBillingCustomView(tag:String,title:String,customerDataModel:CustomerDataModel?,docType:Int?){
        // Kept so onClick can tell the listener which instance was tapped.
        this.tag = tag
        this.binding?.textClick?.text = title

        //make sure that the customer data model is not null and then call the billing checker to display the appropriate drawable in the text view.
        if (customerDataModel != null){

            // If customerDataModel is null, neither branch runs and the drawables keep whatever
            // the layout gave them.
            if (tag == PHOTO_BILLING){
                this.checkForBillingPhotograph(customerDataModel.photoBilling,customerDataModel.fileName)
            }else{
                this.checkForBillingPhotograph(customerDataModel.utilityPhotoBilling,customerDataModel.utilityPhotoBillingFileName)
            }
        }
    }

    //---------------------------------------PUBLIC METHODS------------------------------------------

    /**
     * This helper method just sets the more info text.
     */
    fun setMoreInfo(moreInfo:String) = this.binding?.needMoreInfo?.setText(moreInfo)

    /**
     * This helper method just hides the more info text.
     */
    fun hideMoreInfoView() = this.binding?.needMoreInfo?.setVisibility(View.GONE)

    //---------------------------------HELPER METHODS------------------------------------------

    /**
     * This method checks the bill. If bill is already uploaded then display a tick drawable in the chevron
     * if not then display an arrow to show that the user can click and upload the billing files.
     */

    private fun checkForBillingPhotograph(billingUri:String?,fileName:String?) = if (!billingUri.isNotEmptyOrNullOrNullString() &&
        !fileName.isNotEmptyOrNullOrNullString()){
        // The arrow shows only when neither the uri nor the file name passes
        // isNotEmptyOrNullOrNullString. If either one does, the tick shows instead. The camera
        // icon stays at the start in both cases, and the 0s clear the top and bottom drawables.
        this.binding?.textClick?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_icon,0,
            R.drawable.ic_arrow_black_right,0)
    }else{
        this.binding?.textClick?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_icon,0,
            R.drawable.ic_tick_green,0)
    }

    //-----------------------------------PHOTOGRAPH BILLING INTERFACE IMPLEMENTATION METHODS--------------

    fun setOnPhotoBillingListener(photographBillingInterface: PhotographBillingInterface){
        this.photographBillingInterface = photographBillingInterface
    }

    //-----------------------------ON CLICK OVERRIDE METHODS---------------------------------------

    override fun onClick(view: View?) { when{
        // Compared by reference against the bound views, not by id.
        view == binding?.clicks -> {
            // The tag is passed back so a single listener can serve several instances, such as
            // general and utility billing.
            this.photographBillingInterface?.onPhotographBill(this.tag)
        }
        view == binding?.needMoreInfo -> {
            this.photographBillingInterface?.onNeedMoreInfo()
        }

        else -> {

        }
    } }


    //-----------------------------------------INTERFACE METHODS-----------------------------------------
    interface PhotographBillingInterface{
        fun onPhotographBill(tag:String)
        fun onNeedMoreInfo()
    }

}
