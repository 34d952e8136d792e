// Stand-in for part of an analytics SDK whose minified classes the tree holds in
// com/ixsafen/segment/analytics/a (b.java, e.java, IdentifyPayload.java, TrackPayload.java).
// The classes those files need are not in the tree; this gives exactly the members they use.
package com.ixsafen.segment.analytics.a;

/** A payload type that the integration base (e) takes in one of its hooks; used only as a type. */
public class a {
}
