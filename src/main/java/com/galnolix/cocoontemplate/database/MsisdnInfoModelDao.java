/*
 * Maps MsisdnInfoModel objects to and from rows of the MSISDN_INFO_MODEL table for greenDAO, with
 * the string ID column as key. Properties gives each of the 28 columns an ordinal, a Java type and
 * a column name. createTable lays out the columns in that same order. bindValues writes an entity
 * into statement parameters 1 to 28, and both readEntity methods read cursor columns offset+0 to
 * offset+27, so all four orderings must stay in step. Entities loaded through a DAO built with a
 * session get that session handed to them in attachEntity.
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
 * DAO for table "MSISDN_INFO_MODEL".
 */
public class MsisdnInfoModelDao extends AbstractDao<MsisdnInfoModel, String> {

    /**
     * The SQL in createTable and dropTable spells this name out literally instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MSISDN_INFO_MODEL";

    /**
     * Properties of entity MsisdnInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used as offset+0 in readEntity and as
         * parameter 1 in bindValues. The true in the fourth argument marks Id as the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
        public final static Property ErrorDescription = new Property(2, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        public final static Property SubscriptionId = new Property(3, String.class, "subscriptionId", false, "SUBSCRIPTION_ID");
        public final static Property ClassOfServiceName = new Property(4, String.class, "classOfServiceName", false, "CLASS_OF_SERVICE_NAME");
        public final static Property LanguageName = new Property(5, String.class, "languageName", false, "LANGUAGE_NAME");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        /**
         * Properties with primitive types (long, boolean, double, int) match columns declared NOT
         * NULL, and bindValues binds them without a null check. Boolean properties are stored as
         * INTEGER 0 or 1.
         */
        public final static Property StatusValidFrom = new Property(7, long.class, "statusValidFrom", false, "STATUS_VALID_FROM");
        public final static Property CreationDate = new Property(8, long.class, "creationDate", false, "CREATION_DATE");
        public final static Property ActivationDate = new Property(9, long.class, "activationDate", false, "ACTIVATION_DATE");
        public final static Property CustomerType = new Property(10, String.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property PaymentResponsible = new Property(11, boolean.class, "paymentResponsible", false, "PAYMENT_RESPONSIBLE");
        public final static Property DisplayCallDetails = new Property(12, boolean.class, "displayCallDetails", false, "DISPLAY_CALL_DETAILS");
        public final static Property ArBalance = new Property(13, double.class, "arBalance", false, "AR_BALANCE");
        public final static Property ArAccount = new Property(14, double.class, "arAccount", false, "AR_ACCOUNT");
        public final static Property MainAccountCustId = new Property(15, long.class, "mainAccountCustId", false, "MAIN_ACCOUNT_CUST_ID");
        public final static Property PlanId = new Property(16, long.class, "planId", false, "PLAN_ID");
        public final static Property PlanName = new Property(17, String.class, "planName", false, "PLAN_NAME");
        public final static Property PackageName = new Property(18, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property CommunicationLanguage = new Property(19, String.class, "communicationLanguage", false, "COMMUNICATION_LANGUAGE");
        public final static Property ElligibleForBillingInfo = new Property(20, boolean.class, "elligibleForBillingInfo", false, "ELLIGIBLE_FOR_BILLING_INFO");
        public final static Property ElligibleToChangeLimit = new Property(21, boolean.class, "elligibleToChangeLimit", false, "ELLIGIBLE_TO_CHANGE_LIMIT");
        public final static Property PrimeWiFiCode = new Property(22, boolean.class, "primeWiFiCode", false, "PRIME_WI_FI_CODE");
        public final static Property CustomerTypeID = new Property(23, int.class, "customerTypeID", false, "CUSTOMER_TYPE_ID");
        public final static Property CustomerOwner = new Property(24, boolean.class, "customerOwner", false, "CUSTOMER_OWNER");
        public final static Property HasDataRoamingLimit = new Property(25, boolean.class, "hasDataRoamingLimit", false, "HAS_DATA_ROAMING_LIMIT");
        public final static Property DataRoamingValue = new Property(26, double.class, "dataRoamingValue", false, "DATA_ROAMING_VALUE");
        public final static Property CustomerName = new Property(27, String.class, "customerName", false, "CUSTOMER_NAME");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no session, so entities it attaches receive a null session.
     */
    public MsisdnInfoModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity can inject it into each entity this
     * DAO attaches.
     */
    public MsisdnInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing database leaves the table and its rows untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the cursor offsets used in
        // readEntity. ID is TEXT PRIMARY KEY NOT NULL, so every row needs a non-null, unique id
        // supplied by the caller.
        db.execSQL("CREATE TABLE " + constraint + "\"MSISDN_INFO_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RESULT\" TEXT," + // 1: result
                "\"ERROR_DESCRIPTION\" TEXT," + // 2: errorDescription
                "\"SUBSCRIPTION_ID\" TEXT," + // 3: subscriptionId
                "\"CLASS_OF_SERVICE_NAME\" TEXT," + // 4: classOfServiceName
                "\"LANGUAGE_NAME\" TEXT," + // 5: languageName
                "\"STATUS\" TEXT," + // 6: status
                "\"STATUS_VALID_FROM\" INTEGER NOT NULL ," + // 7: statusValidFrom
                "\"CREATION_DATE\" INTEGER NOT NULL ," + // 8: creationDate
                "\"ACTIVATION_DATE\" INTEGER NOT NULL ," + // 9: activationDate
                "\"CUSTOMER_TYPE\" TEXT," + // 10: customerType
                "\"PAYMENT_RESPONSIBLE\" INTEGER NOT NULL ," + // 11: paymentResponsible
                "\"DISPLAY_CALL_DETAILS\" INTEGER NOT NULL ," + // 12: displayCallDetails
                "\"AR_BALANCE\" REAL NOT NULL ," + // 13: arBalance
                "\"AR_ACCOUNT\" REAL NOT NULL ," + // 14: arAccount
                "\"MAIN_ACCOUNT_CUST_ID\" INTEGER NOT NULL ," + // 15: mainAccountCustId
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 16: planId
                "\"PLAN_NAME\" TEXT," + // 17: planName
                "\"PACKAGE_NAME\" TEXT," + // 18: packageName
                "\"COMMUNICATION_LANGUAGE\" TEXT," + // 19: communicationLanguage
                "\"ELLIGIBLE_FOR_BILLING_INFO\" INTEGER NOT NULL ," + // 20: elligibleForBillingInfo
                "\"ELLIGIBLE_TO_CHANGE_LIMIT\" INTEGER NOT NULL ," + // 21: elligibleToChangeLimit
                "\"PRIME_WI_FI_CODE\" INTEGER NOT NULL ," + // 22: primeWiFiCode
                "\"CUSTOMER_TYPE_ID\" INTEGER NOT NULL ," + // 23: customerTypeID
                "\"CUSTOMER_OWNER\" INTEGER NOT NULL ," + // 24: customerOwner
                "\"HAS_DATA_ROAMING_LIMIT\" INTEGER NOT NULL ," + // 25: hasDataRoamingLimit
                "\"DATA_ROAMING_VALUE\" REAL NOT NULL ," + // 26: dataRoamingValue
                "\"CUSTOMER_NAME\" TEXT);"); // 27: customerName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSISDN_INFO_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsisdnInfoModel entity) {
        // Statements can be reused across entities, and nullable String fields skip their bind
        // when null. Clearing first makes a skipped parameter NULL rather than the previous
        // entity's value. For example, binding an entity with result "OK" and then one with a null
        // result stores NULL for the second, not "OK".
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key on ID makes SQLite
        // reject on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(3, errorDescription);
        }
 
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) {
            stmt.bindString(4, subscriptionId);
        }
 
