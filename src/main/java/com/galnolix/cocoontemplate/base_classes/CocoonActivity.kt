/*
 * Base activity for the app's screens, adding lifecycle housekeeping on top of RequestActivity. It
 * keeps text at no more than 1.0 font scale, and owns a coroutine job that onResume creates fresh
 * and onPause cancels. onPause also cancels registered handlers and futures and dismisses dialogs.
 * It holds at most one alert and one progress dialog, each shown by first hiding the previous one.
 * It also derives month-based timestamps from calendars created with the activity, turns error
 * response bodies into readable messages and implements a press-back-twice exit.
 */
package com.galnolix.cocoontemplate.base_classes

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.galnolix.cocoontemplate.R
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.network.RequestActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CompletableFuture

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import okhttp3.Request

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class CocoonActivity: RequestActivity(), CoroutineScope {

    companion object {
        /**
         * Window in milliseconds within which a second back press counts as an exit.
         */
        private const val BACK_PRESS_EXIT_DELAY = 1500L
    }

    /**
     * Main-looper handler used only to disarm mCanExit; it is not in handlerList, so onPause does
     * not remove the pending reset.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * These calendars are built with the activity, so every date below counts from creation time,
     * not call time. The current-month calendar is changed in place and never reset.
     */
    private val calendar = Calendar.getInstance(Locale.US)
    /**
     * Each back-dated calendar is cloned before add(), so the stored instance keeps the creation
     * time. If the activity was created on March 31, oneMonthBack clamps to the last day of
     * February.
     */
    private val calendarOneMonthBack = Calendar.getInstance(Locale.US)
    private val calendarSixMonthBack = Calendar.getInstance(Locale.US)
    private val calendarFiveMonthBack = Calendar.getInstance(Locale.US)
    /**
     * True only during the delay window after a first back press.
     */
    private var mCanExit: Boolean = false

    /**
     * Only one dialog of each kind is tracked, because every show method dismisses the tracked one
     * before replacing the reference.
     */
    private var progressDialog: AlertDialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Created lazily on first add and never emptied, so an entry registered once is cancelled
     * again on every later pause.
     */
    private var handlerList: MutableList<Handler?>? = null
    private var parserList: MutableList<AsyncTask<*, *, *>?>? = null
    private var completableFutureList: MutableList<CompletableFuture<*>?>? = null
    private var job: CompletableJob = Job()

    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        val config = resources.configuration
        if (config.fontScale > 1.0f) {
            config.fontScale = 1.0f
        }
    }

    /**
     * The getter reads job each time, so launches after reInitializeJob attach to the new job, run
     * on the UI thread and are cancelled together by onPause.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * A cancelled Job stays cancelled, so without a new one any coroutine launched after a resume
     * would be cancelled at once.
     */
    fun reInitializeJob() {
        job = Job()
    }

    override fun onResume() {
        super.onResume()
        val config = resources.configuration
        adjustFontScale(config)
        // Runs on every resume so each visible period gets a fresh scope, matching the job.cancel
        // in onPause.
        reInitializeJob()
    }

    /**
     * Color is a color resource id resolved through ContextCompat; below API 21 the call does
     * nothing.
     */
    protected fun setStatusBarColor(color: Int) {

        if (Build.VERSION.SDK_INT >= 21) {
            val window = window

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.run { statusBarColor = ContextCompat.getColor(this@CocoonActivity, color) }
        }
    }

    /**
     * Acts only when the system font scale exceeds 1.0. Example: at 1.3 with density 2.0,
     * scaledDensity becomes 2.0, so 14sp draws at 28px instead of 36.4px.
     */
    private fun adjustFontScale(configuration: Configuration) {
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(configuration)
            } else {
                // On older versions the base context's resources are updated in place with the
                // clamped configuration.
                baseContext.resources.updateConfiguration(configuration, resources.displayMetrics)
            }

        }
    }

    protected fun oneMonthBack(): Long {
        val oneMonthCalendar = calendarOneMonthBack.clone() as Calendar
        oneMonthCalendar.add(Calendar.MONTH, -1)
        return oneMonthCalendar.timeInMillis
    }

    /**
     * Changes the shared calendar in place and keeps the creation time of day, so the result is
     * the first of the month at that hour, not midnight.
     */
    protected fun firstDayOfCurrentMonth(): Long {
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.timeInMillis
    }

    protected fun lastDayOfCurrentMonth(): Long {
        // getActualMaximum respects the month and year, e.g. 29 for February in a leap year, so
        // the month itself never rolls over.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return calendar.timeInMillis

    }

    protected fun sixMonthBack(): Long {
        val sixMonthCalendar = calendarSixMonthBack.clone() as Calendar
        sixMonthCalendar.add(Calendar.MONTH, -6)
        return sixMonthCalendar.timeInMillis
    }

    protected fun fiveMonthBack(): Long {
        val fiveMonthCalendar = calendarFiveMonthBack.clone() as Calendar
        fiveMonthCalendar.add(Calendar.MONTH, -5)
        return fiveMonthCalendar.timeInMillis
    }

    /**
     * The list is created on first use.
     */
    protected fun addHandler(handler: Handler) {
        if (handlerList == null) {
            handlerList = mutableListOf()
        }
        handlerList!!.add(handler)
    }

    protected fun addCompletableFuture(completableFuture: CompletableFuture<*>) {
        if (completableFutureList == null) {
            completableFutureList = mutableListOf()
        }
        completableFutureList!!.add(completableFuture)
    }


    /**
     * removeCallbacksAndMessages(null) drops every pending callback and message of that handler,
     * but a callback already running is not stopped.
     */
    private fun cancelAllHandlers() {
        if (handlerList != null) {
            for (handler in handlerList!!) {
                if (handler == null) continue
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun cancelAllParsers() {
        if (parserList != null) {
            for (parser in parserList!!) {
                if (parser == null) continue
                parser.cancel(true)
            }
        }
    }

    /**
     * For CompletableFuture the interrupt flag has no effect; cancel completes the future with
     * CancellationException, which dependent stages then see.
     */
    private fun cancelAllCompletableFuture() {
        if (completableFutureList != null) {
            for (completableFuture in completableFutureList!!) {
                if (completableFuture == null) continue
                completableFuture.cancel(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancel pending background work and close open dialogs
        cancelAllParsers()
        cancelAllHandlers()
        cancelAllCompletableFuture()
        hideAlertDialog()
        hideProgressDialog()
        // Cancelled last, after dialogs close; onResume replaces the job before new launches.
        job.cancel()
    }

    protected fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showToast(message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Skipped while finishing. Not cancelable, so only the OK button, which calls the given
     * listener, closes the dialog.
     */
    protected fun showAlertDialog(title: String?, message: String?, dialogInterface: DialogInterface.OnClickListener?) {

        hideAlertDialog()
        if (!isFinishing) {
            alertDialog = AlertDialog.Builder(this).setTitle(title).setMessage(message)
                    .setPositiveButton(R.string.ok, dialogInterface)
                    .setCancelable(false)
                    .create()
            alertDialog?.show()
        }
    }

    // Method to show alert dialog which will have a single button
    protected fun showAlertDialogWithButton(title: String?, message: String?, positiveText: String?, dialogInterface: DialogInterface.OnClickListener?) {

        // Builds and shows without checking isFinishing, unlike showAlertDialog.
        hideAlertDialog()
        alertDialog = AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(positiveText, dialogInterface)
                .setCancelable(false).create()

        alertDialog?.show()

    }

    // Method to show alert dialog with two buttons
    protected fun showAlertDialogWithTwoButtons(title: String?, message: String?, positiveText: String?, negativeText: String?, dialogInterface: DialogInterface.OnClickListener?) {

        hideAlertDialog()
        // The negative button has no listener, so it only dismisses; the given listener receives
        // positive clicks.
        alertDialog = AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(positiveText, dialogInterface).setNegativeButton(negativeText, null)
                .setCancelable(false).create()

        alertDialog?.show()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so view inflation passes through ViewPump interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    protected fun hideAlertDialog() {
        alertDialog?.dismiss()
    }

    fun showProgressDialog() {
        // The view is inflated before the old dialog is hidden; the dialog has no title and cannot
        // be cancelled.
        val customAlertDialogView = LayoutInflater.from(this).inflate(R.layout.layout_progress_dialog, null)
        hideProgressDialog()
        progressDialog = AlertDialog.Builder(this).setTitle(null).setView(customAlertDialogView).setCancelable(false).create()
        progressDialog?.show()
    }

    // Method to show a progress dialog which contains a customized message
    protected fun showProgressDialog(message: String?) {
        val customAlertDialogView = LayoutInflater.from(this).inflate(R.layout.layout_progress_dialog, null)
        hideProgressDialog()
        progressDialog = AlertDialog.Builder(this).setTitle(message).setView(customAlertDialogView).setCancelable(false).create()
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * With getContainerViewId returning -1, the getter returns null without querying the fragment
     * manager.
     */
    protected val currentFragment: Fragment?
        get() = if (getContainerViewId() == -1) null else supportFragmentManager.findFragmentById(getContainerViewId())

    /**
     * Always hides the progress dialog; a null or empty message ends silently, and the status is
     * not used.
     */
    override fun onRequestError(status: Int, message: String?) {
        hideProgressDialog()
        if (message == null || message.isEmpty()) return
        showAlertDialog(null, message, null)
    }

    protected fun deleteAll() {
        CocoonApplication.getInstance().clearAllUserData()
    }

    fun getContainerViewId(): Int {
        return -1
    }

    protected fun doubleBackPressExit() {
        if (mCanExit) {
            // moveTaskToBack sends the task to the background rather than finishing the activity.
            moveTaskToBack(true)
        } else {
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)
                    .show()
            // Armed for BACK_PRESS_EXIT_DELAY; the delayed post resets it, so a second press 1600
            // ms later shows the toast again.
            mCanExit = true
            val activity = this
            mHandler.postDelayed({ activity.mCanExit = false }, BACK_PRESS_EXIT_DELAY)
        }
    }

    override fun onExpired(initialRequest: Request, listener: OkHttpStringRequest.OkHttpResponse, activity: Activity) {
    }

    fun setTitle(title: String?) {
        // Do Nothing
    }

    /**
     * Tries the body as a JSON object and then as a JSON array. Examples: {"detail":"x"} gives
     * "x", {"email":["Required"]} gives "Required", ["Bad"] gives "Bad", and a null body gives
     * "Error" unless the status is 413.
     */
    fun getErrorMessage(error: String?, statusCode: Int): String {
        var errorObject: JSONObject? = null
        var errorArray: JSONArray? = null

        try {
            errorObject = JSONObject(error ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
            // A 413 whose body fails object parsing returns here before array parsing is tried.
            if (statusCode == 413) return "File is too large"
        }

        try {
            errorArray = JSONArray(error ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
            if (statusCode == 413) return "File is too large"
        }

        // Reached only when both parses fail and the status is not 413.
        if (errorObject == null && errorArray == null) {
            return "Error"
        }

        var errorMessage: String = if (errorObject != null) {

            var detailError = errorObject.optString("detail")
            if (detailError.isEmpty()) {
                // Fall back to the first message of the first field
                val iterator = errorObject.keys()
                if (iterator.hasNext()) {
                    val array = errorObject.optJSONArray(iterator.next())
                    if (array != null)
                        detailError = array.optString(0)
                }
            }
            detailError

        } else
            errorArray!!.optString(0)

        // An empty result from either branch falls back to the generic string resource.
        if (errorMessage.isEmpty()) errorMessage = getString(R.string.an_error_occured)

        return errorMessage
    }


}
