/*
 * Stores one row per MSISDN string, holding a record count, and moves it between the
 * PREPAID_CUSTOMER_TOP_UPS_MODEL table and entities through greenDAO's AbstractDao. Unlike a rowid
 * table, the key is the text itself and must be set before the row is written. The DAO keeps the
 * DaoSession it receives and hands it to every entity it attaches. Top-up record rows refer to
 * these rows through their own MSISDN column.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PREPAID_CUSTOMER_TOP_UPS_MODEL".
*/
public class PrepaidCustomerTopUpsModelDao extends AbstractDao<PrepaidCustomerTopUpsModel, String> {

    public static final String TABLENAME = "PREPAID_CUSTOMER_TOP_UPS_MODEL";

    /**
     * Properties of entity PrepaidCustomerTopUpsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is a TEXT primary key, not a rowid alias, so SQLite never fills it in; the entity
         * must already hold its MSISDN.
         */
        public final static Property Msisdn = new Property(0, String.class, "msisdn", true, "MSISDN");
        public final static Property TotalRecords = new Property(1, int.class, "totalRecords", false, "TOTAL_RECORDS");
    }

    ;

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public PrepaidCustomerTopUpsModelDao(DaoConfig config) {
        super(config);
    }

    public PrepaidCustomerTopUpsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREPAID_CUSTOMER_TOP_UPS_MODEL\" (" + //
                "\"MSISDN\" TEXT PRIMARY KEY NOT NULL ," + // 0: msisdn
                "\"TOTAL_RECORDS\" INTEGER NOT NULL );"); // 1: totalRecords
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREPAID_CUSTOMER_TOP_UPS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrepaidCustomerTopUpsModel entity) {
        // If msisdn is null it is left unbound after clearBindings, so NULL reaches the NOT NULL
        // key column and SQLite rejects the write.
        stmt.clearBindings();

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        // totalRecords is a primitive int, so it is always bound, including a value of 0.
        stmt.bindLong(2, entity.getTotalRecords());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrepaidCustomerTopUpsModel entity) {
        stmt.clearBindings();

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        stmt.bindLong(2, entity.getTotalRecords());
    }

    @Override
    protected final void attachEntity(PrepaidCustomerTopUpsModel entity) {
        // Calls the superclass first, then gives the entity this session so it can look up related
        // data later.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PrepaidCustomerTopUpsModel readEntity(Cursor cursor, int offset) {
        PrepaidCustomerTopUpsModel entity = new PrepaidCustomerTopUpsModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msisdn
                cursor.getInt(offset + 1) // totalRecords
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PrepaidCustomerTopUpsModel entity, int offset) {
        entity.setMsisdn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTotalRecords(cursor.getInt(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PrepaidCustomerTopUpsModel entity, long rowId) {
        // The generated rowId is ignored because the key is the MSISDN string the entity already
        // has.
        return entity.getMsisdn();
    }

    /** @inheritdoc */
    @Override
    public String getKey(PrepaidCustomerTopUpsModel entity) {
        if (entity != null) {
            return entity.getMsisdn();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PrepaidCustomerTopUpsModel entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getMsisdn() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
