// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The capture screen of the stand-in SDK. It shows nothing: on create it finishes at once with
 * RESULT_OK and the capture steps of the flow it was given (every step but the welcome and final
 * screens), or with RESULT_FIRST_USER and an error when it was given no flow.
 * Must be declared in the app manifest.
 */
public class IxsafenCaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] flow = getIntent() == null ? null : getIntent().getStringArrayExtra(Ixsafen.EXTRA_FLOW);
        if (flow == null || flow.length == 0) {
            setResult(RESULT_FIRST_USER,
                    new Intent().putExtra(Ixsafen.EXTRA_ERROR, "No capture flow was configured"));
        } else {
            List<String> captured = new ArrayList<>();
            for (String step : flow) {
                if (Ixsafen.isCaptureStep(step)) captured.add(step);
            }
            setResult(RESULT_OK,
                    new Intent().putExtra(Ixsafen.EXTRA_CAPTURES, captured.toArray(new String[0])));
        }
        finish();
    }
}
