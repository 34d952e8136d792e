/*
 * Maps WalletLimits objects to rows of the WALLET_LIMITS table for greenDAO, keyed by the id text
 * column. The five amount columns are REAL without NOT NULL. bindValues leaves a null Double
 * unbound, and readEntity turns a NULL cell back into null. prepaidExpDate is a NOT NULL INTEGER,
 * written and read as a primitive long. The Properties ordinals, createTable's column order, the
 * bind positions (ordinal + 1) and the cursor offsets (offset + ordinal) describe the same seven
 * columns and must change together. WalletLimits saves itself through this DAO's insertOrReplace
 * and reads back through load.
 */
package com.galnolix.cocoontemplate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WalletLimitsDao extends AbstractDao<WalletLimits, String> {

    public static final String TABLENAME = "WALLET_LIMITS";

    /**
     * Properties of entity WalletLimits.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes id the primary key. WalletLimits fills it with the msisdn from the
         * response.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Declared as Double rather than double because the column may hold NULL.
         */
        public final static Property SubscriptionCurrentLimit = new Property(1, Double.class, "subscriptionCurrentLimit", false, "SUBSCRIPTION_CURRENT_LIMIT");
        public final static Property SubscriptionMinSpendLimit = new Property(2, Double.class, "subscriptionMinSpendLimit", false, "SUBSCRIPTION_MIN_SPEND_LIMIT");
        public final static Property SubscriptionCurrentUsage = new Property(3, Double.class, "subscriptionCurrentUsage", false, "SUBSCRIPTION_CURRENT_USAGE");
        public final static Property SubscriptionMaxSpendingLimit = new Property(4, Double.class, "subscriptionMaxSpendingLimit", false, "SUBSCRIPTION_MAX_SPENDING_LIMIT");
        public final static Property PrepaidBalance = new Property(5, Double.class, "prepaidBalance", false, "PREPAID_BALANCE");
        /**
         * The only non-key column with NOT NULL in createTable, which is why it maps to a
         * primitive long.
         */
        public final static Property PrepaidExpDate = new Property(6, long.class, "prepaidExpDate", false, "PREPAID_EXP_DATE");
    }


    public WalletLimitsDao(DaoConfig config) {
        super(config);
    }
    
    public WalletLimitsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against an existing table without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WALLET_LIMITS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SUBSCRIPTION_CURRENT_LIMIT\" REAL," + // 1: subscriptionCurrentLimit
                "\"SUBSCRIPTION_MIN_SPEND_LIMIT\" REAL," + // 2: subscriptionMinSpendLimit
                "\"SUBSCRIPTION_CURRENT_USAGE\" REAL," + // 3: subscriptionCurrentUsage
                "\"SUBSCRIPTION_MAX_SPENDING_LIMIT\" REAL," + // 4: subscriptionMaxSpendingLimit
                "\"PREPAID_BALANCE\" REAL," + // 5: prepaidBalance
                "\"PREPAID_EXP_DATE\" INTEGER NOT NULL );"); // 6: prepaidExpDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET_LIMITS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WalletLimits entity) {
        // The statement is reused across entities. Clearing it makes any bind skipped below store
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // For example, an entity with subscriptionCurrentLimit null and prepaidBalance 12.5 leaves
        // parameter 2 unbound, so it is stored as NULL, and binds 12.5 at position 6.
        Double subscriptionCurrentLimit = entity.getSubscriptionCurrentLimit();
        if (subscriptionCurrentLimit != null) {
            stmt.bindDouble(2, subscriptionCurrentLimit);
        }
 
        Double subscriptionMinSpendLimit = entity.getSubscriptionMinSpendLimit();
        if (subscriptionMinSpendLimit != null) {
            stmt.bindDouble(3, subscriptionMinSpendLimit);
        }
 
        Double subscriptionCurrentUsage = entity.getSubscriptionCurrentUsage();
        if (subscriptionCurrentUsage != null) {
            stmt.bindDouble(4, subscriptionCurrentUsage);
        }
 
        Double subscriptionMaxSpendingLimit = entity.getSubscriptionMaxSpendingLimit();
        if (subscriptionMaxSpendingLimit != null) {
            stmt.bindDouble(5, subscriptionMaxSpendingLimit);
        }
 
        Double prepaidBalance = entity.getPrepaidBalance();
        if (prepaidBalance != null) {
            stmt.bindDouble(6, prepaidBalance);
        }
        // Always bound, because a long cannot be null and the column is NOT NULL.
        stmt.bindLong(7, entity.getPrepaidExpDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WalletLimits entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. Both must bind
        // the same positions.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Double subscriptionCurrentLimit = entity.getSubscriptionCurrentLimit();
        if (subscriptionCurrentLimit != null) {
            stmt.bindDouble(2, subscriptionCurrentLimit);
        }
 
        Double subscriptionMinSpendLimit = entity.getSubscriptionMinSpendLimit();
        if (subscriptionMinSpendLimit != null) {
            stmt.bindDouble(3, subscriptionMinSpendLimit);
        }
 
        Double subscriptionCurrentUsage = entity.getSubscriptionCurrentUsage();
        if (subscriptionCurrentUsage != null) {
            stmt.bindDouble(4, subscriptionCurrentUsage);
        }
 
        Double subscriptionMaxSpendingLimit = entity.getSubscriptionMaxSpendingLimit();
        if (subscriptionMaxSpendingLimit != null) {
            stmt.bindDouble(5, subscriptionMaxSpendingLimit);
        }
 
        Double prepaidBalance = entity.getPrepaidBalance();
        if (prepaidBalance != null) {
            stmt.bindDouble(6, prepaidBalance);
        }
        stmt.bindLong(7, entity.getPrepaidExpDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the id column, the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WalletLimits readEntity(Cursor cursor, int offset) {
        // Column i is read from offset + i. Each REAL cell is checked with isNull first, so a
        // stored NULL comes back as null and a Double's null state survives a save and load. The
        // argument order matches the WalletLimits field-by-field constructor.
        WalletLimits entity = new WalletLimits( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // subscriptionCurrentLimit
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // subscriptionMinSpendLimit
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // subscriptionCurrentUsage
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // subscriptionMaxSpendingLimit
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // prepaidBalance
            cursor.getLong(offset + 6) // prepaidExpDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WalletLimits entity, int offset) {
        // Same mapping as above, applied through setters to an instance already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubscriptionCurrentLimit(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setSubscriptionMinSpendLimit(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setSubscriptionCurrentUsage(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setSubscriptionMaxSpendingLimit(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPrepaidBalance(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPrepaidExpDate(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WalletLimits entity, long rowId) {
        // The key is the id already on the entity, so the rowId from the insert is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WalletLimits entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WalletLimits entity) {
        // This dereferences entity, so the entity must not be null. An entity whose id is null
        // counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks WalletLimits as mutable, which matches the setters used by the
        // in-place readEntity.
        return true;
    }
    
}
