/*
 * Keeps usage counters in the greenDAO store, each tied to an msisdnInfoId and flagged as main or
 * not. getCounterData turns a JSON array into models, deletes the stored rows that share that id
 * and flag, then inserts the new ones, so each (id, flag) group is replaced as a whole. getCounter
 * reads a group back with the same two-field filter the delete uses. The remaining members are
 * plain accessors.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CounterModel {

    private Long id;
    private String counterId;
    private String counterType;
    private double currentValue;
    private double limit;
    private double consumed;
    private String units;
    private long expiryDate; //Here comes timestamp
    private String counterName;
    /**
     * Owner key taken from the infoId argument, not from the JSON. Together with isMainCounter, it
     * selects the group that is replaced and queried.
     */
    private String msisdnInfoId;
    private boolean isMainCounter;

    /**
     * Missing numeric fields become 0, and missing text fields become empty
     * strings. ExpiryDate is converted from its text form into a timestamp.
     */
    public CounterModel(JSONObject counter, String infoId, boolean isMainCounter) {
        this.counterId = counter.optString("CounterId");
        this.counterType = counter.optString("CounterType");
        this.currentValue = counter.optDouble("CurrentValue", 0);
        this.limit = counter.optDouble("Limit", 0);
        this.consumed = counter.optDouble("Consumed", 0);
        this.units = counter.optString("Units");
        this.expiryDate = Utilities.parseDateFormat(counter.optString("ExpiryDate"));
        this.counterName = counter.optString("CounterName");
        this.msisdnInfoId = infoId;
        this.isMainCounter = isMainCounter;
    }

    public CounterModel(Long id, String counterId, String counterType, double currentValue, double limit, double consumed, String units, long expiryDate, String counterName, String msisdnInfoId, boolean isMainCounter) {
        this.id = id;
        this.counterId = counterId;
        this.counterType = counterType;
        this.currentValue = currentValue;
        this.limit = limit;
        this.consumed = consumed;
        this.units = units;
        this.expiryDate = expiryDate;
        this.counterName = counterName;
        this.msisdnInfoId = msisdnInfoId;
        this.isMainCounter = isMainCounter;
    }
    public CounterModel() {
    }

    /**
     * static synchronized holds the class lock, so two calls cannot interleave their delete and
     * insert steps. Example: with 3 stored rows for ("A", true) and a 2-element array, a
     * successful call leaves 2 rows for ("A", true), and rows for ("A", false) are untouched.
     */
    public static synchronized void getCounterData(JSONArray Array, String infoId, boolean isMainCounter) {
        List<CounterModel> counterData = new ArrayList<>();
        for (int i = 0; i < Array.length(); i++){
            CounterModel counterModel = new CounterModel(Array.optJSONObject(i), infoId, isMainCounter);
            counterData.add(counterModel);
        }
        // Deleting before inserting stops counters that are no longer in the array from lingering,
        // so an empty array empties the group.
        deleteSpecificCounterByMsisdn(infoId, isMainCounter);
        CocoonApplication.getInstance().getDaoSession().getCounterModelDao().insertOrReplaceInTx(counterData);
        // Clearing after the insert drops the cached entities, so the next getCounter call builds
        // fresh objects from the table.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    /**
     * Both conditions passed to where must hold, so only rows matching both the id and the flag
     * come back. An empty list means the group has no rows.
     */
    public static List<CounterModel> getCounter(String msisdnId, boolean isMainCounter) {
        return CocoonApplication.getInstance().getDaoSession().getCounterModelDao().queryBuilder().where(CounterModelDao.Properties.MsisdnInfoId.eq(msisdnId), CounterModelDao.Properties.IsMainCounter.eq(isMainCounter)).list();
    }


    /**
     * Uses the same filter as getCounter and deletes the matches in one transaction. Any failure
     * is printed and swallowed, so getCounterData still goes on to insert.
     */
    private static void deleteSpecificCounterByMsisdn(String msisdnId, boolean isMainCounter) {
        try {
            List<CounterModel> counter = CocoonApplication.getInstance().getDaoSession().getCounterModelDao().queryBuilder().where(CounterModelDao.Properties.MsisdnInfoId.eq(msisdnId)).where(CounterModelDao.Properties.IsMainCounter.eq(isMainCounter)).list();
            CocoonApplication.getInstance().getDaoSession().getCounterModelDao().deleteInTx(counter);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getCounterType() {
        return counterType;
    }

    public void setCounterType(String counterType) {
        this.counterType = counterType;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getConsumed() {
        return consumed;
    }

    public void setConsumed(double consumed) {
        this.consumed = consumed;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public String getMsisdnInfoId() {
        return msisdnInfoId;
    }

    public void setMsisdnInfoId(String msisdnInfoId) {
        this.msisdnInfoId = msisdnInfoId;
    }

    public boolean getIsMainCounter() {
        return isMainCounter;
    }

    public void setIsMainCounter(boolean isMainCounter) {
        this.isMainCounter = isMainCounter;
    }
}
