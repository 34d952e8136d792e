package com.galnolix.cocoontemplate.network;

import androidx.fragment.app.Fragment;

/**
 * Stopping the fragment cancels every call tagged with its simple class name.
 */
public abstract class RequestFragment extends Fragment implements OkHttpStringRequest.OkHttpResponse {

    @Override
    public void onStop() {
        super.onStop();
        OkHttpSingleton.instance().cancelRequest(this.getClass().getSimpleName());
    }

    /**
     * Declared in Java so that Kotlin subclasses may override it with either a nullable or a
     * non-null message. Without an override the fragment's onRequestError handles the error.
     */
    @Override
    public void onError(int status, String message) {
        onRequestError(status, message);
    }

    protected abstract void onRequestError(int status, String message);
}
