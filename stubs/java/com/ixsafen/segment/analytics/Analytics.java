// Stand-in for part of an analytics SDK whose minified classes the tree holds in
// com/ixsafen/segment/analytics/a (b.java, e.java, IdentifyPayload.java, TrackPayload.java).
// The classes those files need are not in the tree; this gives exactly the members they use.
package com.ixsafen.segment.analytics;

/** The analytics client handed to integration factories (a.e.a); used only as a type. */
public class Analytics {
}
