/*
 * Holds one shared OkHttp client that sends the app's requests asynchronously and turns each
 * outcome into a call on an OkHttpResponse listener, run on the given activity's UI thread.
 * execute treats a 2xx reply as success only when its body parses into a LanrivelResponse whose
 * success() holds, while executeYoutubeRequest passes any 2xx body straight through.
 * executeAuthenticateRequest builds a login form from the stored credentials, sends it through
 * execute and saves the returned session token before handing the reply on. Requests carry a tag
 * that cancelRequest matches against queued and running calls, and an interceptor set up in
 * initClient can send every request to another backend.
 */
package com.galnolix.cocoontemplate.network;

import android.app.Activity;
import android.util.Log;

import com.galnolix.cocoontemplate.R;
import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpSingleton {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Status handed to onError when a call failed before any HTTP reply, so listeners can tell a
     * transport failure from a real HTTP code, which starts at 100.
     */
    public static final int NO_INTERNET_CODE = 0;
    /**
     * Status used by executeYoutubeRequest when the exception message does not look like a lost
     * connection, or when it could not be read.
     */
    public static final int UNKNOWN_ERROR = -100;

    /**
     * Built once by initClient in the constructor; every call shares its dispatcher, which is what
     * lets cancelRequest find calls by tag.
     */
    private OkHttpClient client;
    private static OkHttpSingleton instance;
    /**
     * Starts false and gates every debug log in the callbacks below.
     */
    private boolean showLogs = false;

    /**
     * Private, so instance() is the way to get the object; the client is ready before instance()
     * returns it.
     */
    private OkHttpSingleton(){
        instance = this;
        initClient();
    }

    /**
     * Creates the object on first use and returns that same object on later calls.
     */
    public static OkHttpSingleton instance() {
        if (instance == null) {
            instance = new OkHttpSingleton();
        }
        return instance;
    }

    /**
     * Cancels each queued and running call whose request tag equals requestTag; RequestActivity
     * and RequestFragment pass their simple class name from onStop. Calls with no tag are never
     * matched. A cancelled call reaches onFailure, which with a live activity reports
     * NO_INTERNET_CODE.
     */
    public void cancelRequest(String requestTag){
        for (Call call : client.dispatcher().queuedCalls()) {
            if(call.request().tag() != null && call.request().tag().equals(requestTag)){
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if(call.request().tag() != null && call.request().tag().equals(requestTag)){
                call.cancel();
            }
        }
    }

    /**
     * Cancels only calls still waiting in the dispatcher queue; calls already running carry on and
     * still report back.
     */
    public void cancelAllRequests(){
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
    }

    /**
     * Sends request asynchronously; a null request is ignored and the listener never hears back.
     * OkHttp runs the callbacks on its worker thread, so each result is posted with runOnUiThread
     * before the listener sees it.
     */
    public void execute(final Request request, final OkHttpStringRequest.OkHttpResponse listener, final Activity activity) {
        if (request == null) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no activity a failure is dropped: there is no UI thread to post to and no
                // string resource to read.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(showLogs){
                                Log.d("testRequestF", "onFailure : " + request.url().toString());
                            }
                            String errorMessage = activity.getString(R.string.sorry_something_went_wrong_please_try_again_later);

                            // Every transport failure, a timeout or a cancellation included, is
                            // reported as NO_INTERNET_CODE with the same generic text; the
                            // exception's message is not used.
                            listener.onError(NO_INTERNET_CODE, errorMessage);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (activity != null) {
                    LanrivelResponse lanrivelResponse = null;
                    String errorMessage = "";
                    String data = "";
                    try {
                        // string() reads the whole body and closes it; if reading fails, data
                        // stays empty and handling goes on with that.
                        data = response.body().string();
                        if(showLogs){
                            Log.d("myUrl", data);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // isSuccessful means a 2xx code; any other code goes to the branch that builds
                    // a readable error message.
                    if (response.isSuccessful()) {
                        try {
                            // JSONObject throws on a body that is not a JSON object, which leaves
                            // lanrivelResponse null.
                            lanrivelResponse = new LanrivelResponse(new JSONObject(data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that is not a JSON object goes to onError, as a reply that reports
                        // failure does.
                        if(lanrivelResponse != null && lanrivelResponse.success()) {
                            final String finalData = data;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(showLogs){
                                        Log.d("testRequestS", "onResponse : " + request.url().toString() + " " + response.code() + " " + finalData);
                                    }
                                    // The listener gets the raw body text rather than the parsed
                                    // object, plus the request URL so one listener can tell its
                                    // requests apart.
                                    listener.onResponse(finalData, request.url().toString());
                                }
                            });
                        }
                        else {
                            final String finalData = data;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(showLogs){
                                        Log.d("testRequestS", "onError : " + request.url().toString() + " " + response.code() + " " + finalData);
                                    }
                                    // The code here is a 2xx, so a listener sees a success code in
                                    // onError when the server's reply reports failure; the whole
                                    // body is passed as the message.
                                    listener.onError(response.code(), finalData);
                                }
                            });
                        }
                    } else {
                        // errorMessage is still empty at this point, so this block always runs and
                        // starts from the body text.
                        if (errorMessage.isEmpty()) {
                            try {
                                // A body mentioning a refused connection is replaced by the
                                // check-your-internet text; any other body becomes the message
                                // unchanged.
                                if (data.contains("Failed to connect to")) {
                                    errorMessage = activity.getString(R.string.check_your_internet);
                                } else {
                                    errorMessage = data;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorMessage = data;
                            }
                        }
                        // Example: a 500 reply with an empty body leaves errorMessage empty here,
                        // so the listener gets onError(500, something_went_wrong).
                        if (errorMessage.isEmpty()) {
                            errorMessage = activity.getString(R.string.something_went_wrong);
                        }

                        // Only a body that is exactly the word timeout is swapped for the timeout
                        // text; a longer body containing it is passed through.
                        if (errorMessage.equals("timeout")) {
                            errorMessage = activity.getString(R.string.timeout_error);
                        }

                        final String finalErrorMessage = errorMessage;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(showLogs){
                                    Log.d("testRequest", "onError : " + request.url().toString() + " " + response.code() + " " + finalErrorMessage);
                                }
                                listener.onError(response.code(), finalErrorMessage);
                            }
                        });
                    }
                } else {
                    // Without an activity there is no screen to report to, so the reply is only closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Works like execute, but any 2xx body counts as success without JSON parsing, and failures
     * are classified from the exception's message instead of always being NO_INTERNET_CODE.
     */
    public void executeYoutubeRequest(final Request request, final OkHttpStringRequest.OkHttpResponse listener, final Activity activity){
        if (request == null) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(showLogs){
                                Log.d("testRequestF", "onFailure : " + request.url().toString());
                            }

                            String errorMessage = "";
                            int errorCode = NO_INTERNET_CODE;

                            try {
                                // getMessage can return null; contains then throws, the catch sets
                                // UNKNOWN_ERROR, and the finally still reports it with a null
                                // message.
                                errorMessage = e.getMessage();

                                // Connection-refused and DNS failures keep NO_INTERNET_CODE with
                                // the check-your-internet text; any other message, a timeout for
                                // instance, is passed on unchanged with UNKNOWN_ERROR.
                                if (errorMessage.contains("Failed to connect to") || errorMessage.contains("Unable to resolve host")) {
                                    errorMessage = activity.getString(R.string.check_your_internet);
                                } else {
                                    errorCode = UNKNOWN_ERROR;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                errorCode = UNKNOWN_ERROR;
                            } finally {
                                // In finally so the listener is called once whichever path was
                                // taken.
                                listener.onError(errorCode, errorMessage);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (activity != null) {
                    String data = "";
                    try {
                        data = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A non-2xx body is handed over raw with its HTTP code, without the rewording
                    // execute applies.
                    if (response.isSuccessful()) {
                        final String finalData = data;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(showLogs){
                                    Log.d("testRequestS", "onResponse : " + request.url().toString() + " " + response.code() + " " + finalData);
                                }
                                listener.onResponse(finalData, request.url().toString());
                            }
                        });
                    } else {
                        final String finalData = data;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(showLogs){
                                    Log.d("testRequestS", "onError : " + request.url().toString() + " " + response.code() + " " + finalData);
                                }
                                listener.onError(response.code(), finalData);
                            }
                        });
                    }
                }
                else {
                    // Without an activity there is no screen to report to, so the reply is only closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Authenticates again with the stored credentials, at the endpoint LoginRequest uses, saves the
     * new session token, then hands the reply on to listener.
     */
    public void executeAuthenticateRequest(final Request request, final OkHttpStringRequest.OkHttpResponse listener, final Activity activity){
        // Credentials and device token are read at call time, so values saved just before this
        // call are the ones sent.
        final SecurePrefsUtils prefs = SecurePrefsUtils.Companion.instance();
        // Posted as a form with the normal headers. The tag is copied from request, so
        // cancelRequest with that tag also stops this login; a null request gives an untagged call
        // that no tag cancels.
        Request authenticate = new Request.Builder().url(Urls.AUTHENTICATE)
                .headers(CallHeaders.normalHeaders())
                .post(new FormBody.Builder()
                        .add("Username", prefs.getUsername())
                        .add("Password", prefs.getPassword())
                        .add("DeviceToken", prefs.getFApiKey())
                        .add("Language", String.valueOf(CocoonApplication.getInstance().getMobLanguage()))
                        .add("ApplicationDevice", "Android")
                        .build())
                .tag(request == null ? null : request.tag())
                .build();
        // Goes through execute, so the login counts as successful only when its JSON reply passes
        // the LanrivelResponse success check, and with a null activity nothing is reported.
        execute(authenticate, new OkHttpStringRequest.OkHttpResponse() {
            @Override
            public void onResponse(String response, String url) {
                try {
                    // optString gives an empty string when SessionToken is missing, and that empty
                    // value is still saved; a body that is not JSON leaves the old token in place.
                    // Either way the listener is told of success.
                    prefs.saveToken(new JSONObject(response).optString("SessionToken"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onResponse(response, url);
            }

            @Override
            public void onError(int status, String message) {
                listener.onError(status, message);
            }

            @Override
            public void onExpired(Request request, OkHttpStringRequest.OkHttpResponse expiredListener, Activity activity) {
                listener.onExpired(request, expiredListener, activity);
            }
        }, activity);
    }

    /**
     * Each call waits up to 60 seconds each to connect, read and write, and a failed connection is
     * not retried, so it goes straight to onFailure. The application interceptor passes every
     * request through toBackend before it is sent.
     */
    private void initClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(chain -> chain.proceed(toBackend(chain.request())))
                .build();
    }

    /**
     * The setting backend.url (a system property) sends every request, whatever its host, to that
     * base URL with its own path and query. Unset, requests go where they are addressed.
     */
    private static Request toBackend(Request request) {
        // Read on every request, so setting or clearing the property affects the next call without
        // rebuilding the client.
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return request;
        }
        // HttpUrl.get throws IllegalArgumentException on a value that is not an http or https URL.
        HttpUrl to = HttpUrl.get(base);
        // Only scheme, host and port come from the base; any path in the base is ignored. Example:
        // with an http base on port 8080, an https request with path /api/login?x=1 goes out over
        // http to the base host on port 8080 with path /api/login?x=1.
        return request.newBuilder()
                .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .build();
    }
}
