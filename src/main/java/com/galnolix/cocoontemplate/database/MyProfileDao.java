/*
 * Maps MyProfile to a six-column table keyed by the msisdn as TEXT. The two bindValues overloads
 * write msisdn, customer id, customer name, first name, last name and email to parameters 1 to 6.
 * Both readEntity overloads read the same six values from columns offset to offset+5. The customer
 * id is a primitive long, so unlike the text fields it is bound every time and read without a null
 * check. The key comes from the entity, so updateKeyAfterInsert hands back the msisdn rather than
 * SQLite's row id.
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
 * DAO for table "MY_PROFILE". The key is the msisdn of the logged-in
 * customer.
*/
public class MyProfileDao extends AbstractDao<MyProfile, String> {

    public static final String TABLENAME = "MY_PROFILE";

    /**
     * Properties of entity MyProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Msisdn = new Property(0, String.class, "msisdn", true, "MSISDN");
        /**
         * long.class, not Long.class, marks a primitive field that can never be null, matching the
         * NOT NULL column.
         */
        public final static Property CcsCustomerId = new Property(1, long.class, "ccsCustomerId", false, "CCS_CUSTOMER_ID");
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
    }


    public MyProfileDao(DaoConfig config) {
        super(config);
    }
    
    public MyProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both the key and CCS_CUSTOMER_ID are NOT NULL; a profile with a null msisdn leaves
        // parameter 1 as NULL and the insert fails on that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PROFILE\" (" + //
                "\"MSISDN\" TEXT PRIMARY KEY NOT NULL ," + // 0: msisdn
                "\"CCS_CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: ccsCustomerId
                "\"CUSTOMER_NAME\" TEXT," + // 2: customerName
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"EMAIL\" TEXT);"); // 5: email
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyProfile entity) {
        // Clearing first keeps a null text field from taking the value the reused statement held
        // for an earlier profile.
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        // No null check is needed because a primitive long always has a value; it is 0 when the
        // JSON had no "CcsCustomerId".
        stmt.bindLong(2, entity.getCcsCustomerId());
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
    }

    /**
     * Must bind the same six parameters in the same order as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyProfile entity) {
        stmt.clearBindings();
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(1, msisdn);
        }
        stmt.bindLong(2, entity.getCcsCustomerId());
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MyProfile readEntity(Cursor cursor, int offset) {
        // The customer id column is read with no isNull check because it is declared NOT NULL; the
        // text columns map a stored NULL back to null.
        MyProfile entity = new MyProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msisdn
            cursor.getLong(offset + 1), // ccsCustomerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // email
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyProfile entity, int offset) {
        // Fills an existing instance field by field from the same columns as the other readEntity,
        // so an object already held elsewhere takes on the stored values.
        entity.setMsisdn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCcsCustomerId(cursor.getLong(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MyProfile entity, long rowId) {
        // The text key is the msisdn already on the entity, so the SQLite row id is not used.
        return entity.getMsisdn();
    }
    
    @Override
    public String getKey(MyProfile entity) {
        if(entity != null) {
            return entity.getMsisdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyProfile entity) {
        // A profile counts as keyed only when its msisdn is non-null; the empty string from a
        // reply without "Msisdn" still counts.
        return entity.getMsisdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
