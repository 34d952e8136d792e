// Stand-in for part of an analytics SDK whose minified classes the tree holds in
// com/ixsafen/segment/analytics/a (b.java, e.java, IdentifyPayload.java, TrackPayload.java).
// The classes those files need are not in the tree; this gives exactly the members they use.
package com.ixsafen.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** A string-keyed value map: the base of the payloads (a.b) and the settings handed to e.a. */
public class r {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public r() {
    }

    private r(Map<?, ?> source) {
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            values.put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /** Stores value under key. */
    public r c(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The value under key as a String (null when absent). */
    public String c(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /** Stores value under key; subclasses may route this through their own setter. */
    public r b(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The value under key as a constant of the enum type (stored as the constant or its name). */
    public <E extends Enum<E>> E a(Class<E> type, String key) {
        Object value = values.get(key);
        if (value == null) return null;
        if (type.isInstance(value)) return type.cast(value);
        return Enum.valueOf(type, value.toString());
    }

    /** The map stored under key, as an r (null when absent or not a map). */
    public r a(String key) {
        Object value = values.get(key);
        if (value instanceof r) return (r) value;
        if (value instanceof Map) return new r((Map<?, ?>) value);
        return null;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
