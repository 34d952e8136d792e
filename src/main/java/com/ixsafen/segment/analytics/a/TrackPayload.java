/*
 * Produces track messages that carry an event name and a properties map on top of the common
 * message fields. The nested builder stores both through its c(...) setters. When the parent
 * builder's b() calls a(...), it forwards to b(...) here, which checks the event and substitutes
 * empty properties where needed. It then constructs the payload, and the constructor adds "event"
 * and "properties" after the parent has written the shared fields with type track.
 */
package com.ixsafen.segment.analytics.a;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackPayload extends b {
    TrackPayload(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId, String event, Map<String, Object> properties) {
        super(b.c.track, messageId, timestamp, context, integrations, userId, anonymousId);
        c("event", event);
        c("properties", properties);
    }

    public String a() {
        // Reads back the value the constructor stored under "event"; toString uses it.
        return c("event");
    }

    @Override
    public String toString() {
        return "TrackPayload{event=\"" + this.a() + "\"}";
    }

    public static class a extends b.a {
        private String a;
        private Map<String, Object> b_4;

        @Override
        b.a a() {
            return this.c();
        }

        @Override
        protected b a(String messageId, Date timestamp, Map context, Map integrations, String userId, String anonymousId) {
            return this.b(messageId, timestamp, context, integrations, userId, anonymousId);
        }

        protected TrackPayload b(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId) {
            // The event is checked here with the same helper and "event" label that c(String)
            // applies when it is set, so building also goes through this check if the setter was
            // never called.
            com.ixsafen.segment.analytics.b.b.a(this.a, "event");
            // Falls back to Collections.emptyMap() when the helper's test holds for the stored
            // properties; otherwise the read-only copy made by c(Map) is passed on unchanged.
            Map properties = com.ixsafen.segment.analytics.b.b.a(this.b_4)?Collections.emptyMap():this.b_4;
            return new TrackPayload(messageId, timestamp, context, integrations, userId, anonymousId, this.a, properties);
        }

        a c() {
            return this;
        }

        public a c(String event) {
            this.a = com.ixsafen.segment.analytics.b.b.a(event, "event");
            return this.c();
        }

        public a c(Map<String, ?> properties) {
            com.ixsafen.segment.analytics.b.b.a(properties, "properties");
            // The copy keeps the caller's order and is wrapped read-only, so later changes to the
            // caller's map do not affect the builder or a built payload.
            this.b_4 = Collections.unmodifiableMap(new LinkedHashMap(properties));
            return this.c();
        }
    }
}
