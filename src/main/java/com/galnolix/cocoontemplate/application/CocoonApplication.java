/*
 * Sets up app-wide state when the process starts: it stores itself as a static singleton, opens
 * the greenDAO database named APP_DB and keeps one DaoSession over it, and installs a ViewPump
 * interceptor for fonts. Other code reaches the database through getInstance().getDaoSession(), so
 * both return null until onCreate has run. Schema changes go through onDBUpgrade, which rebuilds
 * chosen tables for each version step. The class also maps the device locale to language codes and
 * can empty every table and stored preference.
 */
package com.galnolix.cocoontemplate.application;

import android.app.Application;
import android.util.Log;

import com.galnolix.cocoontemplate.R;
import com.galnolix.cocoontemplate.database.AddonModelDao;
import com.galnolix.cocoontemplate.database.AddressTypeModelDao;
import com.galnolix.cocoontemplate.database.BannerModelDao;
import com.galnolix.cocoontemplate.database.CitizenshipModelDao;
import com.galnolix.cocoontemplate.database.DaoMaster;
import com.galnolix.cocoontemplate.database.DaoSession;
import com.galnolix.cocoontemplate.database.MembersModelDao;
import com.galnolix.cocoontemplate.database.MyProfileDao;
import com.galnolix.cocoontemplate.database.OffersModelDao;
import com.galnolix.cocoontemplate.database.PackageModelDao;
import com.galnolix.cocoontemplate.database.PlanModelDao;
import com.galnolix.cocoontemplate.database.PrepaidCustomerTopUpsDataRecordModelDao;
import com.galnolix.cocoontemplate.database.PrepaidCustomerTopUpsModelDao;
import com.galnolix.cocoontemplate.database.PromotionModelDao;
import com.galnolix.cocoontemplate.database.SpecialDaysModelDao;
import com.galnolix.cocoontemplate.preferences.PrefsUtils;
import com.galnolix.cocoontemplate.preferences.SSharedPreference;
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils;
import com.galnolix.cocoontemplate.sml.Nk;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;

public class CocoonApplication extends Application {

    private static final String DB_NAME = "APP_DB";
    private static final String DB_ENCR_NAME = "APP_ENCR_DB";
    /**
     * Assigned in onCreate; null before that.
     */
    private static CocoonApplication instance;
    /**
     * Created once in initGreenDao and shared by all callers; clearAllUserData also reaches the
     * raw database through it.
     */
    private DaoSession daoSession;
    public static final String GREEK = "Ελληνικά";
    public static final String ENGLISH = "English";
    public static final String RUSSIAN = "Russian";


