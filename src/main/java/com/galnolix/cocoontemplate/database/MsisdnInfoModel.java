/*
 * Maps one subscriber record from a JSON response onto a greenDAO entity and stores it together
 * with its counters. The JSON constructor reads each key with org.json's opt getters, so missing
 * keys give empty strings, false or zero. It then passes the "MainCounters" and "ListCounters"
 * arrays to CounterModel, keyed by this record's id, and insert-or-replaces the row before
 * clearing the session cache. Static helpers look up, delete and count rows by id through the
 * application-wide DaoSession. The lazy counter list and the delete, refresh and update calls need
 * the entity attached through __setDaoSession; otherwise they throw DaoException.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both as the stored entity and as the parser that CocoonAsyncParser1 calls to turn a
 * response into a saved instance.
 */
public class MsisdnInfoModel implements CocoonAsyncParser1.ObjectParser<MsisdnInfoModel> {

    /**
     * Holds the "Msisdn" value and is the key that getMsisdnData, deleteMsisdnMember and the
     * counter relation all match on.
     */
    private String id;
    private String result;
    private String errorDescription;
    private String subscriptionId;
    private String classOfServiceName;
    private String languageName;
    private String status;
    /**
     * The JSON constructor never reads this from the response and sets it to -1, as it does
     * activationDate.
     */
    private long statusValidFrom;
    private long creationDate;
    private long activationDate;
    private String customerType;
    private boolean paymentResponsible;
    private boolean displayCallDetails;
    private double arBalance;
    private double arAccount;
    private long mainAccountCustId;
    private long planId;
    private String planName;
    private String packageName;
    private String communicationLanguage;
    private boolean elligibleForBillingInfo;
    private boolean elligibleToChangeLimit;
    private boolean primeWiFiCode;
    private int customerTypeID;
    private boolean customerOwner;
    private boolean hasDataRoamingLimit;
    private double dataRoamingValue;
    private String customerName;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;


    /**
     * Used for active entity operations.
     */
    private transient MsisdnInfoModelDao myDao;

    /**
     * Cached to-many relation; null means it has not been loaded yet, or it was reset, so the next
     * getCounterModelsList call queries again.
     */
    private List<CounterModel> counterModelsList;

    /**
     * Leaves every field at its Java default and does no database work, unlike the JSON
     * constructor.
     */
    public MsisdnInfoModel(){}


    /**
     * Building an instance this way writes to the database as a side effect. It needs
     * CocoonApplication.getInstance() to return a ready DaoSession, and any exception from the
     * counter or insert calls reaches the caller.
     */
    public MsisdnInfoModel(JSONObject jsonObject){
        // optString returns an empty string instead of null when the key is missing, so every
        // String field here is non-null after parsing.
        this.id = jsonObject.optString("Msisdn");
        this.result = jsonObject.optString("Result");
        this.errorDescription = jsonObject.optString("ErrorDescription");
        this.subscriptionId = jsonObject.optString("SubscriberId");
        this.classOfServiceName = jsonObject.optString("ClassOfServiceName");
        this.languageName = jsonObject.optString("LanguageName");
        this.status = jsonObject.optString("Status");
        // Set to -1 rather than parsed, which distinguishes it from a real time value read from
        // JSON.
        this.statusValidFrom = -1;
        // The date text is turned into a long by Utilities.parseDateFormat; a missing key hands it
        // an empty string.
        this.creationDate = Utilities.parseDateFormat(jsonObject.optString("CreationDate"));
        this.activationDate = -1;
        this.customerType = jsonObject.optString("CustomerType");
        // optBoolean yields false when the key is missing or its value is neither a boolean nor
        // the string "true" or "false".
        this.paymentResponsible = jsonObject.optBoolean("PaymentResponsible");
        this.displayCallDetails = jsonObject.optBoolean("DisplayCallDetails");
        // A missing or non-numeric value becomes 0.
        this.arBalance = jsonObject.optDouble("ArBalance", 0);
        this.arAccount = jsonObject.optDouble("ARAccount", 0);
        // optLong gives 0 for a missing or non-numeric key, so 0 here can mean either "absent" or
        // a real zero.
        this.mainAccountCustId = jsonObject.optLong("MainAccountCustId");
        this.planId = jsonObject.optLong("PlanId");
        this.planName = jsonObject.optString("PlanName");
        this.packageName = jsonObject.optString("PackageName");
        this.communicationLanguage = jsonObject.optString("CommunicationLanguage");
        this.elligibleForBillingInfo = jsonObject.optBoolean("ElligibleForBillingInfo");
        this.elligibleToChangeLimit = jsonObject.optBoolean("ElligibleToChangeLimit");
        this.primeWiFiCode = jsonObject.optBoolean("PrimeWiFiCode");
        // optInt likewise falls back to 0.
        this.customerTypeID = jsonObject.optInt("CustomerTypeID");
        this.customerOwner = jsonObject.optBoolean("CustomerOwner");
        this.hasDataRoamingLimit = jsonObject.optBoolean("HasDataRoamingLimit");
        // Becomes 0 when missing, like the balances above.
        this.dataRoamingValue = jsonObject.optDouble("DataRoamingValue", 0);
        this.customerName = jsonObject.optString("CustomerName");

        // A missing key or an explicit JSON null becomes null here, and optJSONArray also gives
        // null when the value is not an array; parseAndSaveCounter skips all three cases. The
        // boolean separates main counters (true) from list counters (false).
        parseAndSaveCounter(jsonObject.isNull("MainCounters") ? null : jsonObject.optJSONArray("MainCounters"), true);
        parseAndSaveCounter(jsonObject.isNull("ListCounters") ? null :jsonObject.optJSONArray("ListCounters"), false);
        // insertOrReplace is keyed on id, so parsing the same MSISDN again overwrites the earlier
        // row instead of adding a second one. The counters are handed off first, using the same
        // id.
        CocoonApplication.getInstance().getDaoSession().getMsisdnInfoModelDao().insertOrReplace(this);
        // Empties the session's identity cache, so later queries build fresh entities from the
        // rows just written instead of returning older cached objects.
        CocoonApplication.getInstance().getDaoSession().clear();
    }


