/*
 * Maps HistoryDataRecordModel objects to rows of the HISTORY_DATA_RECORD_MODEL SQLite table for
 * greenDAO's AbstractDao, which calls these hooks from its insert, update, load and query paths.
 * The Properties ordinals, the column order in createTable, the 1-based bind positions in
 * bindValues and the 0-based cursor offsets in readEntity all describe the same 19 columns in the
 * same order, so a change to one must be made in all of them. Rows are keyed by an autoincrement
 * Long id. The records for one HistoryModel are found by matching their MSISDN column through a
 * query that is built once and then cached.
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
 * Long is the key type because the _id column may be unset; a null id leaves bind position 1
 * unbound, so SQLite assigns the key on insert.
 */
public class HistoryDataRecordModelDao extends AbstractDao<HistoryDataRecordModel, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_DATA_RECORD_MODEL";

    /**
     * Properties of entity HistoryDataRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the "_id" column; each ordinal
         * equals the column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DialedDigit = new Property(1, String.class, "dialedDigit", false, "DIALED_DIGIT");
        /**
         * Java primitive types (long, double, boolean, int) correspond to NOT NULL columns, so
         * they are always bound and are read without a null check.
         */
        public final static Property OriginateTime = new Property(2, long.class, "originateTime", false, "ORIGINATE_TIME");
        public final static Property AnswerTime = new Property(3, long.class, "answerTime", false, "ANSWER_TIME");
        public final static Property ChargeableDuration = new Property(4, String.class, "chargeableDuration", false, "CHARGEABLE_DURATION");
        public final static Property CallingNumber = new Property(5, String.class, "callingNumber", false, "CALLING_NUMBER");
        public final static Property DestinationAddress = new Property(6, String.class, "destinationAddress", false, "DESTINATION_ADDRESS");
        public final static Property ChargeableAmount = new Property(7, double.class, "chargeableAmount", false, "CHARGEABLE_AMOUNT");
        public final static Property TariffName = new Property(8, String.class, "tariffName", false, "TARIFF_NAME");
        /**
         * Stored as INTEGER 0 or 1; see bindValues and readEntity.
         */
        public final static Property IsRoaming = new Property(9, boolean.class, "isRoaming", false, "IS_ROAMING");
        public final static Property EndingBalance = new Property(10, String.class, "endingBalance", false, "ENDING_BALANCE");
        public final static Property ProductType = new Property(11, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductName = new Property(12, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property DataVolume = new Property(13, int.class, "dataVolume", false, "DATA_VOLUME");
        public final static Property EventCounter = new Property(14, int.class, "eventCounter", false, "EVENT_COUNTER");
        public final static Property Direction = new Property(15, String.class, "direction", false, "DIRECTION");
        public final static Property DestinationAddressWebGrid = new Property(16, String.class, "destinationAddressWebGrid", false, "DESTINATION_ADDRESS_WEB_GRID");
        public final static Property DurationVolumeWebGrid = new Property(17, String.class, "durationVolumeWebGrid", false, "DURATION_VOLUME_WEB_GRID");
        /**
         * Links a record to its HistoryModel; the relationship query filters on this column.
         */
        public final static Property Msisdn = new Property(18, String.class, "msisdn", false, "MSISDN");
    }

    /**
     * Built on the first call to _queryHistoryModel_HistoryDataRecordModels and reused on every
     * later call; assignment is guarded by synchronized(this).
     */
    private Query<HistoryDataRecordModel> historyModel_HistoryDataRecordModelsQuery;

    public HistoryDataRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the superclass; unlike HistoryModelDao, this DAO keeps no
     * reference to it and does not hand it to its entities.
     */
    public HistoryDataRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creation does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new rowid when id is
        // bound as NULL; columns backed by primitives are NOT NULL, while the String columns allow
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DATA_RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIALED_DIGIT\" TEXT," + // 1: dialedDigit
                "\"ORIGINATE_TIME\" INTEGER NOT NULL ," + // 2: originateTime
                "\"ANSWER_TIME\" INTEGER NOT NULL ," + // 3: answerTime
                "\"CHARGEABLE_DURATION\" TEXT," + // 4: chargeableDuration
                "\"CALLING_NUMBER\" TEXT," + // 5: callingNumber
                "\"DESTINATION_ADDRESS\" TEXT," + // 6: destinationAddress
                "\"CHARGEABLE_AMOUNT\" REAL NOT NULL ," + // 7: chargeableAmount
                "\"TARIFF_NAME\" TEXT," + // 8: tariffName
                "\"IS_ROAMING\" INTEGER NOT NULL ," + // 9: isRoaming
                "\"ENDING_BALANCE\" TEXT," + // 10: endingBalance
                "\"PRODUCT_TYPE\" TEXT," + // 11: productType
                "\"PRODUCT_NAME\" TEXT," + // 12: productName
                "\"DATA_VOLUME\" INTEGER NOT NULL ," + // 13: dataVolume
                "\"EVENT_COUNTER\" INTEGER NOT NULL ," + // 14: eventCounter
                "\"DIRECTION\" TEXT," + // 15: direction
                "\"DESTINATION_ADDRESS_WEB_GRID\" TEXT," + // 16: destinationAddressWebGrid
                "\"DURATION_VOLUME_WEB_GRID\" TEXT," + // 17: durationVolumeWebGrid
                "\"MSISDN\" TEXT);"); // 18: msisdn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DATA_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of the prepared statement from the entity; positions are 1-based, so
     * position n holds the column whose Property ordinal is n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryDataRecordModel entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below for a null field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL so AUTOINCREMENT picks a new rowid; a set id writes
        // that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dialedDigit = entity.getDialedDigit();
        if (dialedDigit != null) {
            stmt.bindString(2, dialedDigit);
        }
        // Primitive getters cannot return null, so these are bound unconditionally, matching the
        // NOT NULL columns.
        stmt.bindLong(3, entity.getOriginateTime());
        stmt.bindLong(4, entity.getAnswerTime());
 
        String chargeableDuration = entity.getChargeableDuration();
        if (chargeableDuration != null) {
            stmt.bindString(5, chargeableDuration);
        }
 
        String callingNumber = entity.getCallingNumber();
        if (callingNumber != null) {
            stmt.bindString(6, callingNumber);
        }
 
        String destinationAddress = entity.getDestinationAddress();
        if (destinationAddress != null) {
            stmt.bindString(7, destinationAddress);
        }
        // The double is stored in the REAL column.
        stmt.bindDouble(8, entity.getChargeableAmount());
 
        String tariffName = entity.getTariffName();
        if (tariffName != null) {
            stmt.bindString(9, tariffName);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getIsRoaming() ? 1L: 0L);
 
        String endingBalance = entity.getEndingBalance();
        if (endingBalance != null) {
            stmt.bindString(11, endingBalance);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(12, productType);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(13, productName);
        }
        // int values widen to long for bindLong; a dataVolume of 5 is stored as INTEGER 5.
        stmt.bindLong(14, entity.getDataVolume());
        stmt.bindLong(15, entity.getEventCounter());
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(16, direction);
        }
 
        String destinationAddressWebGrid = entity.getDestinationAddressWebGrid();
        if (destinationAddressWebGrid != null) {
            stmt.bindString(17, destinationAddressWebGrid);
        }
 
        String durationVolumeWebGrid = entity.getDurationVolumeWebGrid();
        if (durationVolumeWebGrid != null) {
            stmt.bindString(18, durationVolumeWebGrid);
        }
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            // Position 19 is the last column; the statement has exactly 19 parameters.
            stmt.bindString(19, msisdn);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement;
     * AbstractDao may call either one, so edits must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryDataRecordModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dialedDigit = entity.getDialedDigit();
        if (dialedDigit != null) {
            stmt.bindString(2, dialedDigit);
        }
        stmt.bindLong(3, entity.getOriginateTime());
        stmt.bindLong(4, entity.getAnswerTime());
 
        String chargeableDuration = entity.getChargeableDuration();
        if (chargeableDuration != null) {
            stmt.bindString(5, chargeableDuration);
        }
 
        String callingNumber = entity.getCallingNumber();
        if (callingNumber != null) {
            stmt.bindString(6, callingNumber);
        }
 
        String destinationAddress = entity.getDestinationAddress();
        if (destinationAddress != null) {
            stmt.bindString(7, destinationAddress);
        }
        stmt.bindDouble(8, entity.getChargeableAmount());
 
        String tariffName = entity.getTariffName();
        if (tariffName != null) {
            stmt.bindString(9, tariffName);
        }
        stmt.bindLong(10, entity.getIsRoaming() ? 1L: 0L);
 
        String endingBalance = entity.getEndingBalance();
        if (endingBalance != null) {
            stmt.bindString(11, endingBalance);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(12, productType);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(13, productName);
        }
        stmt.bindLong(14, entity.getDataVolume());
        stmt.bindLong(15, entity.getEventCounter());
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(16, direction);
        }
 
        String destinationAddressWebGrid = entity.getDestinationAddressWebGrid();
        if (destinationAddressWebGrid != null) {
            stmt.bindString(17, destinationAddressWebGrid);
        }
 
        String durationVolumeWebGrid = entity.getDurationVolumeWebGrid();
        if (durationVolumeWebGrid != null) {
            stmt.bindString(18, durationVolumeWebGrid);
        }
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(19, msisdn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id yields null rather than the value getLong would
        // give for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryDataRecordModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row; offset shifts all 19 reads together, so the
        // same code works when this entity's columns do not start at cursor column 0.
        HistoryDataRecordModel entity = new HistoryDataRecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dialedDigit
            cursor.getLong(offset + 2), // originateTime
            cursor.getLong(offset + 3), // answerTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chargeableDuration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // callingNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // destinationAddress
            cursor.getDouble(offset + 7), // chargeableAmount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tariffName
            cursor.getShort(offset + 9) != 0, // isRoaming
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endingBalance
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productName
            cursor.getInt(offset + 13), // dataVolume
            cursor.getInt(offset + 14), // eventCounter
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // direction
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // destinationAddressWebGrid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // durationVolumeWebGrid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // msisdn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryDataRecordModel entity, int offset) {
        // Overwrites every field of an existing entity from the row, as refresh needs; offsets and
        // order must match the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialedDigit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginateTime(cursor.getLong(offset + 2));
        entity.setAnswerTime(cursor.getLong(offset + 3));
        entity.setChargeableDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallingNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDestinationAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChargeableAmount(cursor.getDouble(offset + 7));
        entity.setTariffName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value reads as true, so the 1 written by bindValues comes back as
        // true.
        entity.setIsRoaming(cursor.getShort(offset + 9) != 0);
        entity.setEndingBalance(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProductName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDataVolume(cursor.getInt(offset + 13));
        entity.setEventCounter(cursor.getInt(offset + 14));
        entity.setDirection(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDestinationAddressWebGrid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDurationVolumeWebGrid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMsisdn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryDataRecordModel entity, long rowId) {
        // After an insert, the returned rowId becomes the entity's id; since _id is INTEGER
        // PRIMARY KEY it is the rowid itself, so rowId 7 gives getId() 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryDataRecordModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HistoryDataRecordModel entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one;
        // false means no id is assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "historyDataRecordModels" to-many relationship of HistoryModel. */
    public List<HistoryDataRecordModel> _queryHistoryModel_HistoryDataRecordModels(String msisdn) {
        // Locking on the DAO makes only one thread build and store the cached query; later callers
        // see it already set and skip the build.
        synchronized (this) {
            if (historyModel_HistoryDataRecordModelsQuery == null) {
                QueryBuilder<HistoryDataRecordModel> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the MSISDN comparison; the real value is
                // supplied on each call by setParameter below.
                queryBuilder.where(Properties.Msisdn.eq(null));
                historyModel_HistoryDataRecordModelsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query instance owned by the calling thread, so setting its
        // parameter does not race with other threads using the shared cached query.
        Query<HistoryDataRecordModel> query = historyModel_HistoryDataRecordModelsQuery.forCurrentThread();
        // Each call therefore selects every record whose MSISDN equals the given value, such as
        // the owning HistoryModel's msisdn.
        query.setParameter(0, msisdn);
        // list() runs the query and loads all matches at once; an msisdn with no records gives an
        // empty list.
        return query.list();
    }

}
