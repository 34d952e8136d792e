/*
 * Holds one top-up or transfer record, with the msisdn it belongs to stored on the record itself.
 * The JSON constructor builds one record from one element of a DataRecords array, and
 * parseAndSaveDataRecords turns a whole array into records and puts them in place of that msisdn's
 * stored rows. PrepaidCustomerTopUpsModel finds its records by matching this msisdn column.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One top-up or transfer record, tied to the msisdn it was stored for.
 */
public class PrepaidCustomerTopUpsDataRecordModel {

    /**
     * The record's key, null until the row is inserted.
     */
    private Long linedId;
    private long actionDate;
    private String transaction;
    private double amount;
    private double total_balance;
    private long remark;
    private String userName;
    private String comment;
    private String direction;
    private String msisdn;

    /**
     * Missing keys fall back to the org.json defaults. linedId stays null, so SQLite assigns it.
     */
    public PrepaidCustomerTopUpsDataRecordModel(JSONObject jsonObject, String msisdn) {
        // ActionDate is stored as the long returned by Utilities.parseDateFormat; a missing key
        // passes an empty string to it.
        actionDate = Utilities.parseDateFormat(jsonObject.optString("ActionDate"));
        transaction = jsonObject.optString("Transaction");
        // The explicit 0 default gives 0 instead of NaN when Amount is missing or not numeric, and
        // TotalBalance below works the same way.
        amount = jsonObject.optDouble("Amount", 0);
        total_balance = jsonObject.optDouble("TotalBalance", 0);
        // A missing or non-numeric Remark becomes 0.
        remark = jsonObject.optLong("Remark");
        userName = jsonObject.optString("UserName");
        comment = jsonObject.optString("Comment");
        direction = jsonObject.optString("Direction");
        // The msisdn comes from the caller, not the JSON element, so every record of one array
        // carries the same value.
        this.msisdn = msisdn;
    }

    /**
     * Sets every field as given, with no defaults, so this constructor can also rebuild a record
     * with its stored key.
     */
    public PrepaidCustomerTopUpsDataRecordModel(Long linedId, long actionDate, String transaction,
            double amount, double total_balance, long remark, String userName, String comment,
            String direction, String msisdn) {
        this.linedId = linedId;
        this.actionDate = actionDate;
        this.transaction = transaction;
        this.amount = amount;
        this.total_balance = total_balance;
        this.remark = remark;
        this.userName = userName;
        this.comment = comment;
        this.direction = direction;
        this.msisdn = msisdn;
    }

    public PrepaidCustomerTopUpsDataRecordModel() {
    }

    /**
     * Replaces the records stored for this msisdn with the ones in the array.
     */
    public static void parseAndSaveDataRecords(JSONArray dataRecords, String msisdn) {
        List<PrepaidCustomerTopUpsDataRecordModel> dataRecordModelList = new ArrayList<>();
        // All records are built before any database work, so an element that is not an object
        // fails here, in the constructor, and the stored rows stay as they were.
        for (int i = 0; i < dataRecords.length(); i++) {
            dataRecordModelList.add(new PrepaidCustomerTopUpsDataRecordModel(dataRecords.optJSONObject(i), msisdn));
        }
        PrepaidCustomerTopUpsDataRecordModelDao dao = CocoonApplication.getInstance().getDaoSession().getPrepaidCustomerTopUpsDataRecordModelDao();
        // Only rows whose msisdn matches are deleted, so records stored for other numbers are
        // kept.
        dao.deleteInTx(dao._queryPrepaidCustomerTopUpsModel_PrepaidCustomerTopUpsDataRecordModelList(msisdn));
        // Runs as a transaction separate from the delete, so a failure here leaves this msisdn
        // with no records. An empty array clears the msisdn's records and adds none.
        dao.insertOrReplaceInTx(dataRecordModelList);
    }

    public Long getLinedId() {
        return this.linedId;
    }

    public void setLinedId(Long linedId) {
        this.linedId = linedId;
    }

    public long getActionDate() {
        return this.actionDate;
    }

    public void setActionDate(long actionDate) {
        this.actionDate = actionDate;
    }

    public String getTransaction() {
        return this.transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotal_balance() {
        return this.total_balance;
    }

    public void setTotal_balance(double total_balance) {
        this.total_balance = total_balance;
    }

    public long getRemark() {
        return this.remark;
    }

    public void setRemark(long remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
