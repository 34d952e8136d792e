/*
 * Runs the pharmacy list with a near-me tab and an on-call tab, using the binding and loading
 * calls of the near-me base class. Once the view exists, both tab buttons are shown and wired to
 * this fragment. A tap restyles the tabs, cancels the running load and its row job, then launches
 * a coroutine that collects loaded stores and builds rows from each emission. The two Job fields
 * hold the latest jobs so the next tap can stop them.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.adapter.NearMePoiAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.helper_classes.NearMePointOfInterestHelperClass
import lanrivel.androidapp.com.lanrivel.utils.Constant

class PharmacyNearMeFragment : NearMePointOfInterestHelperClass(),
    NearMePoiAdapter.NearMePoiAdapterListener, View.OnClickListener {

    /**
     * Overrides the base class's type hook with the pharmacy POI id, the same id the load below
     * passes.
     */
    override fun getType(): Int {
        return Constant.PHARMACY_POI_TYPE_ID
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndDataInFragment()
    }

    private fun initViewAndDataInFragment() {
        enableTabs()
    }

    /**
     * Nothing in this class loads data until one of these tabs is tapped.
     */
    private fun enableTabs() {
        binding.nearMeButton.visibility = View.VISIBLE
        binding.onCallButton.visibility = View.VISIBLE
        initListeners()
    }

    private fun initListeners() {
        binding.nearMeButton.setOnClickListener(this)
        binding.onCallButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Views are matched by equality against the two buttons; null or any other view does
        // nothing. Near-me passes false, on-call passes true.
        when (view) {
            binding.nearMeButton -> handleTabSelection(false)
            binding.onCallButton -> handleTabSelection(true)
        }
    }

    /**
     * Cancelling both jobs first keeps rows from an earlier tab from landing after the new load
     * starts; tapping the same tab again still restarts the load.
     */
    private fun handleTabSelection(loadOnlyOnCallPharmacy: Boolean) {
        updateTabsUI(loadOnlyOnCallPharmacy)
        pharmacyLoadJob?.cancel()
        pharmacyRowsJob?.cancel()
        pharmacyLoadJob = loadCorrectPharmacyData(loadOnlyOnCallPharmacy)
    }

    private var pharmacyLoadJob: Job? = null
    private var pharmacyRowsJob: Job? = null

    private fun updateTabsUI(loadOnlyOnCallPharmacy: Boolean) {
        // The chosen tab gets the red background and white text, the other the white border and
        // primary colour; start-corner drawables go to near-me, end-corner ones to on-call.
        if (loadOnlyOnCallPharmacy) {
            binding.nearMeButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.white_border_start_corner)
            binding.nearMeButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )

            binding.onCallButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.red_background_end_corner)
            binding.onCallButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        } else {
            binding.nearMeButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.red_background_start_corner)
            binding.nearMeButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )

            binding.onCallButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.white_boarder_end_corner)
            binding.onCallButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * Every tap cancels the previous load and its rows, then starts a new coroutine. Each emitted
     * pair goes to prepareModelWithLoadedStores as it arrives, replacing the rows still being built
     * from the pair before, so one load can update the list more than once.
     */
    private fun loadCorrectPharmacyData(loadOnlyOnCallPharmacy: Boolean) = launch {
        val loadPharmacyFlow = loadStoresBasedOnTypeOnlyForPharmacyAsync(
            Constant.PHARMACY_POI_TYPE_ID,
            20,
            loadOnlyOnCallPharmacy
        )
        // collect suspends until the flow completes or the next tap cancels this job.
        loadPharmacyFlow.collect {
            pharmacyRowsJob?.cancel()
            pharmacyRowsJob = prepareModelWithLoadedStores(it.first, it.second)
        }

    }
}
