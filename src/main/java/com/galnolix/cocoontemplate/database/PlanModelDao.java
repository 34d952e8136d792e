/*
 * Maps PlanModel entities to rows of the SQLite table PLAN_MODEL through greenDAO's AbstractDao,
 * keyed by a Long id. Properties fixes each column's ordinal and name, and that single order is
 * followed by the CREATE TABLE statement, the two bindValues methods (parameter index = ordinal +
 * 1) and the readEntity methods (cursor column = offset + ordinal). Writes flow entity →
 * bindValues → statement. Reads flow cursor → readEntity → entity, then attachEntity hands the
 * stored DaoSession to each loaded entity. A query that loads the plans of one promotion id is
 * built lazily once, cached in a field, and reused per thread.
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
* DAO for table "PLAN_MODEL".
*/
public class PlanModelDao extends AbstractDao<PlanModel, Long> {

    /**
     * Must stay equal to the quoted table name inside the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "PLAN_MODEL";

    /**
     * Properties of entity PlanModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. For example, PromotionId with ordinal
         * 18 is read from cursor column offset + 18 and bound at statement index 19. Id is the
         * primary key and maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlanName = new Property(1, String.class, "planName", false, "PLAN_NAME");
        /**
         * Primitive int properties match INTEGER NOT NULL columns, so the code always binds them
         * and reads them without an isNull check.
         */
        public final static Property UpgradeOrder = new Property(2, int.class, "upgradeOrder", false, "UPGRADE_ORDER");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        /**
         * Boxed Double properties match nullable REAL columns. A null value is left unbound on
         * write and turned back into null on read.
         */
        public final static Property Price = new Property(4, Double.class, "price", false, "PRICE");
        public final static Property PriceForYMonths = new Property(5, Double.class, "priceForYMonths", false, "PRICE_FOR_YMONTHS");
        public final static Property YMonths = new Property(6, int.class, "yMonths", false, "Y_MONTHS");
        public final static Property PriceThereafter = new Property(7, Double.class, "priceThereafter", false, "PRICE_THEREAFTER");
        public final static Property PriceWithOnly = new Property(8, Double.class, "priceWithOnly", false, "PRICE_WITH_ONLY");
        public final static Property PriceStrikethrough = new Property(9, Double.class, "priceStrikethrough", false, "PRICE_STRIKETHROUGH");
        public final static Property Data = new Property(10, String.class, "data", false, "DATA");
        public final static Property Minutes = new Property(11, String.class, "minutes", false, "MINUTES");
        public final static Property Sms = new Property(12, String.class, "sms", false, "SMS");
        public final static Property Slogan = new Property(13, String.class, "slogan", false, "SLOGAN");
        public final static Property Details1 = new Property(14, String.class, "details1", false, "DETAILS1");
        public final static Property Details2 = new Property(15, String.class, "details2", false, "DETAILS2");
        public final static Property Details3 = new Property(16, String.class, "details3", false, "DETAILS3");
        public final static Property DocumentTypeForTerms = new Property(17, int.class, "documentTypeForTerms", false, "DOCUMENT_TYPE_FOR_TERMS");
        /**
         * A primitive long in a NOT NULL column. It is the value that
         * _queryPromotionModel_PlanModelList filters on.
         */
        public final static Property PromotionId = new Property(18, long.class, "promotionId", false, "PROMOTION_ID");
    }

    /**
     * Stays null when the single-argument constructor is used. In that case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily and cached on first use by _queryPromotionModel_PlanModelList. Access is
     * guarded by synchronizing on this DAO.
     */
    private Query<PlanModel> promotionModel_PlanModelListQuery;

    /**
     * Leaves daoSession unset, so loaded entities are given a null session.
     */
    public PlanModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session so attachEntity can give it to every entity this DAO loads.
     */
    public PlanModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "PLAN_MODEL". The column
        // order below must match the Properties ordinals. Because _id is INTEGER PRIMARY KEY, it
        // is SQLite's rowid alias, so an insert with no id gets one assigned.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAN_NAME\" TEXT," + // 1: planName
                "\"UPGRADE_ORDER\" INTEGER NOT NULL ," + // 2: upgradeOrder
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"PRICE\" REAL," + // 4: price
                "\"PRICE_FOR_YMONTHS\" REAL," + // 5: priceForYMonths
                "\"Y_MONTHS\" INTEGER NOT NULL ," + // 6: yMonths
                "\"PRICE_THEREAFTER\" REAL," + // 7: priceThereafter
                "\"PRICE_WITH_ONLY\" REAL," + // 8: priceWithOnly
                "\"PRICE_STRIKETHROUGH\" REAL," + // 9: priceStrikethrough
                "\"DATA\" TEXT," + // 10: data
                "\"MINUTES\" TEXT," + // 11: minutes
                "\"SMS\" TEXT," + // 12: sms
                "\"SLOGAN\" TEXT," + // 13: slogan
                "\"DETAILS1\" TEXT," + // 14: details1
                "\"DETAILS2\" TEXT," + // 15: details2
                "\"DETAILS3\" TEXT," + // 16: details3
                "\"DOCUMENT_TYPE_FOR_TERMS\" INTEGER NOT NULL ," + // 17: documentTypeForTerms
                "\"PROMOTION_ID\" INTEGER NOT NULL );"); // 18: promotionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in SQLite instead of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanModel entity) {
        // The statement may be reused, and null fields are simply not bound. Without this clear, a
        // null field would silently keep the previous entity's value at that index. After
        // clearing, any parameter left unbound is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(2, planName);
        }
        // Primitive fields are bound unconditionally. The index is ordinal + 1, so upgradeOrder
        // (ordinal 2) goes to 3 and type (ordinal 3) goes to 4.
        stmt.bindLong(3, entity.getUpgradeOrder());
        stmt.bindLong(4, entity.getType());
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(5, price);
        }
 
        Double priceForYMonths = entity.getPriceForYMonths();
        if (priceForYMonths != null) {
            stmt.bindDouble(6, priceForYMonths);
        }
        stmt.bindLong(7, entity.getYMonths());
 
        Double priceThereafter = entity.getPriceThereafter();
        if (priceThereafter != null) {
            stmt.bindDouble(8, priceThereafter);
        }
 
        Double priceWithOnly = entity.getPriceWithOnly();
        if (priceWithOnly != null) {
            stmt.bindDouble(9, priceWithOnly);
        }
 
        Double priceStrikethrough = entity.getPriceStrikethrough();
        if (priceStrikethrough != null) {
            stmt.bindDouble(10, priceStrikethrough);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }
 
        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(12, minutes);
        }
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(13, sms);
        }
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(14, slogan);
        }
 
        String details1 = entity.getDetails1();
        if (details1 != null) {
            stmt.bindString(15, details1);
        }
 
        String details2 = entity.getDetails2();
        if (details2 != null) {
            stmt.bindString(16, details2);
        }
 
        String details3 = entity.getDetails3();
        if (details3 != null) {
            stmt.bindString(17, details3);
        }
        stmt.bindLong(18, entity.getDocumentTypeForTerms());
        // Parameter 19 is the last one and matches the 19th column in createTable. Adding a column
        // means extending both bindValues methods, both readEntity methods and the schema
        // together.
        stmt.bindLong(19, entity.getPromotionId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanModel entity) {
        // Same binding as the DatabaseStatement version, but against Android's SQLiteStatement.
        // The two methods must be kept identical when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(2, planName);
        }
        stmt.bindLong(3, entity.getUpgradeOrder());
        stmt.bindLong(4, entity.getType());
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(5, price);
        }
 
        Double priceForYMonths = entity.getPriceForYMonths();
        if (priceForYMonths != null) {
            stmt.bindDouble(6, priceForYMonths);
        }
        stmt.bindLong(7, entity.getYMonths());
 
        Double priceThereafter = entity.getPriceThereafter();
        if (priceThereafter != null) {
            stmt.bindDouble(8, priceThereafter);
        }
 
        Double priceWithOnly = entity.getPriceWithOnly();
        if (priceWithOnly != null) {
            stmt.bindDouble(9, priceWithOnly);
        }
 
        Double priceStrikethrough = entity.getPriceStrikethrough();
        if (priceStrikethrough != null) {
            stmt.bindDouble(10, priceStrikethrough);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }
 
        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(12, minutes);
        }
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(13, sms);
        }
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(14, slogan);
        }
 
        String details1 = entity.getDetails1();
        if (details1 != null) {
            stmt.bindString(15, details1);
        }
 
        String details2 = entity.getDetails2();
        if (details2 != null) {
            stmt.bindString(16, details2);
        }
 
        String details3 = entity.getDetails3();
        if (details3 != null) {
            stmt.bindString(17, details3);
        }
        stmt.bindLong(18, entity.getDocumentTypeForTerms());
        stmt.bindLong(19, entity.getPromotionId());
    }

    @Override
    protected final void attachEntity(PlanModel entity) {
        // The base attach runs first, then the entity receives the session so it can resolve its
        // relations later.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, starting at offset. A NULL
        // value becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlanModel readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row. For example,
        // with offset 5, planName comes from column 6. Argument order must match the PlanModel
        // constructor's parameters exactly.
        PlanModel entity = new PlanModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // planName
            cursor.getInt(offset + 2), // upgradeOrder
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // priceForYMonths
            cursor.getInt(offset + 6), // yMonths
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // priceThereafter
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // priceWithOnly
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // priceStrikethrough
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // minutes
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sms
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // slogan
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // details1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // details2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // details3
            cursor.getInt(offset + 17), // documentTypeForTerms
            cursor.getLong(offset + 18) // promotionId
        );
        // Returns a new, unattached instance. Session attachment happens separately through
        // attachEntity.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlanModel entity, int offset) {
        // Refreshes an existing instance in place from the same column layout instead of
        // constructing a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpgradeOrder(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPriceForYMonths(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setYMonths(cursor.getInt(offset + 6));
        entity.setPriceThereafter(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPriceWithOnly(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setPriceStrikethrough(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMinutes(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSms(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSlogan(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDetails1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDetails2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDetails3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDocumentTypeForTerms(cursor.getInt(offset + 17));
        // promotionId is read with getLong to match its long property type. The other NOT NULL
        // integer columns use getInt.
        entity.setPromotionId(cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlanModel entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id. For example, an insert
        // yielding rowId 42 sets id 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlanModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanModel entity) {
        // An entity with a null id counts as not yet stored, so it is treated as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows, which are written through bindValues
        // like inserts.
        return true;
    }
    
    /** Internal query to resolve the "planModelList" to-many relationship of PromotionModel. */
    public List<PlanModel> _queryPromotionModel_PlanModelList(long promotionId) {
        // The lock ensures the cached query is built by only one thread. eq(null) creates a
        // placeholder as parameter 0, which is filled with the real promotion id on each call.
        synchronized (this) {
            if (promotionModel_PlanModelListQuery == null) {
                QueryBuilder<PlanModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PromotionId.eq(null));
                promotionModel_PlanModelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setting parameter 0
        // here does not race with other callers sharing the cached query.
        Query<PlanModel> query = promotionModel_PlanModelListQuery.forCurrentThread();
        query.setParameter(0, promotionId);
        // Returns every PLAN_MODEL row whose PROMOTION_ID equals the argument, and an empty list
        // when none match.
        return query.list();
    }

}
