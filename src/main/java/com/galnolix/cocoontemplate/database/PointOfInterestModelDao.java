/*
 * Maps PointOfInterestModel objects to rows of one SQLite table for greenDAO. Properties describes
 * each column with its field ordinal and column name, and queries in the model use these as
 * conditions. createTable and dropTable manage the schema. bindValues copies an entity into an
 * insert or update statement, and the readEntity overloads copy a cursor row back into an entity.
 * The key is the nullable Long id held in the _id column; after an insert, the new rowid is
 * written into the entity. The column list, bind indices, cursor offsets and Property ordinals all
 * follow the same field order, so changing one means changing all of them.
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
 * DAO for table "POINT_OF_INTEREST_MODEL".
*/
public class PointOfInterestModelDao extends AbstractDao<PointOfInterestModel, Long> {

    /**
     * Table name, matching the name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "POINT_OF_INTEREST_MODEL";

    /**
     * Properties of entity PointOfInterestModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments: ordinal, Java type, field name, primary-key flag and column name. Only Id is
         * the primary key. The ordinal equals the cursor offset in readEntity and is one less than
         * the bind index; for example, Distance has ordinal 17, cursor offset 17 and bind index
         * 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiTypeId = new Property(1, int.class, "poiTypeId", false, "POI_TYPE_ID");
        public final static Property PoiTypeName = new Property(2, String.class, "poiTypeName", false, "POI_TYPE_NAME");
        public final static Property Language = new Property(3, int.class, "language", false, "LANGUAGE");
        public final static Property CreationDate = new Property(4, long.class, "creationDate", false, "CREATION_DATE");
        public final static Property ExpirationData = new Property(5, long.class, "expirationData", false, "EXPIRATION_DATA");
        /**
         * Stored as an integer 0 or 1, so the model's eq(true) conditions compare against that
         * integer column.
         */
        public final static Property IsActive = new Property(6, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Params = new Property(7, String.class, "params", false, "PARAMS");
        public final static Property PhoneNumber = new Property(8, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property OtherPhone = new Property(9, String.class, "otherPhone", false, "OTHER_PHONE");
        public final static Property WorkingHours = new Property(10, String.class, "workingHours", false, "WORKING_HOURS");
        public final static Property GeoLatitude = new Property(11, double.class, "geoLatitude", false, "GEO_LATITUDE");
        public final static Property GeoLongitude = new Property(12, double.class, "geoLongitude", false, "GEO_LONGITUDE");
        public final static Property City = new Property(13, int.class, "city", false, "CITY");
        public final static Property Name = new Property(14, String.class, "name", false, "NAME");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property AdditionalNotes = new Property(16, String.class, "additionalNotes", false, "ADDITIONAL_NOTES");
        /**
         * The model's distance-ordered queries sort on this column.
         */
        public final static Property Distance = new Property(17, double.class, "distance", false, "DISTANCE");
        public final static Property ComputedParams = new Property(18, String.class, "computedParams", false, "COMPUTED_PARAMS");
    }


    public PointOfInterestModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to a DaoSession, which lets the session track the entities it loads.
     */
    public PointOfInterestModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again does not fail when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and object fields get nullable TEXT columns. _id
        // INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting without a bound id makes
        // SQLite pick the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_OF_INTEREST_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POI_TYPE_ID\" INTEGER NOT NULL ," + // 1: poiTypeId
                "\"POI_TYPE_NAME\" TEXT," + // 2: poiTypeName
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 3: language
                "\"CREATION_DATE\" INTEGER NOT NULL ," + // 4: creationDate
                "\"EXPIRATION_DATA\" INTEGER NOT NULL ," + // 5: expirationData
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 6: isActive
                "\"PARAMS\" TEXT," + // 7: params
                "\"PHONE_NUMBER\" TEXT," + // 8: phoneNumber
                "\"OTHER_PHONE\" TEXT," + // 9: otherPhone
                "\"WORKING_HOURS\" TEXT," + // 10: workingHours
                "\"GEO_LATITUDE\" REAL NOT NULL ," + // 11: geoLatitude
                "\"GEO_LONGITUDE\" REAL NOT NULL ," + // 12: geoLongitude
                "\"CITY\" INTEGER NOT NULL ," + // 13: city
                "\"NAME\" TEXT," + // 14: name
                "\"ADDRESS\" TEXT," + // 15: address
                "\"ADDITIONAL_NOTES\" TEXT," + // 16: additionalNotes
                "\"DISTANCE\" REAL NOT NULL ," + // 17: distance
                "\"COMPUTED_PARAMS\" TEXT);"); // 18: computedParams
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that does not exist does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_OF_INTEREST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointOfInterestModel entity) {
        // The statement is reused between entities. Null fields are skipped instead of bound, so
        // clearing first resets those parameters to NULL. Without it, a skipped parameter would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPoiTypeId());
 
        String poiTypeName = entity.getPoiTypeName();
        if (poiTypeName != null) {
            stmt.bindString(3, poiTypeName);
        }
        stmt.bindLong(4, entity.getLanguage());
        stmt.bindLong(5, entity.getCreationDate());
        stmt.bindLong(6, entity.getExpirationData());
        // Booleans are stored as 1 or 0; the readEntity methods turn a nonzero short back into
        // true.
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(8, params);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
 
        String otherPhone = entity.getOtherPhone();
        if (otherPhone != null) {
            stmt.bindString(10, otherPhone);
        }
 
        String workingHours = entity.getWorkingHours();
        if (workingHours != null) {
            stmt.bindString(11, workingHours);
        }
        stmt.bindDouble(12, entity.getGeoLatitude());
        stmt.bindDouble(13, entity.getGeoLongitude());
        stmt.bindLong(14, entity.getCity());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String additionalNotes = entity.getAdditionalNotes();
        if (additionalNotes != null) {
            stmt.bindString(17, additionalNotes);
        }
        stmt.bindDouble(18, entity.getDistance());
 
        String computedParams = entity.getComputedParams();
        if (computedParams != null) {
            stmt.bindString(19, computedParams);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PointOfInterestModel entity) {
        // Same bindings as the DatabaseStatement version, but for the platform SQLiteStatement.
        // Both bind orders must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPoiTypeId());
 
        String poiTypeName = entity.getPoiTypeName();
        if (poiTypeName != null) {
            stmt.bindString(3, poiTypeName);
        }
        stmt.bindLong(4, entity.getLanguage());
        stmt.bindLong(5, entity.getCreationDate());
        stmt.bindLong(6, entity.getExpirationData());
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(8, params);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
 
        String otherPhone = entity.getOtherPhone();
        if (otherPhone != null) {
            stmt.bindString(10, otherPhone);
        }
 
        String workingHours = entity.getWorkingHours();
        if (workingHours != null) {
            stmt.bindString(11, workingHours);
        }
        stmt.bindDouble(12, entity.getGeoLatitude());
        stmt.bindDouble(13, entity.getGeoLongitude());
        stmt.bindLong(14, entity.getCity());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String additionalNotes = entity.getAdditionalNotes();
        if (additionalNotes != null) {
            stmt.bindString(17, additionalNotes);
        }
        stmt.bindDouble(18, entity.getDistance());
 
        String computedParams = entity.getComputedParams();
        if (computedParams != null) {
            stmt.bindString(19, computedParams);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id. A NULL there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PointOfInterestModel readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row. Nullable
        // columns are checked with isNull before reading. NOT NULL columns are read directly, and
        // a NULL in one of them would read as 0.
        PointOfInterestModel entity = new PointOfInterestModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // poiTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // poiTypeName
            cursor.getInt(offset + 3), // language
            cursor.getLong(offset + 4), // creationDate
            cursor.getLong(offset + 5), // expirationData
            cursor.getShort(offset + 6) != 0, // isActive
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // params
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // otherPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // workingHours
            cursor.getDouble(offset + 11), // geoLatitude
            cursor.getDouble(offset + 12), // geoLongitude
            cursor.getInt(offset + 13), // city
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // additionalNotes
            cursor.getDouble(offset + 17), // distance
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // computedParams
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PointOfInterestModel entity, int offset) {
        // Refills an existing instance in place instead of creating a new one, using the same
        // offsets and null handling as the creating overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiTypeId(cursor.getInt(offset + 1));
        entity.setPoiTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.getInt(offset + 3));
        entity.setCreationDate(cursor.getLong(offset + 4));
        entity.setExpirationData(cursor.getLong(offset + 5));
        entity.setIsActive(cursor.getShort(offset + 6) != 0);
        entity.setParams(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOtherPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWorkingHours(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGeoLatitude(cursor.getDouble(offset + 11));
        entity.setGeoLongitude(cursor.getDouble(offset + 12));
        entity.setCity(cursor.getInt(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAdditionalNotes(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDistance(cursor.getDouble(offset + 17));
        entity.setComputedParams(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PointOfInterestModel entity, long rowId) {
        // Writes the SQLite rowid back into the entity. For example, an entity inserted with a
        // null id that gets rowid 42 afterwards has id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PointOfInterestModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PointOfInterestModel entity) {
        // A null id means the entity has no key yet. The entity itself must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations for this entity type.
        return true;
    }
    
}
