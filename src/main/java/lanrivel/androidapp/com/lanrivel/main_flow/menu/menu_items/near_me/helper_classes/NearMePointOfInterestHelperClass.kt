/*
 * Abstract fragment that lists nearby points of interest of one type in a paged RecyclerView, with
 * subclasses supplying the type through getType. onViewCreated stores that type in poiTypeId, and
 * each onResume registers a local broadcast receiver, builds a new adapter and loads the first
 * subListToLoad entries. The receiver reloads the list whenever the request-completed broadcast
 * arrives, and onPause unregisters it. Each load runs a Flow on Dispatchers.Default that cuts the
 * stored list to the current window and says whether a load-more row is needed. The result becomes
 * a NearMePointOfInterestModel that replaces the adapter data; load more widens the window by 20
 * and loads again.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.helper_classes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentPharmacyNearMeBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.PointOfInterestWithUserLocationMapActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.adapter.NearMePoiAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model.NearMePointOfInterestModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.Constant

abstract class NearMePointOfInterestHelperClass :
    CocoonFragment(),
    NearMePoiAdapter.NearMePoiAdapterListener {
    /**
     * Binds against the view inflated in onCreateView, so the layout must stay
     * fragment_pharmacy_near_me for FragmentPharmacyNearMeBinding::bind to work.
     */
    val binding by viewBinding(FragmentPharmacyNearMeBinding::bind)

    // The id for what point of interest to load
    private var poiTypeId: Int = -1

    /**
     * Assigned in initRecyclerView on every resume; calling prepareModelWithLoadedStores before
     * the first onResume would throw UninitializedPropertyAccessException.
     */
    lateinit var nearMePoiAdapter: NearMePoiAdapter

    // Set the initial list with the first 20 stores to be displayed to the users
    protected var subListToLoad = 20

    /**
     * Used only for pharmacy places; when set, only the pharmacies with computed params are loaded.
     */
    protected var loadOnlyOnCallPharmacy = false

    override fun onResponse(
        response: String?,
        urlCommand: String?,
    ) {
        // Stub
    }

    abstract fun getType(): Int

    override fun onResume() {
        // Registered here and unregistered in onPause, so broadcast-driven reloads only happen
        // while the fragment is resumed; the two calls must stay paired.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            getNotifyThatPointOfInterestRequestCompleted,
            IntentFilter("inform_inner_fragments_that_request_completed"),
        )
        FirebaseAnalyticsLogEvent().setLogEvent("Point Of Interest", this::class.java.simpleName)
        // Runs before initViewAndData so that the loads launched there start after it.
        reInitializeJob()
        initViewAndData()
        super.onResume()
    }

    private val getNotifyThatPointOfInterestRequestCompleted: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Reuses the current window size, so a list already widened by load more keeps its
                // length after a broadcast reload.
                loadStores(subListToLoad)
            }
        }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            getNotifyThatPointOfInterestRequestCompleted,
        )
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pharmacy_near_me, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses provide their POI Type Id through getType
        poiTypeId = getType()
        registerScreenNamesToFirebaseBasedOnPoiTypeId()
    }

    private fun registerScreenNamesToFirebaseBasedOnPoiTypeId() {
        // Any id other than 1, 2 or 3 maps to an empty name, and no screen event is logged.
        val firebaseScreenLoggingName =
            when (poiTypeId) {
                1 -> "Lanrivel Shops POI"
                2 -> "Pharmacies POI"
                3 -> "Petrol Stations POI"
                else -> ""
            }
        if (firebaseScreenLoggingName != "") {
            FirebaseAnalyticsLogEvent().setLogEvent(firebaseScreenLoggingName, this::class.java.simpleName)
        }
    }

    /**
     * Initialize the fragment view and data.
     */
    private fun initViewAndData() {
        initRecyclerView()
        loadStores(subListToLoad)
    }

    /**
     * Initialize the RecyclerView.
     */
    private fun initRecyclerView() {
        // A new adapter is built on each resume, so the list is empty until the loadStores call
        // that follows refreshes it.
        nearMePoiAdapter = NearMePoiAdapter(this)
        binding.pharmacyRecyclerView.adapter = nearMePoiAdapter
    }

    /**
     * This is triggered when an item is clicked; opens the PointOfInterestWithUserLocationMapActivity.
     */
    override fun onPointOfInterestClicked(pointOfInterestModel: PointOfInterestModel) {
        val intent =
            Intent(context, PointOfInterestWithUserLocationMapActivity::class.java)
        // The model is passed under the companion key, so the receiving activity must read it with
        // the same key.
        intent.putExtra(SELECTED_POINT_OF_INTEREST_KEY, pointOfInterestModel)
        startActivity(intent)
    }

    /**
     * This is triggered when the load more item is clicked
     */
    override fun onLoadMore(adapterPosition: Int) {
        // The window grows from 20 to 40, then 60, and so on; the field is never reset, so the
        // wider window stays in place across later resumes.
        subListToLoad += 20
        loadStores(subListToLoad)
    }

    /**
     * The parameter shadows the field of the same name; pharmacies take the branch that can filter
     * to on-call entries.
     */
    private fun loadStores(subListToLoad: Int): Job =
        launch {
            // Pharmacies
            if (poiTypeId == Constant.PHARMACY_POI_TYPE_ID) {
                // Passes the current flag, and the flow writes the same value back to the field.
                loadStoresBasedOnTypeOnlyForPharmacyAsync(poiTypeId, subListToLoad, loadOnlyOnCallPharmacy).collect {
                    prepareModelWithLoadedStores(it.first, it.second)
                }
            } else {
                loadStoresBasedOnTypeAsync(poiTypeId, subListToLoad).collect {
                    prepareModelWithLoadedStores(it.first, it.second)
                }
            }
        }

    /**
     * Used to prepare [NearMePointOfInterestModel] object to be used in the [NearMePoiAdapter]
     * for the RecyclerView of this fragment.
     */
    fun prepareModelWithLoadedStores(
        pointOfInterestModel: List<PointOfInterestModel>,
        shouldShowLoadMoreButton: Boolean,
    ): Job =
        launch {
            // Each emission replaces the whole adapter content rather than appending to it.
            NearMePointOfInterestModel.createNearMePointOfInterestModelAsync(
                pointOfInterestModel,
                shouldShowLoadMoreButton,
            ).collect {
                nearMePoiAdapter.refreshData(it)
            }
        }

    /**
     * Gets the models with the stores of the given type.
     */
    protected fun loadStoresBasedOnTypeAsync(
        pointOfInterestType: Int,
        subListToLoad: Int,
    ): Flow<Pair<List<PointOfInterestModel>, Boolean>> =
        flow {
            // A null list emits nothing, so the adapter keeps its previous content.
            PointOfInterestModel.getNearMePointsOfInterestByType(pointOfInterestType)?.let {
                // With a window of 40, 45 stored entries give the first 40 and true. Exactly 20
                // entries with a window of 20 also give true, so the load-more row still shows. 15
                // entries give all 15 and false.
                if (it.size >= subListToLoad) {
                    emit(Pair(it.subList(0, subListToLoad), true))
                } else {
                    emit(Pair(it, false))
                }
            }
        }.flowOn(Dispatchers.Default)

    protected fun loadStoresBasedOnTypeOnlyForPharmacyAsync(
        pointOfInterestType: Int,
        subListToLoad: Int,
        loadOnlyOnCallPharmacy: Boolean,
    ): Flow<Pair<List<PointOfInterestModel>, Boolean>> =
        flow {
            // Stores the flag back on the fragment, so later reloads triggered by broadcasts or
            // load more apply the same filter.
            this@NearMePointOfInterestHelperClass.loadOnlyOnCallPharmacy = loadOnlyOnCallPharmacy
            val models =
                if (loadOnlyOnCallPharmacy) {
                    // Keeps only entries whose computedParams passes isNotEmptyOrNullOrNullString,
                    // then applies the windowing below to the filtered list.
                    PointOfInterestModel.getNearMePointsOfInterestByType(pointOfInterestType).filter {
                        it.computedParams.isNotEmptyOrNullOrNullString()
                    }.toMutableList()
                } else {
                    PointOfInterestModel.getNearMePointsOfInterestByType(pointOfInterestType)
                }
            // The window and flag rule here matches loadStoresBasedOnTypeAsync, but it is applied
            // after the optional filter.
            models?.let {
                if (it.size >= subListToLoad) {
                    emit(Pair(it.subList(0, subListToLoad), true))
                } else {
                    emit(Pair(it, false))
                }
            }
        }.flowOn(Dispatchers.Default)

    companion object {
        /**
         * Used for passing the selected [PointOfInterestModel] through the launched intent to the
         * [PointOfInterestWithUserLocationMapActivity].
         */
        const val SELECTED_POINT_OF_INTEREST_KEY = "selected_point_of_interest_key"
    }
}
