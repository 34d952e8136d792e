/*
 * Maps MembersModel to a two-column table keyed by the member's msisdn as TEXT rather than by a
 * row id. bindValues writes the msisdn and customer id to parameters 1 and 2, and the readEntity
 * overloads read them back from columns offset and offset+1. Since the key comes from the entity,
 * updateKeyAfterInsert returns it unchanged and ignores the row id SQLite assigned.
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
 * DAO for table "MEMBERS_MODEL". The key is the member's msisdn.
*/
public class MembersModelDao extends AbstractDao<MembersModel, String> {

    public static final String TABLENAME = "MEMBERS_MODEL";

    /**
     * Properties of entity MembersModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CcsCustomerId = new Property(1, String.class, "ccsCustomerId", false, "CCS_CUSTOMER_ID");
    }


    public MembersModelDao(DaoConfig config) {
        super(config);
    }
    
    public MembersModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "ID" is NOT NULL, so an entity with a null id leaves parameter 1 as NULL and the insert
        // fails on that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBERS_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CCS_CUSTOMER_ID\" TEXT);"); // 1: ccsCustomerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBERS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MembersModel entity) {
        // Cleared so that a null field on this entity goes in as NULL and not as the value the
        // reused statement held for the previous member.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String ccsCustomerId = entity.getCcsCustomerId();
        if (ccsCustomerId != null) {
            stmt.bindString(2, ccsCustomerId);
        }
    }

    /**
     * Uses the same parameter numbers as the DatabaseStatement overload; a change to one must be
     * made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MembersModel entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String ccsCustomerId = entity.getCcsCustomerId();
        if (ccsCustomerId != null) {
            stmt.bindString(2, ccsCustomerId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MembersModel readEntity(Cursor cursor, int offset) {
        // offset lets the row be read when its columns start later in the cursor; at offset 2 the
        // id is column 2 and the customer id column 3.
        MembersModel entity = new MembersModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ccsCustomerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MembersModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCcsCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MembersModel entity, long rowId) {
        // rowId is not the key here: the TEXT primary key is what load and delete use, so the
        // msisdn already on the entity is returned.
        return entity.getId();
    }
    
    @Override
    public String getKey(MembersModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MembersModel entity) {
        // True for any non-null id, including the empty string that a member without "Msisdn"
        // gets.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
