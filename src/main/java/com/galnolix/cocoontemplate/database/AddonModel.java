/*
 * Entity for an add-on row, stored through greenDAO with AddonModelDao and the app-wide DaoSession
 * from CocoonApplication. Static helpers look addons up by group, id or name, printing errors and
 * returning null, and one wraps the group lookup in an AsyncTask. saveAndParseAddon turns a JSON
 * array into entities plus plan–addon join rows. It deletes the plan's old join rows and then
 * insert-or-replaces both lists.
 */
package com.galnolix.cocoontemplate.database;

import android.os.AsyncTask;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.generic_data.GenericData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddonModel implements Serializable {
    public static final long serialVersionUID = 42L;
    /**
     * Primary key _id. The JSON constructor sets it from AddonId, so a later save replaces the row
     * with that id.
     */
    private Long id;
    private String addonName;
    private Double addonPrice;
    private String addonDetails;
    private Boolean requiresFamily;
    private int upgradeType;
    private int groupId;
    private long planId;

    /**
     * Missing keys take opt defaults: 0 for AddonId and the ints, an empty string for text, NaN
     * for price and false for the flag. So id is never null here; a missing AddonId gives key 0.
     */
    public AddonModel(JSONObject jsonObject, long planId) {
        id = jsonObject.optLong("AddonId");
        addonName = jsonObject.optString("AddonName");
        addonPrice = jsonObject.optDouble("AddonPrice");
        addonDetails = jsonObject.optString("AddonDetails");
        requiresFamily = jsonObject.optBoolean("RequiresFamily");
        upgradeType = jsonObject.optInt("UpgradeType");
        groupId = jsonObject.optInt("GroupId");
        this.planId = planId;
    }

    /**
     * Argument order matches the column order that readEntity passes.
     */
    public AddonModel(Long id, String addonName, Double addonPrice, String addonDetails, Boolean requiresFamily,
            int upgradeType, int groupId, long planId) {
        this.id = id;
        this.addonName = addonName;
        this.addonPrice = addonPrice;
        this.addonDetails = addonDetails;
        this.requiresFamily = requiresFamily;
        this.upgradeType = upgradeType;
        this.groupId = groupId;
        this.planId = planId;
    }

    public AddonModel() {
    }

    /**
     * Compares the long argument against the int GROUP_ID column. Any exception is printed and
     * gives null rather than an empty list, and getAddonsByGroupId then skips its callback.
     */
    public static List<AddonModel> queryAddon(long groupId) {
        List<AddonModel> addonModelList = null;
        try {
            addonModelList = CocoonApplication.getInstance().getDaoSession().getAddonModelDao()
                    .queryBuilder().where(AddonModelDao.Properties.GroupId.eq(groupId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addonModelList;
    }

    public static AddonModel queryAddonById(long id) {
        AddonModel addonModel = null;
        try {
            addonModel = CocoonApplication.getInstance().getDaoSession().getAddonModelDao()
                    .queryBuilder().where(AddonModelDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addonModel;
    }

    /**
     * unique() gives null for no match. If several addons share the name it throws, which is
     * printed and also gives null.
     */
    public static AddonModel queryAddonByName(String name) {
        AddonModel addonModel = null;
        try {
            addonModel = CocoonApplication.getInstance().getDaoSession().getAddonModelDao()
                    .queryBuilder().where(AddonModelDao.Properties.AddonName.eq(name)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addonModel;
    }

    /**
     * The query runs on the shared thread-pool executor and the callback runs on the main thread.
     * A null result from a failed query skips the callback, while an empty list is still
     * delivered.
     */
    public static AsyncTask<Void, Void, List<AddonModel>> getAddonsByGroupId(final long groupId, GenericData<List<AddonModel>> genericData) {
        return new AsyncTask<Void, Void, List<AddonModel>>() {
            @Override
            protected List<AddonModel> doInBackground(Void... voids) {
                return queryAddon(groupId);
            }

            @Override
            protected void onPostExecute(List<AddonModel> addonModels) {
                super.onPostExecute(addonModels);
                if (addonModels != null)
                    genericData.onGetGenericData(addonModels);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each element yields an entity tagged with planId and a join row linking the plan to that
     * entity's id. A non-object element gives null from optJSONObject, and the constructor then
     * throws NullPointerException before anything is saved.
     */
    public static void saveAndParseAddon(JSONArray addonArray, long planId) {
        List<AddonModel> addonModelList = new ArrayList<>();
        List<JoinPlanModelWithAddonModel> joinPlanModelWithAddonModelList = new ArrayList<>();
        for (int i = 0; i < addonArray.length(); i++) {
            AddonModel addonModel = new AddonModel(addonArray.optJSONObject(i), planId);
            addonModelList.add(addonModel);
            joinPlanModelWithAddonModelList.add(new JoinPlanModelWithAddonModel(planId, addonModel.id));
        }
        //Clear Relationship
        clearRelationshipWithPlans(planId);

        // Drops cached entities from the session so later loads read the replaced rows. The plan's
        // old join rows are already gone, so the plan ends up linked only to this array's addons.
        // Addon rows are overwritten, not deleted.
        CocoonApplication.getInstance().getDaoSession().clear();
        CocoonApplication.getInstance().getDaoSession().getAddonModelDao().insertOrReplaceInTx(addonModelList);
        // Runs in its own transaction, separate from the addon insert, so a failure here leaves
        // the addons saved without their links.
        CocoonApplication.getInstance().getDaoSession().getJoinPlanModelWithAddonModelDao().insertOrReplaceInTx(joinPlanModelWithAddonModelList);
    }

    /**
     * Deletes the plan's join rows in one transaction; the addon rows stay.
     */
    private static void clearRelationshipWithPlans(long planId) {
        List<JoinPlanModelWithAddonModel> joinPlanModelWithAddonModels = CocoonApplication.getInstance().getDaoSession()
                .getJoinPlanModelWithAddonModelDao().queryBuilder()
                .where(JoinPlanModelWithAddonModelDao.Properties.PlanModelId.eq(planId)).list();
        CocoonApplication.getInstance().getDaoSession().getJoinPlanModelWithAddonModelDao().deleteInTx(joinPlanModelWithAddonModels);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddonName() {
        return this.addonName;
    }

    public void setAddonName(String addonName) {
        this.addonName = addonName;
    }

    public Double getAddonPrice() {
        return this.addonPrice;
    }

    public void setAddonPrice(Double addonPrice) {
        this.addonPrice = addonPrice;
    }

    public String getAddonDetails() {
        return this.addonDetails;
    }

    public void setAddonDetails(String addonDetails) {
        this.addonDetails = addonDetails;
    }

    public long getPlanId() {
        return this.planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public Boolean getRequiresFamily() {
        return this.requiresFamily;
    }

    public void setRequiresFamily(Boolean requiresFamily) {
        this.requiresFamily = requiresFamily;
    }

    public int getUpgradeType() {
        return this.upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
