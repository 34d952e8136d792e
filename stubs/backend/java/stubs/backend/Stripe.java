// Stand-in for the operator's backend (and Stripe/YouTube/Directions) used for running and testing
// the app here. This file: the Stripe part. Payment intents are created by the operator stand-in
// (order checkout, invoice payment) and answered on /v1/payment_intents/{id}. Stripe is a billing
// service: this stand-in never charges anything, so every intent stays unpaid
// ("requires_payment_method") until test code calls markPaid(id).
package stubs.backend;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.State.copy;
import static stubs.backend.State.obj;
import static stubs.backend.State.put;

public final class Stripe {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> intents = new LinkedHashMap<>();
    private String lastId;

    String randomId(String prefix, int length) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < length; i++) sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return sb.toString();
    }

    /** Creates an unpaid payment intent; returns its id. Amount in cents. */
    synchronized String createIntent(long amountCents, String customer, String description) {
        String id = randomId("pi_", 24);
        JSONObject pi = obj("id", id, "object", "payment_intent", "amount", amountCents, "amount_received", 0,
                "currency", "eur", "status", "requires_payment_method",
                "client_secret", id + "_secret_" + randomId("", 24),
                "customer", customer == null || customer.isEmpty() ? null : customer,
                "description", description, "payment_method", null, "last_payment_error", null,
                "capture_method", "automatic", "confirmation_method", "automatic",
                "payment_method_types", new org.json.JSONArray().put("card"), "livemode", false,
                "created", System.currentTimeMillis() / 1000);
        intents.put(id, pi);
        lastId = id;
        return id;
    }

    // ---------------------------------------------------------------- for tests

    /** Marks the intent paid (status "succeeded"). Only test code calls this; the server never does. */
    public synchronized void markPaid(String id) {
        JSONObject pi = require(id);
        put(pi, "status", "succeeded");
        put(pi, "amount_received", pi.optLong("amount"));
        put(pi, "last_payment_error", null);
        if (pi.isNull("payment_method")) put(pi, "payment_method", randomId("pm_", 24));
        System.out.println("[backend] stripe: " + id + " marked paid by test code");
    }

    /** Records a declined attempt on the intent (status back to "requires_payment_method"). */
    public synchronized void markDeclined(String id, String message) {
        JSONObject pi = require(id);
        put(pi, "status", "requires_payment_method");
        put(pi, "last_payment_error", declined(message));
    }

    public synchronized boolean isPaid(String id) {
        JSONObject pi = intents.get(id);
        return pi != null && "succeeded".equals(pi.optString("status"));
    }

    /** The most recently created intent id, or null. */
    public synchronized String lastIntentId() {
        return lastId;
    }

    public synchronized List<String> intentIds() {
        return new ArrayList<>(intents.keySet());
    }

    /** A copy of the intent as Stripe would answer it, or null. */
    public synchronized JSONObject intent(String id) {
        JSONObject pi = intents.get(id);
        return pi == null ? null : copy(pi);
    }

    public synchronized String clientSecret(String id) {
        return require(id).optString("client_secret");
    }

    synchronized long amount(String id) {
        return require(id).optLong("amount");
    }

    private JSONObject require(String id) {
        JSONObject pi = intents.get(id);
        if (pi == null) throw new IllegalArgumentException("no payment intent " + id);
        return pi;
    }

    // ---------------------------------------------------------------- HTTP: /v1/payment_intents/{id}[/confirm]

    synchronized BackendServer.Resp handle(BackendServer.Req r) {
        String path = r.path;
        int at = path.toLowerCase(Locale.ROOT).indexOf("/v1/payment_intents/");
        String[] rest = path.substring(at + "/v1/payment_intents/".length()).split("/");
        String id = rest.length > 0 ? rest[0] : "";
        String action = rest.length > 1 ? rest[1].toLowerCase(Locale.ROOT) : "";
        JSONObject pi = intents.get(id);
        if (pi == null) {
            return error(404, "resource_missing", "No such payment_intent: '" + id + "'");
        }
        String secret = r.s("client_secret");
        if (!secret.equals(pi.optString("client_secret"))) {
            return error(secret.isEmpty() ? 400 : 404, "resource_missing",
                    secret.isEmpty() ? "Missing required param: client_secret." : "No such payment_intent: '" + id + "'");
        }
        if (action.isEmpty()) {
            return new BackendServer.Resp(200, pi.toString());
        }
        if (action.equals("confirm") && r.method.equals("POST")) {
            if (!"succeeded".equals(pi.optString("status"))) {
                // Nothing is charged here: the attempt is declined and the intent stays unpaid.
                String pm = r.s("payment_method");
                put(pi, "payment_method", pm.isEmpty() ? randomId("pm_", 24) : pm);
                put(pi, "status", "requires_payment_method");
                put(pi, "last_payment_error", declined("Your card was declined. (The payment stand-in takes no payments.)"));
            }
            return new BackendServer.Resp(200, pi.toString());
        }
        return error(404, "resource_missing", "Unrecognized request URL (" + r.method + ": " + path + ")");
    }

    private static JSONObject declined(String message) {
        return obj("type", "card_error", "code", "card_declined", "decline_code", "generic_decline", "message", message);
    }

    private static BackendServer.Resp error(int status, String code, String message) {
        return new BackendServer.Resp(status, obj("error", obj("type", "invalid_request_error", "code", code,
                "message", message)).toString());
    }
}
