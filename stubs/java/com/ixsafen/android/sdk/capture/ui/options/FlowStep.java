// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture.ui.options;

/** One step of a capture flow, known by its name ({@link #toString()}). */
public class FlowStep {
    public static final FlowStep WELCOME = new FlowStep("WELCOME");
    public static final FlowStep CAPTURE_FACE = new FlowStep("CAPTURE_FACE");
    public static final FlowStep FINAL = new FlowStep("FINAL");

    private final String name;

    /** For the step builders, which make steps of their own. */
    protected FlowStep(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
