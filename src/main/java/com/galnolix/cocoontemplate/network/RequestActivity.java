package com.galnolix.cocoontemplate.network;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stopping the activity cancels every call tagged with its simple class name.
 */
public abstract class RequestActivity extends AppCompatActivity implements OkHttpStringRequest.OkHttpResponse {

    @Override
    protected void onStop() {
        super.onStop();
        OkHttpSingleton.instance().cancelRequest(this.getClass().getSimpleName());
    }

    /**
     * Declared in Java so that Kotlin subclasses may override it with either a nullable or a
     * non-null message. Without an override the activity's onRequestError handles the error.
     */
    @Override
    public void onError(int status, String message) {
        onRequestError(status, message);
    }

    protected abstract void onRequestError(int status, String message);
}
