/*
 * Lists the points of interest whose types are selected in HelperMapPoint's filter list, and sends
 * the row the user taps back to the calling screen. onCreate registers the filter-screen launcher
 * and then builds the view and loads the data. The database query runs in a flow on
 * Dispatchers.Default, and its result goes to shopListAdapter. When the filter screen closes, the
 * whole setup runs again, so the list and the button text pick up the new selection.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.shop_list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityShopListBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.HelperMapPoint
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.FilterAdapterModel
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.ShopListAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.filter.FilterPointOfInterestActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class ShopListActivity : CocoonActivity(), ShopListAdapter.ClickShopList, View.OnClickListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShopListBinding.inflate(layoutInflater) }

    /**
     * Assigned in onCreate, because registerForActivityResult must be called before the activity
     * is started.
     */
    private var filterIntentResult: ActivityResultLauncher<Intent>? = null
    lateinit var shopListAdapter: ShopListAdapter

    companion object {
        const val POINT_OF_INTEREST_KEY = "point_of_interest_key"
        const val LATITUDE_KEY = "latitude_key"
        const val LONGITUDE_KEY = "longitude_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The launcher is registered before initViewAndData, so the filter button never launches
        // through a null reference.
        initFilterIntentResult()
        initViewAndData()
    }

    override fun onResume() {
        Log.d("ENTER HERE", "SHOPLIST")
        // This logs on every resume, including the return from the filter screen.
        FirebaseAnalyticsLogEvent().setLogEvent("Points of Interest List", javaClass.simpleName)
        super.onResume()
    }
    private fun initViewAndData() {
        shopListAdapter = ShopListAdapter(this)
        binding.shopListRecyclerView.adapter = shopListAdapter
        fetchSelectedFilterList(HelperMapPoint.getFilterList())
        binding.toolbar.setNavigationOnClickListener(this)
        binding.goBack.setOnClickListener(this)
        binding.filterButton.setOnClickListener(this)
        binding.filterButton.text = HelperMapPoint.filterTextView()
    }

    /**
     * The selected poiTypeIds are gathered in order. For example, with three filters of which ids
     * 2 and 5 are selected, the query receives [2, 5].
     */
    private fun fetchSelectedFilterList(shopList: List<FilterAdapterModel>) = launch {
        flow {
            val filterList = arrayListOf<Int>()
            shopList.forEach {
                if (it.isSelected) {
                    filterList.add(it.poiTypeId)
                }
            }
            // Runs off the main thread because of flowOn below, while collect stays in the
            // coroutine's own context.
            val list = PointOfInterestModel.getFilterDataByPointTypeId(filterList)
            emit(list)
        }.flowOn(Dispatchers.Default)
            .collect {
                hideProgressDialog()
                // A null result still hides the progress dialog but leaves the adapter's current
                // rows unchanged.
                it?.let { shopList -> shopListAdapter.refreshData(shopList) }
            }
    }

    override fun onClickList(pointOfInterestModel: PointOfInterestModel?) {
        // The caller reads the chosen model under POINT_OF_INTEREST_KEY from this RESULT_OK
        // intent.
        Intent().apply {
            putExtra(POINT_OF_INTEREST_KEY, pointOfInterestModel)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onResponse(data: String, url: String) {
    }

    override fun onClick(v: View?) {
        // The toolbar's navigation click has neither id, so it falls to the else branch, as a null
        // view does.
        when (v?.id) {
            R.id.goBack -> finish()
            R.id.filterButton -> {
                filterIntentResult?.launch(Intent(this, FilterPointOfInterestActivity::class.java))
            }
            else -> onBackPressed()
        }
    }

    private fun initFilterIntentResult() {
        filterIntentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // This runs whatever the result code is. It creates a fresh adapter and requeries
                // with the current HelperMapPoint filters.
                initViewAndData()
            }
    }
}
