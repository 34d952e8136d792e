/*
 * Maps PackageModel entities onto the PACKAGE_MODEL SQLite table through the hooks greenDAO's
 * AbstractDao calls when it writes statements, reads cursors and tracks keys. Column order is
 * fixed by the Properties ordinals 0 to 2, and the same order appears as statement indices 1 to 3
 * and as cursor offsets 0 to 2, so all three must change together. The DAO created with a session
 * hands that session to each entity it attaches, which PackageModel needs to load its promotions
 * lazily.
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
 * DAO for table "PACKAGE_MODEL".
*/
public class PackageModelDao extends AbstractDao<PackageModel, Long> {

    public static final String TABLENAME = "PACKAGE_MODEL";

    /**
     * Properties of entity PackageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageInfoId = new Property(1, long.class, "packageInfoId", false, "PACKAGE_INFO_ID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    /**
     * Stays null when the one-argument constructor is used, so entities attached by such a DAO
     * cannot resolve their relations.
     */
    private DaoSession daoSession;


    public PackageModelDao(DaoConfig config) {
        super(config);
    }
    
    public PackageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, repeated calls leave an existing table and its rows in place
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so a row inserted with a null id is
        // given a new id automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKAGE_INFO_ID\" INTEGER NOT NULL ," + // 1: packageInfoId
                "\"PACKAGE_NAME\" TEXT);"); // 2: packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageModel entity) {
        // Clearing first matters because the statement is reused, and skipped null values would
        // otherwise keep the previous entity's bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id goes in as NULL, which lets SQLite pick the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackageInfoId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackageInfoId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
    }

    @Override
    protected final void attachEntity(PackageModel entity) {
        super.attachEntity(entity);
        // Without this, getPromotionModelList on a loaded entity throws because no session is
        // attached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the id column, so the key can be read without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PackageModel readEntity(Cursor cursor, int offset) {
        PackageModel entity = new PackageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // packageInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // packageName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PackageModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageInfoId(cursor.getLong(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PackageModel entity, long rowId) {
        // Writes the generated rowid back, so an entity inserted with a null id knows its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PackageModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageModel entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
