/*
 * Base for handlers, where every method has an empty body, so a subclass overrides only the
 * Activity lifecycle callbacks and payload types it reacts to and ignores the rest. The nested
 * interface is the factory: a() returns a String, and a(settings, analytics) creates a handler
 * from a settings object and the Analytics instance.
 */
package com.ixsafen.segment.analytics.a;

import android.app.Activity;
import android.os.Bundle;

import com.ixsafen.segment.analytics.Analytics;
import com.ixsafen.segment.analytics.r;

public abstract class e<T> {
    public e() {
    }

    public void a() {
    }

    public void a(Activity activity) {
    }

    public void a(Activity activity, Bundle bundle) {
    }

    public void a(com.ixsafen.segment.analytics.a.a payload) {
    }

    public void a(c payload) {
    }

    public void a(IdentifyPayload payload) {
    }

    public void a(g payload) {
    }

    public void a(TrackPayload payload) {
    }

    public void b(Activity activity) {
    }

    public void b(Activity activity, Bundle bundle) {
    }

    public void c(Activity activity) {
    }

    public void d() {
    }

    public void d(Activity activity) {
    }

    public void e(Activity activity) {
    }

    public interface a {
        String a();

        e<?> a(r settings, Analytics analytics);
    }
}
