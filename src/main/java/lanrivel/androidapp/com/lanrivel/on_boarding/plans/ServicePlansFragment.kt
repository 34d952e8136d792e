/*
 * Shows the service plans as tabs, first making sure an order code is stored. When the view is
 * created, a progress dialog is shown, then either the existing order's data or a new order code
 * is requested, and both answers come back through onResponse, routed by URL. A new code is saved
 * and the plans load with no preselected plan. Order data that holds a subscription loads the
 * plans and then opens the plan screen with that subscription's ids. The stored order code in
 * SSharedPreference is the shared state, and the progress dialog stays up until the pager is built
 * or an error path hides it.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityServicePlansBinding
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.GetInitNewOrder
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.adapter.PlansViewPagerAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class ServicePlansFragment : CocoonFragment(), View.OnClickListener{

    private val binding by viewBinding(ActivityServicePlansBinding::bind)
    /**
     * Server-side plan type keys, passed to the pager adapter together with the tab names; the
     * plan request itself always sends "All".
     */
    private val plansTypeServer = mutableListOf("All", "MobileSimOnly", "MobileSubsidy", "Fixed", "Combo")


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_service_plans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cancel button starts hidden.
        visibilityOfCancelButton()

        checkForOrderCode()
    }

    /**
     * The dialog shown here is hidden by initViewPagerAdapter, by either onError, or by the
     * order-data path that has no subscriptions.
     */
    private fun checkForOrderCode() {
        showProgressDialog()
        // A stored code that passes the check means an order is already in progress, so its data
        // is fetched; otherwise the server is asked to start a new order.
        if (SSharedPreference.orderCode.isNotEmptyOrNullOrNullString()){
            makeRequestForGetOrderData()
        } else{
            makeRequestToGetOrderCode()
        }
    }

    private fun visibilityOfCancelButton(){
        binding.cancel.isGone = true
    }

    /**
     * Runs once a new order code has been saved, so no plan ids are known and hasOrderData is
     * false, which means no plan screen is opened afterwards.
     */
    private fun initViewAndData() {
        makeRequestForPlanServices(null, null, null, false)

        initListeners()

        setTabLayoutListener()
    }

    private fun setTabLayoutListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab layout's first child is the strip that holds one view per tab, so the
                // tab's position indexes into it, and that tab view's child at index 1 is treated
                // as its label.
                val view = binding.tabLayout.getChildAt(0)
                val tabsCount = ((view) as ViewGroup).getChildAt(tab!!.position)
                (((tabsCount as LinearLayout).getChildAt(1)) as TextView).apply {
                    // The selected label gets the black Roboto font at 17sp, and onTabUnselected
                    // resets it to the light font at 16sp; the font is loaded from assets on each
                    // change.
                    typeface = Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets, "fonts/roboto-black.ttf")
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,17F)//sets size
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                val view = binding.tabLayout.getChildAt(0)
                val tabsCount = ((view) as ViewGroup).getChildAt(tab!!.position)
                (((tabsCount as LinearLayout).getChildAt(1)) as TextView).apply {
                    typeface = Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets, "fonts/Roboto-Light.ttf")
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)//sets size
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    fun initViewPagerAdapter(plansNameList: List<String>){
        val viewPager = binding.viewPagerPlan
        // Swiping is turned off, so pages change only when a tab is chosen.
        viewPager.isUserInputEnabled = false

        viewPager.adapter = PlansViewPagerAdapter(
            requireActivity(),
            plansTypeServer,
            plansNameList,
            true
        )
        val tabLayout = binding.tabLayout

        // The mediator labels each tab by position from plansNameList, so the tabs follow the list
        // order.
        TabLayoutMediator(tabLayout, viewPager){ tab, position ->
            tab.text = plansNameList[position]
        }.attach()

        // Ends the progress shown in checkForOrderCode once the tabs exist.
        hideProgressDialog()
    }

    /**
     * The package list is not read: the flow emits a single list of three localized names, in the
     * order mobile, fixed, pay as you go, so each collector receives exactly one value.
     */
    fun loadThePackagesToCreateDynamicTabs(packageModelList: List<PackageModel>): Flow<List<String>> = flow {
        val plansNameList = ArrayList<String>()
        val mobilePlans = getString(R.string.mobile_plans)
        plansNameList.add(0, mobilePlans)
        val fixedPlans = getString(R.string.fixed_plans)
        plansNameList.add(1, fixedPlans)
        val payAsGo = getString(R.string.pay_as_you_go2)
        plansNameList.add(2, payAsGo)

        emit(plansNameList)
    }

    /**
     * Receives only the answers to the fragment's own order requests, with the fragment as
     * callback; the plan request uses its own listener, and any other URL is ignored.
     */
    override fun onResponse(data: String, url: String) {
        if (url == Urls.GET_ORDER_DATA){
            handleGetOrderData(data)
        }
        else if (url == Urls.INIT_NEW_ORDER){
            handlerGetOrderCode(data)
        }
    }

    private fun handlerGetOrderCode(data: String) {
        // The code is stored as read, and then the plans are loaded for it.
        val orderCode = JSONObject(data).optString("OrderCode")

        SSharedPreference.saveOrderCode(orderCode)

        initViewAndData()
    }

    private fun handleGetOrderData(data: String) {
        // The JSON is parsed asynchronously. A null model or an empty subscription list hides the
        // dialog and restarts with a new order code; the plan request that follows does not show
        // the dialog again, and the pager hides it once built.
        addCompletableFuture(CocoonAsyncParser1(
            OrderDataModel::class.java, JSONObject(data), onSuccessListener = {orderDataModel ->

                if (orderDataModel?.orderMobileSubscriptionsModelList.isNullOrEmpty()){
                    hideProgressDialog()
                    makeRequestToGetOrderCode()
                } else {

                    // Only the first subscription in the order is used; its package, promotion and
                    // plan ids are handed to the plan request.
                    val orderMobileSubscriptionsModel =
                        orderDataModel?.orderMobileSubscriptionsModelList?.first()

                    makeRequestForPlanServices(
                        packageId = orderMobileSubscriptionsModel?.packageId,
                        promotionId = orderMobileSubscriptionsModel?.promotionId,
                        planId = orderMobileSubscriptionsModel?.planId,
                        true
                    )
                }
            }))
    }

    private fun makeRequestForGetOrderData() {
        GetOrderData.requestForGetOrderData(cocoonFragment = this)
    }

    private fun makeRequestForPlanServices(
        packageId: Long?,
        promotionId: Long?,
        planId: Long?,
        hasOrderData: Boolean
    ) {
        // Posts the stored order code with PlanType "All", and the callbacks below, not the
        // fragment's onResponse, handle the answer.
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.GET_SERVICE_PLANS)
                .post(
                    CallParams.notLoggedInParamsBuilder!!
                        .add("OrderCode", SSharedPreference.orderCode!!)
                        .add("PlanType", "All")
                        .build()
                )
                .build(), object : OkHttpStringRequest.OkHttpResponse {

                override fun onResponse(data: String, url: String) {

                    // Only the "Packages" array of the response is parsed into PackageModel items.
                    val packagesJsonArray = JSONObject(data).optJSONArray("Packages")

                    addCompletableFuture(CocoonAsyncParser1(
                        PackageModel::class.java,
                        packagesJsonArray, pagesSuccessListener = {packageModelList ->
                            launch {
                                // A null package list builds no tabs, and the progress dialog is
                                // hidden.
                                if (packageModelList == null) hideProgressDialog()
                                packageModelList?.let {
                                    val packagesPagerTabs =
                                        loadThePackagesToCreateDynamicTabs(packageModelList = packageModelList)
                                    // With order data, the pager is built first and then the plan
                                    // screen is opened on top of it for the order's existing plan.
                                    if (hasOrderData) {
                                        packagesPagerTabs.collect {
                                            initViewPagerAdapter(it)

                                            //open the plan screen for the plan already in the order
                                            val subscriptionPlanIntent = Intent(context, SubscriptionPlanControllerActivity::class.java)
                                            // The three ids may be null when the order's
                                            // subscription lacked them; they are passed on as
                                            // received.
                                            subscriptionPlanIntent.putExtra("plan_id_key",planId)
                                            subscriptionPlanIntent.putExtra("package_id_key",packageId)
                                            subscriptionPlanIntent.putExtra("promotion_id_key",promotionId)
                                            subscriptionPlanIntent.putExtra("source_activity_key", false)
                                            startActivity(subscriptionPlanIntent)
                                        }
                                    } else {
                                        // Without order data, only the tabs are built and the user
                                        // picks a plan.
                                        packagesPagerTabs.collect {
                                            initViewPagerAdapter(it)
                                        }
                                    }
                                }
                            }
                        }))
                }

                // On failure the dialog is hidden and an alert shows the message produced by
                // HandleErrorMessage from the raw server message.
                override fun onError(status: Int, message: String) {
                    hideProgressDialog()
                    showAlertDialog(
                        message = HandleErrorMessage.getErrorMessage(
                            this@ServicePlansFragment,
                            message
                        )
                    )
                }

                // Nothing is done when this request reports expiry.
                override fun onExpired(
                    initialRequest: Request,
                    listener: OkHttpStringRequest.OkHttpResponse,
                    activity: Activity
                ) {}
            }, requireActivity())
    }

    private fun initListeners() {

    }

    override fun onClick(view: View?) {
        // Only the cancel button is handled; clicks from any other view do nothing.
        when(view){
            binding.cancel -> {
                goToWelcomeScreenAndClearOrderCode()
            }
        }
    }

    private fun makeRequestToGetOrderCode() {
        GetInitNewOrder.getOrderCode(this)
    }

    private fun goToWelcomeScreenAndClearOrderCode() {
        // Clearing the code means the next visit to this screen requests a new order instead of
        // reloading this one.
        SSharedPreference.clearOrderCode()
        val welcomeActivityIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts MainActivity as a fresh task and removes the
        // activities above it, so back navigation cannot return here.
        welcomeActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(welcomeActivityIntent)
    }

    /**
     * Error callback for the order-data and order-code requests made with this fragment as
     * listener; it hides the dialog and shows the mapped message.
     */
    override fun onError(status: Int, message: String) {
        hideProgressDialog()
        showAlertDialog(
            message = HandleErrorMessage.getErrorMessage(
                this,
                message
            )
        )
    }
}
