/*
 * Maps CounterModel objects to rows of the COUNTER_MODEL table and back for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates, loads and refreshes. The
 * Properties ordinals, the column order in createTable, the 1-based bind indexes and the cursor
 * offsets all use one numbering, so a column is at ordinal n, bind index n + 1 and cursor position
 * offset + n. The class also resolves the to-many link from an MSISDN info row to its counters. It
 * does this with one cached query that any thread may share.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for "COUNTER_MODEL" table.
 */
public class CounterModelDao extends AbstractDao<CounterModel, Long> {

    public static final String TABLENAME = "COUNTER_MODEL";

    /**
     * Properties of entity CounterModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here must match the column's position in createTable and readEntity. Id is
         * the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CounterId = new Property(1, String.class, "counterId", false, "COUNTER_ID");
        public final static Property CounterType = new Property(2, String.class, "counterType", false, "COUNTER_TYPE");
        public final static Property CurrentValue = new Property(3, double.class, "currentValue", false, "CURRENT_VALUE");
        public final static Property Limit = new Property(4, double.class, "limit", false, "LIMIT");
        public final static Property Consumed = new Property(5, double.class, "consumed", false, "CONSUMED");
        public final static Property Units = new Property(6, String.class, "units", false, "UNITS");
        public final static Property ExpiryDate = new Property(7, long.class, "expiryDate", false, "EXPIRY_DATE");
        public final static Property CounterName = new Property(8, String.class, "counterName", false, "COUNTER_NAME");
        public final static Property MsisdnInfoId = new Property(9, String.class, "msisdnInfoId", false, "MSISDN_INFO_ID");
        public final static Property IsMainCounter = new Property(10, boolean.class, "isMainCounter", false, "IS_MAIN_COUNTER");
    }

    /**
     * Built lazily on the first relationship lookup and then reused for the life of this DAO.
     * Guarded by the synchronized block in the query method.
     */
    private Query<CounterModel> msisdnInfoModel_CounterModelsListQuery;

    public CounterModelDao(DaoConfig config) {
        super(config);
    }
    
    public CounterModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table;
        // with false it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTER_ID\" TEXT," + // 1: counterId
                "\"COUNTER_TYPE\" TEXT," + // 2: counterType
                "\"CURRENT_VALUE\" REAL NOT NULL ," + // 3: currentValue
                "\"LIMIT\" REAL NOT NULL ," + // 4: limit
                "\"CONSUMED\" REAL NOT NULL ," + // 5: consumed
                "\"UNITS\" TEXT," + // 6: units
                "\"EXPIRY_DATE\" INTEGER NOT NULL ," + // 7: expiryDate
                "\"COUNTER_NAME\" TEXT," + // 8: counterName
                "\"MSISDN_INFO_ID\" TEXT," + // 9: msisdnInfoId
                "\"IS_MAIN_COUNTER\" INTEGER NOT NULL );"); // 10: isMainCounter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CounterModel entity) {
        // Statements are reused across rows, so clearing is required. Without it, a null field
        // would leave the previous row's value bound instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a new id
        // from SQLite. updateKeyAfterInsert then copies that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String counterId = entity.getCounterId();
        if (counterId != null) {
            stmt.bindString(2, counterId);
        }
 
        String counterType = entity.getCounterType();
        if (counterType != null) {
            stmt.bindString(3, counterType);
        }
        // Primitive fields are always bound because their columns are declared NOT NULL.
        stmt.bindDouble(4, entity.getCurrentValue());
        stmt.bindDouble(5, entity.getLimit());
        stmt.bindDouble(6, entity.getConsumed());
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(7, units);
        }
        stmt.bindLong(8, entity.getExpiryDate());
 
        String counterName = entity.getCounterName();
        if (counterName != null) {
            stmt.bindString(9, counterName);
        }
 
        String msisdnInfoId = entity.getMsisdnInfoId();
        if (msisdnInfoId != null) {
            stmt.bindString(10, msisdnInfoId);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column. readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(11, entity.getIsMainCounter() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android statement type. Any
     * column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CounterModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String counterId = entity.getCounterId();
        if (counterId != null) {
            stmt.bindString(2, counterId);
        }
 
        String counterType = entity.getCounterType();
        if (counterType != null) {
            stmt.bindString(3, counterType);
        }
        stmt.bindDouble(4, entity.getCurrentValue());
        stmt.bindDouble(5, entity.getLimit());
        stmt.bindDouble(6, entity.getConsumed());
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(7, units);
        }
        stmt.bindLong(8, entity.getExpiryDate());
 
        String counterName = entity.getCounterName();
        if (counterName != null) {
            stmt.bindString(9, counterName);
        }
 
        String msisdnInfoId = entity.getMsisdnInfoId();
        if (msisdnInfoId != null) {
            stmt.bindString(10, msisdnInfoId);
        }
        stmt.bindLong(11, entity.getIsMainCounter() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always in the first column of this entity's slice of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CounterModel readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a wider cursor row. For
        // example, with offset 11, id is read from column 11 and isMainCounter from column 21.
        CounterModel entity = new CounterModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // counterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // counterType
            cursor.getDouble(offset + 3), // currentValue
            cursor.getDouble(offset + 4), // limit
            cursor.getDouble(offset + 5), // consumed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // units
            cursor.getLong(offset + 7), // expiryDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // counterName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msisdnInfoId
            cursor.getShort(offset + 10) != 0 // isMainCounter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CounterModel entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same order and with the
        // same null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCounterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCounterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentValue(cursor.getDouble(offset + 3));
        entity.setLimit(cursor.getDouble(offset + 4));
        entity.setConsumed(cursor.getDouble(offset + 5));
        entity.setUnits(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpiryDate(cursor.getLong(offset + 7));
        entity.setCounterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsisdnInfoId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsMainCounter(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CounterModel entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Writing it into the entity lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CounterModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CounterModel entity) {
        // A missing id means the entity has not been inserted, or its id was never read.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and in-place refreshes on this entity.
        return true;
    }
    
    /** Internal query to resolve the counter models to-many relationship of MsisdnInfoModel. */
    public List<CounterModel> _queryMsisdnInfoModel_CounterModelsList(String msisdnInfoId) {
        // Locking on the DAO makes sure only one thread builds and stores the shared query.
        synchronized (this) {
            if (msisdnInfoModel_CounterModelsListQuery == null) {
                QueryBuilder<CounterModel> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0. It is replaced on every
                // call by setParameter below.
                queryBuilder.where(Properties.MsisdnInfoId.eq(null));
                msisdnInfoModel_CounterModelsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter cannot clash
        // with another thread using the same cached query.
        Query<CounterModel> query = msisdnInfoModel_CounterModelsListQuery.forCurrentThread();
        query.setParameter(0, msisdnInfoId);
        // Returns every counter row whose MSISDN_INFO_ID equals the given id. The result is an
        // empty list when no row matches.
        return query.list();
    }

}
