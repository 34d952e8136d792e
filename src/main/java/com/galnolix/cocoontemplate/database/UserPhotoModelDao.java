/*
 * Maps UserPhotoModel objects to rows of the USER_PHOTO_MODEL table for greenDAO. Rows are keyed
 * by the msisdn text column, not by SQLite's numeric row id. Four places describe the same six
 * columns in the same order: the Properties ordinals, the column order in createTable, the 1-based
 * bind positions in bindValues and the 0-based cursor offsets in readEntity. A column that is
 * added or moved must change in all four. The DAO is built from a DaoConfig, optionally with a
 * DaoSession, and the base class calls the bind and read methods during inserts, updates and
 * queries.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserPhotoModelDao extends AbstractDao<UserPhotoModel, String> {

    public static final String TABLENAME = "USER_PHOTO_MODEL";

    /**
     * Properties of entity UserPhotoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark msisdn as the primary key. Each ordinal equals the
         * column's cursor offset and is one less than its bind position.
         */
        public final static Property Msisdn = new Property(0, String.class, "msisdn", true, "MSISDN");
        public final static Property CustomerPhotoId = new Property(1, long.class, "customerPhotoId", false, "CUSTOMER_PHOTO_ID");
        public final static Property CcsCustomerId = new Property(2, long.class, "ccsCustomerId", false, "CCS_CUSTOMER_ID");
        public final static Property CreationDate = new Property(3, long.class, "creationDate", false, "CREATION_DATE");
        public final static Property ModifiedDate = new Property(4, long.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
    }


    public UserPhotoModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserPhotoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PHOTO_MODEL\" (" + //
                "\"MSISDN\" TEXT PRIMARY KEY NOT NULL ," + // 0: msisdn
                "\"CUSTOMER_PHOTO_ID\" INTEGER NOT NULL ," + // 1: customerPhotoId
                "\"CCS_CUSTOMER_ID\" INTEGER NOT NULL ," + // 2: ccsCustomerId
                "\"CREATION_DATE\" INTEGER NOT NULL ," + // 3: creationDate
                "\"MODIFIED_DATE\" INTEGER NOT NULL ," + // 4: modifiedDate
                "\"DATA\" TEXT);"); // 5: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PHOTO_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPhotoModel entity) {
        // The statement is reused, so clearing first matters. A null msisdn or data skips its
        // bind, and after clearing that parameter is written as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        // These four fields are primitive longs in NOT NULL columns, so they are bound without a
        // null check.
        stmt.bindLong(2, entity.getCustomerPhotoId());
        stmt.bindLong(3, entity.getCcsCustomerId());
        stmt.bindLong(4, entity.getCreationDate());
        stmt.bindLong(5, entity.getModifiedDate());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPhotoModel entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement.
        // The two must stay in step.
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        stmt.bindLong(2, entity.getCustomerPhotoId());
        stmt.bindLong(3, entity.getCcsCustomerId());
        stmt.bindLong(4, entity.getCreationDate());
        stmt.bindLong(5, entity.getModifiedDate());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserPhotoModel readEntity(Cursor cursor, int offset) {
        // Column i is read from offset + i, so when this entity's columns start at offset 3 in a
        // joined row, data is read from 8. Text cells that are NULL become null, while the long
        // columns are read directly.
        UserPhotoModel entity = new UserPhotoModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msisdn
            cursor.getLong(offset + 1), // customerPhotoId
            cursor.getLong(offset + 2), // ccsCustomerId
            cursor.getLong(offset + 3), // creationDate
            cursor.getLong(offset + 4), // modifiedDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserPhotoModel entity, int offset) {
        // Refreshes an existing instance in place, with the same column mapping as the constructor
        // path above.
        entity.setMsisdn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerPhotoId(cursor.getLong(offset + 1));
        entity.setCcsCustomerId(cursor.getLong(offset + 2));
        entity.setCreationDate(cursor.getLong(offset + 3));
        entity.setModifiedDate(cursor.getLong(offset + 4));
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserPhotoModel entity, long rowId) {
        // The key is the msisdn already on the entity, so the rowId from the insert is not used.
        return entity.getMsisdn();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserPhotoModel entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getMsisdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserPhotoModel entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null.
        return entity.getMsisdn() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which matches the setters used by the
        // in-place readEntity overload.
        return true;
    }
    
}