    /**
     * Copies every column value as given, without touching the database or the counter list.
     * Counters are reached later only through getCounterModelsList.
     */
    public MsisdnInfoModel(String id, String result, String errorDescription, String subscriptionId, String classOfServiceName, String languageName, String status, long statusValidFrom, long creationDate, long activationDate, String customerType, boolean paymentResponsible, boolean displayCallDetails, double arBalance, double arAccount, long mainAccountCustId, long planId, String planName, String packageName, String communicationLanguage, boolean elligibleForBillingInfo, boolean elligibleToChangeLimit, boolean primeWiFiCode, int customerTypeID, boolean customerOwner, boolean hasDataRoamingLimit, double dataRoamingValue, String customerName) {
        this.id = id;
        this.result = result;
        this.errorDescription = errorDescription;
        this.subscriptionId = subscriptionId;
        this.classOfServiceName = classOfServiceName;
        this.languageName = languageName;
        this.status = status;
        this.statusValidFrom = statusValidFrom;
        this.creationDate = creationDate;
        this.activationDate = activationDate;
        this.customerType = customerType;
        this.paymentResponsible = paymentResponsible;
        this.displayCallDetails = displayCallDetails;
        this.arBalance = arBalance;
        this.arAccount = arAccount;
        this.mainAccountCustId = mainAccountCustId;
        this.planId = planId;
        this.planName = planName;
        this.packageName = packageName;
        this.communicationLanguage = communicationLanguage;
        this.elligibleForBillingInfo = elligibleForBillingInfo;
        this.elligibleToChangeLimit = elligibleToChangeLimit;
        this.primeWiFiCode = primeWiFiCode;
        this.customerTypeID = customerTypeID;
        this.customerOwner = customerOwner;
        this.hasDataRoamingLimit = hasDataRoamingLimit;
        this.dataRoamingValue = dataRoamingValue;
        this.customerName = customerName;
    }

    /**
     * Relies on this.id already being set, because the counters are linked to the subscriber by
     * that value; the JSON constructor assigns it first.
     */
    private void parseAndSaveCounter(JSONArray jsonArray, boolean isMainCounter){
        if(jsonArray != null){
            CounterModel.getCounterData(jsonArray,this.id, isMainCounter);
        }
    }

    @Override
    public MsisdnInfoModel parseAndSave(JSONObject jsonObject, String[] members) {
        return new MsisdnInfoModel(jsonObject);
    }

    @Override
    public MsisdnInfoModel parseAndSave(JSONArray jsonArray, String[] members) {
        return null;
    }

