// Stand-in for the operator's backend HTTP API (and for the Stripe, YouTube and Google Directions
// calls the app makes), used for running and testing the app here. It is not part of the app.
// This file: the HTTP side (JDK com.sun.net.httpserver, bound to 127.0.0.1) and the one routing
// table. Requests are routed by path only (case-insensitive, trailing "/" optional, any prefix
// before the known path ignored), so every host the app uses can be rewritten to baseUrl().
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {

    /** A parsed request: form fields, or the top-level scalar fields of a JSON body, plus the query. */
    public static final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final JSONObject json;

        Req(String method, String path, Map<String, String> params, JSONObject json) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.json = json;
        }

        /** The named field, trimmed; "" when absent. */
        String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** An HTTP answer: status and JSON text. */
    record Resp(int status, String body) {}

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private final State state;
    private final HttpServer server;
    private final ExecutorService executor;
    /** The routing table: lower-case path (no trailing "/") -> handler; a key ending in "/*" is a prefix. */
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private BackendServer(int port, State state) throws IOException {
        this.state = state;
        State s = state;
        // SignIn
        op("/WebApi/SignIn/ValidateMSISDN", s::validateMsisdn);
        op("/WebApi/SignIn/ValidateLoginOTP", s::validateLoginOtp);
        op("/WebApi/SignIn/NewLoginSession", s::newLoginSession);
        op("/WebApi/SignIn/CheckSession", s::checkSession);
        op("/WebApi/SignIn/LogOut", s::logOut);
        op("/WebApi/SignIn/RegisterAddMsisdnGetCode", s::registerAddMsisdnGetCode);
        op("/WebApi/SignIn/RegisterAddMsisdnConfirmCode", s::registerAddMsisdnConfirmCode);
        // service
        op("/WebApi/service/GetAnonymousCustomerDeviceSettings", s::getAnonymousSettings);
        op("/WebApi/service/GetCustomerSettings", s::getCustomerSettings);
        op("/WebApi/service/UpdateCustomerSettings", s::updateCustomerSettings);
        op("/WebApi/service/UpdateAnonymousCustomerDeviceSettings", s::updateAnonymousSettings);
        op("/WebApi/service/GetMsisdnInfo", s::getMsisdnInfo);
        op("/WebApi/service/GetMsisdnWalletLimits", s::getWalletLimits);
        op("/WebApi/service/ChangeLimit", s::changeLimit);
        op("/WebApi/service/GetLastCalls", s::getLastCalls);
        op("/WebApi/service/GetRoamingUsage", s::getRoamingUsage);
        op("/WebApi/service/GetPostpaidCustomerBillsInfo", s::getBills);
        op("/WebApi/service/GetTopUpItems", s::getTopUpItems);
        op("/WebApi/service/TopUpWithDigitCode", s::topUpWithDigitCode);
        op("/WebApi/service/GetPrepaidCustomerTopUps", s::getTopUps);
        op("/WebApi/service/GetWifiPin", s::getWifiPin);
        op("/WebApi/service/UpdateCustomerProfileDetails", s::updateProfile);
        op("/WebApi/service/ChangePassword", s::changePassword);
        op("/WebApi/service/Authenticate", s::authenticate);
        op("/WebApi/service/ForgotPasswordGetCode", s::forgotPasswordGetCode);
        op("/WebApi/service/ForgotPasswordConfirmCode", s::forgotPasswordConfirmCode);
        op("/WebApi/service/ForgotPasswordFin", s::forgotPasswordFin);
        op("/WebApi/service/RegisterMsisdnGetCode", s::registerMsisdnGetCode);
        op("/WebApi/service/RegisterMsisdnConfirmCode", s::registerMsisdnConfirmCode);
        op("/WebApi/service/RegisterMsisdnFin", s::registerMsisdnFin);
        // util
        op("/WebApi/util/GetApplicationSettings", s::getApplicationSettings);
        op("/WebApi/util/GetBanners", s::getBanners);
        op("/WebApi/util/GetSpecialDays", s::getSpecialDays);
        op("/WebApi/util/GetOffers", s::getOffers);
        op("/WebApi/util/GetNowOffer", s::getNowOffer);
        op("/WebApi/util/GetCustomerPhoto", s::getCustomerPhoto);
        op("/WebApi/util/SaveUpdateCustomerPhoto", s::saveCustomerPhoto);
        op("/WebApi/util/GetPois", s::getPois);
        op("/WebApi/util/GetDocuments", s::getDocuments);
        op("/WebApi/util/GetNotificationDeviceMessages", s::getNotifications);
        op("/WebApi/util/UpdateNotificationDeviceMessage", s::updateNotification);
        // order (join online / shop)
        op("/WebApi/order/InitNewOrder", s::initNewOrder);
        op("/WebApi/order/GetOrderData", s::getOrderData);
        op("/WebApi/order/GetServicePlans", s::getServicePlans);
        op("/WebApi/order/GetCitizenships", s::getCitizenships);
        op("/WebApi/order/GetAddressTypes", s::getAddressTypes);
        op("/WebApi/order/GetPostalCodeInfo", s::getPostalCodeInfo);
        op("/WebApi/order/GetNewMsisdnCategories", s::getNewMsisdnCategories);
        op("/WebApi/order/GetRandomNumbers", s::getRandomNumbers);
        op("/WebApi/order/CheckTranferedNumber", s::checkTransferredNumber);
        op("/WebApi/order/GetESimCompatibility", s::getEsimCompatibility);
        op("/WebApi/order/UpdateOrderData", s::updateOrderData);
        op("/WebApi/order/VerifyPhoneNumberOTP", s::verifyPhoneNumberOtp);
        op("/WebApi/order/ResendPhoneNumberOtp", s::resendPhoneNumberOtp);
        op("/WebApi/order/GetIxsafenSdkToken", s::getIxsafenSdkToken);
        op("/WebApi/order/GetStandAloneIxsafenSdkToken", s::getStandAloneIxsafenSdkToken);
        op("/WebApi/order/CheckStandAloneIxsafen", s::checkStandAloneIxsafen);
        op("/WebApi/order/GetOrderPaymentInitInfo", s::getOrderPaymentInitInfo);
        op("/WebApi/order/ApplyOrderPayment", s::applyOrderPayment);
        // invoice payment
        op("/WebApi/Payment/InitPayment", s::initPayment);
        op("/WebApi/Payment/ConfirmPayment", s::confirmPayment);
        // external services
        routes.put("/v1/payment_intents/*", r -> s.stripe().handle(r));
        routes.put("/youtube/v3/playlistitems", r -> Google.playlistItems(s, r));
        routes.put("/maps/api/directions/json", Google::directions);

        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    /** An operator endpoint: runs under the state's lock and always answers 200 with the JSON wrapper. */
    private void op(String path, Function<Req, JSONObject> f) {
        routes.put(normalize(path), r -> {
            JSONObject body;
            try {
                synchronized (state) {
                    body = f.apply(r);
                }
            } catch (State.Fail e) {
                body = e.toJson();
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = State.technicalError(e);
            }
            return new Resp(200, body.toString());
        });
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1 with the default data file (port 0 = any free port). */
    public static BackendServer start(int port) {
        return start(port, State.defaultDataFile());
    }

    /** Starts a server on 127.0.0.1 with the given data file (port 0 = any free port). */
    public static BackendServer start(int port, Path dataFile) {
        try {
            return new BackendServer(port, State.load(dataFile));
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in could not start on port " + port, e);
        }
    }

    /** e.g. "http://127.0.0.1:8089" (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live state (customers, OTPs sent, sessions, orders, Stripe intents...). */
    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Port: system property backend.port, else env BACKEND_PORT, else 8089. Data: -Dbackend.data / BACKEND_DATA. */
    public static void main(String[] args) throws InterruptedException {
        String port = System.getProperty("backend.port");
        if (port == null || port.isBlank()) port = System.getenv("BACKEND_PORT");
        if (port == null || port.isBlank()) port = "8089";
        BackendServer s = start(Integer.parseInt(port.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in listening on " + s.baseUrl() + "/");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        String rawPath = ex.getRequestURI().getPath();
        try {
            Req r = parse(ex);
            Handler h = find(normalize(rawPath));
            if (h == null) {
                resp = new Resp(404, rawPath.toLowerCase(Locale.ROOT).contains("/webapi")
                        ? State.notFound(rawPath).toString()
                        : State.obj("error", State.obj("code", 404, "message", "Unknown path " + rawPath)).toString());
            } else {
                resp = h.handle(r);
            }
        } catch (BadRequest e) {
            resp = new Resp(200, State.badRequest(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, State.technicalError(e).toString());
        }
        byte[] bytes = resp.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(resp.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + rawPath + " -> " + resp.status() + summary(resp.body()));
    }

    private Handler find(String path) {
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") ? path.contains(k.substring(0, k.length() - 1)) : path.equals(k) || path.endsWith(k)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Lower case, no repeated or trailing "/". */
    static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException, BadRequest {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        JSONObject json = null;
        if (type.contains("json") || (!type.contains("form") && body.trim().startsWith("{"))) {
            try {
                json = State.parse(body);
            } catch (RuntimeException e) {
                throw new BadRequest("The request body is not valid JSON.");
            }
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = json.opt(k);
                if (v != null && v != JSONObject.NULL && !(v instanceof JSONObject) && !(v instanceof org.json.JSONArray)) {
                    params.put(k, String.valueOf(v));
                }
            }
        } else {
            parseForm(body, params);
        }
        return new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), ex.getRequestURI().getPath(), params, json);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String summary(String body) {
        try {
            JSONObject o = State.parse(body);
            if (o.has("ResponseCode")) {
                return " ResponseCode=" + o.opt("ResponseCode") + " ReasonCode=" + o.opt("ReasonCode")
                        + (o.isNull("ClientMessage") ? "" : " \"" + o.optString("ClientMessage") + "\"");
            }
        } catch (Exception ignored) {
            // not an object
        }
        return "";
    }
}
