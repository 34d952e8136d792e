/*
 * Base fragment that inflates an optional layout, gives subclasses a main-thread coroutine scope
 * tied to a replaceable job, and stops registered handlers and futures when the fragment pauses.
 * onCreateView inflates the view, makes sure the job is live and then calls the init hook. onStart
 * and onResume replace a cancelled job, and onDestroyView cancels it. Alerts and progress spinners
 * are each held in one field, so showing a new one dismisses the old one. Request errors flow from
 * onRequestError through getErrorMessage, which turns a JSON error body into one line of text for
 * an alert.
 */
package com.galnolix.cocoontemplate.base_classes

import android.app.Activity
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.R
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.network.RequestFragment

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

// @formatter:off
abstract class CocoonFragment : RequestFragment(), CoroutineScope {
    private var isVisibled = false
    private var handlerList: MutableList<Handler>? = null
    private var completableFutureList: MutableList<CompletableFuture<*>>? = null
    private var parserList: MutableList<AsyncTask<*, *, *>>? = null
    protected var rootView: View? = null
    /**
     * Starts active. onDestroyView cancels it, and reInitializeJob swaps in a fresh one when the
     * scope is needed again.
     */
    private var job: CompletableJob = Job()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // @formatter:on
        rootView = if (layoutResource != -1) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            inflater.inflate(layoutResource, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
        // Runs before init so that coroutines launched from init attach to a live job even when an
        // earlier onDestroyView cancelled the previous one.
        reInitializeJob()
        init(savedInstanceState)
        return rootView
    }

    /**
     * The getter reads the job field on each access, so coroutines launched after reInitializeJob
     * become children of the new job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // An active job is kept, so coroutines already launched on it are still cancelled with the
    // view.
    protected fun reInitializeJob() {
        if (!job.isActive) job = Job()
    }

    override fun onStart() {
        super.onStart()
        // If the job was cancelled, launches made after the fragment restarts would otherwise be
        // cancelled at once.
        reInitializeJob()
    }

    override fun onResume() {
        super.onResume()
        reInitializeJob()
    }

    /**
     * Called once per view creation, after rootView is set, so findViewById already works inside
     * it.
     */
    protected open fun init(savedInstanceState: Bundle?) {}
    protected open val layoutResource: Int // Layout will automatically inflate if layoutResource != -1
        get() = -1

    /**
     * The list is created on first use and is never emptied, so every handler added stays in it
     * and is cleared again on each later pause.
     */
    fun addHandler(handler: Handler) {
        if (handlerList == null) {
            handlerList = ArrayList()
        }
        handlerList!!.add(handler)
    }

    /**
     * Futures added here are cancelled on every pause, even ones that were added long before.
     */
    protected fun addCompletableFuture(completableFuture: CompletableFuture<*>) {
        if (completableFutureList == null) {
            completableFutureList = ArrayList()
        }
        completableFutureList!!.add(completableFuture)
    }

