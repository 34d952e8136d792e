/*
 * Stores link rows that pair a plan id with an addon id, one row per pair, in a three-column table
 * keyed by an integer "_id". createTable and dropTable handle the table. The two bindValues
 * overloads write id, plan id and addon id to parameters 1 to 3, and the readEntity overloads read
 * them back from cursor columns offset, offset+1 and offset+2. A row inserted with a null id
 * receives SQLite's row id through updateKeyAfterInsert.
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
 * DAO for table "JOIN_PLAN_MODEL_WITH_ADDON_MODEL", the link rows behind the to-many
 * "addonModelList" of PlanModel.
*/
public class JoinPlanModelWithAddonModelDao extends AbstractDao<JoinPlanModelWithAddonModel, Long> {

    public static final String TABLENAME = "JOIN_PLAN_MODEL_WITH_ADDON_MODEL";

    /**
     * Properties of entity JoinPlanModelWithAddonModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 0 to 2 in Properties must match the column order in createTable and the cursor
         * offsets used by readEntity.
         */
        public final static Property PlanModelId = new Property(1, Long.class, "planModelId", false, "PLAN_MODEL_ID");
        public final static Property AddonModelId = new Property(2, Long.class, "addonModelId", false, "ADDON_MODEL_ID");
    }


    public JoinPlanModelWithAddonModelDao(DaoConfig config) {
        super(config);
    }
    
    public JoinPlanModelWithAddonModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both link columns are plain nullable INTEGERs with no foreign key or unique constraint,
        // so the same plan and addon pair can be stored more than once, and a row may point at ids
        // that no other table holds.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_PLAN_MODEL_WITH_ADDON_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAN_MODEL_ID\" INTEGER," + // 1: planModelId
                "\"ADDON_MODEL_ID\" INTEGER);"); // 2: addonModelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_PLAN_MODEL_WITH_ADDON_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinPlanModelWithAddonModel entity) {
        // Each null field is left unbound, and clearBindings makes that NULL; without the clear, a
        // reused statement would carry the previous row's value into that parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long planModelId = entity.getPlanModelId();
        if (planModelId != null) {
            stmt.bindLong(2, planModelId);
        }
 
        Long addonModelId = entity.getAddonModelId();
        if (addonModelId != null) {
            stmt.bindLong(3, addonModelId);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but for Android's own SQLiteStatement;
     * both must keep the same parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinPlanModelWithAddonModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long planModelId = entity.getPlanModelId();
        if (planModelId != null) {
            stmt.bindLong(2, planModelId);
        }
 
        Long addonModelId = entity.getAddonModelId();
        if (addonModelId != null) {
            stmt.bindLong(3, addonModelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinPlanModelWithAddonModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 4 the id is read
        // from column 4, the plan id from 5 and the addon id from 6.
        JoinPlanModelWithAddonModel entity = new JoinPlanModelWithAddonModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // planModelId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // addonModelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinPlanModelWithAddonModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanModelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddonModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinPlanModelWithAddonModel entity, long rowId) {
        // The row id SQLite chose is copied into the entity so it can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinPlanModelWithAddonModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinPlanModelWithAddonModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
