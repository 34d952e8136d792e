/*
 * Maps RoamingUsage entities to rows of the ROAMING_USAGE table for greenDAO, keyed by the MSISDN
 * text column rather than by a generated row id. createTable and dropTable manage the schema. The
 * two bindValues methods write an entity into a prepared insert or update statement, and readKey
 * and the two readEntity methods rebuild data from a cursor. All of them depend on one fixed
 * column order, ordinals 0 to 11 as listed in Properties, so adding or moving a column means
 * changing the schema string, both binders and both readers together.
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
 * DAO for table "ROAMING_USAGE".
 */
public class RoamingUsageDao extends AbstractDao<RoamingUsage, String> {

    public static final String TABLENAME = "ROAMING_USAGE";

    /**
     * Properties of entity RoamingUsage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the CREATE TABLE statement and its cursor
         * offset in readEntity. The last argument must equal the quoted column name in createTable
         * exactly.
         */
        public final static Property Msisdn = new Property(0, String.class, "msisdn", true, "MSISDN");
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
        public final static Property ErrorDescription = new Property(2, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        public final static Property TotalAmount = new Property(3, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property TotalSMSAmount = new Property(4, double.class, "totalSMSAmount", false, "TOTAL_SMSAMOUNT");
        public final static Property TotalVoiceAmount = new Property(5, double.class, "totalVoiceAmount", false, "TOTAL_VOICE_AMOUNT");
        public final static Property TotalDataAmount = new Property(6, double.class, "totalDataAmount", false, "TOTAL_DATA_AMOUNT");
        public final static Property TotalMMSAmount = new Property(7, double.class, "totalMMSAmount", false, "TOTAL_MMSAMOUNT");
        public final static Property TotalSMS = new Property(8, int.class, "totalSMS", false, "TOTAL_SMS");
        public final static Property TotalVoice = new Property(9, int.class, "totalVoice", false, "TOTAL_VOICE");
        public final static Property TotalData = new Property(10, int.class, "totalData", false, "TOTAL_DATA");
        public final static Property TotalMMS = new Property(11, int.class, "totalMMS", false, "TOTAL_MMS");
    }


    public RoamingUsageDao(DaoConfig config) {
        super(config);
    }
    
    public RoamingUsageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three text columns may hold NULL. The numeric columns are NOT NULL, matching
        // the primitive double and int fields, which cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"ROAMING_USAGE\" (" + //
                "\"MSISDN\" TEXT PRIMARY KEY NOT NULL ," + // 0: msisdn
                "\"RESULT\" TEXT," + // 1: result
                "\"ERROR_DESCRIPTION\" TEXT," + // 2: errorDescription
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 3: totalAmount
                "\"TOTAL_SMSAMOUNT\" REAL NOT NULL ," + // 4: totalSMSAmount
                "\"TOTAL_VOICE_AMOUNT\" REAL NOT NULL ," + // 5: totalVoiceAmount
                "\"TOTAL_DATA_AMOUNT\" REAL NOT NULL ," + // 6: totalDataAmount
                "\"TOTAL_MMSAMOUNT\" REAL NOT NULL ," + // 7: totalMMSAmount
                "\"TOTAL_SMS\" INTEGER NOT NULL ," + // 8: totalSMS
                "\"TOTAL_VOICE\" INTEGER NOT NULL ," + // 9: totalVoice
                "\"TOTAL_DATA\" INTEGER NOT NULL ," + // 10: totalData
                "\"TOTAL_MMS\" INTEGER NOT NULL );"); // 11: totalMMS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROAMING_USAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoamingUsage entity) {
        // The statement is reused across entities. Clearing it first turns any parameter skipped
        // below into NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one above the Property ordinal: msisdn at ordinal 0 binds to
        // parameter 1, and totalMMS at ordinal 11 binds to parameter 12.
        String msisdn = entity.getMsisdn();
        // A null msisdn leaves parameter 1 unbound, which means NULL, and the NOT NULL primary key
        // rejects it.
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(3, errorDescription);
        }
        stmt.bindDouble(4, entity.getTotalAmount());
        stmt.bindDouble(5, entity.getTotalSMSAmount());
        stmt.bindDouble(6, entity.getTotalVoiceAmount());
        stmt.bindDouble(7, entity.getTotalDataAmount());
        stmt.bindDouble(8, entity.getTotalMMSAmount());
        // The int counts are widened to long because bindLong is the only integer binder.
        // readEntity narrows them back with getInt.
        stmt.bindLong(9, entity.getTotalSMS());
        stmt.bindLong(10, entity.getTotalVoice());
        stmt.bindLong(11, entity.getTotalData());
        stmt.bindLong(12, entity.getTotalMMS());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoamingUsage entity) {
        // Binds the same values as the DatabaseStatement variant, but into the platform
        // SQLiteStatement. The two must stay identical in order and in null handling.
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(3, errorDescription);
        }
        stmt.bindDouble(4, entity.getTotalAmount());
        stmt.bindDouble(5, entity.getTotalSMSAmount());
        stmt.bindDouble(6, entity.getTotalVoiceAmount());
        stmt.bindDouble(7, entity.getTotalDataAmount());
        stmt.bindDouble(8, entity.getTotalMMSAmount());
        stmt.bindLong(9, entity.getTotalSMS());
        stmt.bindLong(10, entity.getTotalVoice());
        stmt.bindLong(11, entity.getTotalData());
        stmt.bindLong(12, entity.getTotalMMS());
    }

    @Override
    protected final String updateKeyAfterInsert(RoamingUsage entity, long rowId) {
        // The key is the MSISDN string the entity already holds, so the SQLite row id from the
        // insert is ignored and the entity is left unchanged.
        return entity.getMsisdn();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query. The key
        // is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RoamingUsage readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so that a stored NULL stays null. Numeric columns
        // are read directly because the schema forbids NULL in them.
        RoamingUsage entity = new RoamingUsage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msisdn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // result
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // errorDescription
            cursor.getDouble(offset + 3), // totalAmount
            cursor.getDouble(offset + 4), // totalSMSAmount
            cursor.getDouble(offset + 5), // totalVoiceAmount
            cursor.getDouble(offset + 6), // totalDataAmount
            cursor.getDouble(offset + 7), // totalMMSAmount
            cursor.getInt(offset + 8), // totalSMS
            cursor.getInt(offset + 9), // totalVoice
            cursor.getInt(offset + 10), // totalData
            cursor.getInt(offset + 11) // totalMMS
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoamingUsage entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same order and null
        // rules as the constructing readEntity above.
        entity.setMsisdn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setErrorDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalAmount(cursor.getDouble(offset + 3));
        entity.setTotalSMSAmount(cursor.getDouble(offset + 4));
        entity.setTotalVoiceAmount(cursor.getDouble(offset + 5));
        entity.setTotalDataAmount(cursor.getDouble(offset + 6));
        entity.setTotalMMSAmount(cursor.getDouble(offset + 7));
        entity.setTotalSMS(cursor.getInt(offset + 8));
        entity.setTotalVoice(cursor.getInt(offset + 9));
        entity.setTotalData(cursor.getInt(offset + 10));
        entity.setTotalMMS(cursor.getInt(offset + 11));
     }
    
    @Override
    public String getKey(RoamingUsage entity) {
        // A null entity yields a null key instead of an exception. hasKey, by contrast, needs a
        // non-null entity.
        if(entity != null) {
            return entity.getMsisdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoamingUsage entity) {
        // An entity whose msisdn is null counts as having no key.
        return entity.getMsisdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as one whose fields may be overwritten in place, as the
        // in-place readEntity does.
        return true;
    }
    
}
