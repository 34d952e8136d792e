/*
 * Confirms a finished top-up; its one button opens ViewAccountActivity and passes on the two
 * extras this screen received. A click sets isBack, and the next onResume finishes the activity,
 * so returning from the account screen skips this one. isBack is saved in the instance state and
 * restored in onCreate, so that step still happens after the activity is recreated.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities

import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode
import lanrivel.androidapp.com.lanrivel.databinding.ActivitySuccessTopUpBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class SuccessTopUpActivity : AppCompatActivity(), View.OnClickListener {

    private var isFromTopUpActivity: Boolean = false
    private var msisdn: String = ""

    /**
     * False until the button is clicked; once true, the next onResume closes this activity.
     */
    private var isBack = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySuccessTopUpBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            binding.root
        )

        initViewAndData()
        // Runs in onCreate, so isBack is restored before the first onResume reads it.
        onRestoreData(savedInstanceState)
    }

    private fun onRestoreData(savedInstance: Bundle?) {
        if (savedInstance != null) {
            isBack = savedInstance.getBoolean(IS_BACK, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_BACK, isBack)
        super.onSaveInstanceState(outState)
    }


    //region App Override Functions
    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Top Up Success",
            this::class.java.simpleName
        )

        // super.onResume is still called after finish(), as the activity lifecycle requires.
        if (isBack)
            finish()

        super.onResume()

    }
    //endregion

    //region Functions
    private fun initViewAndData() {
        // These same keys, "view_account_success" and "msisdn_success", are forwarded unchanged in
        // onClick.
        isFromTopUpActivity = intent.getBooleanExtra("view_account_success", false)
        msisdn = intent.getStringExtra("msisdn_success") ?: ""

        binding.goToBalance.setOnClickListener(this)


    }
    //endregion

    //region Override Function
    override fun onClick(p0: View?) {
        startActivity(
            Intent(
                this,
                ViewAccountActivity::class.java
            ).putExtra("view_account_success", isFromTopUpActivity)
                .putExtra("msisdn_success", msisdn)
        )
        // Set after startActivity, so it takes effect when the user comes back to this activity.
        isBack = true
    }
//endregion

    companion object {
        const val IS_BACK = "is_back_success"
    }

}
