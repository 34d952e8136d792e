/*
 * Maps SpecialDaysModel entities to rows of the SPECIAL_DAYS_MODEL table for greenDAO, keyed by an
 * auto-assigned SQLite row id. createTable and dropTable manage the schema. The two bindValues
 * methods write an entity into a prepared statement, readKey and the two readEntity methods
 * rebuild data from a cursor, and updateKeyAfterInsert writes the new row id back into the entity.
 * All of these share the column order given by the Properties ordinals 0 to 6.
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
 * DAO for table "SPECIAL_DAYS_MODEL".
 */
public class SpecialDaysModelDao extends AbstractDao<SpecialDaysModel, Long> {

    public static final String TABLENAME = "SPECIAL_DAYS_MODEL";

    /**
     * Properties of entity SpecialDaysModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Long key lets a null id mean the entity is not yet stored, so SQLite picks the row id
         * on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Language = new Property(1, int.class, "language", false, "LANGUAGE");
        /**
         * HOLIDAY_ON is the column that SpecialDaysModel.getSpecialDateFilterByMonth filters and
         * sorts on.
         */
        public final static Property HolidayOn = new Property(2, long.class, "holidayOn", false, "HOLIDAY_ON");
        public final static Property ExpirationData = new Property(3, long.class, "expirationData", false, "EXPIRATION_DATA");
        public final static Property DayType = new Property(4, int.class, "dayType", false, "DAY_TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property IsMoving = new Property(6, boolean.class, "isMoving", false, "IS_MOVING");
    }


    public SpecialDaysModelDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialDaysModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias for the SQLite row id. NAME and
        // _id are the only columns without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_DAYS_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 1: language
                "\"HOLIDAY_ON\" INTEGER NOT NULL ," + // 2: holidayOn
                "\"EXPIRATION_DATA\" INTEGER NOT NULL ," + // 3: expirationData
                "\"DAY_TYPE\" INTEGER NOT NULL ," + // 4: dayType
                "\"NAME\" TEXT," + // 5: name
                "\"IS_MOVING\" INTEGER NOT NULL );"); // 6: isMoving
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_DAYS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialDaysModel entity) {
        // Clearing first makes any parameter skipped below NULL instead of a value left from the
        // entity bound before it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id, which
        // updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLanguage());
        stmt.bindLong(3, entity.getHolidayOn());
        stmt.bindLong(4, entity.getExpirationData());
        stmt.bindLong(5, entity.getDayType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column. The readers treat any nonzero
        // value as true.
        stmt.bindLong(7, entity.getIsMoving() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialDaysModel entity) {
        // Performs the same binding as the DatabaseStatement variant, for the platform
        // SQLiteStatement. Positions are the Property ordinal plus one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLanguage());
        stmt.bindLong(3, entity.getHolidayOn());
        stmt.bindLong(4, entity.getExpirationData());
        stmt.bindLong(5, entity.getDayType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getIsMoving() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset. A NULL there means
        // the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SpecialDaysModel readEntity(Cursor cursor, int offset) {
        // Only _id and NAME are checked with isNull, because the other columns are NOT NULL and
        // map to primitive fields.
        SpecialDaysModel entity = new SpecialDaysModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // language
            cursor.getLong(offset + 2), // holidayOn
            cursor.getLong(offset + 3), // expirationData
            cursor.getInt(offset + 4), // dayType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getShort(offset + 6) != 0 // isMoving
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpecialDaysModel entity, int offset) {
        // Refreshes an existing instance in place, with the same offsets and null handling as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage(cursor.getInt(offset + 1));
        entity.setHolidayOn(cursor.getLong(offset + 2));
        entity.setExpirationData(cursor.getLong(offset + 3));
        entity.setDayType(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsMoving(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpecialDaysModel entity, long rowId) {
        // Copies the row id from the insert into the entity, so later updates and deletes address
        // the same row. For example, inserting with a null id that receives row 7 leaves getId()
        // returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpecialDaysModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpecialDaysModel entity) {
        // Only a null id counts as keyless. An id of 0, which the JSON constructor produces when
        // the field is missing, counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
