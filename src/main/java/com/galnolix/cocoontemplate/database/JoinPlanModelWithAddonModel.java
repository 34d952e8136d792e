package com.galnolix.cocoontemplate.database;

public class JoinPlanModelWithAddonModel {
    public static final long serialVersionUID = 42L;

    //This is the Primary Key by which 2 primary keys can identify a db row.
    private Long id;

    private Long planModelId;
    private Long addonModelId;

    public JoinPlanModelWithAddonModel(Long id, Long planModelId, Long addonModelId){
        this.id = id;
        this.planModelId = planModelId;
        this.addonModelId = addonModelId;
    }

    public JoinPlanModelWithAddonModel(){

    }

    public JoinPlanModelWithAddonModel(Long planModelId, Long addonModelId){
        // The id joins the decimal digits of the two ids: plan 12 and addon 3 give 123. If either
        // id is null, the text contains "null" and Long.valueOf throws NumberFormatException. It
        // does the same when the joined digits exceed the Long range.
        this.id = Long.valueOf("" + planModelId + addonModelId);
        this.planModelId = planModelId;
        this.addonModelId = addonModelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlanModelId() {
        return planModelId;
    }

    public void setPlanModelId(Long planModelId) {
        this.planModelId = planModelId;
    }

    public Long getAddonModelId() {
        return addonModelId;
    }

    public void setAddonModelId(Long addonModelId) {
        this.addonModelId = addonModelId;
    }
}
