// Stand-in for the operator's backend (and Stripe/YouTube/Directions) used for running and testing
// the app here. This file: the YouTube Data playlistItems answer (videos from data.json) and the
// Google Directions answer (a straight route between the two points sent, as encoded polylines).
package stubs.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.backend.State.obj;

final class Google {

    private Google() {
    }

    // ---------------------------------------------------------------- YouTube: GET /youtube/v3/playlistItems

    static BackendServer.Resp playlistItems(State state, BackendServer.Req r) {
        String playlistId = r.s("playlistId");
        if (playlistId.isEmpty()) {
            return youtubeError(400, "missingRequiredParameter", "No filter selected. Expected one of: playlistId, id");
        }
        JSONObject playlist = state.playlist(playlistId);
        if (playlist == null) {
            return youtubeError(404, "playlistNotFound",
                    "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        int max = 5;
        try {
            if (!r.s("maxResults").isEmpty()) max = Math.max(0, Math.min(50, Integer.parseInt(r.s("maxResults"))));
        } catch (NumberFormatException e) {
            return youtubeError(400, "invalidParameter", "Invalid value for maxResults.");
        }
        int offset = 0;
        if (r.s("pageToken").startsWith("P")) {
            try {
                offset = Integer.parseInt(r.s("pageToken").substring(1));
            } catch (NumberFormatException ignored) {
                // first page
            }
        }
        JSONArray videos = playlist.optJSONArray("Videos");
        int total = videos == null ? 0 : videos.length();
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(total, offset + max); i++) {
            JSONObject v = videos.optJSONObject(i);
            String videoId = v.optString("VideoId");
            // publishedAt is made up from each video's DaysAgo, at 12:00 UTC on that day, rather
            // than being the real upload time that YouTube reports.
            String published = LocalDate.now(ZoneOffset.UTC).minusDays(v.optInt("DaysAgo")).atTime(12, 0).format(iso);
            // The thumbnail URLs point at a placeholder host rather than at YouTube's image
            // server; only the widths and heights follow YouTube's default, medium and high sizes.
            String thumb = "https://img.example/vi/" + videoId + "/";
            JSONObject snippet = obj("publishedAt", published,
                    "channelId", playlist.optString("ChannelId"),
                    "title", v.optString("Title"),
                    "description", v.optString("Description"),
                    "thumbnails", obj(
                            "default", obj("url", thumb + "default.jpg", "width", 120, "height", 90),
                            "medium", obj("url", thumb + "mqdefault.jpg", "width", 320, "height", 180),
                            "high", obj("url", thumb + "hqdefault.jpg", "width", 480, "height", 360)),
                    "channelTitle", playlist.optString("ChannelTitle"),
                    "playlistId", playlistId,
                    "position", i,
                    "resourceId", obj("kind", "youtube#video", "videoId", videoId),
                    "videoOwnerChannelTitle", playlist.optString("ChannelTitle"),
                    "videoOwnerChannelId", playlist.optString("ChannelId"));
            items.put(obj("kind", "youtube#playlistItem", "etag", "etag-" + videoId,
                    "id", playlistId + "." + videoId, "snippet", snippet));
        }
        JSONObject body = obj("kind", "youtube#playlistItemListResponse", "etag", "etag-" + playlistId,
                "items", items, "pageInfo", obj("totalResults", total, "resultsPerPage", max));
        if (offset + max < total) State.put(body, "nextPageToken", "P" + (offset + max));
        if (offset > 0) State.put(body, "prevPageToken", "P" + Math.max(0, offset - max));
        return new BackendServer.Resp(200, body.toString());
    }

    private static BackendServer.Resp youtubeError(int code, String reason, String message) {
        return new BackendServer.Resp(code, obj("error", obj("code", code, "message", message,
                "errors", new JSONArray().put(obj("domain", "youtube.playlistItem", "reason", reason, "message", message)))).toString());
    }

    // ---------------------------------------------------------------- Directions: GET /maps/api/directions/json

    private static final int STEPS = 4;
    private static final double SPEED_METRES_PER_SECOND = 40 / 3.6;

    static BackendServer.Resp directions(BackendServer.Req r) {
        // Only "lat,lng" text is accepted here. The real Directions API also takes addresses and
        // place IDs and geocodes them, while this stub answers INVALID_REQUEST for any such value.
        double[] from = latLng(r.s("origin"));
        double[] to = latLng(r.s("destination"));
        if (from == null || to == null) {
            String which = from == null ? "origin" : "destination";
            return new BackendServer.Resp(200, obj("routes", new JSONArray(), "status", "INVALID_REQUEST",
                    "error_message", "Invalid request. Invalid '" + which + "' parameter.").toString());
        }
        String mode = r.s("mode").isEmpty() ? "DRIVING" : r.s("mode").toUpperCase(Locale.ROOT);
        List<double[]> points = new ArrayList<>();
        // The route is a straight line cut into four equal steps, not the road route Google
        // returns. Distances are great-circle metres, and durations assume a fixed 40 km/h
        // whatever travel mode was sent.
        for (int i = 0; i <= STEPS; i++) {
            double f = (double) i / STEPS;
            points.add(new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f});
        }
        JSONArray steps = new JSONArray();
        double total = 0;
        for (int i = 0; i < STEPS; i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            double d = metres(a, b);
            total += d;
            steps.put(obj("distance", distance(d), "duration", duration(d),
                    "start_location", loc(a), "end_location", loc(b),
                    "html_instructions", i == 0 ? "Head towards the destination" : "Continue straight",
                    "polyline", obj("points", encode(List.of(a, b))), "travel_mode", mode));
        }
        // start_address and end_address are the coordinates formatted as text, not the street
        // addresses the real API returns.
        JSONObject leg = obj("distance", distance(total), "duration", duration(total),
                "start_address", address(from), "end_address", address(to),
                "start_location", loc(from), "end_location", loc(to),
                "steps", steps, "traffic_speed_entry", new JSONArray(), "via_waypoint", new JSONArray());
        JSONObject route = obj("bounds", obj(
                        "northeast", loc(new double[]{Math.max(from[0], to[0]), Math.max(from[1], to[1])}),
                        "southwest", loc(new double[]{Math.min(from[0], to[0]), Math.min(from[1], to[1])})),
                "copyrights", "Route by the directions stand-in",
                "legs", new JSONArray().put(leg),
                "overview_polyline", obj("points", encode(points)),
                "summary", "Direct route", "warnings", new JSONArray(), "waypoint_order", new JSONArray());
        // Both geocoded waypoints always report OK with type street_address, although no lookup is
        // made.
        JSONObject body = obj("geocoded_waypoints", new JSONArray()
                        .put(obj("geocoder_status", "OK", "types", new JSONArray().put("street_address")))
                        .put(obj("geocoder_status", "OK", "types", new JSONArray().put("street_address"))),
                "routes", new JSONArray().put(route), "status", "OK");
        return new BackendServer.Resp(200, body.toString());
    }

    /** Google's encoded polyline algorithm (1e5 precision, zig-zag, 5-bit chunks + 63). */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double metres(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private static JSONObject loc(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    private static String address(double[] p) {
        return String.format(Locale.US, "%.5f, %.5f", p[0], p[1]);
    }

    private static JSONObject distance(double m) {
        long v = Math.round(m);
        String text = v < 1000 ? v + " m" : String.format(Locale.US, "%.1f km", m / 1000);
        return obj("text", text, "value", v);
    }

    private static JSONObject duration(double m) {
        long s = Math.round(m / SPEED_METRES_PER_SECOND);
        long mins = Math.max(1, Math.round(s / 60.0));
        String text = mins < 60 ? mins + (mins == 1 ? " min" : " mins")
                : (mins / 60) + (mins / 60 == 1 ? " hour " : " hours ") + (mins % 60) + " mins";
        return obj("text", text, "value", s);
    }
}
