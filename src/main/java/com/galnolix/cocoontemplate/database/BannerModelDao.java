/*
 * Maps BannerModel objects to rows of the BANNER_MODEL table through greenDAO's AbstractDao, using
 * the integer _id column as a row-id key. Schema helpers create and drop the table, the bindValues
 * overloads write all eleven fields into statements, and readKey and the readEntity methods read
 * them back from a cursor at a given column offset. After an insert, updateKeyAfterInsert copies
 * the row id SQLite assigned back into the entity, which is how a banner without an id gains one.
 * Column order is shared by Properties, createTable, the bind positions and the cursor offsets, so
 * all of them must change together.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BannerModelDao extends AbstractDao<BannerModel, Long> {

    public static final String TABLENAME = "BANNER_MODEL";

    /**
     * Properties of entity BannerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, and its ordinal 0 matches the first bind position and
         * cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BannerName = new Property(1, String.class, "bannerName", false, "BANNER_NAME");
        /**
         * Primitive int, long and boolean properties map to NOT NULL columns, since their Java
         * fields cannot hold null.
         */
        public final static Property BannerPriority = new Property(2, int.class, "bannerPriority", false, "BANNER_PRIORITY");
        public final static Property BannerType = new Property(3, int.class, "bannerType", false, "BANNER_TYPE");
        public final static Property BannerStart = new Property(4, long.class, "bannerStart", false, "BANNER_START");
        public final static Property BannerExpire = new Property(5, long.class, "bannerExpire", false, "BANNER_EXPIRE");
        public final static Property BannerImage = new Property(6, String.class, "bannerImage", false, "BANNER_IMAGE");
        public final static Property BannerUrl = new Property(7, String.class, "bannerUrl", false, "BANNER_URL");
        /**
         * Stored as an INTEGER holding 1 for true and 0 for false.
         */
        public final static Property BannerGetNowFlag = new Property(8, boolean.class, "bannerGetNowFlag", false, "BANNER_GET_NOW_FLAG");
        public final static Property BannerGetNowMessage = new Property(9, String.class, "bannerGetNowMessage", false, "BANNER_GET_NOW_MESSAGE");
        public final static Property BannerTargetMsisdn = new Property(10, String.class, "bannerTargetMsisdn", false, "BANNER_TARGET_MSISDN");
    }


    public BannerModelDao(DaoConfig config) {
        super(config);
    }
    
    public BannerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias for SQLite's rowid, so inserting a row with no
        // id bound lets SQLite choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BANNER_NAME\" TEXT," + // 1: bannerName
                "\"BANNER_PRIORITY\" INTEGER NOT NULL ," + // 2: bannerPriority
                "\"BANNER_TYPE\" INTEGER NOT NULL ," + // 3: bannerType
                "\"BANNER_START\" INTEGER NOT NULL ," + // 4: bannerStart
                "\"BANNER_EXPIRE\" INTEGER NOT NULL ," + // 5: bannerExpire
                "\"BANNER_IMAGE\" TEXT," + // 6: bannerImage
                "\"BANNER_URL\" TEXT," + // 7: bannerUrl
                "\"BANNER_GET_NOW_FLAG\" INTEGER NOT NULL ," + // 8: bannerGetNowFlag
                "\"BANNER_GET_NOW_MESSAGE\" TEXT," + // 9: bannerGetNowMessage
                "\"BANNER_TARGET_MSISDN\" TEXT);"); // 10: bannerTargetMsisdn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerModel entity) {
        // The statement is reused between entities, so clearing is what makes a skipped null field
        // bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the inserted row gets a generated id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bannerName = entity.getBannerName();
        if (bannerName != null) {
            stmt.bindString(2, bannerName);
        }
        // Primitive fields are bound unconditionally to match their NOT NULL columns; int values
        // widen to long for bindLong.
        stmt.bindLong(3, entity.getBannerPriority());
        stmt.bindLong(4, entity.getBannerType());
        stmt.bindLong(5, entity.getBannerStart());
        stmt.bindLong(6, entity.getBannerExpire());
 
        String bannerImage = entity.getBannerImage();
        if (bannerImage != null) {
            stmt.bindString(7, bannerImage);
        }
 
        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(8, bannerUrl);
        }
        // true becomes 1 and false becomes 0; readEntity reverses this with a non-zero test.
        stmt.bindLong(9, entity.getBannerGetNowFlag() ? 1L: 0L);
 
        String bannerGetNowMessage = entity.getBannerGetNowMessage();
        if (bannerGetNowMessage != null) {
            stmt.bindString(10, bannerGetNowMessage);
        }
 
        String bannerTargetMsisdn = entity.getBannerTargetMsisdn();
        if (bannerTargetMsisdn != null) {
            stmt.bindString(11, bannerTargetMsisdn);
        }
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; this must stay identical to the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bannerName = entity.getBannerName();
        if (bannerName != null) {
            stmt.bindString(2, bannerName);
        }
        stmt.bindLong(3, entity.getBannerPriority());
        stmt.bindLong(4, entity.getBannerType());
        stmt.bindLong(5, entity.getBannerStart());
        stmt.bindLong(6, entity.getBannerExpire());
 
        String bannerImage = entity.getBannerImage();
        if (bannerImage != null) {
            stmt.bindString(7, bannerImage);
        }
 
        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(8, bannerUrl);
        }
        stmt.bindLong(9, entity.getBannerGetNowFlag() ? 1L: 0L);
 
        String bannerGetNowMessage = entity.getBannerGetNowMessage();
        if (bannerGetNowMessage != null) {
            stmt.bindString(10, bannerGetNowMessage);
        }
 
        String bannerTargetMsisdn = entity.getBannerTargetMsisdn();
        if (bannerTargetMsisdn != null) {
            stmt.bindString(11, bannerTargetMsisdn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; a NULL key reads as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BannerModel readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read without an isNull check, while the key and the TEXT columns
        // map NULL to null.
        BannerModel entity = new BannerModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerName
            cursor.getInt(offset + 2), // bannerPriority
            cursor.getInt(offset + 3), // bannerType
            cursor.getLong(offset + 4), // bannerStart
            cursor.getLong(offset + 5), // bannerExpire
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bannerImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bannerUrl
            cursor.getShort(offset + 8) != 0, // bannerGetNowFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bannerGetNowMessage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // bannerTargetMsisdn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerModel entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, including
        // the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerPriority(cursor.getInt(offset + 2));
        entity.setBannerType(cursor.getInt(offset + 3));
        entity.setBannerStart(cursor.getLong(offset + 4));
        entity.setBannerExpire(cursor.getLong(offset + 5));
        entity.setBannerImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBannerUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBannerGetNowFlag(cursor.getShort(offset + 8) != 0);
        entity.setBannerGetNowMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBannerTargetMsisdn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BannerModel entity, long rowId) {
        // For example, if SQLite stores the row as rowid 42, the entity's id becomes 42 and 42 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BannerModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BannerModel entity) {
        // A banner built from JSON always has an id, 0 when none was given, so it counts as keyed;
        // only a banner whose id is null, such as one from the no-argument constructor, does not.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored banners in place.
        return true;
    }
    
}
