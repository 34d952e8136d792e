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

}
