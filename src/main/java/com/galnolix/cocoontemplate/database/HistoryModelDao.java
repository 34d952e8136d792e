/*
 * Maps HistoryModel objects to the three-column HISTORY_MODEL table for greenDAO, keyed by the
 * msisdn string rather than a generated rowid. bindValues writes the columns by position and
 * readEntity reads them by cursor offset, both in the column order of createTable. When built with
 * a DaoSession, the DAO gives that session to each entity it attaches, and the entity's delete,
 * refresh, update and record-list methods depend on it.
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
 * String key: one row per distinct msisdn, so insertOrReplace with an msisdn that is already
 * stored overwrites the earlier row.
 */
public class HistoryModelDao extends AbstractDao<HistoryModel, String> {

    public static final String TABLENAME = "HISTORY_MODEL";

    /**
     * Properties of entity HistoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Msisdn = new Property(0, String.class, "msisdn", true, "MSISDN");
        public final static Property TotalRecords = new Property(1, int.class, "totalRecords", false, "TOTAL_RECORDS");
        public final static Property IsSuccesfull = new Property(2, boolean.class, "isSuccesfull", false, "IS_SUCCESFULL");
    }

    /**
     * Stays null when the single-argument constructor is used; entities attached then get no
     * session, and their active methods throw DaoException.
     */
    private DaoSession daoSession;


    public HistoryModelDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the superclass so attachEntity can give it to entities.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSISDN is the primary key and NOT NULL, so every stored HistoryModel needs a non-null
        // msisdn.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_MODEL\" (" + //
                "\"MSISDN\" TEXT PRIMARY KEY NOT NULL ," + // 0: msisdn
                "\"TOTAL_RECORDS\" INTEGER NOT NULL ," + // 1: totalRecords
                "\"IS_SUCCESFULL\" INTEGER NOT NULL );"); // 2: isSuccesfull
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryModel entity) {
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        // A null msisdn leaves position 1 NULL, which the NOT NULL key column rejects on insert.
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        stmt.bindLong(2, entity.getTotalRecords());
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIsSuccesfull() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryModel entity) {
        // Same bindings as the DatabaseStatement overload; keep the two identical.
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        stmt.bindLong(2, entity.getTotalRecords());
        stmt.bindLong(3, entity.getIsSuccesfull() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(HistoryModel entity) {
        // Keeps the superclass handling first, then wires in the session so
        // HistoryModel.getHistoryDataRecordModels can look up records through
        // HistoryDataRecordModelDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryModel readEntity(Cursor cursor, int offset) {
        HistoryModel entity = new HistoryModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msisdn
            cursor.getInt(offset + 1), // totalRecords
            cursor.getShort(offset + 2) != 0 // isSuccesfull
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryModel entity, int offset) {
        entity.setMsisdn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTotalRecords(cursor.getInt(offset + 1));
        entity.setIsSuccesfull(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HistoryModel entity, long rowId) {
        // The insert's rowId is ignored because the key is the msisdn already on the entity, which
        // the insert does not change.
        return entity.getMsisdn();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HistoryModel entity) {
        if(entity != null) {
            return entity.getMsisdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HistoryModel entity) {
        // Expects a non-null entity; returns false only when msisdn is null.
        return entity.getMsisdn() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
