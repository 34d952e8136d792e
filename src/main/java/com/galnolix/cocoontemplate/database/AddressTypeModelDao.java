/*
 * Maps AddressTypeModel objects to rows of the ADDRESS_TYPE_MODEL table through greenDAO's
 * AbstractDao. Rows are keyed by the location type string rather than by an SQLite row id.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's
 * seven text fields into insert or update statements, and readKey and the readEntity methods
 * rebuild entities from cursor columns. Column positions are shared by the Properties constants,
 * the CREATE statement, the bind indexes (one-based) and the cursor offsets (zero-based), so
 * adding or reordering a field means changing all four together.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AddressTypeModelDao extends AbstractDao<AddressTypeModel, String> {

    public static final String TABLENAME = "ADDRESS_TYPE_MODEL";

    /**
     * Properties of entity AddressTypeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key; the ordinals of all seven
         * properties follow the column order in createTable and the cursor offsets in readEntity.
         */
        public final static Property LocationType = new Property(0, String.class, "locationType", true, "LOCATION_TYPE");
        public final static Property StreetName = new Property(1, String.class, "streetName", false, "STREET_NAME");
        public final static Property StreetNumber = new Property(2, String.class, "streetNumber", false, "STREET_NUMBER");
        public final static Property BuildingName = new Property(3, String.class, "buildingName", false, "BUILDING_NAME");
        public final static Property FlatNo = new Property(4, String.class, "flatNo", false, "FLAT_NO");
        public final static Property BlockNo = new Property(5, String.class, "blockNo", false, "BLOCK_NO");
        public final static Property ShopNo = new Property(6, String.class, "shopNo", false, "SHOP_NO");
    }


    public AddressTypeModelDao(DaoConfig config) {
        super(config);
    }
    
    public AddressTypeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCATION_TYPE is a TEXT primary key declared NOT NULL, so every stored row needs a
        // non-null location type; the other six columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_TYPE_MODEL\" (" + //
                "\"LOCATION_TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: locationType
                "\"STREET_NAME\" TEXT," + // 1: streetName
                "\"STREET_NUMBER\" TEXT," + // 2: streetNumber
                "\"BUILDING_NAME\" TEXT," + // 3: buildingName
                "\"FLAT_NO\" TEXT," + // 4: flatNo
                "\"BLOCK_NO\" TEXT," + // 5: blockNo
                "\"SHOP_NO\" TEXT);"); // 6: shopNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_TYPE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Binding positions are one-based, so location type at property ordinal 0 binds to parameter 1
     * and shop number at ordinal 6 binds to parameter 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressTypeModel entity) {
        // The statement is reused between entities, and a null field is simply skipped below, so
        // this reset is what makes a skipped field bind NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(1, locationType);
        }
 
        String streetName = entity.getStreetName();
        if (streetName != null) {
            stmt.bindString(2, streetName);
        }
 
        String streetNumber = entity.getStreetNumber();
        if (streetNumber != null) {
            stmt.bindString(3, streetNumber);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(4, buildingName);
        }
 
        String flatNo = entity.getFlatNo();
        if (flatNo != null) {
            stmt.bindString(5, flatNo);
        }
 
        String blockNo = entity.getBlockNo();
        if (blockNo != null) {
            stmt.bindString(6, blockNo);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(7, shopNo);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind the
     * same fields to the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressTypeModel entity) {
        stmt.clearBindings();
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(1, locationType);
        }
 
        String streetName = entity.getStreetName();
        if (streetName != null) {
            stmt.bindString(2, streetName);
        }
 
        String streetNumber = entity.getStreetNumber();
        if (streetNumber != null) {
            stmt.bindString(3, streetNumber);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(4, buildingName);
        }
 
        String flatNo = entity.getFlatNo();
        if (flatNo != null) {
            stmt.bindString(5, flatNo);
        }
 
        String blockNo = entity.getBlockNo();
        if (blockNo != null) {
            stmt.bindString(6, blockNo);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(7, shopNo);
        }
    }

    /**
     * The key is the first column of this entity's block, which starts at offset; with offset 3,
     * for example, the key is read from cursor column 3.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressTypeModel readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading because all seven are TEXT and may
        // hold NULL; the arguments follow the constructor's field order.
        AddressTypeModel entity = new AddressTypeModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // locationType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // streetName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // streetNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // buildingName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // flatNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // blockNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // shopNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressTypeModel entity, int offset) {
        // Refreshes an existing instance in place from the same column layout, overwriting every
        // field including the key.
        entity.setLocationType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStreetName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStreetNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuildingName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFlatNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBlockNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AddressTypeModel entity, long rowId) {
        // The key is the caller-supplied location type, not an SQLite row id, so rowId is ignored
        // and the entity is left unchanged.
        return entity.getLocationType();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AddressTypeModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocationType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AddressTypeModel entity) {
        // The entity must be non-null here because it is dereferenced directly; it counts as keyed
        // once its location type is set.
        return entity.getLocationType() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored instances of this type in place.
        return true;
    }
    
}
