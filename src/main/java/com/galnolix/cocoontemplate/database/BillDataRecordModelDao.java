/*
 * Maps BillDataRecordModel objects to rows of the BILL_DATA_RECORD_MODEL SQLite table through
 * greenDAO, keyed by the text INVOICE_ID column. createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's 27 fields into an insert or update statement. The two
 * readEntity overloads and readKey read them back from a cursor row. The Properties ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets all follow one sequence, so
 * adding or moving a field means changing all four together; the lazily built MSISDN query backs
 * BillInfoModel's record list.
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
 * DAO for table "BILL_DATA_RECORD_MODEL".
*/
public class BillDataRecordModelDao extends AbstractDao<BillDataRecordModel, String> {

    /**
     * Table name for greenDAO; createTable and dropTable repeat it as a literal, so changing it
     * here alone leaves them working on the old table.
     */
    public static final String TABLENAME = "BILL_DATA_RECORD_MODEL";

    /**
     * Properties of entity BillDataRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the cursor column offset in readEntity
         * and is one less than the bind index in bindValues; true marks this as the primary key,
         * so InvoiceId is the value getKey returns.
         */
        public final static Property InvoiceId = new Property(0, String.class, "invoiceId", true, "INVOICE_ID");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CustomerId = new Property(2, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property SubsNumber = new Property(3, String.class, "subsNumber", false, "SUBS_NUMBER");
        public final static Property ProductId = new Property(4, String.class, "productId", false, "PRODUCT_ID");
        public final static Property BillCycleId = new Property(5, String.class, "billCycleId", false, "BILL_CYCLE_ID");
        /**
         * Dates are held as primitive long and stored as INTEGER NOT NULL, so a record can never
         * carry a missing date, only a number such as the default 0.
         */
        public final static Property Invoice_generation_date = new Property(6, long.class, "invoice_generation_date", false, "INVOICE_GENERATION_DATE");
        public final static Property Due_date = new Property(7, long.class, "due_date", false, "DUE_DATE");
        public final static Property Cg_status = new Property(8, String.class, "cg_status", false, "CG_STATUS");
        public final static Property CloseDate = new Property(9, long.class, "closeDate", false, "CLOSE_DATE");
        /**
         * Amount fields come in two types: those declared double are REAL NOT NULL columns, while
         * those declared String, such as Paid_amount, are nullable TEXT columns stored and read
         * back as text with no conversion.
         */
        public final static Property ChargeNetAmount = new Property(10, double.class, "chargeNetAmount", false, "CHARGE_NET_AMOUNT");
        public final static Property ChargeTaxAmount = new Property(11, double.class, "chargeTaxAmount", false, "CHARGE_TAX_AMOUNT");
        public final static Property Paid_amount = new Property(12, String.class, "paid_amount", false, "PAID_AMOUNT");
        public final static Property AdjustedNetAmount = new Property(13, String.class, "adjustedNetAmount", false, "ADJUSTED_NET_AMOUNT");
        public final static Property AdjustedTaxAmount = new Property(14, String.class, "adjustedTaxAmount", false, "ADJUSTED_TAX_AMOUNT");
        public final static Property Balance = new Property(15, double.class, "balance", false, "BALANCE");
        public final static Property DisputeNetAmount = new Property(16, String.class, "disputeNetAmount", false, "DISPUTE_NET_AMOUNT");
        public final static Property DisputeTaxAmount = new Property(17, String.class, "disputeTaxAmount", false, "DISPUTE_TAX_AMOUNT");
        public final static Property EndArBalance = new Property(18, String.class, "endArBalance", false, "END_AR_BALANCE");
        public final static Property FileUrl = new Property(19, String.class, "fileUrl", false, "FILE_URL");
        public final static Property StatusName = new Property(20, String.class, "statusName", false, "STATUS_NAME");
        public final static Property InvoiceAmount = new Property(21, double.class, "invoiceAmount", false, "INVOICE_AMOUNT");
        public final static Property CoveredAmount = new Property(22, String.class, "coveredAmount", false, "COVERED_AMOUNT");
        public final static Property DisputedAmount = new Property(23, String.class, "disputedAmount", false, "DISPUTED_AMOUNT");
        public final static Property BillingCycleStartDate = new Property(24, long.class, "billingCycleStartDate", false, "BILLING_CYCLE_START_DATE");
        public final static Property BillingCycleEndDate = new Property(25, long.class, "billingCycleEndDate", false, "BILLING_CYCLE_END_DATE");
        /**
         * Msisdn is the last column and the one the relationship query filters on, matching
         * BillInfoModel.msisdn.
         */
        public final static Property Msisdn = new Property(26, String.class, "msisdn", false, "MSISDN");
    }

