/*
 * Maps OffersModel to a five-column table keyed by the integer "_id". The two bindValues overloads
 * write id, image, URL, get-now flag and message to parameters 1 to 5, and the readEntity
 * overloads read them back from columns offset to offset+4. SQLite has no Boolean type, so the
 * flag is stored as an INTEGER 1 or 0 and turned back into a Boolean when read. An offer inserted
 * without an id gets SQLite's row id through updateKeyAfterInsert.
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
 * DAO for table "OFFERS_MODEL".
*/
public class OffersModelDao extends AbstractDao<OffersModel, Long> {

    public static final String TABLENAME = "OFFERS_MODEL";

    /**
     * Properties of entity OffersModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OfferImage = new Property(1, String.class, "offerImage", false, "OFFER_IMAGE");
        public final static Property OfferUrl = new Property(2, String.class, "offerUrl", false, "OFFER_URL");
        /**
         * Boolean.class, not boolean.class, lets the flag be null, and a null flag is stored as
         * NULL rather than 0.
         */
        public final static Property OfferGetNowFlag = new Property(3, Boolean.class, "offerGetNowFlag", false, "OFFER_GET_NOW_FLAG");
        public final static Property OfferGetNowMessage = new Property(4, String.class, "offerGetNowMessage", false, "OFFER_GET_NOW_MESSAGE");
    }


    public OffersModelDao(DaoConfig config) {
        super(config);
    }
    
    public OffersModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's row id, so a given id is stored as the row id, and
        // a NULL one is replaced by the next free number.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFERS_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OFFER_IMAGE\" TEXT," + // 1: offerImage
                "\"OFFER_URL\" TEXT," + // 2: offerUrl
                "\"OFFER_GET_NOW_FLAG\" INTEGER," + // 3: offerGetNowFlag
                "\"OFFER_GET_NOW_MESSAGE\" TEXT);"); // 4: offerGetNowMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFERS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffersModel entity) {
        // Cleared first so that a null field leaves NULL and not the value the reused statement
        // held for the previous offer.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String offerImage = entity.getOfferImage();
        if (offerImage != null) {
            stmt.bindString(2, offerImage);
        }
 
        String offerUrl = entity.getOfferUrl();
        if (offerUrl != null) {
            stmt.bindString(3, offerUrl);
        }
 
        Boolean offerGetNowFlag = entity.getOfferGetNowFlag();
        if (offerGetNowFlag != null) {
            // true is bound as 1 and false as 0; a null flag leaves parameter 4 as NULL.
            stmt.bindLong(4, offerGetNowFlag ? 1L: 0L);
        }
 
        String offerGetNowMessage = entity.getOfferGetNowMessage();
        if (offerGetNowMessage != null) {
            stmt.bindString(5, offerGetNowMessage);
        }
    }

    /**
     * Uses the same parameters and the same 1/0 flag encoding as the DatabaseStatement overload;
     * the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffersModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String offerImage = entity.getOfferImage();
        if (offerImage != null) {
            stmt.bindString(2, offerImage);
        }
 
        String offerUrl = entity.getOfferUrl();
        if (offerUrl != null) {
            stmt.bindString(3, offerUrl);
        }
 
        Boolean offerGetNowFlag = entity.getOfferGetNowFlag();
        if (offerGetNowFlag != null) {
            stmt.bindLong(4, offerGetNowFlag ? 1L: 0L);
        }
 
        String offerGetNowMessage = entity.getOfferGetNowMessage();
        if (offerGetNowMessage != null) {
            stmt.bindString(5, offerGetNowMessage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffersModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0 the flag is
        // column 3. Any non-zero flag value reads as true: a stored 1 comes back as true, 0 as
        // false and NULL as null.
        OffersModel entity = new OffersModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // offerImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offerUrl
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // offerGetNowFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // offerGetNowMessage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffersModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfferUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Decodes the flag the same way as the other readEntity, so refreshing an existing offer
        // gives the same flag a new read would.
        entity.setOfferGetNowFlag(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setOfferGetNowMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffersModel entity, long rowId) {
        // For ids parsed from JSON, rowId equals the OfferId that was bound, so this sets the same
        // value back; only a null id actually changes here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffersModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffersModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
