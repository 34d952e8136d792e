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
}
