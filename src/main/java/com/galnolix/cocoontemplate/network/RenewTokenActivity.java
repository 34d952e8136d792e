package com.galnolix.cocoontemplate.network;

import android.app.Activity;

import com.galnolix.cocoontemplate.base_classes.CocoonActivity;

import okhttp3.Request;

public abstract class RenewTokenActivity extends CocoonActivity {

    /**
     * On success of the authentication call, the original request is rebuilt with fresh headers
     * and resubmitted to the original listener.
     */
    @Override
    public void onExpired(final Request initialRequest, final OkHttpStringRequest.OkHttpResponse listener, final Activity activity) {
        OkHttpSingleton.instance().executeAuthenticateRequest(null,
                new OkHttpStringRequest.OkHttpResponse() {
                    @Override
                    public void onResponse(String response, String url) {
                        OkHttpStringRequest.instance().executeRequest(getDuplicateRequestNewToken(initialRequest), listener, activity);
                    }

                    @Override
                    public void onError(int status, String message) {
                        if(message != null){
                            if(message.contains("invalid_grant")){
                            }
                            else if(message.contains("Account_Locked")){
                            }
                        }
                        else {
                            // A null message from authentication reaches the original listener as
                            // status 0.
                            listener.onError(0, "Authentication Failed");
                        }
                    }

                    @Override
                    public void onExpired(Request request, OkHttpStringRequest.OkHttpResponse listener, Activity activity) {
                        // This listener is this method's own parameter, which shadows the outer
                        // one. Expiry during authentication fails at once instead of renewing
                        // again, so renewal cannot loop.
                        listener.onError(0, "Authentication Failed");
                    }

                },
                activity);
    }

    /**
     * URL, method, body and tag are copied. Headers are replaced entirely by
     * CallHeaders.normalHeaders(), so headers set only on the original are not carried over.
     * Keeping the tag lets onStop still cancel the replay.
     */
    private Request getDuplicateRequestNewToken(Request initialRequest){
        return new Request.Builder()
                .url(initialRequest.url())
                .method(initialRequest.method(), initialRequest.body())
                .headers(CallHeaders.normalHeaders())
                .tag(initialRequest.tag())
                .build();
    }
}
