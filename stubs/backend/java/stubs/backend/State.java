// Stand-in for the operator's backend (and Stripe/YouTube/Directions) used for running and testing
// the app here. This file: the data and logic of the operator API. It starts from data.json and
// changes as requests come in: OTPs are generated and checked, sessions issued and ended, top-up
// codes used once, limits, settings, photos, notifications, orders and invoices updated.
// Every operator answer is the app's wrapper: ResponseCode 1 / ReasonCode 0 / ErrorMessage null /
// ClientMessage null plus the payload, or ResponseCode 0 + a ReasonCode + a ClientMessage (Fail).
package stubs.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class State {

    /** Text of ClientMessage/ErrorMessage for an unknown or expired session (ReasonCode 4). */
    public static final String SESSION_EXPIRED_MESSAGE = "Your session has expired. Please log in again.";
    static final int OTP_LENGTH = 6;
    private static final long OTP_TTL_MILLIS = 10 * 60_000L;
    private static final int OTP_MAX_ATTEMPTS = 5;
    private static final int MAX_ACCOUNT_NUMBERS = 5;
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DT_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    // ================================================================ JSON helpers (org.json's exception is checked)

    /** obj("k1", v1, "k2", v2, ...); a null value is written as JSON null. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key + ": " + e.getMessage(), e);
        }
        return o;
    }

    static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    static JSONObject copy(JSONObject o) {
        return parse(o.toString());
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    private static JSONArray array(List<JSONObject> items) {
        JSONArray a = new JSONArray();
        items.forEach(a::put);
        return a;
    }

    /** A text that may be given per language as {"1": "...", "2": "..."}; falls back to language 1. */
    private static String tr(Object v, int lang) {
        if (v instanceof JSONObject o) return o.has(String.valueOf(lang)) ? o.optString(String.valueOf(lang)) : o.optString("1");
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    // ================================================================ response wrapper

    /** A failure answer: ResponseCode 0, a ReasonCode (ReasonCode.kt) and the ClientMessage shown to the user. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int reason;
        final JSONObject extra;

        Fail(int reason, String clientMessage, JSONObject extra) {
            super(clientMessage);
            this.reason = reason;
            this.extra = extra;
        }

        JSONObject toJson() {
            JSONObject o = obj("ResponseCode", 0, "ReasonCode", reason,
                    "ErrorMessage", reason == 4 ? getMessage() : reasonName(reason), "ClientMessage", getMessage());
            if (extra != null) for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                String k = it.next();
                put(o, k, extra.opt(k));
            }
            return o;
        }
    }

    static Fail fail(int reason, String clientMessage) {
        return new Fail(reason, clientMessage, null);
    }

    static JSONObject ok(Object... kv) {
        JSONObject o = obj("ResponseCode", 1, "ReasonCode", 0, "ErrorMessage", null, "ClientMessage", null);
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject technicalError(Exception e) {
        return obj("ResponseCode", -1, "ReasonCode", -99, "ErrorMessage", String.valueOf(e),
                "ClientMessage", "Something went wrong. Please try again later.");
    }

    static JSONObject notFound(String path) {
        return obj("ResponseCode", 0, "ReasonCode", 9, "ErrorMessage", "Unknown endpoint " + path,
                "ClientMessage", "This service is not available.");
    }

    static JSONObject badRequest(String message) {
        return new Fail(9, message, null).toJson();
    }

    private static String reasonName(int code) {
        String[] names = {"None", "AuthenticationFailed", "IPValidationFailed", "CustomerBillingNotSuported",
                "SessionExpired", "NotExistingNumber", "FaildAuthentication2", "FaildAuthentication60",
                "FaildAuthentication600", "InputParamsInvalid", "InputParamsInvalidNumber",
                "InputParamsInvalidDateRange", "InputParamsInvalidDContractId", "InputParamsContractIdRequired",
                "InputParamsDeviceTokenInvalid", "InputParamsMsisdnNotElligibleForBillingInfo",
                "InputParamsInvalidContractIdMAaxAttemps", "RegistrationEmailInUse", "RegistrationMobilePhoneInUse",
                "InputParamsPoliticalIDMissing", "RegistrationReservationBlocked", "RegistrationIncorrectCode",
                "RegistrationCodeExpired", "RegistrationMobilePhoneInUseByOtherCustomer",
                "RegistrationMaxNumbersRegistered", "InputParamsNotElligibleToGetLimit",
                "InputParamsNotElligibleToChangeLimit", "WifiCodeCustomerNotElligibleToGetCode",
                "InputParamsInvalidUsername", "InputParamsInvalidPassword", "InputParamsInvalidCode",
                "CustomerNotElligibleToSendBillsByEmail", "ForgottenLoginUserError", "GetLastCallsNotSupported",
                "RegistrationOTPNoRecordsFound", "Unused", "InputParamsInvalidEmail", "RegistrationInvalidNumberStatus"};
        return code >= 0 && code < names.length ? names[code] : "RuntimeError";
    }

    // ================================================================ state

    /** A text message the real service would send by SMS. */
    public record Sms(String msisdn, String text, LocalDateTime sentAt) {}

    private static final class Session {
        String token;
        long account;
        String username;
        String deviceToken;
        long lastUsed;
    }

    private static final class Otp {
        String code;
        long issuedAt;
        int attempts;
    }

    private static final class Order {
        long id;
        String code;
        String deviceToken;
        int language;
        LocalDateTime created;
        int status;                 // last check point applied; 10 once paid
        JSONObject subscription;    // OrderMobileSubscriptions[0] as answered
        JSONObject customer;        // OrderCustomer
        String phoneToVerify = "";
        boolean phoneValidated;
        JSONObject ixsafen;         // OrderIxsafen
        JSONObject payment;         // OrderPayment (check point 4)
        String stripeCustomerId;
        String intentId;
        boolean paid;
        final Map<String, JSONObject> reserved = new HashMap<>();   // number -> {Number, CategoryCode, RecordSignature}
        final Map<String, JSONObject> transfers = new HashMap<>();  // local number -> {NumberDonor, RecordSignature}
    }

    private static final class Payment {
        int id;
        long account;
        String invoiceId;
        String intentId;
        String secret;
        boolean confirmed;
    }

    private final SecureRandom random = new SecureRandom();
    private final Stripe stripe = new Stripe();
    private final JSONObject data;
    private final Map<Long, JSONObject> customers = new LinkedHashMap<>();   // account (CcsCustomerId) -> customer
    private final Map<String, JSONObject> lines = new LinkedHashMap<>();     // local msisdn -> line
    private final Map<String, Long> lineOwner = new HashMap<>();             // local msisdn -> account
    private final List<JSONObject> calls = new ArrayList<>();
    private final List<JSONObject> bills = new ArrayList<>();
    private final List<JSONObject> topUps = new ArrayList<>();
    private final Map<String, JSONObject> topUpCodes = new LinkedHashMap<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtpSent = new HashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final Map<String, Map<String, String>> settings = new HashMap<>(); // "C:<account>" / "D:<device>"
    private final Map<String, Set<Long>> readMessages = new HashMap<>();        // viewer -> message ids read
    private final Map<String, JSONObject> photos = new HashMap<>();
    private final Map<String, String> wifiPins = new HashMap<>();
    private final Set<String> offerRequests = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, JSONObject> identityChecks = new HashMap<>();    // stand-alone code -> check
    private final Map<Integer, Payment> payments = new HashMap<>();
    private long sessionTtlMillis = Long.getLong("backend.sessionMinutes", 24 * 60L) * 60_000L;
    private long sequence = 7000;
    private String lastOrderCode;

    static Path defaultDataFile() {
        String p = System.getProperty("backend.data");
        if (p == null || p.isBlank()) p = System.getenv("BACKEND_DATA");
        if (p != null && !p.isBlank()) return Path.of(p);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/backend/data.json not found; set -Dbackend.data=<file>");
    }

    static State load(Path file) {
        try {
            return new State(parse(Files.readString(file, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + file, e);
        }
    }

    private State(JSONObject data) {
        this.data = data;
        LocalDate today = LocalDate.now();
        for (JSONObject c : list(data.optJSONArray("customers"))) {
            long account = c.optLong("CcsCustomerId");
            customers.put(account, copy(c));
            JSONArray ls = c.optJSONArray("Lines");
            for (int i = 0; ls != null && i < ls.length(); i++) lineOwner.putIfAbsent(ls.optString(i), account);
        }
        for (JSONObject l : list(data.optJSONArray("lines"))) lines.put(l.optString("Msisdn"), copy(l));
        for (JSONObject c : list(data.optJSONArray("calls"))) {
            JSONObject call = copy(c);
            LocalDateTime t = today.minusDays(c.optInt("DaysAgo")).atTime(LocalTime.parse(c.optString("Time", "12:00:00")));
            put(call, "OriginateTime", t.format(DT));
            calls.add(call);
        }
        for (JSONObject b : list(data.optJSONArray("bills"))) {
            JSONObject bill = copy(b);
            YearMonth cycle = YearMonth.now().minusMonths(b.optInt("MonthsAgo"));
            LocalDateTime generated = cycle.plusMonths(1).atDay(2).atTime(8, 0);
            put(bill, "BillingCycleStartDate", cycle.atDay(1).atStartOfDay().format(DT));
            put(bill, "BillingCycleEndDate", cycle.atEndOfMonth().atTime(23, 59, 59).format(DT));
            put(bill, "InvoiceGenerationDate", generated.format(DT));
            put(bill, "DueDate", generated.plusDays(20).format(DT));
            put(bill, "BillCycleId", cycle.toString().replace("-", ""));
            if (!bill.has("PaidAmount")) put(bill, "PaidAmount", round2(b.optDouble("InvoiceAmount", 0) - b.optDouble("Balance", 0)));
            bills.add(bill);
        }
        for (JSONObject t : list(data.optJSONArray("topUps"))) {
            JSONObject topUp = copy(t);
            put(topUp, "ActionDate", today.minusDays(t.optInt("DaysAgo")).atTime(10, 0).format(DT));
            put(topUp, "Remark", ++sequence);
            put(topUp, "UserName", t.optString("Msisdn"));
            put(topUp, "Direction", t.optDouble("Amount", 0) >= 0 ? "IN" : "OUT");
            topUps.add(topUp);
        }
        for (JSONObject c : list(data.optJSONArray("topUpCodes"))) topUpCodes.put(c.optString("Code"), copy(c));
        for (JSONObject p : list(data.optJSONArray("photos"))) {
            String m = p.optString("Msisdn");
            photos.put(m, obj("Msisdn", m, "CustomerPhotoId", ++sequence, "CcsCustomerId", lines.get(m).optLong("CcsCustomerId"),
                    "CreationDate", "2024-01-01 00:00:00", "ModifiedDate", "2024-01-01 00:00:00", "Data", p.optString("Data")));
        }
        for (JSONObject n : list(data.optJSONArray("notifications"))) {
            JSONObject message = copy(n);
            put(message, "CreationDate", today.minusDays(n.optInt("DaysAgo")).atTime(9, 30).format(DT_ISO));
            JSONObject md = message.optJSONObject("MessageData");
            if (md != null && "TODAY".equals(md.optString("Date"))) put(md, "Date", today.toString());
            notifications.add(message);
        }
    }

    // ================================================================ API for tests and tools

    public Stripe stripe() {
        return stripe;
    }

    /** The last code sent by SMS to the number (local or 357 form), or null. */
    public synchronized String lastOtp(String msisdn) {
        return lastOtpSent.get(local(msisdn));
    }

    /** Texts of all SMS sent to the number, oldest first. */
    public synchronized List<String> smsTo(String msisdn) {
        String m = local(msisdn);
        return smsLog.stream().filter(s -> s.msisdn().equals(m)).map(Sms::text).toList();
    }

    public synchronized List<Sms> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** The newest live session token of a login number, or null. */
    public synchronized String sessionToken(String msisdn) {
        String m = local(msisdn);
        String found = null;
        for (Session s : sessions.values()) if (s.username.equals(m)) found = s.token;
        return found;
    }

    public synchronized void expireSession(String token) {
        sessions.remove(token);
    }

    public synchronized void expireAllSessions() {
        sessions.clear();
    }

    /** Idle lifetime of sessions (default 24 h, or -Dbackend.sessionMinutes). */
    public synchronized void setSessionTtlMillis(long millis) {
        sessionTtlMillis = millis;
    }

    /** Changes a value GetApplicationSettings answers (e.g. ApplicationMinVersionAndroid). */
    public synchronized void setApplicationSetting(String name, String value) {
        for (JSONObject s : list(data.optJSONArray("applicationSettings"))) if (s.optString("Name").equals(name)) put(s, "Value", value);
    }

    public synchronized double prepaidBalance(String msisdn) {
        JSONObject w = lines.get(local(msisdn)).optJSONObject("Wallet");
        return w == null ? 0 : w.optDouble("PrepaidBalance", 0);
    }

    public synchronized double spendingLimit(String msisdn) {
        JSONObject w = lines.get(local(msisdn)).optJSONObject("Wallet");
        return w == null ? 0 : w.optDouble("SubscriptionCurrentLimit", 0);
    }

    /** The code of the newest order, or null. */
    public synchronized String lastOrderCode() {
        return lastOrderCode;
    }

    /** The order as GetOrderData answers it, or null. */
    public synchronized JSONObject order(String orderCode) {
        Order o = orders.get(orderCode);
        return o == null ? null : orderAnswer(o);
    }

    /** The status of the stand-alone identity check of a link code ("Pending", "Completed"), or null if none was started. */
    public synchronized String identityCheckStatus(String code) {
        JSONObject c = identityChecks.get(code);
        return c == null ? null : c.optString("Status");
    }

    /** The Stripe payment intent of an order (after GetOrderPaymentInitInfo), or null. */
    public synchronized String orderPaymentIntentId(String orderCode) {
        Order o = orders.get(orderCode);
        return o == null ? null : o.intentId;
    }

    /** A bill record as the bills endpoint answers it, or null. */
    public synchronized JSONObject bill(String invoiceId) {
        JSONObject b = findBill(invoiceId);
        return b == null ? null : billAnswer(b);
    }

    JSONObject playlist(String playlistId) {
        JSONObject all = data.optJSONObject("youtubePlaylists");
        return all == null ? null : all.optJSONObject(playlistId);
    }

    // ================================================================ common pieces

    /** Local 8-digit form of a number given as local, 357..., +357... or 00357... */
    static String local(String msisdn) {
        String d = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
        if (d.startsWith("00357")) d = d.substring(5);
        else if (d.length() == 11 && d.startsWith("357")) d = d.substring(3);
        return d;
    }

    private static boolean validLocal(String m) {
        return m.matches("9[1-9]\\d{6}");
    }

    private static int lang(BackendServer.Req r) {
        try {
            int l = Integer.parseInt(r.s("Language"));
            return l >= 1 && l <= 3 ? l : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private String name(JSONObject customer) {
        return (customer.optString("FirstName") + " " + customer.optString("LastName")).trim();
    }

    private List<String> accountLines(long account) {
        List<String> out = new ArrayList<>();
        JSONArray ls = customers.get(account).optJSONArray("Lines");
        for (int i = 0; ls != null && i < ls.length(); i++) out.add(ls.optString(i));
        return out;
    }

    /** The session named by SessionTokenId; ReasonCode 4 when unknown, ended or idle too long. */
    private Session session(BackendServer.Req r) {
        Session s = sessions.get(r.s("SessionTokenId"));
        long now = System.currentTimeMillis();
        if (s == null || now - s.lastUsed > sessionTtlMillis) {
            if (s != null) sessions.remove(s.token);
            throw fail(4, SESSION_EXPIRED_MESSAGE);
        }
        s.lastUsed = now;
        return s;
    }

    private String newSession(long account, String username, String deviceToken) {
        Session s = new Session();
        s.token = hex(24);
        s.account = account;
        s.username = username;
        s.deviceToken = deviceToken;
        s.lastUsed = System.currentTimeMillis();
        sessions.put(s.token, s);
        return s.token;
    }

    /** A known number (ReasonCode 10 bad format, 5 unknown); returns the local form. */
    private String knownLine(String msisdn) {
        String m = local(msisdn);
        if (!validLocal(m)) throw fail(10, "Please enter a valid mobile number.");
        if (!lines.containsKey(m) || !lineOwner.containsKey(m)) throw fail(5, "This number does not belong to our network.");
        return m;
    }

    /** A number of the session's account (ReasonCode 10 when it is not). */
    private String ownLine(Session s, String msisdn) {
        String m = knownLine(msisdn);
        if (!accountLines(s.account).contains(m)) throw fail(10, "This number is not part of your account.");
        return m;
    }

    /**
     * Nothing is delivered here: the text is only kept in smsLog, where lastOtp, smsTo and smsLog
     * read it, and printed to standard output.
     */
    private void sendSms(String msisdn, String text) {
        smsLog.add(new Sms(msisdn, text, LocalDateTime.now()));
        System.out.println("[backend] SMS to 357" + msisdn + ": " + text);
    }

    private void sendOtp(String msisdn) {
        Otp o = new Otp();
        o.code = digits(OTP_LENGTH);
        o.issuedAt = System.currentTimeMillis();
        otps.put(msisdn, o);
        lastOtpSent.put(msisdn, o.code);
        sendSms(msisdn, "Your verification code is " + o.code + ". It is valid for 10 minutes.");
    }

    /** Checks the current code of the number; consume=false leaves it valid for the next step. */
    private void checkOtp(String msisdn, String code, boolean consume) {
        Otp o = otps.get(msisdn);
        if (o == null) throw fail(34, "No code was sent to this number. Please request a new code.");
        if (System.currentTimeMillis() - o.issuedAt > OTP_TTL_MILLIS) {
            otps.remove(msisdn);
            throw fail(22, "The code has expired. Please request a new code.");
        }
        if (!o.code.equals(code.trim())) {
            if (++o.attempts >= OTP_MAX_ATTEMPTS) {
                otps.remove(msisdn);
                throw fail(22, "Too many wrong attempts. Please request a new code.");
            }
            throw fail(30, "The code you entered is incorrect. Please try again.");
        }
        if (consume) otps.remove(msisdn);
    }

    private JSONObject customerData(long account, String username) {
        JSONObject c = customers.get(account);
        JSONObject line = lines.get(username);
        long ccs = line == null ? account : line.optLong("CcsCustomerId", account);
        JSONArray members = new JSONArray();
        for (String m : accountLines(account)) {
            if (m.equals(username) || !lines.containsKey(m)) continue;
            JSONObject owner = customers.get(lineOwner.get(m));
            members.put(obj("Msisdn", m, "CcsCustomerId", lines.get(m).optLong("CcsCustomerId"),
                    "CustomerName", owner == null ? "" : name(owner)));
        }
        return obj("UserName", username, "Msisdn", username, "CcsCustomerId", ccs, "CustomerId", ccs,
                "CustomerName", name(c), "FirstName", c.optString("FirstName"), "LastName", c.optString("LastName"),
                "Email", c.optString("Email"), "Members", members);
    }

    private static LocalDateTime[] range(String from, String to) {
        try {
            LocalDate a = LocalDate.parse(from.length() >= 10 ? from.substring(0, 10) : from);
            LocalDate b = LocalDate.parse(to.length() >= 10 ? to.substring(0, 10) : to);
            if (b.isBefore(a)) throw fail(11, "The end date must not be before the start date.");
            return new LocalDateTime[]{a.atStartOfDay(), b.atTime(23, 59, 59)};
        } catch (DateTimeParseException e) {
            throw fail(11, "Please choose a valid date range.");
        }
    }

    private static boolean within(String time, LocalDateTime[] range) {
        LocalDateTime t = LocalDateTime.parse(time, DT);
        return !t.isBefore(range[0]) && !t.isAfter(range[1]);
    }

    private static List<JSONObject> page(List<JSONObject> all, BackendServer.Req r) {
        int per = 100;
        int number = 1;
        try {
            if (!r.s("RecordsPerPage").isEmpty()) per = Math.max(1, Integer.parseInt(r.s("RecordsPerPage")));
            if (!r.s("PageNumber").isEmpty()) number = Math.max(1, Integer.parseInt(r.s("PageNumber")));
        } catch (NumberFormatException e) {
            throw fail(9, "The page requested is not valid.");
        }
        int from = Math.min(all.size(), (number - 1) * per);
        return all.subList(from, Math.min(all.size(), from + per));
    }

    // ================================================================ SignIn

    JSONObject validateMsisdn(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        sendOtp(m);
        return ok("ActiveCustomerFlag", customers.get(lineOwner.get(m)).optBoolean("AppUser"));
    }

    JSONObject validateLoginOtp(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        checkOtp(m, r.s("Otp"), false);
        return ok();
    }

    JSONObject newLoginSession(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        checkOtp(m, r.s("Otp"), true);
        long account = lineOwner.get(m);
        put(customers.get(account), "AppUser", true);
        String token = newSession(account, m, r.s("DeviceToken"));
        return ok("SessionTokenId", token, "CustomerData", customerData(account, m));
    }

    JSONObject checkSession(BackendServer.Req r) {
        Session s = session(r);
        if (!r.s("DeviceToken").isEmpty()) s.deviceToken = r.s("DeviceToken");
        return ok();
    }

    JSONObject logOut(BackendServer.Req r) {
        Session s = session(r);
        sessions.remove(s.token);
        return ok();
    }

    JSONObject registerAddMsisdnGetCode(BackendServer.Req r) {
        Session s = session(r);
        String add = knownLine(r.s("MsisdnToAdd"));
        List<String> own = accountLines(s.account);
        if (own.contains(add)) throw fail(18, "This number is already in your account.");
        if (own.size() >= MAX_ACCOUNT_NUMBERS) throw fail(24, "You cannot add more numbers to your account.");
        sendOtp(add);
        return ok();
    }

    JSONObject registerAddMsisdnConfirmCode(BackendServer.Req r) {
        Session s = session(r);
        String add = knownLine(r.s("MsisdnToAdd"));
        if (accountLines(s.account).contains(add)) throw fail(18, "This number is already in your account.");
        checkOtp(add, r.s("Otp"), true);
        customers.get(s.account).optJSONArray("Lines").put(add);
        return ok("CustomerData", customerData(s.account, s.username));
    }

    // ================================================================ service: settings

    private Map<String, String> settingsOf(String viewer, boolean loggedIn) {
        return settings.computeIfAbsent(viewer, k -> {
            Map<String, String> values = new LinkedHashMap<>();
            for (JSONObject t : list(data.optJSONArray("notificationSettings"))) {
                if (loggedIn || !t.optBoolean("LoggedInOnly")) values.put(t.optString("Key"), t.optString("Default", "1"));
            }
            return values;
        });
    }

    private JSONObject settingsAnswer(Map<String, String> values, int lang) {
        JSONArray list = new JSONArray();
        for (JSONObject t : list(data.optJSONArray("notificationSettings"))) {
            String key = t.optString("Key");
            if (values.containsKey(key)) list.put(obj("Key", key, "Val", values.get(key),
                    "Title", tr(t.opt("Title"), lang), "Description", tr(t.opt("Description"), lang)));
        }
        return ok("CustomerSettings", obj("Settings", list));
    }

    private static void applySettings(Map<String, String> values, JSONObject body) {
        JSONArray list = body == null ? null : body.optJSONArray("Settings");
        if (list == null || list.length() == 0) throw fail(9, "No setting was sent.");
        Map<String, String> changes = new LinkedHashMap<>();
        for (JSONObject item : list(list)) {
            String key = item.optString("Key");
            String val = item.optString("Val").trim().toLowerCase(Locale.ROOT);
            if (!values.containsKey(key)) throw fail(9, "Unknown setting: " + key);
            if (val.equals("true")) val = "1";
            if (val.equals("false")) val = "0";
            if (!val.equals("0") && !val.equals("1")) throw fail(9, "The value of setting " + key + " must be 0 or 1.");
            changes.put(key, val);
        }
        values.putAll(changes);
    }

    private String requireDevice(BackendServer.Req r) {
        String device = r.s("DeviceToken");
        if (device.isEmpty()) throw fail(14, "The device could not be identified. Please restart the app.");
        return device;
    }

    JSONObject getAnonymousSettings(BackendServer.Req r) {
        return settingsAnswer(settingsOf("D:" + requireDevice(r), false), lang(r));
    }

    JSONObject updateAnonymousSettings(BackendServer.Req r) {
        applySettings(settingsOf("D:" + requireDevice(r), false), r.json);
        return ok();
    }

    JSONObject getCustomerSettings(BackendServer.Req r) {
        Session s = session(r);
        return settingsAnswer(settingsOf("C:" + s.account, true), lang(r));
    }

    JSONObject updateCustomerSettings(BackendServer.Req r) {
        Session s = session(r);
        if (!r.s("Msisdn").isEmpty()) ownLine(s, r.s("Msisdn"));
        applySettings(settingsOf("C:" + s.account, true), r.json);
        return ok();
    }

    // ================================================================ service: usage, balance, bills

    private double openBalance(String msisdn) {
        double sum = 0;
        for (JSONObject b : bills) {
            if (b.optString("Msisdn").equals(msisdn) && "Open".equals(b.optString("StatusName"))) sum += b.optDouble("Balance", 0);
        }
        return round2(sum);
    }

    JSONObject getMsisdnInfo(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        JSONObject line = lines.get(m);
        JSONObject dto = obj("Msisdn", "357" + m, "Result", "Success", "ErrorDescription", "");
        for (String key : new String[]{"SubscriberId", "ClassOfServiceName", "LanguageName", "Status", "CreationDate",
                "CustomerType", "PaymentResponsible", "DisplayCallDetails", "PlanId", "PlanName", "PackageName",
                "CommunicationLanguage", "ElligibleForBillingInfo", "ElligibleToChangeLimit", "PrimeWiFiCode",
                "CustomerTypeID", "HasDataRoamingLimit", "DataRoamingValue"}) {
            put(dto, key, line.opt(key));
        }
        double ar = openBalance(m);
        long owner = lineOwner.get(m);
        put(dto, "ArBalance", ar);
        put(dto, "ARAccount", ar);
        put(dto, "MainAccountCustId", owner);
        put(dto, "CustomerOwner", owner == s.account);
        put(dto, "CustomerName", name(customers.get(owner)));
        String expiry = YearMonth.now().atEndOfMonth().atTime(23, 59, 59).format(DT);
        JSONArray main = new JSONArray();
        JSONArray other = new JSONArray();
        for (JSONObject c : list(line.optJSONArray("Counters"))) {
            double limit = c.optDouble("Limit", 0);
            double consumed = c.optDouble("Consumed", 0);
            JSONObject counter = obj("CounterId", c.optString("CounterId"), "CounterType", c.optString("CounterType"),
                    "CounterName", c.optString("CounterName"), "Units", c.optString("Units"), "Limit", limit,
                    "Consumed", consumed, "CurrentValue", limit >= 999999999999d ? limit : round2(Math.max(0, limit - consumed)),
                    "ExpiryDate", expiry);
            if (c.optBoolean("Main")) main.put(counter);
            other.put(counter);     // ListCounters: every counter of the line; MainCounters: those the card draws
        }
        put(dto, "MainCounters", main);
        put(dto, "ListCounters", other);
        return ok("MsisdnInfoResponseDTO", dto);
    }

    JSONObject getWalletLimits(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        JSONObject w = lines.get(m).optJSONObject("Wallet");
        if (w == null) throw fail(25, "Balance and spending limit are not available for this number.");
        return ok("Msisdn", m, "WalletData", copy(w));
    }

    JSONObject changeLimit(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        JSONObject line = lines.get(m);
        JSONObject w = line.optJSONObject("Wallet");
        if (w == null || !line.optBoolean("ElligibleToChangeLimit")) {
            throw fail(26, "The spending limit of this number cannot be changed.");
        }
        double min = w.optDouble("SubscriptionMinSpendLimit", 0);
        double max = w.optDouble("SubscriptionMaxSpendingLimit", 0);
        int value;
        try {
            value = Integer.parseInt(r.s("NewLimit"));
        } catch (NumberFormatException e) {
            throw fail(9, "Please enter the new limit as a whole number of euros.");
        }
        if (value < min || value > max) {
            throw fail(9, String.format(Locale.US, "The limit must be between €%.0f and €%.0f.", min, max));
        }
        put(w, "SubscriptionCurrentLimit", value);
        return ok();
    }

    private JSONObject callRecord(JSONObject c) {
        String m = c.optString("Msisdn");
        String type = c.optString("ProductType");
        boolean out = !"IN".equals(c.optString("Direction"));
        int seconds = c.optInt("Seconds");
        String duration = switch (type) {
            case "VOICE" -> String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            case "DATA" -> c.optInt("DataVolume") + " MB";
            default -> "1";
        };
        LocalDateTime start = LocalDateTime.parse(c.optString("OriginateTime"), DT);
        JSONObject w = lines.get(m) == null ? null : lines.get(m).optJSONObject("Wallet");
        return obj("DialedDigits", c.optString("DialedDigits"),
                "OriginateTime", c.optString("OriginateTime"),
                "AnswerTime", ("VOICE".equals(type) ? start.plusSeconds(4) : start).format(DT),
                "ChargeableDuration", duration,
                "CallingNumber", out ? "357" + m : c.optString("DialedDigits"),
                "DestinationAddress", out ? c.optString("DialedDigits") : "357" + m,
                "ChargeableAmount", c.optDouble("ChargeableAmount", 0),
                "TariffName", c.optString("TariffName"),
                "IsRoaming", c.optBoolean("IsRoaming"),
                "EndingBalance", w == null ? "" : String.format(Locale.US, "%.2f", w.optDouble("PrepaidBalance", 0)),
                "ProductType", type,
                "ProductName", c.optString("ProductName"),
                "DataVolume", c.optInt("DataVolume"),
                "EventsCounter", 1,
                "Direction", out ? "OUT" : "IN",
                "DestinationAddressWebGrid", c.optString("DialedDigits"),
                "DurationVolumeWebGrid", duration);
    }

    JSONObject getLastCalls(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        if (!lines.get(m).optBoolean("DisplayCallDetails", true)) throw fail(33, "Call history is not available for this number.");
        LocalDateTime[] range = range(r.s("StartDateTime"), r.s("EndDateTime"));
        String type = r.s("ProductType").isEmpty() ? "ALL" : r.s("ProductType").toUpperCase(Locale.ROOT);
        if (!List.of("ALL", "VOICE", "SMS", "MMS", "DATA", "BULKSMS").contains(type)) throw fail(9, "Unknown usage type " + type + ".");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : calls) {
            if (c.optString("Msisdn").equals(m) && within(c.optString("OriginateTime"), range)
                    && (type.equals("ALL") || type.equals(c.optString("ProductType")))) found.add(c);
        }
        found.sort(Comparator.comparing((JSONObject c) -> c.optString("OriginateTime")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject c : page(found, r)) records.add(callRecord(c));
        return ok("LastCallsResponse", obj("Msisdn", "357" + m, "TotalRecords", found.size(), "IsSuccessful", true,
                "DataRecords", array(records)));
    }

    JSONObject getRoamingUsage(BackendServer.Req r) {
        Session s = session(r);
        String sent = r.s("Msisdn");
        String m = ownLine(s, sent);
        LocalDateTime[] range = range(r.s("DateFrom"), r.s("DateTo"));
        double amount = 0, sms = 0, voice = 0, dataAmount = 0, mms = 0;
        int smsCount = 0, voiceMinutes = 0, dataMb = 0, mmsCount = 0;
        for (JSONObject c : calls) {
            if (!c.optString("Msisdn").equals(m) || !c.optBoolean("IsRoaming") || !within(c.optString("OriginateTime"), range)) continue;
            double a = c.optDouble("ChargeableAmount", 0);
            amount += a;
            switch (c.optString("ProductType")) {
                case "VOICE" -> {
                    voice += a;
                    voiceMinutes += (c.optInt("Seconds") + 59) / 60;
                }
                case "DATA" -> {
                    dataAmount += a;
                    dataMb += c.optInt("DataVolume");
                }
                case "MMS" -> {
                    mms += a;
                    mmsCount++;
                }
                default -> {
                    sms += a;
                    smsCount++;
                }
            }
        }
        return ok("RoamingUsageResponseDTO", obj("Msisdn", sent, "Result", "Success", "ErrorDescription", "",
                "TotalAmount", round2(amount), "TotalSMSAmount", round2(sms), "TotalVoiceAmount", round2(voice),
                "TotalDataAmount", round2(dataAmount), "TotalMMSAmount", round2(mms),
                "TotalSMS", smsCount, "TotalVoice", voiceMinutes, "TotalData", dataMb, "TotalMMS", mmsCount));
    }

    private JSONObject findBill(String invoiceId) {
        for (JSONObject b : bills) if (b.optString("InvoiceId").equals(invoiceId.trim())) return b;
        return null;
    }

    private JSONObject billAnswer(JSONObject b) {
        String m = b.optString("Msisdn");
        double invoice = b.optDouble("InvoiceAmount", 0);
        double balance = b.optDouble("Balance", 0);
        return obj("InvoiceId", b.optString("InvoiceId"), "AccountId", b.optString("AccountId"),
                "CustomerId", String.valueOf(lines.get(m).optLong("CcsCustomerId")), "SubsNumber", m,
                "ProductId", "MOBILE", "BillCycleId", b.optString("BillCycleId"),
                "InvoiceGenerationDate", b.optString("InvoiceGenerationDate"), "DueDate", b.optString("DueDate"),
                "CgStatus", balance > 0 ? "Unpaid" : "Paid",
                "ChargeNetAmount", b.optDouble("ChargeNetAmount", 0), "ChargeTaxAmount", b.optDouble("ChargeTaxAmount", 0),
                "PaidAmount", String.valueOf(b.optDouble("PaidAmount", 0)), "AdjustedNetAmount", "0", "AdjustedTaxAmount", "0",
                "Balance", balance, "DisputeNetAmount", "0", "DisputeTaxAmount", "0",
                "EndArBalance", String.valueOf(openBalance(m)),
                "FileUrl", "https://my.operator.example/bills/" + b.optString("InvoiceId") + ".pdf",
                "StatusName", b.optString("StatusName"), "InvoiceAmount", invoice,
                "CoveredAmount", String.valueOf(b.optDouble("PaidAmount", 0)), "DisputedAmount", "0",
                "BillingCycleStartDate", b.optString("BillingCycleStartDate"),
                "BillingCycleEndDate", b.optString("BillingCycleEndDate"));
    }

    JSONObject getBills(BackendServer.Req r) {
        Session s = session(r);
        String sent = r.s("Msisdn");
        String m = ownLine(s, sent);
        JSONObject line = lines.get(m);
        if (!line.optBoolean("ElligibleForBillingInfo")) throw fail(15, "Bills are not available for this number.");
        LocalDateTime[] range = range(r.s("StartDateTime"), r.s("EndDateTime"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject b : bills) {
            if (b.optString("Msisdn").equals(m) && (within(b.optString("BillingCycleStartDate"), range)
                    || within(b.optString("BillingCycleEndDate"), range))) found.add(b);
        }
        found.sort(Comparator.comparing((JSONObject b) -> b.optString("BillingCycleStartDate")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject b : found) records.add(billAnswer(b));
        return ok("Msisdn", sent, "PostpaidCustomerBillsInfoResponse", obj("DisplayCallDetails", line.optBoolean("DisplayCallDetails"),
                "SoapMethodName", "GetPostpaidCustomerBillsInfo", "Result", "Success", "IsSuccessful", true,
                "DataRecords", array(records)));
    }

    // ================================================================ service: top-up, Wi-Fi

    JSONObject getTopUpItems(BackendServer.Req r) {
        session(r);
        return ok("Items", data.optJSONArray("topUpItems"));
    }

    JSONObject topUpWithDigitCode(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        String digits = r.s("DigitCode").replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{16}")) throw fail(30, "Please enter the 16 digits of the top-up code.");
        JSONObject w = lines.get(m).optJSONObject("Wallet");
        if (w == null) throw fail(9, "Top-up codes can only be used on prepaid numbers.");
        JSONObject code = topUpCodes.get(digits);
        if (code == null) throw fail(30, "This top-up code is not valid.");
        if (code.optBoolean("Used")) throw fail(30, "This top-up code has already been used.");
        if (!code.optString("Msisdn").isEmpty() && !code.optString("Msisdn").equals(m)) {
            throw fail(30, "This top-up code cannot be used for this number.");
        }
        double amount = code.optDouble("Amount", 0);
        double balance = round2(w.optDouble("PrepaidBalance", 0) + amount);
        put(w, "PrepaidBalance", balance);
        put(code, "Used", true);
        put(code, "UsedBy", m);
        put(code, "UsedAt", LocalDateTime.now().format(DT));
        topUps.add(obj("Msisdn", m, "ActionDate", LocalDateTime.now().withNano(0).format(DT), "Transaction", "Top Up",
                "Amount", amount, "TotalBalance", balance, "Remark", ++sequence, "UserName", s.username,
                "Comment", "Top-up code ****" + digits.substring(12), "Direction", "IN"));
        return ok("Msisdn", m, "TopUpAmount", amount, "PrepaidBalance", balance);
    }

    JSONObject getTopUps(BackendServer.Req r) {
        Session s = session(r);
        String sent = r.s("Msisdn");
        String m = ownLine(s, sent);
        LocalDateTime[] range = range(r.s("StartDateTime"), r.s("EndDateTime"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : topUps) if (t.optString("Msisdn").equals(m) && within(t.optString("ActionDate"), range)) found.add(t);
        found.sort(Comparator.comparing((JSONObject t) -> t.optString("ActionDate")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject t : page(found, r)) {
            records.add(obj("ActionDate", t.optString("ActionDate"), "Transaction", t.optString("Transaction"),
                    "Amount", t.optDouble("Amount", 0), "TotalBalance", t.optDouble("TotalBalance", 0),
                    "Remark", t.optLong("Remark"), "UserName", t.optString("UserName"),
                    "Comment", t.optString("Comment"), "Direction", t.optString("Direction")));
        }
        return ok("PrepaidCustomerTopUpsResponse", obj("Msisdn", sent, "TotalRecords", found.size(), "DataRecords", array(records)));
    }

    JSONObject getWifiPin(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn"));
        if (!lines.get(m).optBoolean("PrimeWiFiCode")) throw fail(27, "This number is not eligible for a free Wi-Fi code.");
        return ok("WiFiPin", wifiPins.computeIfAbsent(m, k -> digits(8)));
    }

    // ================================================================ service: profile, password login, registration

    JSONObject updateProfile(BackendServer.Req r) {
        Session s = session(r);
        if (!r.s("Username").isEmpty()) ownLine(s, r.s("Username"));
        String first = r.s("FirstName");
        String last = r.s("LastName");
        String email = r.s("Email");
        if (first.isEmpty() || last.isEmpty()) throw fail(9, "Please enter your first and last name.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(36, "Please enter a valid email address.");
        JSONObject c = customers.get(s.account);
        put(c, "FirstName", first);
        put(c, "LastName", last);
        put(c, "Email", email);
        put(c, "EmailPromoFlag", Boolean.parseBoolean(r.s("EmailPromoFlag")));
        put(c, "SmsPromoFlag", Boolean.parseBoolean(r.s("SmsPromoFlag")));
        return ok();
    }

    JSONObject changePassword(BackendServer.Req r) {
        Session s = session(r);
        if (!r.s("Username").isEmpty()) ownLine(s, r.s("Username"));
        JSONObject c = customers.get(s.account);
        if (c.optString("Password").isEmpty() || !c.optString("Password").equals(r.params.getOrDefault("OldPasswd", ""))) {
            throw fail(29, "Your current password is not correct.");
        }
        String next = r.params.getOrDefault("NewPasswd", "");
        if (next.length() < 6) throw fail(29, "The new password must have at least 6 characters.");
        put(c, "Password", next);
        return ok();
    }

    JSONObject authenticate(BackendServer.Req r) {
        String m = local(r.s("Username"));
        JSONObject c = lineOwner.containsKey(m) ? customers.get(lineOwner.get(m)) : null;
        if (!validLocal(m)) throw fail(28, "Please enter a valid mobile number.");
        if (c == null || c.optString("Password").isEmpty() || !c.optString("Password").equals(r.params.getOrDefault("Password", ""))) {
            throw fail(1, "The mobile number or the password is not correct.");
        }
        long account = lineOwner.get(m);
        put(c, "AppUser", true);
        return ok("SessionToken", newSession(account, m, r.s("DeviceToken")), "CustomerData", customerData(account, m));
    }

    JSONObject forgotPasswordGetCode(BackendServer.Req r) {
        String m = knownLine(r.s("Username"));
        sendOtp(m);
        return ok();
    }

    JSONObject forgotPasswordConfirmCode(BackendServer.Req r) {
        String m = knownLine(r.s("Username"));
        checkOtp(m, r.s("Code"), false);
        return ok();
    }

    JSONObject forgotPasswordFin(BackendServer.Req r) {
        String m = knownLine(r.s("Username"));
        String password = r.params.getOrDefault("Password", "");
        if (password.length() < 6) throw fail(29, "The new password must have at least 6 characters.");
        checkOtp(m, r.s("Code"), true);
        JSONObject c = customers.get(lineOwner.get(m));
        put(c, "Password", password);
        put(c, "AppUser", true);
        return ok();
    }

    JSONObject registerMsisdnGetCode(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        sendOtp(m);
        return ok();
    }

    JSONObject registerMsisdnConfirmCode(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        checkOtp(m, r.s("Code"), false);
        JSONObject c = customers.get(lineOwner.get(m));
        return ok("CustomerInitInfo", obj("FirstName", c.optString("FirstName"), "LastName", c.optString("LastName"),
                "Email", c.optString("Email")), "ValidationMessage", "");
    }

    JSONObject registerMsisdnFin(BackendServer.Req r) {
        String m = knownLine(r.s("Msisdn"));
        String password = r.params.getOrDefault("Password", "");
        if (r.s("FirstName").isEmpty() || r.s("LastName").isEmpty()) throw fail(9, "Please enter your first and last name.");
        if (!r.s("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(36, "Please enter a valid email address.");
        if (password.length() < 6) throw fail(29, "The password must have at least 6 characters.");
        checkOtp(m, r.s("Code"), true);
        long account = lineOwner.get(m);
        JSONObject c = customers.get(account);
        put(c, "FirstName", r.s("FirstName"));
        put(c, "LastName", r.s("LastName"));
        put(c, "Email", r.s("Email"));
        put(c, "Password", password);
        put(c, "EmailPromoFlag", Boolean.parseBoolean(r.s("EmailPromoFlag")));
        put(c, "SmsPromoFlag", Boolean.parseBoolean(r.s("SmsPromoFlag")));
        put(c, "AppUser", true);
        return ok("SessionToken", newSession(account, m, r.s("DeviceToken")), "CustomerData", customerData(account, m));
    }

    // ================================================================ util

    JSONObject getApplicationSettings(BackendServer.Req r) {
        return ok("ApplicationSettings", data.optJSONArray("applicationSettings"));
    }

    /** GetOfferInputType 1 = logged in (session required, targeted items of that number too); 0 = public items. */
    private String targetNumber(BackendServer.Req r) {
        if (!"1".equals(r.s("GetOfferInputType"))) return null;
        Session s = session(r);
        return r.s("Msisdn").isEmpty() ? s.username : ownLine(s, r.s("Msisdn"));
    }

    JSONObject getBanners(BackendServer.Req r) {
        String target = targetNumber(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list(data.optJSONArray("banners"))) {
            String t = b.optString("TargetMsisdn");
            if (t.isEmpty() || t.equals(target)) out.add(b);
        }
        return ok("Banners", array(out));
    }

    JSONObject getOffers(BackendServer.Req r) {
        String target = targetNumber(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(data.optJSONArray("offers"))) {
            String t = o.optString("TargetMsisdn");
            if (t.isEmpty() || t.equals(target)) out.add(o);
        }
        return ok("Offers", array(out));
    }

    JSONObject getNowOffer(BackendServer.Req r) {
        Session s = session(r);
        String m = r.s("Msisdn").isEmpty() ? s.username : ownLine(s, r.s("Msisdn"));
        JSONObject offer = null;
        for (JSONObject o : list(data.optJSONArray("offers"))) {
            if (o.optString("OfferId").equals(r.s("OfferId"))
                    && (o.optString("TargetMsisdn").isEmpty() || o.optString("TargetMsisdn").equals(m))) offer = o;
        }
        if (offer == null || !offer.optBoolean("OfferGetNowFlag")) throw fail(9, "This offer is not available.");
        if (!offerRequests.add(m + "/" + offer.optString("OfferId"))) throw fail(9, "You have already requested this offer.");
        return ok("Message", "Thank you! Your request for \"" + offer.optString("OfferName")
                + "\" has been received and the offer will be activated on " + m + " shortly.");
    }

    JSONObject getSpecialDays(BackendServer.Req r) {
        int month;
        try {
            month = Integer.parseInt(r.s("Month"));
        } catch (NumberFormatException e) {
            month = 0;
        }
        if (month < 1 || month > 12) throw fail(9, "Please choose a valid month.");
        int lang = lang(r);
        LocalDate today = LocalDate.now();
        YearMonth ym = YearMonth.of(month >= today.getMonthValue() ? today.getYear() : today.getYear() + 1, month);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : list(data.optJSONArray("specialDays"))) {
            if (d.optInt("Month") != month) continue;
            LocalDate day = ym.atDay(Math.min(d.optInt("Day", 1), ym.lengthOfMonth()));
            out.add(obj("SpecialDayInfoId", d.optLong("Id"), "Language", lang, "isMoving", d.optBoolean("isMoving"),
                    "HolidayOn", day.atStartOfDay().format(DT), "ExpirationDate", day.atTime(23, 59, 59).format(DT),
                    "DayType", d.optInt("DayType"), "Name", tr(d.opt("Name"), lang)));
        }
        out.sort(Comparator.comparing((JSONObject d) -> d.optString("HolidayOn")));
        return ok("SpecialDays", array(out));
    }

    JSONObject getPois(BackendServer.Req r) {
        int lang = lang(r);
        int city;
        try {
            city = r.s("City").isEmpty() ? -99 : Integer.parseInt(r.s("City"));
        } catch (NumberFormatException e) {
            throw fail(9, "Unknown city.");
        }
        double[] here = null;
        try {
            if (!r.s("GeoLatitude").isEmpty() && !r.s("GeoLongitude").isEmpty()) {
                here = new double[]{Double.parseDouble(r.s("GeoLatitude")), Double.parseDouble(r.s("GeoLongitude"))};
            }
        } catch (NumberFormatException e) {
            throw fail(9, "Your location could not be read.");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : list(data.optJSONArray("pois"))) {
            if (city != -99 && p.optInt("City") != city) continue;
            double[] at = {p.optDouble("GeoLatitude", 0), p.optDouble("GeoLongitude", 0)};
            out.add(obj("PoiInfoId", p.optLong("PoiInfoId"), "PoiTypeId", p.optInt("PoiTypeId"),
                    "PoiTypeName", tr(p.opt("PoiTypeName"), lang), "Language", lang,
                    "CreationDate", p.optString("CreationDate"), "ExpirationDate", p.optString("ExpirationDate"),
                    "IsActive", p.optBoolean("IsActive"), "PhoneNumber", p.optString("PhoneNumber"),
                    "OtherPhone", p.optString("OtherPhone"), "WorkingHours", tr(p.opt("WorkingHours"), lang),
                    "GeoLatitude", at[0], "GeoLongitude", at[1], "City", p.optInt("City"),
                    "Name", tr(p.opt("Name"), lang), "Address", tr(p.opt("Address"), lang),
                    "AdditionalNotes", tr(p.opt("AdditionalNotes"), lang),
                    "Distance", here == null ? 0 : Math.round(Google.metres(here, at)),
                    "ComputedParams", p.optString("ComputedParams")));
        }
        if (here != null) out.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("Distance")));
        return ok("PoisInfo", array(out));
    }

    JSONObject getDocuments(BackendServer.Req r) {
        int lang = lang(r);
        String type = r.s("DocumentTypeId");
        List<JSONObject> found = new ArrayList<>();
        for (int l : new int[]{lang, 1}) {
            for (JSONObject d : list(data.optJSONArray("documents"))) {
                if (d.optString("DocumentTypeId").equals(type) && d.optInt("Language") == l) {
                    found.add(obj("DocumentTypeId", d.optInt("DocumentTypeId"), "Language", l,
                            "DocumentTypeName", d.optString("DocumentTypeName"), "Description", d.optString("Description")));
                }
            }
            if (!found.isEmpty()) break;
        }
        if (found.isEmpty()) throw fail(9, "This document is not available.");
        return ok("Documents", array(found));
    }

    // ---------------------------------------------------------------- photos

    JSONObject getCustomerPhoto(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn").isEmpty() ? s.username : r.s("Msisdn"));
        JSONObject photo = photos.get(m);
        if (photo == null) throw new Fail(0, "No photo has been saved for this number.", obj("CustomerPhoto", null));
        return ok("CustomerPhoto", copy(photo));
    }

    JSONObject saveCustomerPhoto(BackendServer.Req r) {
        Session s = session(r);
        String m = ownLine(s, r.s("Msisdn").isEmpty() ? s.username : r.s("Msisdn"));
        String image = r.params.getOrDefault("Data", "").replaceAll("\\s", "");
        if (image.startsWith("data:") && image.contains(",")) image = image.substring(image.indexOf(',') + 1);
        try {
            if (image.isEmpty() || Base64.getDecoder().decode(image).length == 0) throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw fail(9, "The photo could not be read. Please choose another photo.");
        }
        String now = LocalDateTime.now().format(DT);
        JSONObject old = photos.get(m);
        photos.put(m, obj("Msisdn", m, "CustomerPhotoId", old == null ? ++sequence : old.optLong("CustomerPhotoId"),
                "CcsCustomerId", lines.get(m).optLong("CcsCustomerId"),
                "CreationDate", old == null ? now : old.optString("CreationDate"), "ModifiedDate", now, "Data", image));
        return ok();
    }

    // ---------------------------------------------------------------- notification messages

    /** "C:<account>" when a session is sent, else "D:<device>"; a sent but invalid session gives ReasonCode 4. */
    private String viewer(BackendServer.Req r, List<String> numbers) {
        if (!r.s("SessionTokenId").isEmpty()) {
            Session s = session(r);
            numbers.addAll(accountLines(s.account));
            return "C:" + s.account;
        }
        return "D:" + requireDevice(r);
    }

    JSONObject getNotifications(BackendServer.Req r) {
        List<String> numbers = new ArrayList<>();
        String viewer = viewer(r, numbers);
        Set<Long> read = readMessages.getOrDefault(viewer, Set.of());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : notifications) {
            String to = n.optString("Msisdn");
            if (!to.isEmpty() && !numbers.contains(to)) continue;
            long id = n.optLong("MessageId");
            out.add(obj("MessageId", id, "CreationDate", n.optString("CreationDate"),
                    "ApplicationStatus", read.contains(id) ? 1 : 2, "MessageTitle", n.optString("MessageTitle"),
                    "MessageBody", n.optString("MessageBody"), "MessageData", n.optJSONObject("MessageData")));
        }
        return ok("NotificationDeviceMessages", array(out));
    }

    JSONObject updateNotification(BackendServer.Req r) {
        List<String> numbers = new ArrayList<>();
        String viewer = viewer(r, numbers);
        JSONObject message = null;
        for (JSONObject n : notifications) {
            if (n.optString("MessageId").equals(r.s("MessageId"))
                    && (n.optString("Msisdn").isEmpty() || numbers.contains(n.optString("Msisdn")))) message = n;
        }
        if (message == null) throw fail(9, "This message could not be found.");
        String status = r.s("ApplicationStatus");
        Set<Long> read = readMessages.computeIfAbsent(viewer, k -> new HashSet<>());
        if (status.equals("1")) read.add(message.optLong("MessageId"));
        else if (status.equals("2")) read.remove(message.optLong("MessageId"));
        else throw fail(9, "Unknown message status " + status + ".");
        return ok();
    }

    // ================================================================ order (join online)

    private Order findOrder(String code) {
        Order o = orders.get(code.trim());
        if (o == null) throw fail(9, "This order could not be found. Please start a new order.");
        return o;
    }

    private boolean identityRequired() {
        JSONObject s = data.optJSONObject("orderSettings");
        return s == null || s.optBoolean("IdentityCheckRequired", true);
    }

    /** {package, promotion, plan} or null. */
    private JSONObject[] findPlan(long packageId, long promotionId, long planId) {
        for (JSONObject pk : list(data.optJSONArray("packages"))) {
            if (pk.optLong("PackageId") != packageId) continue;
            for (JSONObject pr : list(pk.optJSONArray("Promotions"))) {
                if (pr.optLong("PromotionId") != promotionId) continue;
                for (JSONObject pl : list(pr.optJSONArray("Plans"))) {
                    if (pl.optLong("PlanId") == planId) return new JSONObject[]{pk, pr, pl};
                }
            }
        }
        return null;
    }

    private static double monthlyPrice(JSONObject plan) {
        if (plan.optDouble("Price", 0) != 0) return plan.optDouble("Price", 0);
        if (plan.optInt("YMonths") > 0) return plan.optDouble("PriceForYMonths", 0);
        return plan.optDouble("PriceWithOnly", 0);
    }

    private double orderAmount(Order o) {
        if (o.subscription == null) return 0;
        JSONObject plan = o.subscription.optJSONObject("OrderPackagePromoPlan").optJSONObject("Plan");
        double total = plan.optDouble("Price", 0) + o.subscription.optInt("ReservedNumberPrice");
        for (JSONObject a : list(plan.optJSONArray("Addons"))) total += a.optDouble("AddonPrice", 0);
        return round2(total);
    }

    private JSONObject orderAnswer(Order o) {
        JSONObject service = new JSONObject();
        if (o.subscription != null) put(service, "OrderMobileSubscriptions", new JSONArray().put(copy(o.subscription)));
        JSONObject order = obj("OrderId", o.id, "OrderCode", o.code, "OrderStatus", o.status, "Language", o.language,
                "CreationDate", o.created.format(DT), "OrderService", service);
        if (o.customer != null) {
            JSONObject c = copy(o.customer);
            put(c, "OrderCustomerValidation", obj(
                    "MobileNumber", obj("MobileNumber", o.phoneToVerify, "Validated", o.phoneValidated),
                    "Email", obj("Email", c.optString("Email"), "Validated", false)));
            put(order, "OrderCustomer", c);
        }
        if (o.ixsafen != null) put(order, "OrderIxsafen", copy(o.ixsafen));
        if (o.payment != null) put(order, "OrderPayment", copy(o.payment));
        String[] status = switch (o.status) {
            case 2 -> new String[]{"PlanSelected", "Your plan and number have been selected."};
            case 3 -> new String[]{"CustomerDetails", "Your details have been received."};
            case 5 -> new String[]{"IdentityVerified", "Your identity has been verified."};
            case 4 -> new String[]{"PaymentPending", "We are waiting for your payment."};
            case 10 -> new String[]{"Completed", "Thank you! Your order " + o.code
                    + " has been paid. Your SIM will be delivered within 3 working days."};
            default -> new String[]{"New", "Your order has been created."};
        };
        // no OrderDocuments key while the order has none (the app takes first() of a list it finds)
        return ok("Order", order, "OrderComputedValues", obj("StatusName", status[0], "StatusDescription", status[1],
                "OrderAmount", orderAmount(o), "IsIxsafenStepRequired", identityRequired()));
    }

    JSONObject initNewOrder(BackendServer.Req r) {
        Order o = new Order();
        o.id = ++sequence;
        StringBuilder code = new StringBuilder("ORD");
        for (int i = 0; i < 8; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        o.code = code.toString();
        o.deviceToken = requireDevice(r);
        o.language = lang(r);
        o.created = LocalDateTime.now().withNano(0);
        orders.put(o.code, o);
        lastOrderCode = o.code;
        return ok("OrderCode", o.code, "OrderId", o.id);
    }

    JSONObject getOrderData(BackendServer.Req r) {
        return orderAnswer(findOrder(r.s("OrderCode")));
    }

    JSONObject getServicePlans(BackendServer.Req r) {
        return ok("Packages", data.optJSONArray("packages"));
    }

    JSONObject getCitizenships(BackendServer.Req r) {
        return ok("CitizenShips", data.optJSONArray("citizenships"));
    }

    JSONObject getAddressTypes(BackendServer.Req r) {
        return ok("AddressTypes", data.optJSONArray("addressTypes"));
    }

    JSONObject getPostalCodeInfo(BackendServer.Req r) {
        int lang = lang(r);
        for (JSONObject p : list(data.optJSONArray("postalCodes"))) {
            if (!p.optString("PostalCode").equals(r.s("PostalCode"))) continue;
            JSONArray streets = new JSONArray();
            for (JSONObject st : list(p.optJSONArray("StreetNames"))) {
                streets.put(obj("Id", st.optLong("Id"), "Name", tr(st.opt("Name"), lang), "Language", lang));
            }
            return ok("PostalCode", p.optString("PostalCode"), "City", p.optInt("City"), "StreetNames", streets);
        }
        throw fail(9, "No streets were found for this postal code.");
    }

    JSONObject getNewMsisdnCategories(BackendServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(data.optJSONArray("numberCategories"))) {
            if (r.s("NumberType").isEmpty() || c.optString("NumberType").equals(r.s("NumberType"))) out.add(c);
        }
        return ok("Categories", array(out));
    }

    private JSONObject category(String code) {
        for (JSONObject c : list(data.optJSONArray("numberCategories"))) if (c.optString("CategoryCode").equals(code)) return c;
        return null;
    }

    private boolean numberTaken(String number) {
        if (lines.containsKey(number)) return true;
        for (Order o : orders.values()) if (o.reserved.containsKey(number)) return true;
        return false;
    }

    JSONObject getRandomNumbers(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        String code = r.s("NumberCategoryCode");
        if (category(code) == null) throw fail(9, "Unknown number category.");
        boolean gold = code.toLowerCase(Locale.ROOT).contains("gold");
        o.reserved.clear();
        JSONArray numbers = new JSONArray();
        while (numbers.length() < 5) {
            String n;
            if (gold) {
                String a = digits(1), b = digits(1), c = digits(1);
                n = "99" + a + a + b + b + c + c;
            } else {
                n = "9" + (4 + random.nextInt(6)) + digits(6);
            }
            if (numberTaken(n)) continue;
            JSONObject item = obj("Number", n, "CategoryCode", code, "RecordSignature", hex(16));
            o.reserved.put(n, item);
            numbers.put(item);
        }
        return ok("Numbers", numbers);
    }

    JSONObject checkTransferredNumber(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        String n = local(r.s("MobileNumber"));
        if (!validLocal(n)) throw fail(10, "Please enter a valid mobile number.");
        int donor;
        if (lines.containsKey(n)) {
            donor = 1; // already on this network: only the type of service changes
        } else {
            List<JSONObject> donors = list(data.optJSONArray("numberDonors"));
            donor = donors.isEmpty() ? 2 : donors.get(Math.floorMod(n.hashCode(), donors.size())).optInt("NumberDonor");
        }
        String signature = hex(16);
        o.transfers.put(n, obj("NumberDonor", donor, "RecordSignature", signature));
        return ok("NumberDonor", donor, "RecordSignature", signature,
                "CurrentProviderServiceTypeDescriptions", data.optJSONArray("currentProviderServiceTypes"),
                "CurrentProviderServiceTypePortabilityDescriptions", data.optJSONArray("portabilityDescriptions"));
    }

    JSONObject getEsimCompatibility(BackendServer.Req r) {
        String imei = r.s("Imei").replaceAll("\\D", "");
        if (imei.length() < 8) throw fail(9, "Please enter at least the first 8 digits of the IMEI.");
        boolean compatible = false;
        JSONArray tacs = data.optJSONArray("esimCompatibleTacs");
        for (int i = 0; tacs != null && i < tacs.length(); i++) compatible |= imei.startsWith(tacs.optString(i));
        return ok("IsEsimCompatible", compatible);
    }

    JSONObject updateOrderData(BackendServer.Req r) {
        if (r.json == null) throw fail(9, "The order data could not be read.");
        JSONObject in = r.json.optJSONObject("Order");
        if (in == null) throw fail(9, "The order data is missing.");
        Order o = findOrder(in.optString("OrderCode", r.s("OrderCode")));
        if (o.paid) throw fail(9, "This order has already been completed.");
        int checkPoint = r.json.optInt("CheckPoint", -1);
        switch (checkPoint) {
            case 2 -> checkPointPlan(o, in);
            case 3 -> checkPointCustomer(o, in);
            case 4 -> checkPointPayment(o, in);
            case 5 -> checkPointIdentity(o, in);
            default -> throw fail(9, "Unknown order step " + checkPoint + ".");
        }
        o.status = checkPoint;
        return ok("OrderCode", o.code, "CheckPoint", checkPoint);
    }

    /** CheckPoint 2: plan, add-ons and the number (a reserved new number or a checked number to transfer). */
    private void checkPointPlan(Order o, JSONObject in) {
        JSONObject service = in.optJSONObject("OrderService");
        JSONArray subs = service == null ? null : service.optJSONArray("OrderMobileSubscriptions");
        JSONObject sub = subs == null ? null : subs.optJSONObject(0);
        JSONObject opp = sub == null ? null : sub.optJSONObject("OrderPackagePromoPlan");
        if (opp == null || opp.optJSONObject("Package") == null || opp.optJSONObject("Promotion") == null
                || opp.optJSONObject("Plan") == null) throw fail(9, "Please choose a plan.");
        JSONObject[] found = findPlan(opp.optJSONObject("Package").optLong("PackageId"),
                opp.optJSONObject("Promotion").optLong("PromotionId"), opp.optJSONObject("Plan").optLong("PlanId"));
        if (found == null) throw fail(9, "The selected plan is not available.");
        JSONArray addons = new JSONArray();
        for (JSONObject wanted : list(opp.optJSONObject("Plan").optJSONArray("Addons"))) {
            JSONObject addon = null;
            for (JSONObject a : list(found[2].optJSONArray("Addons"))) if (a.optLong("AddonId") == wanted.optLong("AddonId")) addon = a;
            if (addon == null) throw fail(9, "The selected add-on is not available with this plan.");
            addons.put(obj("AddonId", addon.optLong("AddonId"), "AddonName", addon.optString("AddonName"),
                    "AddonPrice", addon.optDouble("AddonPrice", 0)));
        }
        int numberType = sub.optInt("MobileNumberType", 3);
        String number = local(sub.optString("MobileNumber"));
        int reservedPrice = 0;
        int donor = 0;
        if (numberType == 3) {
            JSONObject reserved = o.reserved.get(number);
            if (reserved == null || !reserved.optString("RecordSignature").equals(sub.optString("RecordSignatureGetNumber"))) {
                throw fail(9, "The selected number is no longer reserved for you. Please choose a number again.");
            }
            JSONObject category = category(reserved.optString("CategoryCode"));
            reservedPrice = category == null ? 0 : category.optInt("PriceWithVat");
        } else if (numberType == 1) {
            JSONObject checked = o.transfers.get(number);
            if (checked == null || !checked.optString("RecordSignature").equals(sub.optString("RecordSignatureCheckTranferedNumber"))) {
                throw fail(9, "Please check the number you want to transfer first.");
            }
            donor = checked.optInt("NumberDonor");
            if (donor != 1 && sub.optString("PortabilityCode").isEmpty()) {
                throw fail(9, "Please enter the portability code from your current provider.");
            }
        } else {
            throw fail(9, "Please choose a new number or a number to transfer.");
        }
        int simType = sub.optInt("SimType", 1);
        if (simType != 1 && simType != 2) throw fail(9, "Please choose the type of SIM.");
        JSONObject[] p = found;
        o.subscription = obj(
                "OrderPackagePromoPlan", obj(
                        "Package", obj("PackageId", p[0].optLong("PackageId"), "PackageInfoId", p[0].optLong("PackageInfoId"),
                                "PackageName", p[0].optString("PackageName")),
                        "Promotion", obj("PromotionId", p[1].optLong("PromotionId"), "PromotionName", p[1].optString("PromotionName")),
                        "Plan", obj("PlanId", p[2].optLong("PlanId"), "PlanName", p[2].optString("PlanName"),
                                "Price", monthlyPrice(p[2]), "Addons", addons)),
                "MobileNumber", sub.optString("MobileNumber"),
                "NumberCategoryCode", numberType == 3 ? o.reserved.get(number).optString("CategoryCode") : "",
                "MobileCurrentServiceType", sub.optString("MobileCurrentServiceType"),
                "RecordSignatureGetNumber", sub.optString("RecordSignatureGetNumber"),
                "RecordSignatureCheckTranferedNumber", sub.optString("RecordSignatureCheckTranferedNumber"),
                "ReservedNumberPrice", reservedPrice, "PortabilityCode", sub.optString("PortabilityCode"),
                "SimType", simType, "NumberDonor", donor, "MobileNumberType", numberType);
        // a new plan changes the amount: a payment prepared before no longer applies
        o.payment = null;
        o.intentId = null;
    }

    /** CheckPoint 3: customer details; a code is sent to the mobile number given, to be verified. */
    private void checkPointCustomer(Order o, JSONObject in) {
        JSONObject sent = in.optJSONObject("OrderCustomer");
        if (sent == null && in.optJSONObject("OrderService") != null) sent = in.optJSONObject("OrderService").optJSONObject("OrderCustomer");
        if (sent == null) throw fail(9, "Please fill in your details.");
        if (o.subscription == null) throw fail(9, "Please choose a plan first.");
        JSONObject merged = o.customer == null ? new JSONObject() : copy(o.customer);
        for (Iterator<String> it = sent.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("OrderCustomerValidation")) put(merged, k, sent.opt(k));
        }
        List<String> missing = new ArrayList<>();
        for (String k : new String[]{"FirstName", "LastName", "MobileNumber", "Email"}) if (merged.optString(k).isBlank()) missing.add(k);
        if (!missing.isEmpty()) throw fail(9, "Please fill in: " + String.join(", ", missing) + ".");
        String phone = local(merged.optString("MobileNumber"));
        if (!validLocal(phone)) throw fail(10, "Please enter a valid mobile number.");
        if (!merged.optString("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(36, "Please enter a valid email address.");
        o.customer = merged;
        if (!phone.equals(o.phoneToVerify) || !o.phoneValidated) {
            o.phoneToVerify = phone;
            o.phoneValidated = false;
            sendOtp(phone);
        }
    }

    /** CheckPoint 5: the identity check started by GetIxsafenSdkToken is done. */
    private void checkPointIdentity(Order o, JSONObject in) {
        JSONObject ix = in.optJSONObject("OrderIxsafen");
        if (o.ixsafen == null) throw fail(9, "Please start the identity check first.");
        if (ix == null || !ix.optString("ApplicantId").equals(o.ixsafen.optString("ApplicantId"))) {
            throw fail(9, "The identity check does not belong to this order.");
        }
        put(o.ixsafen, "Status", "Completed");
        put(o.ixsafen, "CheckId", "chk_" + hex(8));
    }

    /** CheckPoint 4: the Stripe payment of this order (paid or not is checked by ApplyOrderPayment). */
    private void checkPointPayment(Order o, JSONObject in) {
        readyForPayment(o);
        JSONObject p = in.optJSONObject("OrderPayment");
        if (p == null) throw fail(9, "The payment details are missing.");
        if (o.intentId == null || !o.intentId.equals(p.optString("StripePaymentIntentId"))) {
            throw fail(9, "This payment does not belong to this order.");
        }
        if (p.optString("StripePaymentMethodId").isEmpty()) throw fail(9, "The payment method is missing.");
        o.payment = obj("StripeCustomerId", p.optString("StripeCustomerId"), "StripePaymentIntentId", o.intentId,
                "StripePaymentMethodId", p.optString("StripePaymentMethodId"));
    }

    private void readyForPayment(Order o) {
        if (o.subscription == null) throw fail(9, "Please choose a plan first.");
        if (o.customer == null) throw fail(9, "Please fill in your details first.");
        if (!o.phoneValidated) throw fail(9, "Please verify your mobile number first.");
        if (identityRequired() && (o.ixsafen == null || !"Completed".equals(o.ixsafen.optString("Status")))) {
            throw fail(9, "Please complete the identity check first.");
        }
    }

    JSONObject verifyPhoneNumberOtp(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        String phone = local(r.s("MobileNumber"));
        if (o.customer == null || !phone.equals(o.phoneToVerify)) throw fail(10, "This is not the mobile number of your order.");
        checkOtp(phone, r.s("Otp"), true);
        o.phoneValidated = true;
        return ok("ValidationMobileNumber", obj("MobileNumber", phone, "Validated", true));
    }

    JSONObject resendPhoneNumberOtp(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        if (o.customer == null || o.phoneToVerify.isEmpty()) throw fail(9, "Please fill in your details first.");
        if (o.phoneValidated) throw fail(9, "Your mobile number is already verified.");
        sendOtp(o.phoneToVerify);
        return ok();
    }

    JSONObject getIxsafenSdkToken(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        if (o.customer == null) throw fail(19, "Please fill in your details and identity document first.");
        o.ixsafen = obj("CheckId", "", "ApplicantId", "app_" + hex(12), "ApplicationId", r.s("ApplicationId"),
                "SdkToken", "sdk_" + hex(24), "Status", "Pending");
        return ok("SdkToken", o.ixsafen.optString("SdkToken"), "ApplicantId", o.ixsafen.optString("ApplicantId"));
    }

    private JSONObject identityCode(BackendServer.Req r) {
        String code = r.s("IdentityVerificationCode");
        for (JSONObject v : list(data.optJSONArray("identityVerifications"))) if (v.optString("Code").equals(code)) return v;
        throw fail(9, "This identity verification link is not valid.");
    }

    JSONObject getStandAloneIxsafenSdkToken(BackendServer.Req r) {
        JSONObject v = identityCode(r);
        JSONObject check = identityChecks.computeIfAbsent(v.optString("Code"), k -> obj("SdkToken", "sdk_" + hex(24), "Status", "Pending"));
        if ("Completed".equals(check.optString("Status"))) throw fail(9, "Your identity has already been verified.");
        return ok("SdkToken", check.optString("SdkToken"), "RegistrationIdType", v.optInt("RegistrationIdType"),
                "Message", "Please have your identity document ready.");
    }

    JSONObject checkStandAloneIxsafen(BackendServer.Req r) {
        JSONObject v = identityCode(r);
        JSONObject check = identityChecks.get(v.optString("Code"));
        if (check == null) throw fail(9, "Please start the identity check first.");
        put(check, "Status", "Completed");
        return ok("Message", "Your identity has been verified.");
    }

    JSONObject getOrderPaymentInitInfo(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        if (o.paid) throw fail(9, "This order has already been paid.");
        readyForPayment(o);
        long cents = Math.round(orderAmount(o) * 100);
        if (cents <= 0) throw fail(9, "There is nothing to pay for this order.");
        if (o.stripeCustomerId == null) o.stripeCustomerId = stripe.randomId("cus_", 14);
        if (o.intentId == null || (stripe.amount(o.intentId) != cents && !stripe.isPaid(o.intentId))) {
            o.intentId = stripe.createIntent(cents, o.stripeCustomerId, "Order " + o.code);
        }
        return ok("StripeClientSecret", stripe.clientSecret(o.intentId), "StripeCustomerId", o.stripeCustomerId);
    }

    JSONObject applyOrderPayment(BackendServer.Req r) {
        Order o = findOrder(r.s("OrderCode"));
        if (!o.paid) {
            if (o.payment == null) throw fail(9, "The payment details of this order are missing.");
            double amount;
            try {
                amount = Double.parseDouble(r.s("Amount"));
            } catch (NumberFormatException e) {
                throw fail(9, "The amount is not valid.");
            }
            if (Math.abs(amount - orderAmount(o)) > 0.005) throw fail(9, "The amount does not match the order total.");
            if (!stripe.isPaid(o.intentId)) throw fail(9, "The payment has not been completed. Please try again.");
            if (stripe.amount(o.intentId) != Math.round(orderAmount(o) * 100)) {
                throw fail(9, "The payment does not match the order total.");
            }
            o.paid = true;
            o.status = 10;
        }
        return ok("OrderCode", o.code, "StatusName", "Completed");
    }

    // ================================================================ invoice payment

    JSONObject initPayment(BackendServer.Req r) {
        Session s = session(r);
        if (!"1".equals(r.s("PaymentType"))) throw fail(9, "This type of payment is not supported.");
        JSONObject bill = findBill(r.s("InvoiceNumber"));
        if (bill == null || !accountLines(s.account).contains(bill.optString("Msisdn"))) throw fail(9, "This bill could not be found.");
        if (!r.s("CcsCustomerId").equals(String.valueOf(lines.get(bill.optString("Msisdn")).optLong("CcsCustomerId")))) {
            throw fail(12, "The customer number does not match this bill.");
        }
        if (!"Open".equals(bill.optString("StatusName")) || bill.optDouble("Balance", 0) <= 0) throw fail(9, "This bill has already been paid.");
        Payment p = new Payment();
        p.id = payments.size() + 1;
        p.account = s.account;
        p.invoiceId = bill.optString("InvoiceId");
        p.intentId = stripe.createIntent(Math.round(bill.optDouble("Balance", 0) * 100), "", "Invoice " + p.invoiceId);
        p.secret = stripe.clientSecret(p.intentId);
        payments.put(p.id, p);
        return ok("Payment", obj("PaymentId", p.id, "InvoiceNumber", p.invoiceId, "Amount", bill.optDouble("Balance", 0),
                "InitPaymentData", obj("StripeClientSecret", p.secret)));
    }

    JSONObject confirmPayment(BackendServer.Req r) {
        Session s = session(r);
        Payment p;
        try {
            p = payments.get(Integer.parseInt(r.s("PaymentId")));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || p.account != s.account || !p.secret.equals(r.s("StripeClientSecret"))) {
            throw fail(9, "This payment could not be found.");
        }
        if (!p.confirmed) {
            if (!stripe.isPaid(p.intentId)) throw fail(9, "The payment has not been completed. Please try again.");
            JSONObject bill = findBill(p.invoiceId);
            put(bill, "PaidAmount", round2(bill.optDouble("PaidAmount", 0) + bill.optDouble("Balance", 0)));
            put(bill, "Balance", 0);
            put(bill, "StatusName", "Closed");
            p.confirmed = true;
        }
        return ok("PaymentId", p.id, "InvoiceNumber", p.invoiceId, "StatusName", "Closed");
    }
}
