/*
 * Shows a searchable list from which the user picks either a citizenship or a street, depending on
 * the tag value in the launching intent, and returns the choice to the caller. Intent extras are
 * read first because they choose the mode, which sets the labels and search input type. In
 * citizenship mode the full list is fetched from the server and typing filters it through
 * CitizenshipModel; in address mode submitting a postal code posts it to the postal code endpoint.
 * Every list, whatever its source, is wrapped by PrepareSelectionData off the main thread and
 * handed to the adapter. A tap marks one row selected, records its name and id, and finished()
 * returns them with setResult.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.appcompat.widget.SearchView

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.CitizenshipModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.generic_data.GenericData
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivitySelectedCustomerDataListBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.GetCustomerDataRequest
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.adapters.SelectionListAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model.PrepareSelectionData
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model.StreetModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class SelectedCustomerDataListActivity : CocoonActivity(), SearchView.OnQueryTextListener, SelectionListAdapter.SelectionListInterface  , View.OnClickListener {

    /**
     * Read from the intent and only echoed back in the result under "adapter_position_key", so the
     * caller can tell which of its rows to update.
     */
    private var adapterPosition: Int = 0
    private var postalCode: String? = null
    /**
     * Filled from the "City" field of the postal code response; stays 0 in citizenship mode or
     * before any postal code lookup.
     */
    private var selectedCitycode: Int = 0
    var selectedId: Long = 0
    var selectionListAdapter: SelectionListAdapter? = null
    /**
     * The caller's list, never changed here; it is sent back unchanged in the result.
     */
    private var customerDataModelList: MutableList<CustomerDataModel> = mutableListOf()
    /**
     * Decides the mode; it is empty when the extra is missing, and then neither branch in
     * setVisibilityViewsAccordingWithTagValue matches, so no data is loaded.
     */
    private var tagValue: String = ""
    var selectedName: String = ""
    /**
     * -1 means no earlier choice; otherwise it is the row index that the first citizenship load
     * shows as selected.
     */
    var selectedCitizenshipPosition = -1

    /**
     * NONE skips synchronization, since the binding is only touched from lifecycle and UI
     * callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectedCustomerDataListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    /**
     * Only the selection state is saved; the list, position and tag are read again from the intent
     * in onCreate, because the system keeps that intent when it recreates the activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SELECTED_NAME_SAVE_INSTANCE , selectedName)
        outState.putLong(SELECTED_ID_SAVE_INSTANCE , selectedId)
        outState.putString(POSTAL_CODE_SAVE_INSTANCE, postalCode)
        outState.putInt(CITY_CODE_SAVE_INSTANCE, selectedCitycode)

        super.onSaveInstanceState(outState)
    }


    /**
     * This runs after onCreate, so restored values replace anything set during setup; missing keys
     * fall back to "" and 0.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        selectedName = savedInstanceState.getString(SELECTED_NAME_SAVE_INSTANCE , "")
        selectedId = savedInstanceState.getLong(SELECTED_ID_SAVE_INSTANCE , 0L)
        postalCode = savedInstanceState.getString(POSTAL_CODE_SAVE_INSTANCE, "")
        selectedCitycode = savedInstanceState.getInt(CITY_CODE_SAVE_INSTANCE , 0)
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun initViewAndData() {
        // Must run first, because the visibility setup and the adapter's later data depend on
        // tagValue and the earlier selected position.
        getIntentData()
        setVisibilityViewsAccordingWithTagValue()
        initAdapter()
        initListeners()
        requestFocusOnSearchView()
    }

    private fun requestFocusOnSearchView() {
        // Keeps the search field expanded instead of collapsed to an icon, so the focus request
        // lands on the text field.
        binding.search.setIconifiedByDefault(false)
        binding.search.requestFocus()
    }


    private fun initListeners() {
        binding.search.setOnQueryTextListener(this)
        binding.closes.setOnClickListener(this)
    }

    private fun setVisibilityViewsAccordingWithTagValue() {
        if (CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value == tagValue){
            // Citizenship mode uses text input and starts the server request for the full list
            // straight away.
            FirebaseAnalyticsLogEvent().setLogEvent("Citizenship Selection" , javaClass.simpleName)
            setVisibility(View.VISIBLE)
            binding.label.text = getString(R.string.select_citizenship)
            binding.search.inputType = InputType.TYPE_CLASS_TEXT
            binding.enterPostalCodeLabel.text = getString(R.string.enter_citizenship)

            loadTheCitizenShip()

        } else if (CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_BILLING.value == tagValue || CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_SHIPPING.value == tagValue){
            // Both address tags share one street mode; the list stays empty until a postal code is
            // submitted, and number input suits postal codes.
            FirebaseAnalyticsLogEvent().setLogEvent("Street Selection" , javaClass.simpleName)
            binding.label.text = getString(R.string.select_street)
            binding.search.inputType = InputType.TYPE_CLASS_NUMBER
            setVisibility(View.VISIBLE)
        }
    }



    private fun loadTheCitizenShip() {
        // The dialog is hidden in handleCitizenship once the response arrives.
        showProgressDialog()
        GetCustomerDataRequest.requestForCitizenship(this)
    }

    private fun setVisibility(visibility : Int) {
        binding.search.visibility = visibility
        binding.enterPostalCodeLabel.visibility = visibility
    }

    private fun initAdapter() {
        selectionListAdapter = SelectionListAdapter( mutableListOf() , this)
        binding.listItems.adapter = selectionListAdapter
    }


    private fun getIntentData() {
        customerDataModelList = intent.getSerializableExtra("adapter_list_keys") as MutableList<CustomerDataModel>
        adapterPosition = intent.getIntExtra("adapter_position_key" , 0)
        tagValue = intent.getStringExtra("tag_value_key") ?: ""
        // -1 when the caller has no earlier citizenship choice.
        selectedCitizenshipPosition = intent.getIntExtra("citizenship_selected_position_back_key", -1)
    }

    /**
     * Callback for requests that use this activity as their listener; only the citizenship URL is
     * handled and any other URL is ignored.
     */
    override fun onResponse(data: String?, url: String) {
        if (Urls.GET_CITIZENSHIP == url){
            handleCitizenship(data)
        }
    }

    private fun handleCitizenship(data: String?) {
        hideProgressDialog()
        // Parses the "CitizenShips" array into CitizenshipModel objects; the stored position is
        // passed on so an earlier choice shows as selected again.
        addCompletableFuture(CocoonAsyncParser1(CitizenshipModel::class.java , JSONObject(data!!).optJSONArray("CitizenShips")) {
            if (it != null){
                prepareTheData(it.toMutableList() , selectedCitizenshipPosition)
            }
        })
    }


    /**
     * Only address mode reacts to submit; in citizenship mode filtering happens as the user types,
     * in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_BILLING.value == tagValue || CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_SHIPPING.value == tagValue) {
            showProgressDialog()
            // Stored before the request so the submitted postal code goes back with the result.
            postalCode = query
            OkHttpSingleton.instance().execute(
                Request.Builder().headers(CallHeaders.normalHeaders())
                    .post(CallParams.normalParamsBuilderWithOrderCode?.add("PostalCode", query)!!.build())
                    .url(Urls.GET_POSTAL_CODE).tag(javaClass.simpleName).build()  , object : OkHttpStringRequest.OkHttpResponse{
                    override fun onResponse(data: String?, url: String) {
                        hideProgressDialog()

                        val jsonObject = JSONObject(data!!)
                        // optInt gives 0 when "City" is absent, which then travels back as the
                        // city code.
                        selectedCitycode = jsonObject.optInt("City")
                        addCompletableFuture(CocoonAsyncParser1(StreetModel::class.java , jsonObject.optJSONArray("StreetNames")) {
                            if (it != null){
                                // -1 means no row starts selected, since a new street list has no
                                // earlier choice.
                                prepareTheData(it.toMutableList() , -1)
                            }
                        })
                    }

                    override fun onError(status: Int, message: String?) {
                        hideProgressDialog()
                        showAlertDialog("" , HandleErrorMessage.getErrorMessage(this@SelectedCustomerDataListActivity , message) , null)
                    }

                    override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse, activity : Activity) {
                    }
                }  , this
            )
        }
        // Returning false tells SearchView the query was not fully handled, so it still performs
        // its default submit behavior.
        return false
    }

    // The latest search; a newer query cancels it, so an earlier result cannot land after it.
    private var citizenshipSearchJob: Job? = null

    /**
     * A null query is ignored and leaves the current list as it is.
     */
    private fun searchCitizenShip(query: String?) {
        if (query != null){
            citizenshipSearchJob?.cancel()
            citizenshipSearchJob = getCitizenshipBySearchAsync(query) {
                if (it != null){
                    prepareTheData(it.toMutableList() , -1)
                }
            }
        }
    }

    /**
     * launch is called on the activity itself, so the job follows the activity's coroutine scope;
     * the lookup runs on Dispatchers.Default and the listener runs back on the collecting context,
     * skipping a null result.
     */
    private fun getCitizenshipBySearchAsync(searchValue: String, listener: GenericData<List<CitizenshipModel>>) = launch {
        flow {
            emit(CitizenshipModel.getAllCitizenshipBySearch(searchValue))
        }.flowOn(Dispatchers.Default).collect {
            if (it != null){
                listener.onGetGenericData(it)
            }
        }
    }

    /**
     * Each call replaces the adapter's whole data set; the wrapping runs on Dispatchers.Default
     * and loadData runs on the collecting context.
     */
    private fun prepareTheData(list: MutableList<Any>, selectedIndex : Int) = launch {
        flow {
            emit(PrepareSelectionData.createTheSelectionData(list , selectedIndex))
        }
        .flowOn(Dispatchers.Default)
        .collect {
            if (it != null){
                selectionListAdapter?.loadData(it)
            }
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Text changes only matter in citizenship mode; when isNotEmptyOrNullOrNullString rejects
        // the text, for example after the field is cleared, the full list is reloaded, otherwise a
        // search runs.
        if (CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value == tagValue){
            if (!isNotEmptyOrNullOrNullString(newText)){
                getCitizenshipAllAsync {
                    if (it != null){
                        prepareTheData(it.toMutableList() , -1)
                    }
                }
            } else searchCitizenShip(newText)
        }
        return false
    }

    /**
     * Unlike the search variant, this one hands the result to the listener without a null check.
     */
    private fun getCitizenshipAllAsync(listener: GenericData<List<CitizenshipModel>>) = launch {
        flow {
            emit(CitizenshipModel.getAllCitizenship())
        }.flowOn(Dispatchers.Default).collect {
            listener.onGetGenericData(it)
        }
    }

    /**
     * Called by the adapter when a row is tapped, with the adapter's own list and the tapped
     * index.
     */
    override fun onSingleSelection(list: MutableList<PrepareSelectionData>, adapterPosition: Int) {
        singleSelection(list , adapterPosition)
    }

    // Keeps only the tapped item selected, stores its name and id, then returns the result
    private fun singleSelection(list: MutableList<PrepareSelectionData>, position: Int) = launch {
        flow {
            // Any selected row is cleared, since the flip only runs on true. With rows [true,
            // false, false] and a tap on index 2, the list ends as [false, false, true].
            for (i in list){
                if (i.selection){
                    i.selection = !i.selection
                }
            }
            list[position].selection = true

            // Only the StreetModel and CitizenshipModel cases are handled; any other type leaves
            // the name and id from before, and a null name or id becomes "" or 0.
            val obj = list[position].list
            if (obj is StreetModel){
                selectedName = obj.name ?: ""
                selectedId = obj.id ?: 0
            } else if (obj is CitizenshipModel){
                selectedName = obj.name ?: ""
                selectedId = obj.id ?: 0
                // Only the citizenship case records the position, so the caller can pass it back
                // next time as the earlier selection.
                selectedCitizenshipPosition = position
            }

            emit(list)
        }.flowOn(Dispatchers.Default).collect {
            // The rows were changed in place on another thread, so the adapter is refreshed before
            // the screen closes.
            selectionListAdapter?.notifyDataSetChanged()
            finished()
        }
    }

    fun finished() {
        // The result repeats the incoming list, position and tag along with the choice, so the
        // caller can rebuild its context from the result alone.
        val intent = Intent()
        intent.putExtra(SELECTED_NAME_VALUE_KEY, selectedName)
        intent.putExtra(SELECTED_ID_VALUE_KEY, selectedId)
        intent.putExtra(SELECTED_CITY_CODE_KEY, selectedCitycode)
        intent.putExtra(ADAPTER_LIST_KEY, customerDataModelList as ArrayList<CustomerDataModel>)
        intent.putExtra("adapter_position_key", adapterPosition)
        intent.putExtra(TAG_ADDRESS_KEY, tagValue)
        intent.putExtra(POSTAL_CODE_KEY, postalCode)
        intent.putExtra(SELECTED_CITIZENSHIP_VALUE_POSITION_KEY, selectedCitizenshipPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Keys for result extras and saved state; the caller has to read the result with these same
     * strings.
     */
    companion object {
        const val SELECTED_NAME_VALUE_KEY = "selected_name_value_key"
        const val SELECTED_ID_VALUE_KEY = "selected_id_value_key"
        const val SELECTED_CITY_CODE_KEY = "selected_city_code_key"
        const val ADAPTER_LIST_KEY = "adapter_list_key"
        const val TAG_ADDRESS_KEY = "tag_address_key"
        const val POSTAL_CODE_KEY = "POSTAL_CODE_KEY"
        const val SELECTED_CITIZENSHIP_VALUE_POSITION_KEY = "selected_citizenship_value_position_key"
        const val SELECTED_NAME_SAVE_INSTANCE = "selected_name_save_instance"
        const val SELECTED_ID_SAVE_INSTANCE = "selected_id_save_instance"
        const val POSTAL_CODE_SAVE_INSTANCE = "postal_code_save_instance"
        const val CITY_CODE_SAVE_INSTANCE = "city_code_save_instance"
    }

    override fun onClick(v: View?) {
        // Closes without calling setResult, so the caller gets RESULT_CANCELED and no selection.
        if (v == binding.closes){
            super.onBackPressed()
        }
    }
}
