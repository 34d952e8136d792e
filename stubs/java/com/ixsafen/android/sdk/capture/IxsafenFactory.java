// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture;

import android.content.Context;

/** Hands out the {@link Ixsafen} client. */
public final class IxsafenFactory {
    private final Ixsafen client;

    private IxsafenFactory(Ixsafen client) {
        this.client = client;
    }

    public static IxsafenFactory create(Context context) {
        return new IxsafenFactory(new Ixsafen());
    }

    public Ixsafen getClient() {
        return client;
    }
}