    public static final boolean ENCRYPTED = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Opening the database here runs any creation or upgrade synchronously, before onCreate
        // returns.
        initGreenDao();
        initCalligraphy();
    }

    private void initCalligraphy() {
        // CalligraphyInterceptor reads the R.attr.fontPath attribute of each inflated view and
        // applies that font; ViewPump.init registers it for the whole process.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    public static CocoonApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each branch applies one version step, and the steps run in order, so an upgrade across
     * several versions, such as 1 to 3, applies every step between them. Drop followed by create empties that table and rebuilds it
     * with the current schema.
     */
    private void onDBUpgrade(Database db, int oldVersion, int newVersion) {

        Log.d("onDBUpgrade", "old version: " + oldVersion + " new version: " + newVersion);

        // SpecialDays is rebuilt and loses its rows, while the other three tables are only
        // created; createTable with true skips a table that already exists, so their rows are
        // kept.
        if (oldVersion <= 1 && newVersion >= 2) {
            SpecialDaysModelDao.dropTable(db, true);
            SpecialDaysModelDao.createTable(db, true);
            PrepaidCustomerTopUpsModelDao.createTable(db, true);
            PrepaidCustomerTopUpsDataRecordModelDao.createTable(db, true);
            OffersModelDao.createTable(db, true);
        }
        if (oldVersion <= 2 && newVersion >= 3) {

            Log.d("onDBUpgrade", "IN: old version: " + oldVersion + " new version: " + newVersion);

            PackageModelDao.dropTable(db, true);
            PackageModelDao.createTable(db, true);

            PromotionModelDao.dropTable(db, true);
            PromotionModelDao.createTable(db, true);

            PlanModelDao.dropTable(db, true);
            PlanModelDao.createTable(db, true);

            AddonModelDao.dropTable(db, true);
            AddonModelDao.createTable(db, true);

            CitizenshipModelDao.dropTable(db, true);
            CitizenshipModelDao.createTable(db, true);

            AddressTypeModelDao.dropTable(db, true);
            AddressTypeModelDao.createTable(db, true);

            MembersModelDao.dropTable(db, true);
            MembersModelDao.createTable(db, true);

            MyProfileDao.dropTable(db, true);
            MyProfileDao.createTable(db, true);


        }
        // An upgrade from 2 to 4 runs this block and the one before it, while an upgrade from 3 to
        // 4 runs only this one.
        if (oldVersion <= 3 && newVersion >= 4) {
            BannerModelDao.dropTable(db, true);
            BannerModelDao.createTable(db, true);
        }
    }

    private void initGreenDao() {

        Database db;
        // The anonymous subclass overrides onUpgrade so that a version bump runs onDBUpgrade
        // instead of the helper's own upgrade handling.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                onDBUpgrade(db, oldVersion, newVersion);
            }
        };
        // Opens or creates the database file, and calls onUpgrade first when the stored schema
        // version is older.
        db = helper.getWritableDb();

        daoSession = new DaoMaster(db).newSession();
    }


    /**
     * Maps the ISO language code to 1 for "en", 2 for "el" and 3 for any other, so "ru" and "fr"
     * both give 3.
     */
    public int getLanguages() {
        int lang;
        String language = Locale.getDefault().getLanguage();

        switch (language) {
            case "en":
                lang = 1;
                break;
            case "el":
                lang = 2;
                break;
            default:
                lang = 3;
                break;
        }
        return lang;
    }

    /**
     * Returns only "en" or "el"; any other language, such as "de", falls back to "en".
     */
    public String getLanguagess() {
        String lang;
        String language = Locale.getDefault().getLanguage();

        switch (language) {
            case "en":
                lang = "en";
                break;
            case "el":
                lang = "el";
                break;

            default:
                lang = "en";
                break;
        }
        return lang;
    }

    /**
     * Matches the language name as shown in the default locale, so a Greek device yields
     * "Ελληνικά" and maps to 2. Russian is accepted both as "Russian" and as its native name; any
     * unmatched name gives 1, unlike getLanguages, which gives 3.
     */
    public int getMobLanguage() {
        String languages = Locale.getDefault().getDisplayLanguage();
        int lang;
        switch (languages) {
            case ENGLISH:
                lang = 1;
                break;
            case GREEK:
                lang = 2;
                break;
            case RUSSIAN:
            case "русский":
                lang = 3;
                break;
            default:
                lang = 1;
                break;
        }
        return lang;
    }

    public void clearAllUserData() {
        // Dropping and then creating every DAO table leaves them all empty with the current
        // schema.
        DaoMaster.dropAllTables(daoSession.getDatabase(), true);
        DaoMaster.createAllTables(daoSession.getDatabase(), true);
        // Removes a single key from SSharedPreference, while PrefsUtils and SecurePrefsUtils are
        // then cleared as a whole.
        SSharedPreference.INSTANCE.clearSpecificKey(Nk.orC());
        PrefsUtils.instance().clearPreferences();
        SecurePrefsUtils.Companion.instance().clearData();
    }

    protected void deleteCounterModelForRefreshing(){
        // Goes through the static instance, so it needs onCreate to have set both instance and
        // daoSession; deleteAll removes every row of that table.
        CocoonApplication.getInstance().getDaoSession().getCounterModelDao().deleteAll();
    }
}
