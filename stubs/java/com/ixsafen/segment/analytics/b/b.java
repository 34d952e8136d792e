// Stand-in for part of an analytics SDK whose minified classes the tree holds in
// com/ixsafen/segment/analytics/a (b.java, e.java, IdentifyPayload.java, TrackPayload.java).
// The classes those files need are not in the tree; this gives exactly the members they use.
package com.ixsafen.segment.analytics.b;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Checks and conversions used by the payload classes. */
public final class b {
    private b() {
    }

    /** Whether text is null or empty. */
    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Returns value, or throws NullPointerException naming it when it is null or empty. */
    public static String a(String value, String name) {
        if (a((CharSequence) value)) throw new NullPointerException(name + " cannot be null or empty");
        return value;
    }

    /** Returns map, or throws NullPointerException naming it when it is null or empty. */
    public static <M extends Map<?, ?>> M a(M map, String name) {
        if (a(map)) throw new NullPointerException(name + " cannot be null or empty");
        return map;
    }

    /** Whether map is null or empty. */
    public static boolean a(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** The time as ISO 8601 in UTC, e.g. 2024-01-31T12:00:00.000Z. */
    public static String b(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** An unmodifiable copy of map. */
    public static <K, V> Map<K, V> b(Map<K, V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
