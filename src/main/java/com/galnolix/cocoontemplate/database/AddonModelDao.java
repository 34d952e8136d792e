/*
 * greenDAO data access object mapping AddonModel to the ADDON_MODEL table. Properties gives each
 * field's ordinal and column, and createTable declares the columns in that order. bindValues
 * writes them to statement indexes ordinal+1, and readEntity reads cursor columns offset+ordinal,
 * so all three must change together. It also resolves PlanModel's to-many addon list with a lazily
 * built join query on the plan–addon link table.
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
 * DAO for table "ADDON_MODEL".
*/
public class AddonModelDao extends AbstractDao<AddonModel, Long> {

    public static final String TABLENAME = "ADDON_MODEL";

    /**
     * Properties of entity AddonModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id column is _id declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and
         * assigns one when it is bound as NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddonName = new Property(1, String.class, "addonName", false, "ADDON_NAME");
        public final static Property AddonPrice = new Property(2, Double.class, "addonPrice", false, "ADDON_PRICE");
        public final static Property AddonDetails = new Property(3, String.class, "addonDetails", false, "ADDON_DETAILS");
        public final static Property RequiresFamily = new Property(4, Boolean.class, "requiresFamily", false, "REQUIRES_FAMILY");
        /**
         * Primitive-typed properties map to NOT NULL columns and are always bound; boxed ones may
         * be NULL.
         */
        public final static Property UpgradeType = new Property(5, int.class, "upgradeType", false, "UPGRADE_TYPE");
        public final static Property GroupId = new Property(6, int.class, "groupId", false, "GROUP_ID");
        public final static Property PlanId = new Property(7, long.class, "planId", false, "PLAN_ID");
    }

    /**
     * Built once under the DAO's lock and reused with a new parameter on each call.
     */
    private Query<AddonModel> planModel_AddonModelListQuery;

    public AddonModelDao(DaoConfig config) {
        super(config);
    }
    
    public AddonModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS leaves an existing table untouched, so a changed column list here has no
        // effect on a database that already has the table.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDON_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDON_NAME\" TEXT," + // 1: addonName
                "\"ADDON_PRICE\" REAL," + // 2: addonPrice
                "\"ADDON_DETAILS\" TEXT," + // 3: addonDetails
                "\"REQUIRES_FAMILY\" INTEGER," + // 4: requiresFamily
                "\"UPGRADE_TYPE\" INTEGER NOT NULL ," + // 5: upgradeType
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 6: groupId
                "\"PLAN_ID\" INTEGER NOT NULL );"); // 7: planId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDON_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AddonModel entity) {
        // Statements are reused, so clearing first makes each null field skipped below bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL. SQLite then generates the row id, and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addonName = entity.getAddonName();
        if (addonName != null) {
            stmt.bindString(2, addonName);
        }
 
        Double addonPrice = entity.getAddonPrice();
        if (addonPrice != null) {
            stmt.bindDouble(3, addonPrice);
        }
 
        String addonDetails = entity.getAddonDetails();
        if (addonDetails != null) {
            stmt.bindString(4, addonDetails);
        }
 
        Boolean requiresFamily = entity.getRequiresFamily();
        if (requiresFamily != null) {
            // Stored as 1 or 0, and reading treats any non-zero value as true.
            stmt.bindLong(5, requiresFamily ? 1L: 0L);
        }
        stmt.bindLong(6, entity.getUpgradeType());
        stmt.bindLong(7, entity.getGroupId());
        stmt.bindLong(8, entity.getPlanId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddonModel entity) {
        // Same bindings as the DatabaseStatement overload, for the Android statement type; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addonName = entity.getAddonName();
        if (addonName != null) {
            stmt.bindString(2, addonName);
        }
 
        Double addonPrice = entity.getAddonPrice();
        if (addonPrice != null) {
            stmt.bindDouble(3, addonPrice);
        }
 
        String addonDetails = entity.getAddonDetails();
        if (addonDetails != null) {
            stmt.bindString(4, addonDetails);
        }
 
        Boolean requiresFamily = entity.getRequiresFamily();
        if (requiresFamily != null) {
            stmt.bindLong(5, requiresFamily ? 1L: 0L);
        }
        stmt.bindLong(6, entity.getUpgradeType());
        stmt.bindLong(7, entity.getGroupId());
        stmt.bindLong(8, entity.getPlanId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, and NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddonModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. offset lets this read an entity that starts partway
        // into a wider cursor row, such as one from a joined query.
        AddonModel entity = new AddonModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addonName
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // addonPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // addonDetails
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // requiresFamily
            cursor.getInt(offset + 5), // upgradeType
            cursor.getInt(offset + 6), // groupId
            cursor.getLong(offset + 7) // planId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddonModel entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddonName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddonPrice(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAddonDetails(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRequiresFamily(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUpgradeType(cursor.getInt(offset + 5));
        entity.setGroupId(cursor.getInt(offset + 6));
        entity.setPlanId(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddonModel entity, long rowId) {
        // Receives SQLite's row id after insert, so an entity saved with a null id gets its
        // generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddonModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AddonModel entity) {
        // Only null counts as no key, so an id of 0 from the JSON constructor counts as a real
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "addonModelList" to-many relationship of PlanModel. */
    public List<AddonModel> _queryPlanModel_AddonModelList(Long joinPlanModelId) {
        // The lock only guards building the shared query; the thread-bound copy below is used
        // outside it.
        synchronized (this) {
            if (planModel_AddonModelListQuery == null) {
                QueryBuilder<AddonModel> queryBuilder = queryBuilder();
                // Joins ADDON_MODEL's primary key to the link table's AddonModelId and filters on
                // its PlanModelId. The result is the addons linked to one plan, whatever each
                // addon's own PLAN_ID column holds.
                queryBuilder.join(JoinPlanModelWithAddonModel.class, JoinPlanModelWithAddonModelDao.Properties.AddonModelId)
                    .where(JoinPlanModelWithAddonModelDao.Properties.PlanModelId.eq(joinPlanModelId));
                // The id given when the query is first built is replaced on every call by
                // setParameter.
                planModel_AddonModelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance, so concurrent callers can set the
        // parameter without touching each other's query.
        Query<AddonModel> query = planModel_AddonModelListQuery.forCurrentThread();
        // Index 0 is the only where condition, the PlanModelId match.
        query.setParameter(0, joinPlanModelId);
        return query.list();
    }

}
