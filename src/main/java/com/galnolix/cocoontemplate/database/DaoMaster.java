/*
 * Sets up the app's greenDAO database as schema version 4, covering 25 entity tables. Its static
 * helpers create or drop every table through each DAO's createTable or dropTable. OpenHelper
 * creates the tables the first time a database file is opened. DevOpenHelper handles a version
 * change by deleting all tables and building them again. The constructor registers each DAO class
 * into daoConfigMap. Sessions made by newSession share that map, so a DAO must be registered there
 * to be usable.
 */
package com.galnolix.cocoontemplate.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. If the stored database version is lower, onUpgrade runs, which
     * with DevOpenHelper deletes all stored data.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call creates one independent table. A new entity needs a line here, a line in
        // dropAllTables and a line in the constructor.
        AddonModelDao.createTable(db, ifNotExists);
        AddressTypeModelDao.createTable(db, ifNotExists);
        BannerModelDao.createTable(db, ifNotExists);
        BillDataRecordModelDao.createTable(db, ifNotExists);
        BillInfoModelDao.createTable(db, ifNotExists);
        CitizenshipModelDao.createTable(db, ifNotExists);
        CocoonModelDao.createTable(db, ifNotExists);
        CounterModelDao.createTable(db, ifNotExists);
        HistoryDataRecordModelDao.createTable(db, ifNotExists);
        HistoryModelDao.createTable(db, ifNotExists);
        JoinPlanModelWithAddonModelDao.createTable(db, ifNotExists);
        MembersModelDao.createTable(db, ifNotExists);
        MsisdnInfoModelDao.createTable(db, ifNotExists);
        MyProfileDao.createTable(db, ifNotExists);
        OffersModelDao.createTable(db, ifNotExists);
        PackageModelDao.createTable(db, ifNotExists);
        PlanModelDao.createTable(db, ifNotExists);
        PointOfInterestModelDao.createTable(db, ifNotExists);
        PrepaidCustomerTopUpsDataRecordModelDao.createTable(db, ifNotExists);
        PrepaidCustomerTopUpsModelDao.createTable(db, ifNotExists);
        PromotionModelDao.createTable(db, ifNotExists);
        RoamingUsageDao.createTable(db, ifNotExists);
        SpecialDaysModelDao.createTable(db, ifNotExists);
        UserPhotoModelDao.createTable(db, ifNotExists);
        WalletLimitsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddonModelDao.dropTable(db, ifExists);
        AddressTypeModelDao.dropTable(db, ifExists);
        BannerModelDao.dropTable(db, ifExists);
        BillDataRecordModelDao.dropTable(db, ifExists);
        BillInfoModelDao.dropTable(db, ifExists);
        CitizenshipModelDao.dropTable(db, ifExists);
        CocoonModelDao.dropTable(db, ifExists);
        CounterModelDao.dropTable(db, ifExists);
        HistoryDataRecordModelDao.dropTable(db, ifExists);
        HistoryModelDao.dropTable(db, ifExists);
        JoinPlanModelWithAddonModelDao.dropTable(db, ifExists);
        MembersModelDao.dropTable(db, ifExists);
        MsisdnInfoModelDao.dropTable(db, ifExists);
        MyProfileDao.dropTable(db, ifExists);
        OffersModelDao.dropTable(db, ifExists);
        PackageModelDao.dropTable(db, ifExists);
        PlanModelDao.dropTable(db, ifExists);
        PointOfInterestModelDao.dropTable(db, ifExists);
        PrepaidCustomerTopUpsDataRecordModelDao.dropTable(db, ifExists);
        PrepaidCustomerTopUpsModelDao.dropTable(db, ifExists);
        PromotionModelDao.dropTable(db, ifExists);
        RoamingUsageDao.dropTable(db, ifExists);
        SpecialDaysModelDao.dropTable(db, ifExists);
        UserPhotoModelDao.dropTable(db, ifExists);
        WalletLimitsDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses the destructive DevOpenHelper, so a schema version change erases the database named
        // here the next time it is opened.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Subclasses must supply onUpgrade. This class only handles first-time creation and fixes the
     * database version to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a fresh database. A table that
            // already exists here would therefore be an error.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the upgrade does not fail on tables an older schema never had.
            // Every row in every table is lost.
            dropAllTables(db, true);
            // Rebuilds all tables through the same path as a fresh install, leaving them empty.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database so the rest of the code works through the greenDAO
        // Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that DAO to daoConfigMap. Sessions use that map
        // to build their DAO instances.
        registerDaoClass(AddonModelDao.class);
        registerDaoClass(AddressTypeModelDao.class);
        registerDaoClass(BannerModelDao.class);
        registerDaoClass(BillDataRecordModelDao.class);
        registerDaoClass(BillInfoModelDao.class);
        registerDaoClass(CitizenshipModelDao.class);
        registerDaoClass(CocoonModelDao.class);
        registerDaoClass(CounterModelDao.class);
        registerDaoClass(HistoryDataRecordModelDao.class);
        registerDaoClass(HistoryModelDao.class);
        registerDaoClass(JoinPlanModelWithAddonModelDao.class);
        registerDaoClass(MembersModelDao.class);
        registerDaoClass(MsisdnInfoModelDao.class);
        registerDaoClass(MyProfileDao.class);
        registerDaoClass(OffersModelDao.class);
        registerDaoClass(PackageModelDao.class);
        registerDaoClass(PlanModelDao.class);
        registerDaoClass(PointOfInterestModelDao.class);
        registerDaoClass(PrepaidCustomerTopUpsDataRecordModelDao.class);
        registerDaoClass(PrepaidCustomerTopUpsModelDao.class);
        registerDaoClass(PromotionModelDao.class);
        registerDaoClass(RoamingUsageDao.class);
        registerDaoClass(SpecialDaysModelDao.class);
        registerDaoClass(UserPhotoModelDao.class);
        registerDaoClass(WalletLimitsDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope gives each session its own entity cache, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example to turn off caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