    /**
     * Cached query for the relationship with BillInfoModel; null until the first call to
     * _queryBillInfoModel_BillDataRecordModelList, which builds it once under a lock on this DAO.
     */
    private Query<BillDataRecordModel> billInfoModel_BillDataRecordModelListQuery;

    public BillDataRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to the base DAO together with the table configuration.
     */
    public BillDataRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name; with
        // ifNotExists false, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Because INVOICE_ID is a TEXT
        // PRIMARY KEY, a second row with the same invoice id conflicts with the first. Every
        // primitive field maps to a NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_DATA_RECORD_MODEL\" (" + //
                "\"INVOICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: invoiceId
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"CUSTOMER_ID\" TEXT," + // 2: customerId
                "\"SUBS_NUMBER\" TEXT," + // 3: subsNumber
                "\"PRODUCT_ID\" TEXT," + // 4: productId
                "\"BILL_CYCLE_ID\" TEXT," + // 5: billCycleId
                "\"INVOICE_GENERATION_DATE\" INTEGER NOT NULL ," + // 6: invoice_generation_date
                "\"DUE_DATE\" INTEGER NOT NULL ," + // 7: due_date
                "\"CG_STATUS\" TEXT," + // 8: cg_status
                "\"CLOSE_DATE\" INTEGER NOT NULL ," + // 9: closeDate
                "\"CHARGE_NET_AMOUNT\" REAL NOT NULL ," + // 10: chargeNetAmount
                "\"CHARGE_TAX_AMOUNT\" REAL NOT NULL ," + // 11: chargeTaxAmount
                "\"PAID_AMOUNT\" TEXT," + // 12: paid_amount
                "\"ADJUSTED_NET_AMOUNT\" TEXT," + // 13: adjustedNetAmount
                "\"ADJUSTED_TAX_AMOUNT\" TEXT," + // 14: adjustedTaxAmount
                "\"BALANCE\" REAL NOT NULL ," + // 15: balance
                "\"DISPUTE_NET_AMOUNT\" TEXT," + // 16: disputeNetAmount
                "\"DISPUTE_TAX_AMOUNT\" TEXT," + // 17: disputeTaxAmount
                "\"END_AR_BALANCE\" TEXT," + // 18: endArBalance
                "\"FILE_URL\" TEXT," + // 19: fileUrl
                "\"STATUS_NAME\" TEXT," + // 20: statusName
                "\"INVOICE_AMOUNT\" REAL NOT NULL ," + // 21: invoiceAmount
                "\"COVERED_AMOUNT\" TEXT," + // 22: coveredAmount
                "\"DISPUTED_AMOUNT\" TEXT," + // 23: disputedAmount
                "\"BILLING_CYCLE_START_DATE\" INTEGER NOT NULL ," + // 24: billingCycleStartDate
                "\"BILLING_CYCLE_END_DATE\" INTEGER NOT NULL ," + // 25: billingCycleEndDate
                "\"MSISDN\" TEXT);"); // 26: msisdn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_DATA_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillDataRecordModel entity) {
        // Statements may be reused across entities, so clearing first makes every skipped null
        // String bind as SQL NULL instead of keeping a value from the previous entity.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each is the Properties ordinal plus one: invoiceId with
        // ordinal 0 goes to index 1, msisdn with ordinal 26 to index 27.
        String invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindString(1, invoiceId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }
 
        String subsNumber = entity.getSubsNumber();
        if (subsNumber != null) {
            stmt.bindString(4, subsNumber);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String billCycleId = entity.getBillCycleId();
        if (billCycleId != null) {
            stmt.bindString(6, billCycleId);
        }
        // Primitive fields are bound without a null check because they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(7, entity.getInvoice_generation_date());
        stmt.bindLong(8, entity.getDue_date());
 
        String cg_status = entity.getCg_status();
        if (cg_status != null) {
            stmt.bindString(9, cg_status);
        }
        stmt.bindLong(10, entity.getCloseDate());
        stmt.bindDouble(11, entity.getChargeNetAmount());
        stmt.bindDouble(12, entity.getChargeTaxAmount());
 
        // Amounts kept as String are bound as text, so a value such as "12.50" is stored exactly
        // as given rather than parsed to a number.
        String paid_amount = entity.getPaid_amount();
        if (paid_amount != null) {
            stmt.bindString(13, paid_amount);
        }
 
        String adjustedNetAmount = entity.getAdjustedNetAmount();
        if (adjustedNetAmount != null) {
            stmt.bindString(14, adjustedNetAmount);
        }
 
        String adjustedTaxAmount = entity.getAdjustedTaxAmount();
        if (adjustedTaxAmount != null) {
            stmt.bindString(15, adjustedTaxAmount);
        }
        stmt.bindDouble(16, entity.getBalance());
 
        String disputeNetAmount = entity.getDisputeNetAmount();
        if (disputeNetAmount != null) {
            stmt.bindString(17, disputeNetAmount);
        }
 
        String disputeTaxAmount = entity.getDisputeTaxAmount();
        if (disputeTaxAmount != null) {
            stmt.bindString(18, disputeTaxAmount);
        }
 
        String endArBalance = entity.getEndArBalance();
        if (endArBalance != null) {
            stmt.bindString(19, endArBalance);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(20, fileUrl);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(21, statusName);
        }
        stmt.bindDouble(22, entity.getInvoiceAmount());
 
        String coveredAmount = entity.getCoveredAmount();
        if (coveredAmount != null) {
            stmt.bindString(23, coveredAmount);
        }
 
        String disputedAmount = entity.getDisputedAmount();
        if (disputedAmount != null) {
            stmt.bindString(24, disputedAmount);
        }
        stmt.bindLong(25, entity.getBillingCycleStartDate());
        stmt.bindLong(26, entity.getBillingCycleEndDate());
 
        // Last binding; index 27 matches the 27 columns, so a field added to the table needs index
        // 28 here and in the other overload.
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(27, msisdn);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BillDataRecordModel entity) {
        // Same bindings as the DatabaseStatement overload but against the Android SQLiteStatement
        // type; the two must stay identical, or rows written through one path would read back
        // differently.
        stmt.clearBindings();
 
        String invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindString(1, invoiceId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }
 
        String subsNumber = entity.getSubsNumber();
        if (subsNumber != null) {
            stmt.bindString(4, subsNumber);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String billCycleId = entity.getBillCycleId();
        if (billCycleId != null) {
            stmt.bindString(6, billCycleId);
        }
        stmt.bindLong(7, entity.getInvoice_generation_date());
        stmt.bindLong(8, entity.getDue_date());
 
        String cg_status = entity.getCg_status();
        if (cg_status != null) {
            stmt.bindString(9, cg_status);
        }
        stmt.bindLong(10, entity.getCloseDate());
        stmt.bindDouble(11, entity.getChargeNetAmount());
        stmt.bindDouble(12, entity.getChargeTaxAmount());
 
        String paid_amount = entity.getPaid_amount();
        if (paid_amount != null) {
            stmt.bindString(13, paid_amount);
        }
 
        String adjustedNetAmount = entity.getAdjustedNetAmount();
        if (adjustedNetAmount != null) {
            stmt.bindString(14, adjustedNetAmount);
        }
 
        String adjustedTaxAmount = entity.getAdjustedTaxAmount();
        if (adjustedTaxAmount != null) {
            stmt.bindString(15, adjustedTaxAmount);
        }
        stmt.bindDouble(16, entity.getBalance());
 
        String disputeNetAmount = entity.getDisputeNetAmount();
        if (disputeNetAmount != null) {
            stmt.bindString(17, disputeNetAmount);
        }
 
        String disputeTaxAmount = entity.getDisputeTaxAmount();
        if (disputeTaxAmount != null) {
            stmt.bindString(18, disputeTaxAmount);
        }
 
        String endArBalance = entity.getEndArBalance();
        if (endArBalance != null) {
            stmt.bindString(19, endArBalance);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(20, fileUrl);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(21, statusName);
        }
        stmt.bindDouble(22, entity.getInvoiceAmount());
 
        String coveredAmount = entity.getCoveredAmount();
        if (coveredAmount != null) {
            stmt.bindString(23, coveredAmount);
        }
 
        String disputedAmount = entity.getDisputedAmount();
        if (disputedAmount != null) {
            stmt.bindString(24, disputedAmount);
        }
        stmt.bindLong(25, entity.getBillingCycleStartDate());
        stmt.bindLong(26, entity.getBillingCycleEndDate());
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(27, msisdn);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(BillDataRecordModel entity, long rowId) {
        // The key is the invoice id the entity already holds, not the SQLite rowId, because
        // INVOICE_ID is a TEXT primary key; rowId is ignored.
        return entity.getInvoiceId();
    }
    
    @Override
    public String getKey(BillDataRecordModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getInvoiceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BillDataRecordModel entity) {
        // An entity without an invoice id has no key; unlike getKey, this reads from the entity
        // directly, so it needs a non-null argument.
        return entity.getInvoiceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that entities of this type support in-place update and refresh.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public BillDataRecordModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Offset lets the row hold other columns before
        // this table's, and column offset + n holds the field with ordinal n, so msisdn sits at
        // offset + 26. String columns are checked with isNull so SQL NULL becomes Java null;
        // primitive columns are read directly because their NOT NULL constraint guarantees a
        // value.
        BillDataRecordModel entity = new BillDataRecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // invoiceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subsNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // billCycleId
            cursor.getLong(offset + 6), // invoice_generation_date
            cursor.getLong(offset + 7), // due_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cg_status
            cursor.getLong(offset + 9), // closeDate
            cursor.getDouble(offset + 10), // chargeNetAmount
            cursor.getDouble(offset + 11), // chargeTaxAmount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // paid_amount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // adjustedNetAmount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // adjustedTaxAmount
            cursor.getDouble(offset + 15), // balance
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // disputeNetAmount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // disputeTaxAmount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // endArBalance
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fileUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // statusName
            cursor.getDouble(offset + 21), // invoiceAmount
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // coveredAmount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // disputedAmount
            cursor.getLong(offset + 24), // billingCycleStartDate
            cursor.getLong(offset + 25), // billingCycleEndDate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // msisdn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BillDataRecordModel entity, int offset) {
        // Overwrites every field of an existing entity in place, keeping the same object; offsets
        // and null handling match the overload above, including the key at offset + 0.
        entity.setInvoiceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubsNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBillCycleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoice_generation_date(cursor.getLong(offset + 6));
        entity.setDue_date(cursor.getLong(offset + 7));
        entity.setCg_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCloseDate(cursor.getLong(offset + 9));
        entity.setChargeNetAmount(cursor.getDouble(offset + 10));
        entity.setChargeTaxAmount(cursor.getDouble(offset + 11));
        entity.setPaid_amount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAdjustedNetAmount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAdjustedTaxAmount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBalance(cursor.getDouble(offset + 15));
        entity.setDisputeNetAmount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDisputeTaxAmount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEndArBalance(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFileUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatusName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setInvoiceAmount(cursor.getDouble(offset + 21));
        entity.setCoveredAmount(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDisputedAmount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBillingCycleStartDate(cursor.getLong(offset + 24));
        entity.setBillingCycleEndDate(cursor.getLong(offset + 25));
        entity.setMsisdn(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the INVOICE_ID column at offset + 0, giving null when it is SQL NULL, so the
        // key can be found without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** Internal query to resolve the "billDataRecordModelList" to-many relationship of BillInfoModel. */
    public List<BillDataRecordModel> _queryBillInfoModel_BillDataRecordModelList(String msisdn) {
        // The lock makes the lazy build happen only once even when several threads ask for the
        // relationship at the same time; later calls find the field set and skip the builder.
        synchronized (this) {
            if (billInfoModel_BillDataRecordModelListQuery == null) {
                QueryBuilder<BillDataRecordModel> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call replaces with its own
                // msisdn before running the query.
                queryBuilder.where(Properties.Msisdn.eq(null));
                billInfoModel_BillDataRecordModelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not change the value another thread is using with the shared built query.
        Query<BillDataRecordModel> query = billInfoModel_BillDataRecordModelListQuery.forCurrentThread();
        query.setParameter(0, msisdn);
        // Returns the rows whose MSISDN equals the argument, an empty list when none do; keeping
        // the list is left to the caller, as BillInfoModel does.
        return query.list();
    }

}
