/*
 * Holds the fields shared by every analytics message, plus the generic builder that produces them.
 * The constructor writes channel (fixed to mobile), type, messageId, the formatted timestamp,
 * context, integrations, an optional userId and anonymousId as keyed entries via c(key, value).
 * Subclass builders collect values through fluent setters that return the concrete builder via
 * a(). b() then fills defaults and calls the subclass's a(...) factory, which creates the concrete
 * payload.
 */
package com.ixsafen.segment.analytics.a;

import com.ixsafen.segment.analytics.r;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class b extends r {
    b(c type, String messageId, Date timestamp, Map<String, Object> context,
            Map<String, Object> integrations, String userId, String anonymousId) {
        c("channel", b_2.mobile);
        c("type", type);
        c("messageId", messageId);
        c("timestamp", com.ixsafen.segment.analytics.b.b.b(timestamp));
        c("context", context);
        c("integrations", integrations);
        // userId is written only when the helper's test fails for it, so some payloads have no
        // "userId" entry at all.
        if (!com.ixsafen.segment.analytics.b.b.a((CharSequence) userId)) c("userId", userId);
        c("anonymousId", anonymousId);
    }

    public b a(String key, Object value) {
        // Calls the parent's b directly rather than this.b, because this.b is overridden below to
        // call back into a; going through this.b here would recurse without end.
        super.b(key, value);
        return this;
    }

    public b.c b() {
        return a(b.c.class, "type");
    }

    /**
     * Routes the parent's setter through a(key, value) so chained calls return this type, which
     * keeps the fluent style on payloads.
     */
    @Override
    public r b(String key, Object value) {
        return a(key, value);
    }

    public String c() {
        return c("userId");
    }

    public r d() {
        return a("integrations");
    }

    /**
     * P is the payload a subclass builds and B the concrete builder type that every setter
     * returns, so chained calls keep the subclass's own setters available.
     */
    public abstract static class a<P extends b, B extends b.a> {
        private String f;
        private Map<String, Object> c;
        private Map<String, Object> d;
        private String a;
        private String e;
        private Date b_3;

        a() {
        }

        abstract B a();

        public B a(String anonymousId) {
            this.f = com.ixsafen.segment.analytics.b.b.a(anonymousId, "anonymousId");
            return a();
        }

        public B a(Map<String, ?> context) {
            com.ixsafen.segment.analytics.b.b.a(context, "context");
            this.c = Collections.unmodifiableMap(new LinkedHashMap(context));
            return a();
        }

        abstract P a(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId);

        public B b(String userId) {
            this.e = com.ixsafen.segment.analytics.b.b.a(userId, "userId");
            return a();
        }

        public B b(Map<String, ?> integrations) {
            if(com.ixsafen.segment.analytics.b.b.a(integrations)) {
                return a();
            } else {
                // The integrations map is created on first use and merged into, so repeated b(Map)
                // calls accumulate keys, with a later value replacing an earlier one for the same
                // key.
                if(this.d == null) this.d = new LinkedHashMap();

                this.d.putAll(integrations);
                return a();
            }
        }

        public P b() {
            // At least one identifier is needed: throws when the helper's test holds for both
            // userId and anonymousId.
            if(com.ixsafen.segment.analytics.b.b.a(this.e) && com.ixsafen.segment.analytics.b.b.a(this.f)) throw new NullPointerException("either userId or anonymousId is required");
            Map integrations = com.ixsafen.segment.analytics.b.b.a(this.d)?Collections.emptyMap():com.ixsafen.segment.analytics.b.b.b(this.d);
            // A missing messageId and timestamp become a random UUID and the current time. Both
            // are stored back into the builder fields, so calling b() twice on one builder reuses
            // the same id and time.
            if(com.ixsafen.segment.analytics.b.b.a(this.a)) this.a = UUID.randomUUID().toString();

            if(this.b_3 == null) this.b_3 = new Date();

            if(com.ixsafen.segment.analytics.b.b.a(this.c)) this.c = Collections.emptyMap();

            // The unchecked cast to P depends on each subclass's a(...) returning its own payload
            // type.
            return (P) this.a(this.a, this.b_3, this.c, integrations, this.e, this.f);
        }
    }

    public static enum b_2 {
        browser, mobile, server;

        private b_2() {
        }
    }

    public static enum c {
        alias, group, identify, screen, track;

        private c() {
        }
    }
}
