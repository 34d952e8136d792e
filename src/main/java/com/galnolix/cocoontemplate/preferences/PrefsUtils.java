/*
 * Wraps one private SharedPreferences file, reached through a lazily created instance tied to the
 * application context, with typed save and read helpers. shouldUpdate and updateTimeUpdated work
 * as a pair: one stores a timestamp under a key, the other tells whether ten minutes have passed
 * since it, so callers can refresh data at most that often.
 */
package com.galnolix.cocoontemplate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnolix.cocoontemplate.application.CocoonApplication;

public class PrefsUtils {
    //Update keys
    public static final String UPDATE_BILL_DATA_PREFERENCE = "update_bill_data";
    public static final String UPDATE_MSISDN_PREFERENCE = "update_msisdn";
    public static final String UPDATE_ROAMING_USAGE = "update_roaming_usage";
    public static final String UPDATE_BALANCES_PREFERENCE = "update_balance";
    public static final String UPDATE_NOTIFICATION_LIST = "update_notification_list";

    //Save keys
    public static final String SAVE_MAP_FILTER_PREFERENCES = "map_filter_preferences";

    public static final String UPDATE_MAP_DATA = "map_data";

    public static final String LAST_IMAGE_URI = "last_image_uri";

    /**
     * Name of the preferences file, opened in MODE_PRIVATE so only this app can read it.
     */
    private static final String SHARED_PREFERENCES = "cocoon_shared_preferences";
    private SharedPreferences sharedPreferences;
    private static PrefsUtils instance;

    private static final int UPDATE_INTERVAL = 10; //minutes

    /**
     * A null context throws; instance() catches that, leaves the field null and returns null, then
     * tries again on its next call.
     */
    private PrefsUtils(Context context) throws Exception {
        if(context != null){
            instance = this;
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        }
        else {
            throw new Exception("Make sure your application extends CocoonApplication");
        }
    }

    /**
     * Synchronized so two threads cannot both construct the object.
     */
    public static synchronized PrefsUtils instance() {
        if (instance == null) {
            try {
                instance = new PrefsUtils(CocoonApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    public void saveStringToPrefs(String prefName, String prefValue){
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        sharedPreferences.edit().putString(prefName, prefValue).apply();
    }

    public void saveLongToPrefs(String prefName, long prefValue){
        sharedPreferences.edit().putLong(prefName, prefValue).apply();
    }

    public void saveBooleanToPrefs(String prefName, boolean prefValue){
        sharedPreferences.edit().putBoolean(prefName, prefValue).apply();
    }

    public void saveIntegerToPrefs(String prefName, int prefValue){
        sharedPreferences.edit().putInt(prefName, prefValue).apply();
    }

    public String getStringFromPrefs(String longTermPreferenceKey){
        // A missing key reads as an empty string; the other getters fall back to 0 or to the
        // boolean named in the method.
        return sharedPreferences.getString(longTermPreferenceKey, "");
    }

    public long getLongFromPrefs(String longTermPreferenceKey){
        return sharedPreferences.getLong(longTermPreferenceKey, 0);
    }

    public boolean getBooleanFromPrefsDefaultTrue(String booleanTermPreferenceKey){
        return sharedPreferences.getBoolean(booleanTermPreferenceKey, true);
    }

    public boolean getBooleanFromPrefsDefaultFalse(String booleanTermPreferenceKey){
        return sharedPreferences.getBoolean(booleanTermPreferenceKey, false);
    }

    public int getIntegerFromPrefs(String integerTermPreferenceKey){
        return sharedPreferences.getInt(integerTermPreferenceKey, 0);
    }

    public void clearPreferences(){
        // Removes every key, timestamps included, so each shouldUpdate afterwards returns true.
        sharedPreferences.edit().clear().apply();
    }

    public boolean shouldUpdate(String key){
        // A key never saved reads as 0, so the difference is the whole epoch time and the check
        // below is true.
        final long millisSinceLastUpdate = System.currentTimeMillis() - getLongFromPrefs(key);

        // The L makes the product a long. Example: a timestamp saved 5 minutes ago gives 300000
        // ms, not above 600000, so false; 11 minutes gives 660000, so true; exactly 10 minutes is
        // still false.
        return millisSinceLastUpdate > UPDATE_INTERVAL * 60 * 1000L;
    }

    public void updateTimeUpdated(String key){
        saveLongToPrefs(key, System.currentTimeMillis());
    }
}
