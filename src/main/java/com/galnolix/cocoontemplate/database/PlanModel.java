/*
 * Holds one plan row, filled either from a plan JSON object plus the id of its parent promotion or
 * directly through the all-fields constructor, and queryPlanById looks up a stored plan through
 * the application's shared DAO session. Its addons are loaded by plan id through AddonModelDao the
 * first time getAddonModelList is called, which works only after a DAO session has been attached
 * to the entity. The class is Serializable, and the session field is transient so it is left out
 * of the serialized form.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * One plan of a promotion, stored from the "Plans" array of GetServicePlans. Its addons are
 * linked through JoinPlanModelWithAddonModel rows.
 */
public class PlanModel implements Serializable {
    /**
     * Instances serialized under one value cannot be read back under another, so changing this
     * breaks any stored serialized plans.
     */
    public static final long serialVersionUID = 42L;
    /**
     * Boxed so that null can mean the plan has no key yet, but the JSON constructor always gives
     * it a value.
     */
    private Long id;
    private String planName;
    private int upgradeOrder;
    private int type;
    private Double price;
    private Double priceForYMonths;
    private int yMonths;
    private Double priceThereafter;
    private Double priceWithOnly;
    private Double priceStrikethrough;
    private String data;
    private String minutes;
    private String sms;
    private String slogan;
    private String details1;
    private String details2;
    private String details3;
    private int documentTypeForTerms;
    /**
     * Links the plan to its parent PromotionModel, whose plan list is queried by this value.
     */
    private long promotionId;

    /**
     * Null until getAddonModelList first runs; from then on it holds the loaded list.
     */
    private List<AddonModel> addonModelList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Missing keys fall back to the org.json defaults: 0, "" and NaN for the prices.
     */
    public PlanModel(JSONObject jsonObject, long promotionId) {
        // A missing or non-numeric PlanId becomes 0, so two such plans get the same key.
        id = jsonObject.optLong("PlanId");
        planName = jsonObject.optString("PlanName");
        // optInt gives 0 for a missing or non-numeric value, and the same holds for the other int
        // fields set here.
        upgradeOrder = jsonObject.optInt("UpgradeOrder");
        type = jsonObject.optInt("Type");
        // optDouble never returns null, so prices set by this constructor are never null, while
        // the other constructor can store null.
        price = jsonObject.optDouble("Price");
        priceForYMonths = jsonObject.optDouble("PriceForYMonths");
        yMonths = jsonObject.optInt("YMonths");
        priceThereafter = jsonObject.optDouble("PriceThereafter");
        priceWithOnly = jsonObject.optDouble("PriceWithOnly");
        priceStrikethrough = jsonObject.optDouble("PriceStrikethrough");
        // optString turns a missing key into an empty string, so the text fields set here are
        // never null.
        data = jsonObject.optString("Data");
        minutes = jsonObject.optString("Minutes");
        sms = jsonObject.optString("Sms");
        slogan = jsonObject.optString("Slogan");
        details1 = jsonObject.optString("Details1");
        details2 = jsonObject.optString("Details2");
        details3 = jsonObject.optString("Details3");
        documentTypeForTerms = jsonObject.optInt("DocumentTypeForTerms");
        // The parent id comes from the caller rather than from the plan object, so a plan saved
        // without one gets no promotion link.
        this.promotionId = promotionId;
    }

    /**
     * Sets every column exactly as given, with no defaults, so nulls passed in are kept.
     */
    public PlanModel(Long id, String planName, int upgradeOrder, int type, Double price, Double priceForYMonths, int yMonths, Double priceThereafter, Double priceWithOnly, Double priceStrikethrough, String data, String minutes, String sms, String slogan, String details1, String details2, String details3, int documentTypeForTerms, long promotionId) {
        this.id = id;
        this.planName = planName;
        this.upgradeOrder = upgradeOrder;
        this.type = type;
        this.price = price;
        this.priceForYMonths = priceForYMonths;
        this.yMonths = yMonths;
        this.priceThereafter = priceThereafter;
        this.priceWithOnly = priceWithOnly;
        this.priceStrikethrough = priceStrikethrough;
        this.data = data;
        this.minutes = minutes;
        this.sms = sms;
        this.slogan = slogan;
        this.details1 = details1;
        this.details2 = details2;
        this.details3 = details3;
        this.documentTypeForTerms = documentTypeForTerms;
        this.promotionId = promotionId;
    }

