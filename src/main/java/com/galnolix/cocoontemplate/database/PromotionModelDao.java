/*
 * Maps promotion rows, each with a nullable Long id, a name and a package id, between the
 * PROMOTION_MODEL table and entities using greenDAO's AbstractDao. Properties, createTable,
 * bindValues and readEntity share one column order, so column N binds at index N+1 and is read at
 * offset+N. The DAO keeps its DaoSession and attaches it to each entity. A query built once and
 * cached returns all promotions with a given PACKAGE_ID, and is documented as resolving
 * PackageModel's promotion list.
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
 * DAO for table "PROMOTION_MODEL".
*/
public class PromotionModelDao extends AbstractDao<PromotionModel, Long> {

    public static final String TABLENAME = "PROMOTION_MODEL";

    /**
     * Properties of entity PromotionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PromotionName = new Property(1, String.class, "promotionName", false, "PROMOTION_NAME");
        /**
         * A primitive long stored as INTEGER NOT NULL, so every row has a package id; this is the
         * column the package query filters on.
         */
        public final static Property PackageId = new Property(2, long.class, "packageId", false, "PACKAGE_ID");
    }

    ;

    /**
     * Null when the one-argument constructor is used; attachEntity then gives entities a null
     * session.
     */
    private DaoSession daoSession;

    /**
     * Starts as null and is built once, under a lock on this DAO, by
     * _queryPackageModel_PromotionModelList.
     */
    private Query<PromotionModel> packageModel_PromotionModelListQuery;

    public PromotionModelDao(DaoConfig config) {
        super(config);
    }

    public PromotionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMOTION_NAME\" TEXT," + // 1: promotionName
                "\"PACKAGE_ID\" INTEGER NOT NULL );"); // 2: packageId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionModel entity) {
        // Clearing first means a null id or name is left unbound and written as NULL, rather than
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id inserts NULL into the INTEGER PRIMARY KEY column, so SQLite assigns the rowid,
        // and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String promotionName = entity.getPromotionName();
        if (promotionName != null) {
            stmt.bindString(2, promotionName);
        }
        stmt.bindLong(3, entity.getPackageId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String promotionName = entity.getPromotionName();
        if (promotionName != null) {
            stmt.bindString(2, promotionName);
        }
        stmt.bindLong(3, entity.getPackageId());
    }

    @Override
    protected final void attachEntity(PromotionModel entity) {
        // The superclass runs first, then the entity gets this DAO's session so it can load
        // related data itself.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PromotionModel readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads id from column 0, the name from 1 and the package id from 2; a
        // NULL name becomes a null field.
        PromotionModel entity = new PromotionModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // promotionName
                cursor.getLong(offset + 2) // packageId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PromotionModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromotionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageId(cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PromotionModel entity, long rowId) {
        // Writes the SQLite rowid into the entity's id, so a later update or delete can locate the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PromotionModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PromotionModel entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "promotionModelList" to-many relationship of PackageModel.
     */
    public List<PromotionModel> _queryPackageModel_PromotionModelList(long packageId) {
        synchronized (this) {
            // Only the first caller builds the query; the lock prevents two threads from building
            // it at the same moment.
            if (packageModel_PromotionModelListQuery == null) {
                QueryBuilder<PromotionModel> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0, which setParameter replaces with the
                // real package id on each call.
                queryBuilder.where(Properties.PackageId.eq(null));
                packageModel_PromotionModelListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so concurrent callers cannot
        // overwrite each other's parameter.
        Query<PromotionModel> query = packageModel_PromotionModelListQuery.forCurrentThread();
        query.setParameter(0, packageId);
        return query.list();
    }

}
