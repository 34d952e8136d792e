/*
 * Holds a bills-info result for one msisdn and, when built from JSON, stores itself and its bill
 * records in the database right away. The JSON constructor reads top-level and nested response
 * fields and passes the DataRecords array with the msisdn to BillDataRecordModel. It then inserts
 * or replaces itself through the application's session and clears that session's cache. Bill
 * records load lazily by msisdn, and delete, refresh and update work only after __setDaoSession
 * has attached a session.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillInfoModel implements CocoonAsyncParser1.ObjectParser<BillInfoModel> {

    /**
     * for getting data record list
     */
    private List<BillDataRecordModel> billDataRecordModelList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BillInfoModelDao myDao;

    private String msisdn;
    private boolean displayCallDetails;
    private String soapMethodName;
    private String result;
    private boolean isSuccesfull;

    /**
     * Expects object to contain a PostpaidCustomerBillsInfoResponse object; missing strings read
     * as empty and missing booleans as false through the opt methods.
     */
    public BillInfoModel(JSONObject object) {
        msisdn = object.optString("Msisdn");
        JSONObject response = object.optJSONObject("PostpaidCustomerBillsInfoResponse");
        displayCallDetails = response.optBoolean("DisplayCallDetails");
        soapMethodName = response.optString("SoapMethodName");
        result = response.optString("Result");
        isSuccesfull = response.optBoolean("IsSuccessful");
        JSONArray dataRecordArray = null;
        // A missing or JSON-null DataRecords entry, or one that is not an array, leaves
        // dataRecordArray null, and then no records are parsed.
        if (!response.isNull("DataRecords")) {
            dataRecordArray = response.optJSONArray("DataRecords");
        }
        // Uses the msisdn read above, so the msisdn read must stay ahead of this call.
        saveAndParseBillingDataRecord(dataRecordArray);
        // insertOrReplace overwrites any row with the same key; clearing the session afterwards
        // drops its cached entities, so later loads come from the database.
        CocoonApplication.getInstance().getDaoSession().getBillInfoModelDao().insertOrReplace(this);
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    public BillInfoModel(String msisdn, boolean displayCallDetails, String soapMethodName, String result, boolean isSuccesfull) {
        this.msisdn = msisdn;
        this.displayCallDetails = displayCallDetails;
        this.soapMethodName = soapMethodName;
        this.result = result;
        this.isSuccesfull = isSuccesfull;
    }

    public BillInfoModel() {
    }

    /**
     * A null array is skipped, so a response without records stores only this model's row.
     */
    private void saveAndParseBillingDataRecord(JSONArray dataRecordArray) {
        if (dataRecordArray != null) {
            BillDataRecordModel.getBillingDataRecord(dataRecordArray, msisdn);
        }
    }

    @Override
    public BillInfoModel parseAndSave(JSONArray jsonArray, String[] idPath) {
        return null;
    }

    /**
     * Ignores idPath; building the result also saves it, so each call writes to the database.
     */
    @Override
    public BillInfoModel parseAndSave(JSONObject jsonObject, String[] idPath) {
        return new BillInfoModel(jsonObject);
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public boolean getDisplayCallDetails() {
        return this.displayCallDetails;
    }

    public void setDisplayCallDetails(boolean displayCallDetails) {
        this.displayCallDetails = displayCallDetails;
    }

    public String getSoapMethodName() {
        return this.soapMethodName;
    }

    public void setSoapMethodName(String soapMethodName) {
        this.soapMethodName = soapMethodName;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getIsSuccesfull() {
        return this.isSuccesfull;
    }

    public void setIsSuccesfull(boolean isSuccesfull) {
        this.isSuccesfull = isSuccesfull;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<BillDataRecordModel> getBillDataRecordModelList() {
        // Throws DaoException when no session is attached. The query runs outside the lock and the
        // result is assigned only if the list is still null, so two racing threads may both query,
        // but the first assignment wins and both return that stored list.
        if (billDataRecordModelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BillDataRecordModelDao targetDao = daoSession.getBillDataRecordModelDao();
            List<BillDataRecordModel> billDataRecordModelListNew = targetDao._queryBillInfoModel_BillDataRecordModelList(msisdn);
            synchronized (this) {
                if (billDataRecordModelList == null) {
                    billDataRecordModelList = billDataRecordModelListNew;
                }
            }
        }
        return billDataRecordModelList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBillDataRecordModelList() {
        // The next getBillDataRecordModelList call queries again, picking up records stored since
        // the last load.
        billDataRecordModelList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Requires an earlier __setDaoSession with a non-null session; otherwise it throws.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw, and getBillDataRecordModelList throws unless its list is already cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBillInfoModelDao() : null;
    }

}
