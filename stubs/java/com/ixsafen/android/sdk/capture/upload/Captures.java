// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture.upload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a finished capture run produced: the capture steps it went through, in order. */
public final class Captures {
    private final List<String> steps;

    public Captures(List<String> steps) {
        this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
    }

    @Override
    public String toString() {
        return "Captures" + steps;
    }
}
