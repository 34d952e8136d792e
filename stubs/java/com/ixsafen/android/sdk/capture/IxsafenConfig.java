// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture;

import android.content.Context;

import com.ixsafen.android.sdk.capture.ui.options.FlowStep;

/** What one capture run needs: the SDK token and the ordered flow steps. */
public final class IxsafenConfig {
    final String sdkToken;
    final FlowStep[] flow;

    private IxsafenConfig(String sdkToken, FlowStep[] flow) {
        this.sdkToken = sdkToken;
        this.flow = flow;
    }

    /** The context is that of the screen that starts the flow; the stand-in needs nothing from it. */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String sdkToken = "";
        private FlowStep[] flow = new FlowStep[0];

        private Builder() {
        }

        public Builder withSDKToken(String sdkToken) {
            this.sdkToken = sdkToken == null ? "" : sdkToken;
            return this;
        }

        public Builder withCustomFlow(FlowStep[] steps) {
            this.flow = steps == null ? new FlowStep[0] : steps.clone();
            return this;
        }

        public IxsafenConfig build() {
            return new IxsafenConfig(sdkToken, flow.clone());
        }
    }
}