    /**
     * Leaves every reference null and every number 0.
     */
    public PlanModel() {
    }

    /**
     * Returns null if the query throws or no plan has this id.
     */
    public static PlanModel queryPlanById(Long id) {
        PlanModel planModel = null;
        try {
            // The lookup matches the primary key, so at most one row can match, and unique()
            // returns null when none does.
            planModel = CocoonApplication.getInstance().getDaoSession().getPlanModelDao()
                    .queryBuilder().where(PlanModelDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            // The exception is only printed, so callers cannot tell a failed query from a missing
            // plan.
            e.printStackTrace();
        }
        return planModel;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlanName() {
        return this.planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getUpgradeOrder() {
        return this.upgradeOrder;
    }

    public void setUpgradeOrder(int upgradeOrder) {
        this.upgradeOrder = upgradeOrder;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPriceForYMonths() {
        return this.priceForYMonths;
    }

    public void setPriceForYMonths(Double priceForYMonths) {
        this.priceForYMonths = priceForYMonths;
    }

    public int getYMonths() {
        return this.yMonths;
    }

    public void setYMonths(int yMonths) {
        this.yMonths = yMonths;
    }

    public Double getPriceThereafter() {
        return this.priceThereafter;
    }

    public void setPriceThereafter(Double priceThereafter) {
        this.priceThereafter = priceThereafter;
    }

    public Double getPriceWithOnly() {
        return this.priceWithOnly;
    }

    public void setPriceWithOnly(Double priceWithOnly) {
        this.priceWithOnly = priceWithOnly;
    }

    public Double getPriceStrikethrough() {
        return this.priceStrikethrough;
    }

    public void setPriceStrikethrough(Double priceStrikethrough) {
        this.priceStrikethrough = priceStrikethrough;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMinutes() {
        return this.minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getSms() {
        return this.sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getDetails1() {
        return this.details1;
    }

    public void setDetails1(String details1) {
        this.details1 = details1;
    }

    public String getDetails2() {
        return this.details2;
    }

    public void setDetails2(String details2) {
        this.details2 = details2;
    }

    public String getDetails3() {
        return this.details3;
    }

    public void setDetails3(String details3) {
        this.details3 = details3;
    }

    public int getDocumentTypeForTerms() {
        return this.documentTypeForTerms;
    }

    public void setDocumentTypeForTerms(int documentTypeForTerms) {
        this.documentTypeForTerms = documentTypeForTerms;
    }

    public long getPromotionId() {
        return this.promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AddonModel> getAddonModelList() {
        // Once set, the list is returned as is, so addons stored later are not seen through this
        // object.
        if (addonModelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Plans built by a constructor and never inserted or loaded through a DAO have no
                // session and end up here.
                throw new DaoException("Entity is detached from DAO context");
            }
            AddonModelDao targetDao = daoSession.getAddonModelDao();
            // The query takes this plan's id, so it returns the addons stored for that id.
            List<AddonModel> addonModelListNew = targetDao._queryPlanModel_AddonModelList(id);
            // The query runs outside the lock, so two threads may both query, but only the first
            // result is kept and both callers get that same list.
            synchronized (this) {
                if (addonModelList == null) {
                    addonModelList = addonModelListNew;
                }
            }
        }
        return addonModelList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The DAO calls this when it attaches the entity; a null session makes the next lazy load
        // throw.
        this.daoSession = daoSession;
    }
}
