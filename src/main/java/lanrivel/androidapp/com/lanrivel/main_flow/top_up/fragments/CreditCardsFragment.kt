/*
 * Shows the credit-card top-up options in a RecyclerView and opens the link of a tapped card. Once
 * the view exists, it reads its arguments, attaches an empty CreditCardsAdapter and then fills it.
 * Outside the shop flow, it posts the top-up items request, and onResponse parses the Items array
 * and builds the card models on Dispatchers.Default. From the shop, it loads hard-coded cards at
 * once. The progress dialog is hidden after the parser returns or after the hard-coded load.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentCreditCardsBinding
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters.CreditCardsAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.model.CreditCardCreatorModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import com.galnolix.cocoontemplate.network.Urls

class CreditCardsFragment : CocoonFragment(), CreditCardsAdapter.OnCreditCardClick {

    private val binding by viewBinding(FragmentCreditCardsBinding::bind)

    private var isComingFromShop = false
    var creditCardsAdapter: CreditCardsAdapter? = null
    var isComingFromMainActivityTab: Boolean = false
    var msisdn: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_credit_cards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    override fun onResume() {
        val event = FirebaseAnalyticsLogEvent()
        val name = javaClass.simpleName
        event.setLogEvent("Top up - Use Credit Card", name)
        super.onResume()
    }

    /**
     * makeRequest needs the flags set by getIntent and the adapter set by initAdapter. Run
     * earlier, it would use the false defaults, and the safe call would drop the data.
     */
    private fun initViewAndData() {
        getIntent()
        initAdapter()
        makeRequest()
    }

    private fun getIntent() {
        // Missing arguments leave msisdn empty and both flags false, since Bundle.getBoolean
        // returns false for an absent key.
        msisdn = arguments?.getString("msisdn_top_up_key","") ?: ""
        isComingFromMainActivityTab =
            arguments?.getBoolean("is_coming_from_main_activity_tab_key") ?: false
        isComingFromShop = arguments?.getBoolean("is_coming_from_shop_key") ?: false
    }

    private fun initAdapter() {
        creditCardsAdapter = CreditCardsAdapter(
            ArrayList(),
            this
        )
        binding.recyclerViewCreditCard.adapter = creditCardsAdapter
    }

    private fun makeRequest() {
        showProgressDialog()
        if (!isComingFromShop) {
            RequestForPayment.requestForPayment(this)
        } else {
            creditCardsAdapter?.refreshData(
                CreditCardCreatorModel.createHardCodedCardData(
                    isComingFromMainActivityTab
                )
            )
            hideProgressDialog()
        }

    }

    override fun onResponse(data: String?, url: String) {
        // Responses for any other url are ignored here.
        if (url == Urls.GET_TOP_UP_ITEMS) {
            handleTopUpItemsResponse(data)
        }
    }

    private fun handleTopUpItemsResponse(data: String?) {
        // optJSONArray returns null when the response has no Items key, and that null is what the
        // parser receives.
        addCompletableFuture(
            CocoonAsyncParser1(
                TopUpItemsModel::class.java,
                JSONObject(data).optJSONArray("Items"),
                object : CocoonAsyncParser1.ResultListener<TopUpItemsModel> {
                    override fun onParse(resultList: List<TopUpItemsModel>?) {
                        // The dialog is hidden even when the list is null; the adapter then keeps
                        // its previous content.
                        hideProgressDialog()
                        resultList?.let { loadTheCreditCard(it) }
                    }

                },
                *emptyArray<String>()
            )
        )
    }

    // Builds the card models off the main thread, then hands them to the adapter
    private fun loadTheCreditCard(resultList: List<TopUpItemsModel>): Job = launch {
        // The flow emits one list. flowOn moves only the createCardData work to
        // Dispatchers.Default, while collect, and so refreshData, runs in the scope of launch.
        flow {
            emit(
                CreditCardCreatorModel.createCardData(
                    resultList,
                    msisdn,
                    isComingFromMainActivityTab
                )
            )
        }.flowOn(Dispatchers.Default).collect {
            creditCardsAdapter?.refreshData(it)
        }

    }

    override fun onCreditCardClick(link: String) {
        try {
            // A link that no installed app can open throws ActivityNotFoundException, which is
            // caught, so the tap only logs the trace.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }catch (actNotFound: ActivityNotFoundException) {
            actNotFound.printStackTrace()
        }
    }
}
