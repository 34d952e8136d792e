/*
 * Process-wide application setup: after the base class's onCreate it enables vector drawables from
 * resources, calls the inherited deleteCounterModelForRefreshing, initializes Firebase and
 * installs a global font interceptor. Its companion holds flags shared across the whole process.
 */
package lanrivel.androidapp.com.lanrivel

import androidx.appcompat.app.AppCompatDelegate

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.google.firebase.FirebaseApp
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class LanrivelApplication : CocoonApplication() {

    override fun onCreate() {
        super.onCreate()
        // This must run before any view inflates vector resources through AppCompat, which is why
        // it sits at the start of onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        deleteCounterModelForRefreshing()

        initFireBaseAnalytics()
        initCalligraphy()
    }

    private fun initCalligraphy() {
        // ViewPump is global, so every view inflated after this call gets the font named by its
        // fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
    }

    private fun initFireBaseAnalytics() {
        FirebaseApp.initializeApp(this)
    }

    /** Play Core's stand-in for the Play Store's update service, used where no store answers. */
    val storeUpdateService by lazy { FakeAppUpdateManager(this) }

    companion object {
        /**
         * Companion vars live as long as the process, so they start again as false and true only
         * after the process restarts.
         */
        var comeFromNotification = false
        var showVersionUpdater = true
    }
}
