/*
 * Entry screen whose click handlers each open one other activity: special days, special offers,
 * pre-registration, points of interest or login. Each one is launched on top of this screen, so
 * Back returns here. The screen also handles an Urls.AUTHENTICATE reply by passing the raw data to
 * LoginRequest.saveCredentials. When the listener reports the credentials saved, it closes the
 * progress dialog and starts MainActivity as a fresh task. No code in this class sends that
 * request or opens the dialog.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import kotlin.LazyThreadSafetyMode
import lanrivel.androidapp.com.lanrivel.databinding.ActivityLoginRegisterScreenBinding
import lanrivel.androidapp.com.lanrivel.login_register.models.LoginRequest
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.PointOfInterestActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersActivity
import com.galnolix.cocoontemplate.network.Urls

class LoginRegisterScreen: CocoonActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginRegisterScreenBinding.inflate (layoutInflater)
    }

    override fun onResponse(data: String?, url: String?) {
        when(url) {
            Urls.AUTHENTICATE -> {
                // Navigation waits for onCredentialsSaved, so MainActivity opens only after the
                // save has completed.
                LoginRequest.saveCredentials(data, object: LoginRequest.OnLoginListener {
                    override fun onCredentialsSaved() {
                        hideProgressDialog()
                        // Clearing the task removes this screen, so Back from MainActivity does
                        // not come back to it.
                        startActivity(Intent(this@LoginRegisterScreen, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        init()
    }

    private fun init() {

    }

    // These methods are linked to the UI click handlers
    fun onSpecialDayClicked (v: View?) {
        startActivity(Intent(this, SpecialDaysActivity::class.java))
    }

    fun onSpecialOffersClicked (v: View?) {
        startActivity(Intent(this, SpecialOffersActivity::class.java))
    }

    fun onRegisterClicked (v: View?) {
        startActivity(Intent(this, PreRegistrationActivity::class.java))
    }

    fun onPointsOfInterestsClicked (v: View?) {
        startActivity(Intent(this, PointOfInterestActivity::class.java))
    }

    /**
     * LoginActivity clears this screen from the task once a login succeeds.
     */
    fun onLoginClicked (v: View?) {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
