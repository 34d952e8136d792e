package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One package of the "Packages" array of GetServicePlans. Parsing the array stores the packages
 * together with their promotions, plans and addons.
 */
public class PackageModel implements CocoonAsyncParser1.ListParser<PackageModel> {

    private Long id;
    private long packageInfoId;
    private String packageName;

    private List<PromotionModel> promotionModelList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * A missing PackageId gives id 0, a missing PackageInfoId gives 0 and a missing PackageName
     * gives "".
     */
    public PackageModel(JSONObject jsonObject) {
        id = jsonObject.optLong("PackageId");
        packageInfoId = jsonObject.optLong("PackageInfoId");
        packageName = jsonObject.optString("PackageName");
    }

    public PackageModel(Long id, long packageInfoId, String packageName) {
        this.id = id;
        this.packageInfoId = packageInfoId;
        this.packageName = packageName;
    }

    public PackageModel() {
    }

    public static List<PackageModel> getAllPackages() {
        return CocoonApplication.getInstance().getDaoSession().getPackageModelDao().loadAll();
    }

    public static List<PackageModel> getAllPackagesByName(String packageName) {
        return CocoonApplication.getInstance().getDaoSession().getPackageModelDao()
                .queryBuilder().where(PackageModelDao.Properties.PackageName.eq(packageName)).list();
    }

    /**
     * Returns null if the query throws or no package has this id.
     */
    public static PackageModel getPackageById(Long id) {
        PackageModel packageModel = null;
        try {
            packageModel = CocoonApplication.getInstance().getDaoSession().getPackageModelDao()
                    .queryBuilder().where(PackageModelDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageModel;
    }

    @Override
    public List<PackageModel> parseAndSave(JSONObject jsonObject, String[] args) {
        return null;
    }

    /**
     * Replaces every stored package, promotion and plan with the ones in the array. Addons are
     * saved per plan through AddonModel.saveAndParseAddon. Returns the stored packages.
     */
    @Override
    public List<PackageModel> parseAndSave(JSONArray jsonArray, String[] args) {
        List<PackageModel> packageModels = new ArrayList<>();
        List<PromotionModel> promotionModels = new ArrayList<>();
        List<PlanModel> planModels = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject packageObject = jsonArray.optJSONObject(i);
            PackageModel packageModel = new PackageModel(packageObject);
            packageModels.add(packageModel);
            JSONArray promotions = packageObject.optJSONArray("Promotions");
            for (int j = 0; promotions != null && j < promotions.length(); j++) {
                JSONObject promotionObject = promotions.optJSONObject(j);
                PromotionModel promotionModel = new PromotionModel(promotionObject, packageModel.getId());
                promotionModels.add(promotionModel);
                JSONArray plans = promotionObject.optJSONArray("Plans");
                for (int k = 0; plans != null && k < plans.length(); k++) {
                    JSONObject planObject = plans.optJSONObject(k);
                    PlanModel planModel = new PlanModel(planObject, promotionModel.getId());
                    planModels.add(planModel);
                    JSONArray addons = planObject.optJSONArray("Addons");
                    if (addons != null) AddonModel.saveAndParseAddon(addons, planModel.getId());
                }
            }
        }

        DaoSession daoSession = CocoonApplication.getInstance().getDaoSession();
        daoSession.getPackageModelDao().deleteAll();
        daoSession.getPromotionModelDao().deleteAll();
        daoSession.getPlanModelDao().deleteAll();
        // Clearing the identity scope keeps later loads from returning entities cached before
        // this save, with their to-many lists already resolved.
        daoSession.clear();
        daoSession.getPackageModelDao().insertOrReplaceInTx(packageModels);
        daoSession.getPromotionModelDao().insertOrReplaceInTx(promotionModels);
        daoSession.getPlanModelDao().insertOrReplaceInTx(planModels);
        return getAllPackages();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPackageInfoId() {
        return this.packageInfoId;
    }

    public void setPackageInfoId(long packageInfoId) {
        this.packageInfoId = packageInfoId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PromotionModel> getPromotionModelList() {
        if (promotionModelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromotionModelDao targetDao = daoSession.getPromotionModelDao();
            List<PromotionModel> promotionModelListNew = targetDao._queryPackageModel_PromotionModelList(id);
            synchronized (this) {
                if (promotionModelList == null) {
                    promotionModelList = promotionModelListNew;
                }
            }
        }
        return promotionModelList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
