package com.galnolix.cocoontemplate.database;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * One promotion of a package, stored from the "Promotions" array of GetServicePlans. Its plans are
 * the PlanModel rows whose promotionId matches.
 */
public class PromotionModel {

    private Long id;
    private String promotionName;
    private long packageId;

    private List<PlanModel> planModelList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * A missing PromotionId gives id 0 and a missing PromotionName gives "".
     */
    public PromotionModel(JSONObject jsonObject, long packageId) {
        id = jsonObject.optLong("PromotionId");
        promotionName = jsonObject.optString("PromotionName");
        this.packageId = packageId;
    }

    public PromotionModel(Long id, String promotionName, long packageId) {
        this.id = id;
        this.promotionName = promotionName;
        this.packageId = packageId;
    }

    public PromotionModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPromotionName() {
        return this.promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public long getPackageId() {
        return this.packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PlanModel> getPlanModelList() {
        if (planModelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlanModelDao targetDao = daoSession.getPlanModelDao();
            List<PlanModel> planModelListNew = targetDao._queryPromotionModel_PlanModelList(id);
            synchronized (this) {
                if (planModelList == null) {
                    planModelList = planModelListNew;
                }
            }
        }
        return planModelList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
