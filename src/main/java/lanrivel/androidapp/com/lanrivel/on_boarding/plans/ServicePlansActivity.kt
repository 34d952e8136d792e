/*
 * Shows service plans as tabs backed by a pager. onCreate calls initViewAndData, which reads the
 * intent extra, shows a progress dialog and starts a POST request with the stored order code and
 * plan type "All". It also wires the cancel button and the tab styling. When the "Packages" array
 * parses into a non-null result, a flow emits three localized tab titles, and these set up the
 * pager adapter and the TabLayoutMediator. Cancel and back both go through one exit method, whose
 * effect depends on whether a source fragment extra was supplied.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityServicePlansBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.adapter.PlansViewPagerAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.WelcomeActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class ServicePlansActivity: CocoonActivity(), View.OnClickListener {

    /**
     * The binding is inflated on first access, which happens in setContentView. NONE skips
     * locking, so it must only be touched from the main thread.
     */
    private val binding: ActivityServicePlansBinding by lazy(LazyThreadSafetyMode.NONE){ ActivityServicePlansBinding.inflate(layoutInflater) }

    //plan types handed to the pager adapter
    private val plansTypeServer = mutableListOf("All","MobileSimOnly", "MobileSubsidy", "Fixed", "Combo")

    /**
     * An empty value means the activity was started without the "source_fragment_key" extra, and
     * goToWelcomeScreenAndClearOrderCode branches on that.
     */
    private var sourceFragment = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    override fun onResume() {
        // log firebase event
        FirebaseAnalyticsLogEvent().setLogEvent("Lanrivel Plans", this::class.java.simpleName)
        super.onResume()
    }

    private fun initViewAndData(){
        getIntentData()
        makeRequestToGetsThePlans()
        initListeners()
        // The tab listener is registered before any tabs exist, because tabs are only created
        // after the asynchronous response arrives.
        setTabLayoutListener()
    }

    private fun getIntentData() {
        // A missing extra is stored as an empty string, never null.
        sourceFragment = intent.getStringExtra("source_fragment_key") ?: ""
    }


    //the selected tab gets a bold, larger font and the unselected one a light, smaller font
    private fun setTabLayoutListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This walks the TabLayout view tree: child 0 is the tab strip, the child at the
                // tab's position is the tab view, and that view's child 1 is its TextView. If that
                // structure changes, the casts throw ClassCastException, and a null tab throws
                // through !!.
                val customTextView = (((binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1)) as TextView
                // A new Typeface is loaded from assets on each selection.
                customTextView.typeface =  Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,"fonts/roboto-black.ttf")
                customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.toFloat())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customTextView = (((binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1)) as TextView
                customTextView.typeface =  Typeface.createFromAsset(CocoonApplication.getInstance().resources.assets,"fonts/Roboto-Light.ttf")
                customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {


            }
        })

    }

    private fun initListeners(){
        binding.cancel.setOnClickListener (this)
    }


    private fun makeRequestToGetsThePlans() {
        // The dialog is hidden in initViewPagerAdapter, in the null-result branch, or in onError.
        showProgressDialog()
        // Both !! operators throw NullPointerException before any request is sent if the params
        // builder or the stored order code is null.
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.GET_SERVICE_PLANS)
                .post(
                    CallParams.notLoggedInParamsBuilder!!
                        .add("OrderCode", SSharedPreference.orderCode!!)
                        .add("PlanType","All")
                        .build()
                ).build(),
            object : OkHttpStringRequest.OkHttpResponse {
                override fun onResponse(data: String?, url: String?) {
                    // If data is not valid JSON, the JSONObject constructor throws. If "Packages"
                    // is missing, optJSONArray passes null to the parser.
                    addCompletableFuture(
                        CocoonAsyncParser1<Any>(
                            PackageModel::class.java,
                            JSONObject(data).optJSONArray("Packages")
                        ){
                            //when we get the packages(plans) from json then
                            //we load the names of plans.
                            //The plans are shown in Tab Layout as tab
                            if(it != null) {
                                launch {
                                    // The flow emits exactly once, so initViewPagerAdapter runs
                                    // once per response.
                                    loadThePackagesToCreateDynamicTabs(it as List<PackageModel>).collect{
                                        initViewPagerAdapter(it)
                                    }
                                }
                            } else {
                                // A null parse result only hides the dialog, so no tabs or alert
                                // are shown.
                                hideProgressDialog()
                            }
                        }
                    )
                }

                override fun onError(status: Int, message: String?) {
                    hideProgressDialog()
                    // The server message is mapped through HandleErrorMessage and shown with an
                    // empty title.
                    showAlertDialog("", HandleErrorMessage.getErrorMessage(this@ServicePlansActivity,message), null)
                }

                // An expired request gets no handling here, and the progress dialog stays visible.
                override fun onExpired(
                    initialRequest: Request?,
                    listener: OkHttpStringRequest.OkHttpResponse?,
                    activity: Activity?
                ) {

                }

            },
            this@ServicePlansActivity
        )
    }

    //emits the plan names shown as tabs
    private fun loadThePackagesToCreateDynamicTabs(packageModelList: List<PackageModel>): Flow<List<String>> {
        return flow {
            val plansName = mutableListOf<String>()

            //add here the plans name. The name of the plan will be shown in Tab layout
            plansName.add(0,getString(R.string.mobile_plans))
            // Titles are inserted at fixed indices 0, 1 and 2, so tab positions follow this order.
            plansName.add(1,getString(R.string.fixed_plans))
            plansName.add(2,getString(R.string.pay_as_you_go2))

            // The list is built on Dispatchers.Default because of flowOn, then collected in the
            // launching coroutine's context.
            emit(plansName)
        }.flowOn(Dispatchers.Default)
    }


    private fun initViewPagerAdapter(plansNameList: List<String>){
        hideProgressDialog()

        binding.viewPagerPlan.apply {
            // Swiping is disabled, so pages change only through tab taps.
            isUserInputEnabled = false
            adapter = PlansViewPagerAdapter(this@ServicePlansActivity, plansTypeServer, plansNameList)
        }


        // position indexes plansNameList, so the adapter must report no more pages than its three
        // names.
        TabLayoutMediator(binding.tabLayout,binding.viewPagerPlan) { tab, position ->
            // To set tab text dynamically
            tab.text = plansNameList[position]
        }.attach()

    }

    override fun onClick(v: View?) {
        when(v){
            // Only the cancel view is handled, and any other view is ignored.
            binding.cancel -> goToWelcomeScreenAndClearOrderCode()
        }
    }


    /**
     * super is not called here, so without a source fragment the back key clears the order code
     * instead of just finishing.
     */
    override fun onBackPressed() {
        goToWelcomeScreenAndClearOrderCode()
    }


    private fun goToWelcomeScreenAndClearOrderCode(){
        // Started without the extra, the screen clears the order code and opens WelcomeActivity
        // with NEW_TASK|CLEAR_TASK, which wipes the whole task stack. Started with any non-empty
        // extra, it falls back to default back handling and keeps the order code.
        if(sourceFragment == "") {
            SSharedPreference.clearOrderCode()
            startActivity(Intent(this, WelcomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }else {
            super.onBackPressed()
        }
    }

    /**
     * This override is left empty, since the plans response is handled by the anonymous callback
     * in makeRequestToGetsThePlans.
     */
    override fun onResponse(data: String?, url: String?) {

    }

    companion object
}
