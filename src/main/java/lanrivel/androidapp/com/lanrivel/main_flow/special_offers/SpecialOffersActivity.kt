/*
 * Shows the list of special offers and opens the web page of a chosen offer. On creation it shows
 * progress and requests the offers on the not-logged-in path. The response is routed by URL to a
 * handler that parses the "Offers" array into OffersModel objects. Those objects are turned
 * through SpecialOffersAdapterModel's flow into a SpecialOfferAdapter. Tapping an offer's details
 * looks the offer up by id and opens its offerUrl, and network errors hide progress and show an
 * alert.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.special_offers

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.OffersModel

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.databinding.ActivitySpecialOffersBinding
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.adapter.SpecialOfferAdapter
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class SpecialOffersActivity : CocoonActivity(), SpecialOfferAdapter.OffersClick {
    /**
     * With LazyThreadSafetyMode.NONE the binding is created without locking on first access, which
     * is the setContentView call in onCreate.
     */
    private val binding by lazy (LazyThreadSafetyMode.NONE){
        ActivitySpecialOffersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        // The analytics event is logged before super.onResume runs.
        FirebaseAnalyticsLogEvent().setLogEvent("Special Offers", this::class.java.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        getRequest()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getRequest() {
        showProgressDialog()
        // Passing 0 and "" selects the request body without Msisdn.
        RequestSpecialOffers.requestSpecialOffers(this, 0, "")
    }

    override fun onResponse(data: String?, url: String?) {
        // Only GET_OFFERS responses are handled here; any other URL is ignored.
        when(url) {
            Urls.GET_OFFERS ->  handleGetOffersResponse(data)
        }
    }

    private fun handleGetOffersResponse(data: String?) {
        hideProgressDialog()
        // Progress is hidden before parsing starts. If the "Offers" key is missing, optJSONArray
        // yields null and that is handed to the parser. The adapter is replaced on each value the
        // model flow emits and is only built when the parsed list is non-null.
        addCompletableFuture(CocoonAsyncParser1<OffersModel>(OffersModel::class.java,
            JSONObject(data).optJSONArray("Offers")){ offers -> offers?.let { launch {
                SpecialOffersAdapterModel.createSpecialOfferModel(it).collect { binding.recyclerViewSpecialOffer.adapter = SpecialOfferAdapter(it, this@SpecialOffersActivity, 0) } } } })
    }

    override fun onViewDetailsClick(id: Long) {
        loadSpecificOffer(id)
    }
    /**
     * The lookup by id runs on Dispatchers.Default and the result is collected in the launch's
     * context. If no offer is found, nothing is opened.
     */
    private fun loadSpecificOffer(id: Long) = launch {
        flow { emit(OffersModel.getOfferById(id)) }
            .flowOn(Dispatchers.Default)
            .collect {
               hideProgressDialog()
                if (it != null) {
                    getAndGoToUrl(it.offerUrl)
                }
        }
    }

    override fun onRequestSaleClick(id: Long) {

    }

    /**
     * If starting the view intent throws, for example because no app handles the URL, the
     * exception is only printed and the tap has no visible effect.
     */
    private fun getAndGoToUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The alert has an empty title and text mapped from the server message by HandleErrorMessage.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }


}
