/*
 * Holds one usage history entry (dialled digits, times, charges, data volume) tied to an msisdn
 * string, and moves such entries between a JSON array and the local greenDAO table.
 * parseAndSaveHistoryDataRecord empties the table and turns each array element into a record
 * through the JSON constructor. It then writes the list in one transaction and clears the whole
 * session's identity scopes. getHistoryDataRecord reads one msisdn's rows back newest first, and
 * deleteAllHistoryData empties the table. All three reach the DAO through the application
 * singleton's DaoSession.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryDataRecordModel {

    /**
     * Boxed, so null is a valid value. The JSON and no-argument constructors leave it null; only
     * the full constructor or setId sets it.
     */
    private Long id;

    private String dialedDigit;
    /**
     * Both times are stored as the long values Utilities.parseDateFormat returns for the JSON
     * strings. getHistoryDataRecord sorts on originateTime.
     */
    private long originateTime;
    private long answerTime;
    private String chargeableDuration;
    private String callingNumber;
    private String destinationAddress;
    private double chargeableAmount;
    private String tariffName;
    private boolean isRoaming;
    private String endingBalance;
    private String productType;
    private String productName;
    /**
     * Read with optInt, so a fractional JSON number such as 12.7 is stored as 12, and a
     * non-numeric value is stored as 0.
     */
    private int dataVolume;
    /**
     * Filled from the JSON key "EventsCounter", not from a key spelled like the field.
     */
    private int eventCounter;
    private String direction;
    private String destinationAddressWebGrid;
    private String durationVolumeWebGrid;
    /**
     * Not read from the JSON but supplied by the caller. It is the only column
     * getHistoryDataRecord filters on.
     */
    private String msisdn;

    /**
     * Missing keys never throw. optString gives "", optInt gives 0, optBoolean gives false and
     * an absent ChargeableAmount is stored as 0.
     * jsonObject itself must not be null. id stays null here.
     */
    public HistoryDataRecordModel(JSONObject jsonObject, String msisdn) {
        dialedDigit = jsonObject.optString("DialedDigits");
        originateTime = Utilities.parseDateFormat(jsonObject.optString("OriginateTime"));
        answerTime = Utilities.parseDateFormat(jsonObject.optString("AnswerTime"));
        chargeableDuration = jsonObject.optString("ChargeableDuration");
        callingNumber = jsonObject.optString("CallingNumber");
        destinationAddress = jsonObject.optString("DestinationAddress");
        chargeableAmount = jsonObject.optDouble("ChargeableAmount", 0);
        tariffName = jsonObject.optString("TariffName");
        isRoaming = jsonObject.optBoolean("IsRoaming");
        endingBalance = jsonObject.optString("EndingBalance");
        productType = jsonObject.optString("ProductType");
        productName = jsonObject.optString("ProductName");
        dataVolume = jsonObject.optInt("DataVolume");
        eventCounter = jsonObject.optInt("EventsCounter");
        direction = jsonObject.optString("Direction");
        destinationAddressWebGrid = jsonObject.optString("DestinationAddressWebGrid");
        durationVolumeWebGrid = jsonObject.optString("DurationVolumeWebGrid");
        this.msisdn = msisdn;
    }

    /**
     * Sets every field exactly as given, id included, with no parsing or defaults.
     */
    public HistoryDataRecordModel(Long id, String dialedDigit, long originateTime,
            long answerTime, String chargeableDuration, String callingNumber,
            String destinationAddress, double chargeableAmount, String tariffName,
            boolean isRoaming, String endingBalance, String productType,
            String productName, int dataVolume, int eventCounter, String direction,
            String destinationAddressWebGrid, String durationVolumeWebGrid,
            String msisdn) {
        this.id = id;
        this.dialedDigit = dialedDigit;
        this.originateTime = originateTime;
        this.answerTime = answerTime;
        this.chargeableDuration = chargeableDuration;
        this.callingNumber = callingNumber;
        this.destinationAddress = destinationAddress;
        this.chargeableAmount = chargeableAmount;
        this.tariffName = tariffName;
        this.isRoaming = isRoaming;
        this.endingBalance = endingBalance;
        this.productType = productType;
        this.productName = productName;
        this.dataVolume = dataVolume;
        this.eventCounter = eventCounter;
        this.direction = direction;
        this.destinationAddressWebGrid = destinationAddressWebGrid;
        this.durationVolumeWebGrid = durationVolumeWebGrid;
        this.msisdn = msisdn;
    }

    /**
     * Leaves every String null, numbers 0 and isRoaming false, so its strings differ from a
     * JSON-built record's empty strings.
     */
    public HistoryDataRecordModel() {
    }

    /**
     * Replaces the whole table, not only the rows for msisdn. deleteAll runs before and outside
     * the insert transaction. An element that is not a JSON object makes optJSONObject return
     * null, and the constructor's first call on it throws, leaving the table empty. An empty array
     * also leaves it empty. Example: 3 stored rows for A plus a 2-element array for B leaves just
     * the 2 rows for B.
     */
    public static void parseAndSaveHistoryDataRecord(JSONArray jsonArraySourceList, String msisdn) {
        CocoonApplication.getInstance().getDaoSession().getHistoryDataRecordModelDao().deleteAll();
        List<HistoryDataRecordModel> historyDataRecordModelList = new ArrayList<>();
        for (int i = 0; i < jsonArraySourceList.length(); i++) {
            historyDataRecordModelList.add(new HistoryDataRecordModel(jsonArraySourceList.optJSONObject(i), msisdn));
        }
        // Writes the whole list in one transaction, so either all new rows are stored or none are.
        CocoonApplication.getInstance().getDaoSession().getHistoryDataRecordModelDao().insertOrReplaceInTx(historyDataRecordModelList);
        // Clears the identity scopes of every DAO in the session, so cached entities of the other
        // types are dropped as well.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    public static List<HistoryDataRecordModel> getHistoryDataRecord(String msisdn) {
        // Example: rows for this msisdn with originate times 1000, 3000 and 2000 come back as
        // 3000, 2000, 1000. Rows for other numbers are left out.
        return CocoonApplication.getInstance().getDaoSession().getHistoryDataRecordModelDao().queryBuilder().where(HistoryDataRecordModelDao.Properties.Msisdn.eq(msisdn)).orderDesc(HistoryDataRecordModelDao.Properties.OriginateTime).list();
    }

    public static void deleteAllHistoryData() {
        // Removes rows for every msisdn. Unlike the save path it does not call DaoSession.clear(),
        // so other DAOs keep their cached entities.
        CocoonApplication.getInstance().getDaoSession().getHistoryDataRecordModelDao().deleteAll();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDialedDigit() {
        return this.dialedDigit;
    }

    public void setDialedDigit(String dialedDigit) {
        this.dialedDigit = dialedDigit;
    }

    public long getOriginateTime() {
        return this.originateTime;
    }

    public void setOriginateTime(long originateTime) {
        this.originateTime = originateTime;
    }

    public long getAnswerTime() {
        return this.answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public String getChargeableDuration() {
        return this.chargeableDuration;
    }

    public void setChargeableDuration(String chargeableDuration) {
        this.chargeableDuration = chargeableDuration;
    }

    public String getCallingNumber() {
        return this.callingNumber;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    public String getDestinationAddress() {
        return this.destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public double getChargeableAmount() {
        return this.chargeableAmount;
    }

    public void setChargeableAmount(double chargeableAmount) {
        this.chargeableAmount = chargeableAmount;
    }

    public String getTariffName() {
        return this.tariffName;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    public boolean getIsRoaming() {
        return this.isRoaming;
    }

    public void setIsRoaming(boolean isRoaming) {
        this.isRoaming = isRoaming;
    }

    public String getEndingBalance() {
        return this.endingBalance;
    }

    public void setEndingBalance(String endingBalance) {
        this.endingBalance = endingBalance;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getDataVolume() {
        return this.dataVolume;
    }

    public void setDataVolume(int dataVolume) {
        this.dataVolume = dataVolume;
    }

    public int getEventCounter() {
        return this.eventCounter;
    }

    public void setEventCounter(int eventCounter) {
        this.eventCounter = eventCounter;
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDestinationAddressWebGrid() {
        return this.destinationAddressWebGrid;
    }

    public void setDestinationAddressWebGrid(String destinationAddressWebGrid) {
        this.destinationAddressWebGrid = destinationAddressWebGrid;
    }

    public String getDurationVolumeWebGrid() {
        return this.durationVolumeWebGrid;
    }

    public void setDurationVolumeWebGrid(String durationVolumeWebGrid) {
        this.durationVolumeWebGrid = durationVolumeWebGrid;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    /**
     * Changes only this object. The stored row keeps its old msisdn until the record is written
     * back through the DAO.
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
