package lanrivel.androidapp.com.lanrivel.main_flow.special_offers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.OffersModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentSpecialOffersBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.NearMeControllerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.adapter.SpecialOfferAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.InternalLinksHelperClass
import lanrivel.androidapp.com.lanrivel.utils.ShopProcessHelperClass
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class SpecialOffersFragment : CocoonFragment(), SpecialOfferAdapter.OffersClick, InternalLinksHelperClass.OnInternalLinksListener,
    ShopProcessHelperClass.OnShopProcessListener {

    private val binding: FragmentSpecialOffersBinding by viewBinding(FragmentSpecialOffersBinding::bind)
    private var internalLinksHelperClass: InternalLinksHelperClass? = null
    private var specialOffers: Boolean = false
    private var msisdn = ""

    // Default offer id
    private var specialOfferId = DEFAULT_OFFER_ID

    companion object {
        /**
         * Kept as a String because it is compared with the offer id's toString() and with the
         * "special_offer_id" argument. The trailing "L" means no real Long id ever produces this
         * value.
         */
        const val DEFAULT_OFFER_ID = "-1L"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_special_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Special Offers", this::class.java.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        // Both !! throw if the secure prefs instance or its username is null. The msisdn is
        // required for every request.
        msisdn = SecurePrefsUtils.instance()!!.username!!

        // If user come from notification to view specific offer.
        specialOffers = arguments?.getBoolean("come_from_noti", false) ?: false
        // If arguments are missing, the id falls back to the sentinel, so no scroll is attempted.
        specialOfferId = (arguments?.getString("special_offer_id", DEFAULT_OFFER_ID) ?: DEFAULT_OFFER_ID)

        getRequest()
    }

    private fun getRequest() {
        showProgressDialog()
        // Passes 1 when a token is stored and 0 otherwise. Either way the same msisdn is sent.
        if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token)) RequestSpecialOffers.requestSpecialOffers(this, 1, msisdn)
        else RequestSpecialOffers.requestSpecialOffers(this, 0, msisdn)
    }

    override fun onResponse(response: String?, url: String?) {
        // Responses are routed by exact URL string, and any other URL is ignored.
        when (url) {
            Urls.GET_OFFERS -> handleGetOffersResponse(response)
            Urls.GET_NOW_OFFERS -> handleGetNowOffersResponse(response)
        }
    }

    private fun handleGetNowOffersResponse(response: String?) {
        hideProgressDialog()
        // The server's Message is shown whatever the ResponseCode is.
        if (JSONObject(response).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) showToast(
            JSONObject(response).optString("Message")
        ) else showToast(JSONObject(response).optString("Message"))
    }

    /**
     * Handle the get offers response. This is the main method responsive for setting all the
     * data in the user interface.
     */
    private fun handleGetOffersResponse(response: String?) {
        hideProgressDialog()
        addCompletableFuture(
            CocoonAsyncParser1(
                OffersModel::class.java,
                JSONObject(response).optJSONArray("Offers")
            ) {
                // A null parse result leaves the list as it was.
                if (it != null) {
                    // Prepare the offer model for the adapter.
                    prepareOfferAdapterModel(it)
                }
            })
    }

    /**
     * Prepare the offer model for the adapter.
     * @param offerList : List of the available special offers.
     */
    private fun prepareOfferAdapterModel(offerList: List<OffersModel>): Job = launch {
        // Get the adapter's model list of the special offers.
        val result = SpecialOffersAdapterModel.createSpecialOfferModel(offerList)

        // When the data are ready set them to recycler view.
        result.collect {
            // A new adapter replaces the old one on every emission, with this fragment receiving
            // the click callbacks.
            binding.recyclerViewSpecialOffer.adapter = SpecialOfferAdapter(it, this@SpecialOffersFragment, 1)

            // This comes from notification.
            if (specialOfferId != DEFAULT_OFFER_ID && specialOffers) {
                // Scrolling happens only when the fragment was opened from a notification and a
                // non-default offer id came with it.
                findPositionAndScroll(it).collect { position ->
                    // Scroll to position
                    binding.recyclerViewSpecialOffer.scrollToPosition(position)
                }
            }
        }
    }

    private fun findPositionAndScroll(result: List<SpecialOffersAdapterModel>) = flow {
        var newPosition = -1
        for (i in result.indices) {
            // Ids are compared as strings. A Long's toString holds only digits and an optional
            // minus sign, so the "-1L" sentinel can never match a real offer. The loop stops at
            // the first match: ids [5, 7, 5] with specialOfferId "5" give position
            // 0.
            if (result[i].specialOffer.id.toString() == specialOfferId) {
                newPosition = i
                break
            }
        }

        // When no offer matches, the flow completes without emitting, so the list keeps its
        // initial position.
        if (newPosition != -1) {
            // Wait a moment for finish the adapter binding and then scroll into a specific position.
            // The 200 ms delay lets the newly set adapter bind its rows before the scroll position
            // is sent; the position is emitted from the flow's own coroutine, as a flow requires.
            delay(200L)
            emit(newPosition)
        }
    }.flowOn(Dispatchers.Default)

    override fun onViewDetailsClick(id: Long) {
        loadSpecificOffer(id, false)
    }

    override fun onRequestSaleClick(id: Long) {
        loadSpecificOffer(id, true)
    }

    /**
     * Get and go to offer or link url.
     * @param url : String
     */
    private fun getAndGoToUrl(url: String) {
        // Any URL containing "http" anywhere opens in the external browser. Everything else, such
        // as "app::Shops", goes to the internal link handler.
        if (url.contains("http")) {
            FirebaseAnalyticsLogEvent().setClicksEvents("view_promotion")
            // Open the link with external browser
            try {
                // Failures such as no app able to handle the URL are only printed.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The progress dialog is shown only for "app::Shops". The error and start callbacks
            // below hide it.
            if (url == "app::Shops") showProgressDialog()

            // Created lazily on first use and then reused for later links.
            if (internalLinksHelperClass == null) internalLinksHelperClass = InternalLinksHelperClass(true, this, this)

            internalLinksHelperClass?.handleBannerAndOffersRedirection(url)
        }
    }

    /** OnInternalLinksListener's interface implementation methods */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    override fun onStartPlansActivity() {
        hideProgressDialog()
        Intent(context, ServicePlansActivity::class.java).apply {
            putExtra("source_fragment_key", this@SpecialOffersFragment.javaClass.simpleName)
        }.also { startActivity(it) }
    }

    override fun onStartSubscriptionPlanControllerActivity(
        planId: Long?,
        packageId: Long?,
        promotionId: Long?,
        isComingFromWelcomeActivity: Boolean
    ) {
        hideProgressDialog()
        Intent(context, SubscriptionPlanControllerActivity::class.java).apply {
            putExtra("plan_id_key", planId)
            putExtra("package_id_key", packageId)
            putExtra("promotion_id_key", promotionId)
            putExtra("source_activity_key", false)
        }.also { startActivity(it) }
    }

    override fun onShopProcessError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    override fun onStartNearMeController(storeTypeTag: String) {
        Intent(context, NearMeControllerActivity::class.java).apply {
            putExtra("near_me_type_key", storeTypeTag)
        }.also { startActivity(it) }
    }

    override fun onStartGivenActivity(givenActivity: Class<*>) = startActivity(Intent(requireContext(), givenActivity))

    override fun onShareWithFriends() {
        try {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
            }.also { startActivity(it) }
            FirebaseAnalyticsLogEvent().setClicksEvents("share")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /** Ends here */

    /** Load the offer and either open its link or ask to request it */
    private fun loadSpecificOffer(id: Long, isRequest: Boolean): Job = launch {
        flow {
            emit(OffersModel.getOfferById(id))
        }.flowOn(Dispatchers.Default)
            .collect {
                // An id with no stored offer does nothing.
                if (it == null) return@collect
                // A sale request first asks for confirmation with the offer's own message. Only
                // Accept sends the GetNow request.
                if (isRequest) showAlertDialogWithTwoButtons(
                    "",
                    it.offerGetNowMessage,
                    getString(R.string.accept),
                    getString(R.string.cancel)
                ) { _, _ ->
                    getRequestGetNowOffer(id)
                } else {
                    getAndGoToUrl(it.offerUrl)
                }
            }
    }

    private fun getRequestGetNowOffer(id: Long) {
        showProgressDialog()
        RequestSpecialOffers.requestGetNowOffer(this, msisdn, id)
    }
    /** Ends here */
}
