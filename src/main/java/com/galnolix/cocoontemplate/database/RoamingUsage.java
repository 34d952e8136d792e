/*
 * Holds roaming usage figures for one MSISDN: a result, an error text, money totals per service
 * and event counts. They are read from a JSON object and written through the application's
 * DaoSession to the RoamingUsage DAO. parseAndSave(JSONObject) deletes every stored row and then
 * calls the JSON constructor, which itself inserts the new object and clears the session cache, so
 * only the newest response stays stored. getRoamingUsageByMsisdn later reads a row back by MSISDN
 * and returns null if nothing is found or the load throws.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoamingUsage implements CocoonAsyncParser1.ObjectParser<RoamingUsage> {
    private String msisdn;
    private String result;
    private String errorDescription;
    private double totalAmount;
    private double totalSMSAmount;
    private double totalVoiceAmount;
    private double totalDataAmount;
    private double totalMMSAmount;
    private int totalSMS;
    private int totalVoice;
    private int totalData;
    private int totalMMS;

    /**
     * Makes an empty object without touching the database, unlike the JSON constructor.
     */
    public RoamingUsage() {
    }

    /**
     * Sets every field directly and, unlike the JSON constructor, saves nothing.
     */
    public RoamingUsage(String msisdn, String result, String errorDescription,
            double totalAmount, double totalSMSAmount, double totalVoiceAmount,
            double totalDataAmount, double totalMMSAmount, int totalSMS,
            int totalVoice, int totalData, int totalMMS) {
        this.msisdn = msisdn;
        this.result = result;
        this.errorDescription = errorDescription;
        this.totalAmount = totalAmount;
        this.totalSMSAmount = totalSMSAmount;
        this.totalVoiceAmount = totalVoiceAmount;
        this.totalDataAmount = totalDataAmount;
        this.totalMMSAmount = totalMMSAmount;
        this.totalSMS = totalSMS;
        this.totalVoice = totalVoice;
        this.totalData = totalData;
        this.totalMMS = totalMMS;
    }

    /**
     * Constructing from JSON also saves the row. Missing keys give "" for strings and 0 for
     * amounts and counts, so absent amounts are stored as 0.
     */
    public RoamingUsage(JSONObject object) {
        this.msisdn = object.optString("Msisdn");
        this.result = object.optString("Result");
        this.errorDescription = object.optString("ErrorDescription");
        this.totalAmount = object.optDouble("TotalAmount", 0);
        this.totalSMSAmount = object.optDouble("TotalSMSAmount", 0);
        this.totalVoiceAmount = object.optDouble("TotalVoiceAmount", 0);
        this.totalDataAmount = object.optDouble("TotalDataAmount", 0);
        this.totalMMSAmount = object.optDouble("TotalMMSAmount", 0);
        // optInt also converts numeric strings and cuts off fractions, so a value of "12" gives 12
        // and 3.7 gives 3.
        this.totalSMS = object.optInt("TotalSMS");
        this.totalVoice = object.optInt("TotalVoice");
        this.totalData = object.optInt("TotalData");
        this.totalMMS = object.optInt("TotalMMS");

        // insertOrReplace overwrites any stored row with the same key instead of failing on a
        // duplicate.
        CocoonApplication.getInstance().getDaoSession().getRoamingUsageDao().insertOrReplace(this);
        // Clearing the session's cached entities makes later loads read fresh rows from the
        // database instead of returning this in-memory instance.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    @Override
    public RoamingUsage parseAndSave(JSONArray requestIdentifiers, String[] cacheIdentifiers) {
        return null;
    }

    @Override
    public RoamingUsage parseAndSave(JSONObject responseObject, String[] cacheIdentifiers) {

        // Runs before the constructor because the constructor performs the insert; doing it after
        // would delete the row just saved.
        CocoonApplication.getInstance().getDaoSession().getRoamingUsageDao().deleteAll();
        return new RoamingUsage(responseObject);
    }


    public static RoamingUsage getRoamingUsageByMsisdn(String msisdn) {
        RoamingUsage roamingUsage = null;
        try {
            // Returns null both when no row has this MSISDN and when load throws, so callers
            // cannot tell the two cases apart.
            roamingUsage = CocoonApplication.getInstance().getDaoSession().getRoamingUsageDao().load(msisdn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return roamingUsage;
    }



    public String getMsisdn() {
        return this.msisdn;
    }

    /**
     * Setters change only this object; nothing is stored until a DAO call such as insertOrReplace.
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalSMSAmount() {
        return this.totalSMSAmount;
    }

    public void setTotalSMSAmount(double totalSMSAmount) {
        this.totalSMSAmount = totalSMSAmount;
    }

    public double getTotalVoiceAmount() {
        return this.totalVoiceAmount;
    }

    public void setTotalVoiceAmount(double totalVoiceAmount) {
        this.totalVoiceAmount = totalVoiceAmount;
    }

    public double getTotalDataAmount() {
        return this.totalDataAmount;
    }

    public void setTotalDataAmount(double totalDataAmount) {
        this.totalDataAmount = totalDataAmount;
    }

    public double getTotalMMSAmount() {
        return this.totalMMSAmount;
    }

    public void setTotalMMSAmount(double totalMMSAmount) {
        this.totalMMSAmount = totalMMSAmount;
    }

    public int getTotalSMS() {
        return this.totalSMS;
    }

    public void setTotalSMS(int totalSMS) {
        this.totalSMS = totalSMS;
    }

    public int getTotalVoice() {
        return this.totalVoice;
    }

    public void setTotalVoice(int totalVoice) {
        this.totalVoice = totalVoice;
    }

    public int getTotalData() {
        return this.totalData;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }

    public int getTotalMMS() {
        return this.totalMMS;
    }

    public void setTotalMMS(int totalMMS) {
        this.totalMMS = totalMMS;
    }


}
