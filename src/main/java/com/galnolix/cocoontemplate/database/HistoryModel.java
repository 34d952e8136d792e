package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Header row for one MSISDN. Its records are loaded from HistoryDataRecordModel rows whose MSISDN
 * column matches.
 */
public class HistoryModel implements CocoonAsyncParser1.ObjectParser<HistoryModel> {

    private String msisdn;
    private int totalRecords;
    private boolean isSuccesfull;

    private List<HistoryDataRecordModel> historyDataRecordModels;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HistoryModelDao myDao;

    public HistoryModel(String msisdn, int totalRecords, boolean isSuccesfull) {
        this.msisdn = msisdn;
        this.totalRecords = totalRecords;
        this.isSuccesfull = isSuccesfull;
    }

    public HistoryModel() {
    }

    /**
     * Parsing also persists. Missing keys fall back to the optString, optInt and optBoolean
     * defaults, records are saved, then this row is inserted or replaced.
     */
    public HistoryModel(JSONObject historyObject) {
        msisdn = historyObject.optString("Msisdn");
        totalRecords = historyObject.optInt("TotalRecords");
        isSuccesfull = historyObject.optBoolean("IsSuccessful");
        // msisdn must be assigned before this call, since records are saved under it. A missing or
        // JSON-null DataRecords saves no records.
        getHistoryDataRecords(historyObject.isNull("DataRecords") ? null : historyObject.optJSONArray("DataRecords"));
        // Replaces any existing row with the same MSISDN.
        CocoonApplication.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(this);
        // Clears every identity scope in the session, so later loads re-read rows instead of
        // returning cached objects.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    private void getHistoryDataRecords(JSONArray historyDataRecords) {
        if (historyDataRecords != null) HistoryDataRecordModel.parseAndSaveHistoryDataRecord(historyDataRecords, msisdn);
    }

    @Override
    public HistoryModel parseAndSave(JSONObject jsonObject, String[] params) {
        return new HistoryModel(jsonObject);
    }

    @Override
    public HistoryModel parseAndSave(JSONArray jsonArray, String[] params) {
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

    public boolean getIsSuccesfull() {
        return this.isSuccesfull;
    }

    public void setIsSuccesfull(boolean isSuccesfull) {
        this.isSuccesfull = isSuccesfull;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<HistoryDataRecordModel> getHistoryDataRecordModels() {
        // The query runs outside the lock. If two threads race, both query, but only the first
        // result is kept.
        if (historyDataRecordModels == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HistoryDataRecordModelDao targetDao = daoSession.getHistoryDataRecordModelDao();
            List<HistoryDataRecordModel> historyDataRecordModelsNew = targetDao
                    ._queryHistoryModel_HistoryDataRecordModels(msisdn);
            synchronized (this) {
                if (historyDataRecordModels == null) {
                    historyDataRecordModels = historyDataRecordModelsNew;
                }
            }
        }
        return historyDataRecordModels;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetHistoryDataRecordModels() {
        historyDataRecordModels = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity; delete, refresh and update then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHistoryModelDao() : null;
    }
}
