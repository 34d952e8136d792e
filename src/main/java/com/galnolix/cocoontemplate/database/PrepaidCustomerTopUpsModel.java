package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Top-up history header for one MSISDN, parsed from "PrepaidCustomerTopUpsResponse". Its records
 * are the PrepaidCustomerTopUpsDataRecordModel rows whose MSISDN column matches.
 */
public class PrepaidCustomerTopUpsModel implements CocoonAsyncParser1.ObjectParser<PrepaidCustomerTopUpsModel> {

    private String msisdn;
    private int totalRecords;

    private List<PrepaidCustomerTopUpsDataRecordModel> prepaidCustomerTopUpsDataRecordModelList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PrepaidCustomerTopUpsModel(String msisdn, int totalRecords) {
        this.msisdn = msisdn;
        this.totalRecords = totalRecords;
    }

    public PrepaidCustomerTopUpsModel() {
    }

    /**
     * Parsing also persists: the records are saved under the msisdn, then this row is inserted or
     * replaced.
     */
    public PrepaidCustomerTopUpsModel(JSONObject jsonObject) {
        msisdn = jsonObject.optString("Msisdn");
        totalRecords = jsonObject.optInt("TotalRecords");
        if (!jsonObject.isNull("DataRecords")) {
            PrepaidCustomerTopUpsDataRecordModel.parseAndSaveDataRecords(jsonObject.optJSONArray("DataRecords"), msisdn);
        }
        CocoonApplication.getInstance().getDaoSession().getPrepaidCustomerTopUpsModelDao().insertOrReplace(this);
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    @Override
    public PrepaidCustomerTopUpsModel parseAndSave(JSONObject jsonObject, String[] params) {
        return new PrepaidCustomerTopUpsModel(jsonObject);
    }

    @Override
    public PrepaidCustomerTopUpsModel parseAndSave(JSONArray jsonArray, String[] params) {
        // Arrays are not parsed and always yield null.
        return null;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getTotalRecords() {
        return this.totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PrepaidCustomerTopUpsDataRecordModel> getPrepaidCustomerTopUpsDataRecordModelList() {
        if (prepaidCustomerTopUpsDataRecordModelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrepaidCustomerTopUpsDataRecordModelDao targetDao = daoSession.getPrepaidCustomerTopUpsDataRecordModelDao();
            List<PrepaidCustomerTopUpsDataRecordModel> prepaidCustomerTopUpsDataRecordModelListNew = targetDao
                    ._queryPrepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelList(msisdn);
            synchronized (this) {
                if (prepaidCustomerTopUpsDataRecordModelList == null) {
                    prepaidCustomerTopUpsDataRecordModelList = prepaidCustomerTopUpsDataRecordModelListNew;
                }
            }
        }
        return prepaidCustomerTopUpsDataRecordModelList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