    private fun cancelAllHandlers() {
        if (handlerList != null) {
            for (handler in handlerList!!) {
                if (handler == null) {
                    continue
                }
                // Passing null removes all pending callbacks and messages on that handler,
                // including ones posted by code outside this fragment.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun cancelAllParsers() {
        if (parserList != null) {
            for (parser in parserList!!) {
                if (parser == null) {
                    continue
                }
                parser.cancel(true)
            }
        }
    }

    private fun cancelAllCompletableFuture() {
        if (completableFutureList != null) {
            for (completableFuture in completableFutureList!!) {
                if (completableFuture == null) {
                    continue
                }
                // A CompletableFuture that is not yet done completes with a CancellationException,
                // and stages that depend on it complete exceptionally too.
                completableFuture.cancel(true)
            }
        }
    }

    /**
     * Background work and dialogs end on pause, while coroutines on the job keep running until
     * onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        cancelAllParsers()
        cancelAllHandlers()
        cancelAllCompletableFuture()
        hideAlertDialog()
        hideProgressDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the parent job cancels every coroutine launched through this scope.
        job.cancel()
    }

    protected fun setStatusBarColor(colorResId: Int) {
        // statusBarColor needs API 21. The translucent flag is cleared and the bar-background flag
        // is set so that the window paints the chosen colour.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = requireActivity().window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(requireActivity(), colorResId)
        }
    }

    /**
     * @return Return null if rootView == null.
     */
    protected fun findViewById(viewId: Int): View? {
        return rootView?.findViewById(viewId)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        isVisibled = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }

    /* Title of activity */
    protected fun setTitle(title: String?) {
        try {
            // The getter throws when the host is not a CocoonActivity. The exception is caught and
            // printed, and the title stays as it was.
            cocoonActivity.title = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showToast(text: String?) {
        // Does nothing while the fragment is detached, because a toast needs a context.
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }

    protected fun showToastLong(text: String?) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        }
    }

    protected fun showToast(resId: Int) {
        if (activity != null) {
            Toast.makeText(activity, getString(resId), Toast.LENGTH_SHORT).show()
        }
    }

    /** Can show one alert dialog in one time. */
    private var alertDialog: AlertDialog? = null

    /**
     * @param dialogInterface  The new OK button's listener. If null will dismissed.
     */
    // @formatter:off
    fun showAlertDialog(title: String? = null, message: String?,dialogInterface: DialogInterface.OnClickListener? = null
    ) {
        // Dismissing first keeps at most one alert on screen, because the field is then
        // overwritten with the new dialog.
        hideAlertDialog()
        if (context != null) {
            // Because the dialog is not cancelable, Back or a tap outside will not close it. Only
            // the button closes it, and it dismisses the dialog even when the listener is null.
            alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, dialogInterface)
                    .setCancelable(false)
                    .create()
            alertDialog!!.show()
        }
    }
    /**
     * @param dialogInterface  The new OK button's listener. If null will dismissed.
     */
    protected fun showAlertDialogWithButton(title: String?, message: String?,
                                            positiveButtonText: String?,
                                            dialogInterface: DialogInterface.OnClickListener?
    ) {
        hideAlertDialog()
        if (context != null) {
            alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonText, dialogInterface)
                    .setCancelable(false)
                    .create()
            if (alertDialog != null) {
                alertDialog!!.show()
            }
        }
    }
    // @formatter:on
    /**
     * @param dialogInterface  The new OK button's listener. If null will dismissed.
     */
    fun showAlertDialogWithTwoButtons(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        dialogInterface: DialogInterface.OnClickListener?
    ) {
        hideAlertDialog()
        if (context != null) {
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, dialogInterface)
                .setNegativeButton(negativeButtonText, null)
                .setCancelable(false)
                .create()
            if (alertDialog != null) {
                alertDialog!!.show()
            }
        }
    }

    protected fun hideAlertDialog() {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    /** Can show only one progress dialog.  */
    private var progressDialog: AlertDialog? = null

    protected fun showProgressDialog() {
        if (activity != null) {
            val dialogView =
                LayoutInflater.from(activity).inflate(R.layout.layout_progress_dialog, null)
            // The old spinner is dismissed before the field is replaced, so a reference to a
            // visible dialog is never lost.
            hideProgressDialog()
            progressDialog = AlertDialog.Builder(requireActivity())
                .setTitle(null)
                .setView(dialogView)
                .setCancelable(false)
                .create()
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
    }

    protected fun showProgressDialog(title: String?) {
        if (activity != null) {
            val dialogView =
                LayoutInflater.from(activity).inflate(R.layout.layout_progress_dialog, null)
            hideProgressDialog()
            progressDialog = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setView(dialogView)
                .setCancelable(false)
                .create()
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
    }

    fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
    }

    /* Return this fragment parent activity. */
    @get:Throws(Exception::class)
    private val cocoonActivity: CocoonActivity
        get() {
            // An `is` check is false for null, so a detached fragment also throws here.
            if (activity !is CocoonActivity) {
                throw Exception("Parent activity should extend CocoonActivity to use this method")
            }
            return activity as CocoonActivity
        }

    companion object {
        /* Log tag. */
        private const val TAG = "CocoonFragment"
    }

    fun getErrorMessage(error: String?, statusCode: Int): String? {
        var error = error
        var jsonObject: JSONObject? = null
        var jsonArray: JSONArray? = null
        try {
            jsonObject = JSONObject(error ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
            // Any text fails at least one of the two parses, because it cannot be both an object
            // and an array. Every 413 status therefore returns this message. The same holds for
            // null input, which is parsed as "".
            if (statusCode == 413) return "File is too large"
        }
        try {
            jsonArray = JSONArray(error ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
            if (statusCode == 413) return "File is too large"
        }
        // Example: a plain-text body such as "Server down" fails both parses and gives "Error".
        if ((jsonObject == null) and
            (jsonArray == null)
        ) {
            return "Error"
        }
        if (jsonObject != null) {
            // optString returns "" for a missing key. For example, {"detail":"Not found"} gives
            // "Not found".
            error = jsonObject.optString("detail")
            if (error.isEmpty()) {
                val keys = jsonObject.keys()
                // Falls back to the first key the iterator yields. For example,
                // {"email":["Invalid."]} gives "Invalid.". If that value is not an array, error
                // stays empty and the string resource below is used.
                if (keys.hasNext()) {
                    val nextKey = keys.next()
                    val array = jsonObject.optJSONArray(nextKey)
                    if (array != null) {
                        error = array.optString(0)
                    }
                }
            }
        } else {
            // Reached only when the object parse failed and the array parse succeeded. For
            // example, ["Bad token"] gives "Bad token", and [] gives "" and so falls to the
            // resource.
            error = jsonArray!!.optString(0)
        }
        if (error.isEmpty()) {
            error = getString(R.string.an_error_occured)
        }
        return error
    }

    override fun onRequestError(status: Int, response: String?) {
        // The spinner from the request is closed before the error alert replaces any current
        // alert.
        hideProgressDialog()
        val error = getErrorMessage(response, status)
        if (error != null && error.isNotEmpty()) {
            showAlertDialog(null, error, null)
        }
    }

    override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?, activity: Activity?) {}
}
