/*
 * Lists subscription plans built from locally stored packages, with a two-tab bar on top. Setup
 * runs only after the view exists, in a fixed order: arguments are read, the adapter is attached,
 * the tabs are wired, and a first load runs. Each load builds one plans model inside a flow on a
 * background dispatcher and hands it to the adapter. Tapping a tab changes packageName and repeats
 * the load. Adapter callbacks open either the subscription flow or a web view, passing ids under
 * the companion's extra keys.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentServicePlanBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.activity.BuyWithDeviceWebViewActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.adapter.ServicePlansRecyclerView
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.model.PlansDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import com.galnolix.cocoontemplate.network.Urls

class ServicePlanFragment : CocoonFragment(), ServicePlansRecyclerView.ServicePlanInterface, GenericDoubleTabsCustomView.GenericDoubleTabsCustomViewInterface {

    /**
     * Bound from the view inflated in onCreateView, so it may only be read once that view exists,
     * which is why all setup starts from onViewCreated.
     */
    private val binding: FragmentServicePlanBinding by viewBinding(FragmentServicePlanBinding::bind)
    var servicePlansRecyclerView: ServicePlansRecyclerView? = null
    /**
     * Current filter name; getIntentData and onTabs set it to one of the two tab strings, which
     * loadThePlans treats as all packages.
     */
    private var packageName: String = ""
    /**
     * Taken from the fragment arguments and passed into every plans model build, along with
     * packageName.
     */
    private var isComingFromMainActivityTab = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    override fun onResume() {
        val firebase = FirebaseAnalyticsLogEvent()
        firebase.setLogEvent("Lanrivel Plans", this.javaClass.simpleName)
        super.onResume()
    }

    /**
     * The order matters: packageName, the flag and the adapter must all exist before
     * getTheSpecificPlan runs, since the load reads the first two and delivers into the third.
     */
    private fun initViewAndData() {
        getIntentData()
        initAdapter()
        initGenericDoubleTabCustomView()
        getTheSpecificPlan()
    }

    private fun getIntentData() {
        packageName = getString(R.string.best_deals)
        // The !! means the fragment must be created with an arguments bundle; a bundle that lacks
        // the key simply yields false.
        isComingFromMainActivityTab = arguments?.getBoolean("is_coming_from_main_activity_tab_key", false)!!
    }


    private fun initAdapter() {
        // Starts with an empty list; rows arrive later through loadTheData once a load finishes.
        servicePlansRecyclerView = ServicePlansRecyclerView(ArrayList(), this, binding.plansList)
        binding.plansList.adapter = servicePlansRecyclerView
    }

    private fun initGenericDoubleTabCustomView() {
        binding.tabCustomView.initGenericDoubleTabCustomView(getString(R.string.best_deals), getString(R.string.all_))
        binding.tabCustomView.setOnGenericDoubleTabsCustomViewListener(this)
    }

    override fun onTabs(genericDoubleTabViewType: GenericDoubleTabsCustomView.GenericDoubleTabViewType) {
        // LEFT_TAB maps to the best-deals name, and every other tab type maps to all.
        packageName = if (genericDoubleTabViewType == GenericDoubleTabsCustomView.GenericDoubleTabViewType.LEFT_TAB) {
            getString(R.string.best_deals)
        } else
            getString(R.string.all_)
        getTheSpecificPlan()
    }

    /**
     * Collects the single model the flow emits and passes it to the adapter; only the building
     * runs on Dispatchers.Default, while collection stays in the launching coroutine's context.
     */
    private fun getTheSpecificPlan() = launch {
        loadThePlans(isComingFromMainActivityTab).collect {
            servicePlansRecyclerView?.loadTheData(it)
        }

    }

    // Both tab names load every package; any other name filters by package name
    private fun loadThePlans(isComingFromMainActivityTab: Boolean = false) = flow {
        // Package reads and model building happen upstream of flowOn, so they run on
        // Dispatchers.Default.
        val packages: List<PackageModel>
        if (packageName == getString(R.string.all_) || packageName == getString(R.string.best_deals)) {
            packages = PackageModel.getAllPackages()
        } else {
            packages = PackageModel.getAllPackagesByName(packageName)
        }

        // packageName is passed along so the model knows which tab it was built for.
        val plansDataModel = PlansDataModel.createThePlansModel(isComingFromMainActivityTab, packages, packageName)
        emit(plansDataModel)
    }.flowOn(Dispatchers.Default)


    /**
     * Forwards the plan, package and promotion ids chosen in a row to the subscription controller
     * under the shared keys.
     */
    override fun onBuyPlan(planId: Long, packageId: Long, promotionId: Long) {
        val intent = Intent(context, SubscriptionPlanControllerActivity::class.java)
        intent.putExtra(PLAN_ID_KEY, planId)
        intent.putExtra(PACKAGE_ID_KEY, packageId)
        intent.putExtra(PROMOTION_ID_KEY, promotionId)
        startActivity(intent)
    }

    override fun onBuyWithDevice(planId: Long) {
        // With a null token, only the plan id extra is added, so the key argument has no effect
        // here.
        startBuyWithDeviceWebViewActivity(null ,planId, PLAN_ID_KEY)
    }

    /**
     * Shows progress, posts the normal params with msisdn to the token endpoint, and on success
     * hides progress and opens the web view with the token under AUTHORIZATION_TOKEN_KEY.
     */
    private fun executeRequestToGetAuthorizationToken(plantId: Long) {
        showProgressDialog()
        OkHttpSingleton.instance().execute(Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.GET_AUTHORIZATION_TOKEN)
                .post(CallParams.getNormalParamsBuilderWithMsisdn()!!.build())
                .tag(this.javaClass.simpleName)
                .build(), object : OkHttpStringRequest.OkHttpResponse {

            override fun onResponse(data: String, url: String) {
                hideProgressDialog()
                // optString does not throw when "Token" is absent, so the web view is still
                // started.
                val authorizationToken = JSONObject(data).optString("Token")
                startBuyWithDeviceWebViewActivity(authorizationToken, plantId, AUTHORIZATION_TOKEN_KEY)
            }

            override fun onError(status: Int, message: String) {
            }

            override fun onExpired(initialRequest: Request, listener: OkHttpStringRequest.OkHttpResponse, activity: Activity) {

            }

        }, requireActivity())
    }

    /**
     * key names only the token extra; the plan id is always stored under PLAN_ID_KEY.
     */
    private fun startBuyWithDeviceWebViewActivity(authorizationToken: String? , planId: Long, key: String) {
        val intent = Intent(context, BuyWithDeviceWebViewActivity::class.java)
        if (authorizationToken != null) {
            intent.putExtra(key, authorizationToken)
        }
        intent.putExtra(PLAN_ID_KEY, planId)

        startActivity(intent)
    }

    /**
     * Responses delivered to the fragment itself are ignored; the token request handles its reply
     * in its own listener.
     */
    override fun onResponse(data: String, url: String) {}

    companion object{
        /**
         * Extra keys shared with the activities started here, which must read the same strings.
         */
        const val PLAN_ID_KEY = "plan_id_key"
        const val PACKAGE_ID_KEY = "package_id_key"
        const val PROMOTION_ID_KEY = "promotion_id_key"
        const val AUTHORIZATION_TOKEN_KEY = "authorization_token_key"
    }
}
