/*
 * Maps prepaid top-up record rows between the PREPAID_CUSTOMER_TOP_UPS_DATA_RECORD_MODEL table and
 * entity objects for greenDAO's AbstractDao, with a nullable Long row id as the key. The column
 * order is shared by Properties, the CREATE TABLE text, bindValues and readEntity: column N in the
 * table is bound at statement index N+1 and read at cursor index offset+N. Changing one of them
 * without the others shifts every later column. The msisdn query builds a single Query the first
 * time it is needed, keeps it in a field, and fills its parameter for each call.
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
 * DAO for table "PREPAID_CUSTOMER_TOP_UPS_DATA_RECORD_MODEL".
*/
public class PrepaidCustomerTopUpsDataRecordModelDao extends AbstractDao<PrepaidCustomerTopUpsDataRecordModel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PREPAID_CUSTOMER_TOP_UPS_DATA_RECORD_MODEL";

    /**
     * Properties of entity PrepaidCustomerTopUpsDataRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in the "_id" column; a null value means the row has not
         * been inserted yet.
         */
        public final static Property LinedId = new Property(0, Long.class, "linedId", true, "_id");
        /**
         * Primitive properties such as this one become NOT NULL columns, while object-typed ones
         * (Long, String) stay nullable.
         */
        public final static Property ActionDate = new Property(1, long.class, "actionDate", false, "ACTION_DATE");
        public final static Property Transaction = new Property(2, String.class, "transaction", false, "TRANSACTION");
        public final static Property Amount = new Property(3, double.class, "amount", false, "AMOUNT");
        public final static Property Total_balance = new Property(4, double.class, "total_balance", false, "TOTAL_BALANCE");
        public final static Property Remark = new Property(5, long.class, "remark", false, "REMARK");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Comment = new Property(7, String.class, "comment", false, "COMMENT");
        public final static Property Direction = new Property(8, String.class, "direction", false, "DIRECTION");
        public final static Property Msisdn = new Property(9, String.class, "msisdn", false, "MSISDN");
    }

    ;

    /**
     * Starts as null and is built once on first use by the msisdn query method, which guards it
     * with a lock on this DAO.
     */
    private Query<PrepaidCustomerTopUpsDataRecordModel> prepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelListQuery;

    public PrepaidCustomerTopUpsDataRecordModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is only handed to the superclass; this DAO keeps no reference to it and does not
     * override attachEntity.
     */
    public PrepaidCustomerTopUpsDataRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREPAID_CUSTOMER_TOP_UPS_DATA_RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: linedId
                "\"ACTION_DATE\" INTEGER NOT NULL ," + // 1: actionDate
                "\"TRANSACTION\" TEXT," + // 2: transaction
                "\"AMOUNT\" REAL NOT NULL ," + // 3: amount
                "\"TOTAL_BALANCE\" REAL NOT NULL ," + // 4: total_balance
                "\"REMARK\" INTEGER NOT NULL ," + // 5: remark
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"COMMENT\" TEXT," + // 7: comment
                "\"DIRECTION\" TEXT," + // 8: direction
                "\"MSISDN\" TEXT);"); // 9: msisdn
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREPAID_CUSTOMER_TOP_UPS_DATA_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrepaidCustomerTopUpsDataRecordModel entity) {
        // The statement may be reused across entities, so old bindings are cleared first; a null
        // field is then skipped and binds as SQL NULL rather than keeping a value from the
        // previous entity.
        stmt.clearBindings();

        Long linedId = entity.getLinedId();
        // Leaving a null id unbound inserts NULL into an INTEGER PRIMARY KEY column, so SQLite
        // assigns the next rowid itself.
        if (linedId != null) {
            stmt.bindLong(1, linedId);
        }
        stmt.bindLong(2, entity.getActionDate());

        String transaction = entity.getTransaction();
        if (transaction != null) {
            stmt.bindString(3, transaction);
        }
        // Statement index = ordinal + 1 because SQLite parameters are 1-based; for example, amount
        // (ordinal 3) binds at index 4.
        stmt.bindDouble(4, entity.getAmount());
        stmt.bindDouble(5, entity.getTotal_balance());
        stmt.bindLong(6, entity.getRemark());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }

        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(9, direction);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(10, msisdn);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrepaidCustomerTopUpsDataRecordModel entity) {
        stmt.clearBindings();

        Long linedId = entity.getLinedId();
        if (linedId != null) {
            stmt.bindLong(1, linedId);
        }
        stmt.bindLong(2, entity.getActionDate());

        String transaction = entity.getTransaction();
        if (transaction != null) {
            stmt.bindString(3, transaction);
        }
        stmt.bindDouble(4, entity.getAmount());
        stmt.bindDouble(5, entity.getTotal_balance());
        stmt.bindLong(6, entity.getRemark());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }

        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(9, direction);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(10, msisdn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0, and comes back null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PrepaidCustomerTopUpsDataRecordModel readEntity(Cursor cursor, int offset) {
        // Offset lets this entity's ten columns start partway along a wider cursor row: with
        // offset 3, amount is read from column 6 and msisdn from column 12.
        PrepaidCustomerTopUpsDataRecordModel entity = new PrepaidCustomerTopUpsDataRecordModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // linedId
                cursor.getLong(offset + 1), // actionDate
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // transaction
                cursor.getDouble(offset + 3), // amount
                cursor.getDouble(offset + 4), // total_balance
                cursor.getLong(offset + 5), // remark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // comment
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // direction
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // msisdn
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PrepaidCustomerTopUpsDataRecordModel entity, int offset) {
        // Fills an existing instance instead of allocating a new one, using the same column
        // positions as the constructor-based readEntity.
        entity.setLinedId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionDate(cursor.getLong(offset + 1));
        entity.setTransaction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.getDouble(offset + 3));
        entity.setTotal_balance(cursor.getDouble(offset + 4));
        entity.setRemark(cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setComment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsisdn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrepaidCustomerTopUpsDataRecordModel entity, long rowId) {
        // Copies the rowid SQLite assigned into linedId, so the entity carries its key straight
        // after insert.
        entity.setLinedId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PrepaidCustomerTopUpsDataRecordModel entity) {
        if (entity != null) {
            return entity.getLinedId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PrepaidCustomerTopUpsDataRecordModel entity) {
        // Unlike getKey, a null entity is not checked here and causes a NullPointerException.
        return entity.getLinedId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "prepaidCustomerTopUpsDataRecordModelList" to-many relationship of PrepaidCustomerTopUpsModel.
     */
    public List<PrepaidCustomerTopUpsDataRecordModel> _queryPrepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelList(String msisdn) {
        synchronized (this) {
            // The eq(null) condition only reserves parameter slot 0; the real msisdn is supplied
            // through setParameter on each call.
            if (prepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelListQuery == null) {
                QueryBuilder<PrepaidCustomerTopUpsDataRecordModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Msisdn.eq(null));
                prepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy of the query for the calling thread, so setting its
        // parameter here does not interfere with another thread running the same query.
        Query<PrepaidCustomerTopUpsDataRecordModel> query = prepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelListQuery.forCurrentThread();
        query.setParameter(0, msisdn);
        // Returns every record whose MSISDN column equals the argument, or an empty list if none
        // match.
        return query.list();
    }

}
