// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.ui.options.FlowStep;
import com.ixsafen.android.sdk.capture.upload.Captures;

import java.util.Arrays;

/**
 * Starts the capture flow ({@link IxsafenCaptureActivity}) for a result and turns that result into
 * listener calls.
 */
public final class Ixsafen {
    static final String EXTRA_SDK_TOKEN = "com.ixsafen.android.sdk.capture.SDK_TOKEN";
    static final String EXTRA_FLOW = "com.ixsafen.android.sdk.capture.FLOW";
    static final String EXTRA_CAPTURES = "com.ixsafen.android.sdk.capture.CAPTURES";
    static final String EXTRA_ERROR = "com.ixsafen.android.sdk.capture.ERROR";

    /** Told how a capture run ended. */
    public interface IxsafenResultListener {
        /** The flow finished; {@code captures} lists the capture steps it went through. */
        void userCompleted(Captures captures);

        /** The flow failed. */
        void onError(IxsafenException exception);

        /** The user left the flow before it finished. */
        void userExited(ExitCode exitCode);
    }

    Ixsafen() {
    }

    /** Starts the flow from a fragment; the result comes to its onActivityResult. */
    public void startActivityForResult(Fragment fragment, int requestCode, IxsafenConfig config) {
        fragment.startActivityForResult(captureIntent(fragment.requireContext(), config), requestCode);
    }

    /** Starts the flow from an activity; the result comes to its onActivityResult. */
    public void startActivityForResult(Activity activity, int requestCode, IxsafenConfig config) {
        activity.startActivityForResult(captureIntent(activity, config), requestCode);
    }

    private static Intent captureIntent(Context context, IxsafenConfig config) {
        String[] steps = new String[config.flow.length];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = String.valueOf(config.flow[i]);
        }
        return new Intent(context, IxsafenCaptureActivity.class)
                .putExtra(EXTRA_SDK_TOKEN, config.sdkToken)
                .putExtra(EXTRA_FLOW, steps);
    }

    /**
     * Reads a result of the capture activity: RESULT_OK with captures calls userCompleted,
     * RESULT_CANCELED calls userExited, anything else calls onError.
     */
    public void handleActivityResult(int resultCode, Intent data, IxsafenResultListener listener) {
        if (listener == null) return;
        if (resultCode == Activity.RESULT_OK) {
            String[] captured = data == null ? null : data.getStringArrayExtra(EXTRA_CAPTURES);
            if (captured == null) {
                listener.onError(new IxsafenException("The capture result holds no captures"));
            } else {
                listener.userCompleted(new Captures(Arrays.asList(captured)));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.userExited(ExitCode.CANCELED);
        } else {
            String message = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            listener.onError(new IxsafenException(message != null ? message : "The capture failed"));
        }
    }

    /** Whether a flow step (by its name) captures something, rather than being a plain screen. */
    static boolean isCaptureStep(String step) {
        return step != null
                && !step.equals(String.valueOf(FlowStep.WELCOME))
                && !step.equals(String.valueOf(FlowStep.FINAL));
    }
}
