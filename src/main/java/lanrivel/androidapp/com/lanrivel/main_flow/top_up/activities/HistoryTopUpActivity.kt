/*
 * Shows the customer's top-up history in a list, fetched once when the screen is created.
 * initViewAndData reads the intent extras, then getTopHistory shows a progress dialog and sends
 * one of two requests, depending on the "from_view_account_history" flag: one without an msisdn,
 * or a per-user request that includes msisdn. Both requests cover the span from fiveMonthBack() to
 * the current time. The answer arrives through onResponse, which handles only the prepaid top-ups
 * URL; the body is parsed on the parser's thread, and then the dialog is hidden and the adapter is
 * attached on the UI thread. onError hides the dialog and shows a mapped error message instead.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities

import android.os.Bundle
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PrepaidCustomerTopUpsModel
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.databinding.ActivityHistoryTopUpBinding
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.RequestTopUp
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters.HistoryTopUpAdapter
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class HistoryTopUpActivity : CocoonActivity() {

    /**
     * Inflated on first access, which happens in onCreate on the main thread; every later use is
     * on the main thread too, so the lazy needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHistoryTopUpBinding.inflate(layoutInflater)
    }

    private var msisdn: String = ""
    private var isFromViewAccount: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    override fun onResume() {

        FirebaseAnalyticsLogEvent().setLogEvent(
            "Top up - History",
            this::class.java.simpleName
        )

        super.onResume()
    }

    //region Functions

    private fun initViewAndData() {
        // A missing extra becomes an empty string, and msisdn is only sent by the per-user
        // request.
        msisdn = intent.getStringExtra("history_msisdn") ?: ""
        isFromViewAccount = intent.getBooleanExtra("from_view_account_history", false)
        getTopHistory()

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun getTopHistory() {
        // The dialog is hidden either in onError or at the start of the parser callback.
        showProgressDialog()

        if (!isFromViewAccount) {
            RequestTopUp.getRequestTopUpHistory(
                this,
                fiveMonthBack(),
                System.currentTimeMillis(),
                RECORD_PER_PAGE,
                PAGE_NUMBER
            )
        } else {
            RequestTopUp.getRequestTopUpHistoryUser(
                this,
                msisdn,
                fiveMonthBack(),
                System.currentTimeMillis(),
                RECORD_PER_PAGE,
                PAGE_NUMBER
            )
        }
    }

    //endregion

    //region Override

    override fun onResponse(data: String?, url: String?) {
        // Answers for any other URL are ignored.
        if (url == Urls.GET_PREPAID_CUSTOMER_TOP_UPS) {
            handleTopHistoryResponse(data)
        }
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    //endregion

    //region Executed

    private fun handleTopHistoryResponse(data: String?) {
        // optJSONObject yields null when "PrepaidCustomerTopUpsResponse" is absent, and that null
        // is what the parser receives.
        addCompletableFuture(
            CocoonAsyncParser1(
                PrepaidCustomerTopUpsModel::class.java,
                JSONObject(data).optJSONObject("PrepaidCustomerTopUpsResponse"),
                object : CocoonAsyncParser1.ObjectResultListener<PrepaidCustomerTopUpsModel> {
                    // The parser calls back on its pool thread; the views are touched on the main thread.
                    override fun onParse(result: PrepaidCustomerTopUpsModel?) = runOnUiThread {
                        hideProgressDialog()

                        // If the result or its list is null, no adapter is set and the list stays
                        // empty, but the dialog has already been hidden.
                        if (result?.prepaidCustomerTopUpsDataRecordModelList != null) {
                            binding.topHistoryRecyclerView.adapter =
                                HistoryTopUpAdapter(result.prepaidCustomerTopUpsDataRecordModelList)
                        }

                    }

                },
            )
        )
    }

    //endregion

    companion object {
        /**
         * Both values are sent as strings: every request asks for page "1" with "100" records per
         * page, and no later page is ever requested.
         */
        const val PAGE_NUMBER = "1"
        const val RECORD_PER_PAGE = "100"

    }
}
