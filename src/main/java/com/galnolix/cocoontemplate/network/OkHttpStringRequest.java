/*
 * Passes a request and listener on to the shared OkHttpSingleton, but only when the listener is a
 * RequestActivity or RequestFragment.
 */
package com.galnolix.cocoontemplate.network;

import android.app.Activity;

import okhttp3.Request;

public class OkHttpStringRequest implements OkHttpRequestExecutor {

    /**
     * Returns a new object each time; it holds no state.
     */
    public static OkHttpStringRequest instance() {
        return new OkHttpStringRequest();
    }

    public void executeRequest(Request request, OkHttpResponse listener, Activity activity) {
        // Any other listener is ignored: the request is never sent and no callback fires.
        if (listener instanceof RequestActivity || listener instanceof RequestFragment) {
            OkHttpSingleton.instance().execute(request, listener, activity);
        }
    }

    public void executeYoutubeRequest(Request request, OkHttpResponse listener, Activity activity) {
        if (listener instanceof RequestActivity || listener instanceof RequestFragment) {
            OkHttpSingleton.instance().executeYoutubeRequest(request, listener, activity);
        }
    }

    public interface OkHttpResponse {
        void onResponse(String response, String url);
        void onError(int status, String message);
        void onExpired(Request request, OkHttpResponse listener, Activity activity);
    }
}