        String classOfServiceName = entity.getClassOfServiceName();
        if (classOfServiceName != null) {
            stmt.bindString(5, classOfServiceName);
        }
 
        String languageName = entity.getLanguageName();
        if (languageName != null) {
            stmt.bindString(6, languageName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        // Parameter index is always the Properties ordinal plus one, because statement parameters
        // start at 1 while ordinals start at 0. Here statusValidFrom is ordinal 7 and parameter 8.
        stmt.bindLong(8, entity.getStatusValidFrom());
        stmt.bindLong(9, entity.getCreationDate());
        stmt.bindLong(10, entity.getActivationDate());
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(11, customerType);
        }
        // Booleans are stored as 1L for true and 0L for false; readEntity turns them back with a
        // != 0 test.
        stmt.bindLong(12, entity.getPaymentResponsible() ? 1L: 0L);
        stmt.bindLong(13, entity.getDisplayCallDetails() ? 1L: 0L);
        // Doubles go into REAL columns unchanged, so NaN or infinite values are passed straight to
        // SQLite.
        stmt.bindDouble(14, entity.getArBalance());
        stmt.bindDouble(15, entity.getArAccount());
        stmt.bindLong(16, entity.getMainAccountCustId());
        stmt.bindLong(17, entity.getPlanId());
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(18, planName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(19, packageName);
        }
 
        String communicationLanguage = entity.getCommunicationLanguage();
        if (communicationLanguage != null) {
            stmt.bindString(20, communicationLanguage);
        }
        stmt.bindLong(21, entity.getElligibleForBillingInfo() ? 1L: 0L);
        stmt.bindLong(22, entity.getElligibleToChangeLimit() ? 1L: 0L);
        stmt.bindLong(23, entity.getPrimeWiFiCode() ? 1L: 0L);
        // The int customerTypeID is widened to long for binding and read back with getInt, which
        // is exact for any int value.
        stmt.bindLong(24, entity.getCustomerTypeID());
        stmt.bindLong(25, entity.getCustomerOwner() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDataRoamingLimit() ? 1L: 0L);
        stmt.bindDouble(27, entity.getDataRoamingValue());
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            // Parameter 28 is the last one and matches CUSTOMER_NAME, the final column in
            // createTable.
            stmt.bindString(28, customerName);
        }
    }

    /**
     * Mirrors the DatabaseStatement version step for step, binding the same parameters to a raw
     * Android SQLiteStatement. Any column change made to one bindValues must be copied to the
     * other or the two write paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsisdnInfoModel entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(3, errorDescription);
        }
 
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) {
            stmt.bindString(4, subscriptionId);
        }
 
        String classOfServiceName = entity.getClassOfServiceName();
        if (classOfServiceName != null) {
            stmt.bindString(5, classOfServiceName);
        }
 
        String languageName = entity.getLanguageName();
        if (languageName != null) {
            stmt.bindString(6, languageName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        stmt.bindLong(8, entity.getStatusValidFrom());
        stmt.bindLong(9, entity.getCreationDate());
        stmt.bindLong(10, entity.getActivationDate());
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(11, customerType);
        }
        stmt.bindLong(12, entity.getPaymentResponsible() ? 1L: 0L);
        stmt.bindLong(13, entity.getDisplayCallDetails() ? 1L: 0L);
        stmt.bindDouble(14, entity.getArBalance());
        stmt.bindDouble(15, entity.getArAccount());
        stmt.bindLong(16, entity.getMainAccountCustId());
        stmt.bindLong(17, entity.getPlanId());
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(18, planName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(19, packageName);
        }
 
        String communicationLanguage = entity.getCommunicationLanguage();
        if (communicationLanguage != null) {
            stmt.bindString(20, communicationLanguage);
        }
        stmt.bindLong(21, entity.getElligibleForBillingInfo() ? 1L: 0L);
        stmt.bindLong(22, entity.getElligibleToChangeLimit() ? 1L: 0L);
        stmt.bindLong(23, entity.getPrimeWiFiCode() ? 1L: 0L);
        stmt.bindLong(24, entity.getCustomerTypeID());
        stmt.bindLong(25, entity.getCustomerOwner() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasDataRoamingLimit() ? 1L: 0L);
        stmt.bindDouble(27, entity.getDataRoamingValue());
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(28, customerName);
        }
    }

    @Override
    protected final void attachEntity(MsisdnInfoModel entity) {
        // Runs the base attach step first, then hands the entity the session held by this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is the
        // column at offset. For example, with offset 5 the key comes from column 5 and
        // customerName from column 32. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsisdnInfoModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row. TEXT columns go through isNull so SQL NULL becomes a
        // Java null. Columns declared NOT NULL are read directly, and booleans are read with
        // getShort and compared to zero, so a stored 1 becomes true and 0 becomes false. Argument
        // order must match the MsisdnInfoModel constructor's parameter order.
        MsisdnInfoModel entity = new MsisdnInfoModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // result
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // errorDescription
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subscriptionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classOfServiceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // languageName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.getLong(offset + 7), // statusValidFrom
            cursor.getLong(offset + 8), // creationDate
            cursor.getLong(offset + 9), // activationDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customerType
            cursor.getShort(offset + 11) != 0, // paymentResponsible
            cursor.getShort(offset + 12) != 0, // displayCallDetails
            cursor.getDouble(offset + 13), // arBalance
            cursor.getDouble(offset + 14), // arAccount
            cursor.getLong(offset + 15), // mainAccountCustId
            cursor.getLong(offset + 16), // planId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // planName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // packageName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // communicationLanguage
            cursor.getShort(offset + 20) != 0, // elligibleForBillingInfo
            cursor.getShort(offset + 21) != 0, // elligibleToChangeLimit
            cursor.getShort(offset + 22) != 0, // primeWiFiCode
            cursor.getInt(offset + 23), // customerTypeID
            cursor.getShort(offset + 24) != 0, // customerOwner
            cursor.getShort(offset + 25) != 0, // hasDataRoamingLimit
            cursor.getDouble(offset + 26), // dataRoamingValue
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // customerName
        );
        // The caller receives a fresh object; nothing here registers it with the session, which
        // only happens in attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsisdnInfoModel entity, int offset) {
        // Overwrites every field of an existing entity in place, including id, using the same
        // offsets and null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setErrorDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubscriptionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassOfServiceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLanguageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatusValidFrom(cursor.getLong(offset + 7));
        entity.setCreationDate(cursor.getLong(offset + 8));
        entity.setActivationDate(cursor.getLong(offset + 9));
        entity.setCustomerType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Same 0/1 decoding as above: any non-zero value stored in PAYMENT_RESPONSIBLE reads back
        // as true.
        entity.setPaymentResponsible(cursor.getShort(offset + 11) != 0);
        entity.setDisplayCallDetails(cursor.getShort(offset + 12) != 0);
        entity.setArBalance(cursor.getDouble(offset + 13));
        entity.setArAccount(cursor.getDouble(offset + 14));
        entity.setMainAccountCustId(cursor.getLong(offset + 15));
        entity.setPlanId(cursor.getLong(offset + 16));
        entity.setPlanName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPackageName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommunicationLanguage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setElligibleForBillingInfo(cursor.getShort(offset + 20) != 0);
        entity.setElligibleToChangeLimit(cursor.getShort(offset + 21) != 0);
        entity.setPrimeWiFiCode(cursor.getShort(offset + 22) != 0);
        // Read with getInt to match the int property type.
        entity.setCustomerTypeID(cursor.getInt(offset + 23));
        entity.setCustomerOwner(cursor.getShort(offset + 24) != 0);
        entity.setHasDataRoamingLimit(cursor.getShort(offset + 25) != 0);
        entity.setDataRoamingValue(cursor.getDouble(offset + 26));
        // The last column, offset+27, matches parameter 28 in bindValues.
        entity.setCustomerName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MsisdnInfoModel entity, long rowId) {
        // The key is the caller-assigned string id, not the SQLite row id, so rowId is ignored and
        // the entity's own id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MsisdnInfoModel entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsisdnInfoModel entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. Returns false when id has not been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on MsisdnInfoModel rows through this DAO.
        return true;
    }
    
}