    /**
     * Returns null both when no row has this id and when the query throws. greenDAO's unique()
     * throws DaoException if more than one row matches, and that error is caught here and printed.
     */
    public static MsisdnInfoModel getMsisdnData(String Msisdn){
        MsisdnInfoModel msisdnInfoModel = null;
        try{
            msisdnInfoModel = (MsisdnInfoModel) CocoonApplication.getInstance().getDaoSession().getMsisdnInfoModelDao().queryBuilder()
                    .where(MsisdnInfoModelDao.Properties.Id.eq(Msisdn)).unique();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return msisdnInfoModel;
    }

    /**
     * Any failure is printed and swallowed, so callers get no signal that the delete did not
     * happen. Only the MsisdnInfoModel row is deleted here; nothing in this method touches
     * CounterModel rows.
     */
    public static void deleteMsisdnMember(String Msisdn){
        try{
            MsisdnInfoModel msisdnInfoModel = (MsisdnInfoModel) CocoonApplication.getInstance().getDaoSession().getMsisdnInfoModelDao().queryBuilder()
                    .where(MsisdnInfoModelDao.Properties.Id.eq(Msisdn)).unique();
            CocoonApplication.getInstance().getDaoSession().getMsisdnInfoModelDao().delete(msisdnInfoModel);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int sizeOfMsisdnInfo(){
        // The DAO count is a long and is narrowed to int by the cast.
        return (int)CocoonApplication.getInstance().getDaoSession().getMsisdnInfoModelDao().count();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getClassOfServiceName() {
        return classOfServiceName;
    }

    public void setClassOfServiceName(String classOfServiceName) {
        this.classOfServiceName = classOfServiceName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStatusValidFrom() {
        return statusValidFrom;
    }

    public void setStatusValidFrom(long statusValidFrom) {
        this.statusValidFrom = statusValidFrom;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public long getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(long activationDate) {
        this.activationDate = activationDate;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public boolean getPaymentResponsible() {
        return paymentResponsible;
    }

    public void setPaymentResponsible(boolean paymentResponsible) {
        this.paymentResponsible = paymentResponsible;
    }

    public boolean getDisplayCallDetails() {
        return displayCallDetails;
    }

    public void setDisplayCallDetails(boolean displayCallDetails) {
        this.displayCallDetails = displayCallDetails;
    }

    public double getArBalance() {
        return arBalance;
    }

    public void setArBalance(double arBalance) {
        this.arBalance = arBalance;
    }

    public double getArAccount() {
        return arAccount;
    }

    public void setArAccount(double arAccount) {
        this.arAccount = arAccount;
    }

    public long getMainAccountCustId() {
        return mainAccountCustId;
    }

    public void setMainAccountCustId(long mainAccountCustId) {
        this.mainAccountCustId = mainAccountCustId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCommunicationLanguage() {
        return communicationLanguage;
    }

    public void setCommunicationLanguage(String communicationLanguage) {
        this.communicationLanguage = communicationLanguage;
    }

    public boolean getElligibleForBillingInfo() {
        return elligibleForBillingInfo;
    }

    public void setElligibleForBillingInfo(boolean elligibleForBillingInfo) {
        this.elligibleForBillingInfo = elligibleForBillingInfo;
    }

    public boolean getElligibleToChangeLimit() {
        return elligibleToChangeLimit;
    }

    public void setElligibleToChangeLimit(boolean elligibleToChangeLimit) {
        this.elligibleToChangeLimit = elligibleToChangeLimit;
    }

    public boolean getPrimeWiFiCode() {
        return primeWiFiCode;
    }

    public void setPrimeWiFiCode(boolean primeWiFiCode) {
        this.primeWiFiCode = primeWiFiCode;
    }

    public int getCustomerTypeID() {
        return customerTypeID;
    }

    public void setCustomerTypeID(int customerTypeID) {
        this.customerTypeID = customerTypeID;
    }

    public boolean getCustomerOwner() {
        return customerOwner;
    }

    public void setCustomerOwner(boolean customerOwner) {
        this.customerOwner = customerOwner;
    }

    public boolean getHasDataRoamingLimit() {
        return hasDataRoamingLimit;
    }

    public void setHasDataRoamingLimit(boolean hasDataRoamingLimit) {
        this.hasDataRoamingLimit = hasDataRoamingLimit;
    }

    public double getDataRoamingValue() {
        return dataRoamingValue;
    }

    public void setDataRoamingValue(double dataRoamingValue) {
        this.dataRoamingValue = dataRoamingValue;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Loads the counters lazily, on the first call. The query runs outside the lock, and the
     * assignment is re-checked inside it. Two threads may both query, but whichever assigns first
     * wins, and every later call returns that same list until resetCounterModelsList clears it.
     */
    public List<CounterModel> getCounterModelsList() {
        if (counterModelsList == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity, such as one built by a constructor and never attached, cannot
            // load its relation and fails here instead of returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CounterModelDao targetDao = daoSession.getCounterModelDao();
            // Fetches the CounterModel rows whose owner key equals this entity's id, the same
            // value the counters were saved with during parsing.
            List<CounterModel> counterModelsListNew = targetDao._queryMsisdnInfoModel_CounterModelsList(id);
            synchronized (this) {
                if(counterModelsList == null) {
                    counterModelsList = counterModelsListNew;
                }
            }
        }
        return counterModelsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCounterModelsList() {
        // After a reset, the next getCounterModelsList call needs an attached session again, or it
        // throws DaoException.
        counterModelsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession is given a non-null session, and again after it is
        // given null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // Reloads every column from the database into this object, replacing any unsaved changes
        // to the fields.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Writes the current field values to the row with this id; it does not touch the counter
        // list.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so delete, refresh, update and the first load of
        // getCounterModelsList will then throw DaoException.
        myDao = daoSession != null ? daoSession.getMsisdnInfoModelDao() : null;
    }
}
