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
        // The plan id fills the high 32 bits and the addon id the low ones, so plan 12 with addon 3
        // and plan 1 with addon 23 get different ids. A null id throws NullPointerException.
        this.id = (planModelId << 32) + addonModelId;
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
