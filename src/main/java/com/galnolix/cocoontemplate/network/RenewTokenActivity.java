/*
 * Lets activities recover from an expired session by logging in again with the stored credentials
 * and then resending the original request, with the new token, to the original listener. onExpired
 * starts the login through OkHttpSingleton. On success, getDuplicateRequestNewToken rebuilds the
 * request, and withNewToken replaces its SessionTokenId form field.
 */
package com.galnolix.cocoontemplate.network;

import android.app.Activity;

import com.galnolix.cocoontemplate.base_classes.CocoonActivity;

import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RenewTokenActivity extends CocoonActivity {

    @Override
    public void onExpired(final Request initialRequest, final OkHttpStringRequest.OkHttpResponse listener, final Activity activity) {
        // A null request leaves the login untagged, so onStop's cancelRequest does not stop it.
        OkHttpSingleton.instance().executeAuthenticateRequest(null,
                new OkHttpStringRequest.OkHttpResponse() {
                    @Override
                    public void onResponse(String response, String url) {
                        // Runs only after executeAuthenticateRequest has saved the new token,
                        // which withNewToken reads while rebuilding. The replay goes through
                        // executeRequest, so a listener that is not a RequestActivity or
                        // RequestFragment gets nothing.
                        OkHttpStringRequest.instance().executeRequest(getDuplicateRequestNewToken(initialRequest), listener, activity);
                    }

                    @Override
                    public void onError(int status, String message) {
                        if(message != null){
                            if(message.contains("invalid_grant")){
                            }
                            else if(message.contains("Account_Locked")){
                            }
                            listener.onError(status, message);
                        }
                        else {
                            // A null message becomes status 0 with a fixed text.
                            listener.onError(0, "Authentication Failed");
                        }
                    }

                    @Override
                    public void onExpired(Request request, OkHttpStringRequest.OkHttpResponse listener, Activity activity) {
                        listener.onError(0, "Authentication Failed");
                    }

                },
                activity);
    }

    private Request getDuplicateRequestNewToken(Request initialRequest){
        // Headers are replaced by the normal set instead of being copied; url, method and tag are
        // kept, so cancelRequest still finds the replay by its tag.
        return new Request.Builder()
                .url(initialRequest.url())
                .method(initialRequest.method(), withNewToken(initialRequest.body()))
                .headers(CallHeaders.normalHeaders())
                .tag(initialRequest.tag())
                .build();
    }

    /**
     * The session token travels in the form body, so the replay carries the token that
     * authentication has just saved.
     */
    private RequestBody withNewToken(RequestBody body) {
        // Any body that is not a form, including the null body of a GET, is resent unchanged, so
        // no token in it is refreshed.
        if (!(body instanceof FormBody)) {
            return body;
        }
        FormBody form = (FormBody) body;
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            // Fields are rebuilt in their original order. Example: A=1, SessionTokenId=old becomes
            // A=1 with SessionTokenId set to the saved token; every field of that name is
            // replaced.
            builder.add(form.name(i), form.name(i).equals("SessionTokenId") ? SecurePrefsUtils.Companion.instance().getToken() : form.value(i));
        }
        return builder.build();
    }
}
