/*
 * Keeps the session, credentials and settings values as strings in one private SharedPreferences
 * file, reached through a lazily built instance shared by the process. Every public save and get
 * pair goes through saveString and getString, each bound to one fixed key constant. Writes use
 * apply, so the in-memory copy changes at once and the disk write follows in the background; a
 * read straight after a save sees the new value. Kotlin callers read the getters as properties, as
 * CallHeaders does with strKey.
 */
package com.galnolix.cocoontemplate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnolix.cocoontemplate.application.CocoonApplication;

/**
 * Private store for the session and the credentials: session token, username, password, customer
 * id, the Firebase device token and the keys and URLs from the application settings. A missing
 * value reads as "".
 */
public class SecurePrefsUtils {
    /**
     * These strings are the keys on disk. Renaming one leaves the old value unreachable, and its
     * getter then returns "".
     */
    private static final String TOKEN_KEY = "token";
    private static final String USERNAME_KEY = "username";
    private static final String F_API_KEY_KEY = "f_api_key";
    private static final String PASSWORD_KEY = "password";
    private static final String CUSTOMER_ID_KEY = "customer_id";
    private static final String STR_KEY_KEY = "str_key";
    private static final String STRIPE_INVOICE_PUBLIC_KEY_KEY = "stripe_invoice_public_key";
    private static final String PAYMENT_METHOD_KEY = "payment_method";
    private static final String ESHOP_URL_METHOD_KEY = "eshop_url_method";
    private static final String ESHOP_URL_EL_METHOD_KEY = "eshop_url_el_method";
    private static final String ESHOP_URL_EN_METHOD_KEY = "eshop_url_en_method";
    private static final String APPLICATION_MIN_VERSION_KEY = "application_min_version";

    /**
     * This name differs from the file SSharedPreference uses, so clearData here leaves the order
     * code and applicant id in place.
     */
    private static final String SECURE_SHARED_PREFERENCES = "cocoon_secure_shared_preferences";
    private final SharedPreferences sharedPreferences;
    /**
     * Read and written only inside the synchronized instance(), so two threads cannot each build
     * their own object.
     */
    private static SecurePrefsUtils instance;

    /**
     * Android returns the same SharedPreferences object for a given file name within a process, so
     * an instance built here shares its data with the singleton.
     */
    public SecurePrefsUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(SECURE_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Built on first use from the application context. If that fails, the error is only printed
     * and null is returned; the next call tries again.
     */
    public static synchronized SecurePrefsUtils instance() {
        if (instance == null) {
            try {
                instance = new SecurePrefsUtils(CocoonApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Lets Java callers reach the singleton as SecurePrefsUtils.Companion.instance().
     */
    public static class Companion {
        public static SecurePrefsUtils instance() {
            return SecurePrefsUtils.instance();
        }
    }

    /**
     * Saving null removes the key, so the matching getter then returns "" and not null.
     */
    private void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    private String getString(String key) {
        // Callers test for an absent value with isEmpty, because this never returns null for a
        // missing key.
        return sharedPreferences.getString(key, "");
    }

    public void saveToken(String token) {
        saveString(TOKEN_KEY, token);
    }

    public String getToken() {
        return getString(TOKEN_KEY);
    }

    public void saveUsername(String username) {
        saveString(USERNAME_KEY, username);
    }

    public String getUsername() {
        return getString(USERNAME_KEY);
    }

    public void saveFApiKey(String fApiKey) {
        saveString(F_API_KEY_KEY, fApiKey);
    }

    public String getFApiKey() {
        return getString(F_API_KEY_KEY);
    }

    public void savePassword(String password) {
        saveString(PASSWORD_KEY, password);
    }

    public String getPassword() {
        return getString(PASSWORD_KEY);
    }

    public void saveCustomerId(String customerId) {
        saveString(CUSTOMER_ID_KEY, customerId);
    }

    public String getCustomerId() {
        return getString(CUSTOMER_ID_KEY);
    }

    public void saveStrKey(String strKey) {
        saveString(STR_KEY_KEY, strKey);
    }

    /**
     * CallHeaders puts this value after "Bearer ", so an unset key gives the header "Bearer " with
     * nothing after it.
     */
    public String getStrKey() {
        return getString(STR_KEY_KEY);
    }

    public void saveStripeInvoicePublicKey(String stripeInvoicePublicKey) {
        saveString(STRIPE_INVOICE_PUBLIC_KEY_KEY, stripeInvoicePublicKey);
    }

    public String getStripeInvoicePublicKey() {
        return getString(STRIPE_INVOICE_PUBLIC_KEY_KEY);
    }

    public void savePaymentMethod(String paymentMethod) {
        saveString(PAYMENT_METHOD_KEY, paymentMethod);
    }

    public String getPaymentMethod() {
        return getString(PAYMENT_METHOD_KEY);
    }

    public void saveEshopUrlMethod(String eshopUrlMethod) {
        saveString(ESHOP_URL_METHOD_KEY, eshopUrlMethod);
    }

    public void saveEshopUrlElMethod(String eshopUrlElMethod) {
        saveString(ESHOP_URL_EL_METHOD_KEY, eshopUrlElMethod);
    }

    public String getEshopUrlElMethod() {
        return getString(ESHOP_URL_EL_METHOD_KEY);
    }

    public void saveEshopUrlEnMethod(String eshopUrlEnMethod) {
        saveString(ESHOP_URL_EN_METHOD_KEY, eshopUrlEnMethod);
    }

    public String getEshopUrlEnMethod() {
        return getString(ESHOP_URL_EN_METHOD_KEY);
    }

    public void saveApplicationMinVersion(String applicationMinVersion) {
        saveString(APPLICATION_MIN_VERSION_KEY, applicationMinVersion);
    }

    public String getApplicationMinVersion() {
        return getString(APPLICATION_MIN_VERSION_KEY);
    }

    /**
     * Clears the user's data. The device's push token stays: FCM hands it to the app only once.
     */
    public void clearData() {
        // getFApiKey runs before the edit is applied, and the editor applies clear before the put.
        // So the token is kept. If no token was stored, the key holds "" afterwards rather than
        // being absent.
        sharedPreferences.edit().clear().putString(F_API_KEY_KEY, getFApiKey()).apply();
    }
}
