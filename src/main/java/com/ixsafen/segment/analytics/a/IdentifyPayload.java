/*
 * Produces identify messages that carry a traits map on top of the common message fields. The
 * nested builder keeps a read-only copy of the traits. The parent builder's b() fills the shared
 * defaults and then calls a(...), which forwards to b(...) here. That method checks the traits
 * against the userId and constructs the payload, whose constructor lets the parent write the
 * shared fields with type identify and then adds "traits".
 */
package com.ixsafen.segment.analytics.a;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class IdentifyPayload extends b {
    IdentifyPayload(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId, Map<String, Object> traits) {
        super(b.c.identify, messageId, timestamp, context, integrations, userId, anonymousId);
        c("traits", traits);
    }

    @Override
    public String toString() {
        return "IdentifyPayload{\"userId=\"" + this.c() + "\"}";
    }

    public static class a extends b.a {
        private Map<String, Object> a;

        @Override
        b.a a() {
            return this.c();
        }

        @Override
        b a(String messageId, Date timestamp, Map context, Map integrations, String userId, String anonymousId) {
            return this.b(messageId, timestamp, context, integrations, userId, anonymousId);
        }

        IdentifyPayload b(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId) {
            // Throws only when the helper's test holds for both the userId and the traits, so
            // either one alone is enough to build.
            if(com.ixsafen.segment.analytics.b.b.a(userId) && com.ixsafen.segment.analytics.b.b.a(this.a)) throw new NullPointerException("either userId or traits are required");
            // The traits field is passed as it stands, so if c(Map) was never called it is still
            // null here.
            return new IdentifyPayload(messageId, timestamp, context, integrations, userId, anonymousId, this.a);
        }

        a c() {
            return this;
        }

        public a c(Map<String, ?> traits) {
            com.ixsafen.segment.analytics.b.b.a(traits, "traits");
            // Copying into a LinkedHashMap keeps the caller's iteration order, and the read-only
            // wrapper means later edits to the caller's map do not reach a built payload.
            this.a = Collections.unmodifiableMap(new LinkedHashMap(traits));
            return this.c();
        }
    }
}
