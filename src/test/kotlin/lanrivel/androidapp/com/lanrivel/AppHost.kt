package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.google.android.gms.maps.internal.StandInMapsModule
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.NearMeControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.services.MyFireBaseNotificationService
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier
import stubs.backend.BackendServer

/**
 * The host's part, as Android would play it: the backend stand-in on this machine (reached through the
 * app's backend.url setting), activities started from the intents the app sends, and the main looper
 * run while the app waits for replies.
 */
object AppHost {

    /** A test's start: a new app process, and a fresh backend stand-in that the app reaches. */
    fun startBackend(): BackendServer {
        newProcess()
        return BackendServer.start(0).also { System.setProperty("backend.url", it.baseUrl()) }
    }

    /**
     * Each test is a new app process, but Robolectric keeps the app's static state between tests: drops
     * the preference singletons that still hold the previous test's Application (its stored token) and
     * the local broadcast manager (whose receivers are earlier tests' screens, which Robolectric leaves
     * running), and sets the app's static flags and the order's choices back to their start.
     */
    fun newProcess() {
        for (cls in listOf(SecurePrefsUtils::class.java, PrefsUtils::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        LanrivelApplication.comeFromNotification = false
        LanrivelApplication.showVersionUpdater = true
        NearMeControllerActivity.userLatitude = null
        NearMeControllerActivity.userLongitude = null
        val fresh = CustomizeSubscriptionModel()
        CustomizeSubscriptionModel::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(CustomizeSubscriptionModel.modelToSubmit, it.get(fresh)) }
    }

    /**
     * A test's end: the calls still under way, and those their replies start, get their answers before
     * the backend stops (quiet for 200 ms), so none fails afterwards and posts its error into the next
     * test's process.
     */
    fun endProcess(backend: BackendServer) {
        val calls = (OkHttpSingleton::class.java.getDeclaredField("client").apply { isAccessible = true }
            .get(OkHttpSingleton.instance()) as OkHttpClient).dispatcher()
        val end = System.currentTimeMillis() + 5000
        var quiet = 0
        while (quiet < 10 && System.currentTimeMillis() < end) {
            quiet = if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) 0 else quiet + 1
            Thread.sleep(20)
        }
        backend.stop()
    }

    /** Runs the main looper until [done] holds, as replies arrive from OkHttp's threads. */
    fun idleUntil(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms], letting replies that are under way arrive. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Waits until [from] starts an activity, then starts it as Android would. */
    fun next(from: Activity, what: String = "the next screen"): Activity {
        idleUntil(what) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Firebase Cloud Messaging's part: the token it issued sits in FirebaseMessaging's store (where
     * FirebaseMessaging.getInstance().token finds it), and it hands it to the app through the service.
     */
    fun deliverPushToken(token: String = "device-" + System.nanoTime()) {
        val app = RuntimeEnvironment.getApplication()
        val sender = app.getString(R.string.gcm_defaultSenderId)
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|$sender|*",
            JSONObject().put("token", token).put("appVersion", BuildConfig.VERSION_CODE.toString())
                .put("timestamp", System.currentTimeMillis()).toString()).commit()
        Robolectric.setupService(MyFireBaseNotificationService::class.java).onNewToken(token)
    }

    /** Android creates the manifest's content providers (the libraries' init providers among them) as the app starts. */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** The app's start, on a device whose maps module is the stand-in: LauncherActivity, through its requests, to MainActivity. */
    fun launchApp(): MainActivity {
        StandInMapsModule.install()
        startProviders()
        deliverPushToken()
        val launcher = start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return next(launcher, "MainActivity") as MainActivity
    }

    /** The texts a person sees on the screen, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
