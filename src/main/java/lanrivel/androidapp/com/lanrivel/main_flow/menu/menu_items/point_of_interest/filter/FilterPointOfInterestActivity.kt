/*
 * Shows the point-of-interest filter list and then returns to the map. The adapter gets its items
 * from HelperMapPoint.getFilterList() and reports each change through onFilter. onFilter stores
 * the serialized list in preferences under "map_filter_preferences". The close button, toolbar
 * navigation and back all set RESULT_OK with no data and finish, so the caller has to read the
 * selection from preferences. An analytics event is logged on every resume.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.filter

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.preferences.PrefsUtils

import kotlin.LazyThreadSafetyMode

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityFilterBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.HelperMapPoint
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.FilterAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.FilterAdapterModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class FilterPointOfInterestActivity : CocoonActivity(), View.OnClickListener, FilterAdapter.OnFilterData {


    private var filterAdapter: FilterAdapter? = null
    /**
     * Inflated on first access, which happens in onCreate on the main thread, so no
     * synchronization is used.
     */
    private val binding: ActivityFilterBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityFilterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Points of Interest Filters",this::class.java.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        filterAdapter = FilterAdapter(HelperMapPoint.getFilterList(), this)
        binding.filterRecyclerView.adapter = filterAdapter
        binding.toolbar.setNavigationOnClickListener(this)
        binding.close.setOnClickListener(this)
    }

    /**
     * Both branches end the screen the same way, so the close button and the toolbar navigation
     * icon behave alike.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.close -> {
                sendFilterToTheMap()
            }
            else -> sendFilterToTheMap()
        }
    }

    /**
     * The base method is not called; the result is set and the activity finished directly.
     */
    override fun onBackPressed() {
        sendFilterToTheMap()
    }


    private fun sendFilterToTheMap() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Each change overwrites the stored string with the full serialized list, so preferences
     * already hold the latest state when the screen closes.
     */
    override fun onFilter(shopList: MutableList<FilterAdapterModel>) {
        PrefsUtils.instance().saveStringToPrefs("map_filter_preferences",HelperMapPoint.parseMapFilterSettingData(shopList))
    }

    override fun onResponse(data: String?, url: String?) {

    }

    companion object {
        const val id = "id"
        const val isSelected = "isSelected"
        const val name = "name"
    }

}
