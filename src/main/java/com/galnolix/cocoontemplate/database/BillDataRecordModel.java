/*
 * Holds one billing invoice record for a subscriber number. Records are built from server JSON,
 * stored and queried through the application's DAO session, and passed between Android components
 * as a Parcelable. getBillingDataRecord turns a JSON array into models and writes them in one
 * transaction. The static query methods read records back, filtered by msisdn and sometimes by
 * billing-cycle timestamps. The protected Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Some amounts are held as doubles and others as the raw strings taken
 * from JSON.
 */
package com.galnolix.cocoontemplate.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Persistence goes through BillDataRecordModelDao, whose Properties name the msisdn and
 * billing-cycle columns the queries filter on. Its load method is called with an invoice id.
 */
public class BillDataRecordModel implements Parcelable {

    /**
     * This value is passed to the DAO's load in getBillDataRecordByInvoiceId. insertOrReplaceInTx
     * decides replace versus insert on the entity's key.
     */
    private String invoiceId;
    private String accountId;
    private String customerId;
    private String subsNumber;
    private String productId;
    private String billCycleId;
    /**
     * Holds whatever Utilities.parseDateFormat returned for the JSON date string, so its units
     * follow that method.
     */
    private long invoice_generation_date;
    private long due_date;
    private String cg_status;
    /**
     * The JSON constructor sets this to the fixed value -1 instead of reading it from the
     * response. Only the full constructor, the setter or a parcel can give it another value.
     */
    private long closeDate;
    private double chargeNetAmount;
    private double chargeTaxAmount;
    /**
     * Kept as the raw JSON string, unlike the charge amounts, which are doubles. Callers must
     * parse it themselves, and it is "" when the key is absent.
     */
    private String paid_amount;
    private String adjustedNetAmount;
    private String adjustedTaxAmount;
    /**
     * Parsed as a double, with 0 when the key is missing or not numeric. A zero balance from JSON
     * therefore cannot be told apart from an absent one.
     */
    private double balance;
    private String disputeNetAmount;
    private String disputeTaxAmount;
    private String endArBalance;
    private String fileUrl;
    private String statusName;
    private double invoiceAmount;
    private String coveredAmount;
    private String disputedAmount;
    /**
     * The range queries compare this value with between, so callers must pass timestamps in the
     * same units that parseDateFormat produces.
     */
    private long billingCycleStartDate;
    private long billingCycleEndDate;
    /**
     * Not part of the invoice JSON: the caller supplies it. Every query method except the
     * invoice-id load filters on it.
     */
    private String msisdn;

    /**
     * Assigns each argument to the field of the same position without any checks. Argument order
     * mirrors the field order, so swapping two values of the same type compiles silently.
     */
    public BillDataRecordModel(String invoiceId, String accountId,
            String customerId, String subsNumber, String productId,
            String billCycleId, long invoice_generation_date, long due_date,
            String cg_status, long closeDate, double chargeNetAmount,
            double chargeTaxAmount, String paid_amount, String adjustedNetAmount,
            String adjustedTaxAmount, double balance, String disputeNetAmount,
            String disputeTaxAmount, String endArBalance, String fileUrl,
            String statusName, double invoiceAmount, String coveredAmount,
            String disputedAmount, long billingCycleStartDate,
            long billingCycleEndDate, String msisdn) {
        this.invoiceId = invoiceId;
        this.accountId = accountId;
        this.customerId = customerId;
        this.subsNumber = subsNumber;
        this.productId = productId;
        this.billCycleId = billCycleId;
        this.invoice_generation_date = invoice_generation_date;
        this.due_date = due_date;
        this.cg_status = cg_status;
        this.closeDate = closeDate;
        this.chargeNetAmount = chargeNetAmount;
        this.chargeTaxAmount = chargeTaxAmount;
        this.paid_amount = paid_amount;
        this.adjustedNetAmount = adjustedNetAmount;
        this.adjustedTaxAmount = adjustedTaxAmount;
        this.balance = balance;
        this.disputeNetAmount = disputeNetAmount;
        this.disputeTaxAmount = disputeTaxAmount;
        this.endArBalance = endArBalance;
        this.fileUrl = fileUrl;
        this.statusName = statusName;
        this.invoiceAmount = invoiceAmount;
        this.coveredAmount = coveredAmount;
        this.disputedAmount = disputedAmount;
        this.billingCycleStartDate = billingCycleStartDate;
        this.billingCycleEndDate = billingCycleEndDate;
        this.msisdn = msisdn;
    }

    /**
     * Leaves every field at its Java default: strings null and numbers 0. The JSON constructor
     * instead gives missing strings "".
     */
    public BillDataRecordModel() {
    }

    /**
     * Missing string keys become "" through optString, not null. Missing or non-numeric amounts
     * become 0.
     */
    public BillDataRecordModel(JSONObject jsonObject, String msisdn) {
        this.invoiceId = jsonObject.optString("InvoiceId");
        this.accountId = jsonObject.optString("AccountId");
        this.customerId = jsonObject.optString("CustomerId");
        this.subsNumber = jsonObject.optString("SubsNumber");
        this.productId = jsonObject.optString("ProductId");
        this.billCycleId = jsonObject.optString("BillCycleId");
        // An absent date key reaches parseDateFormat as "", and whatever that method returns for
        // it is stored unchanged.
        this.invoice_generation_date = Utilities.parseDateFormat(jsonObject.optString("InvoiceGenerationDate"));
        this.due_date = Utilities.parseDateFormat(jsonObject.optString("DueDate"));
        this.cg_status = jsonObject.optString("CgStatus");
        // This fixed marker is the only value the JSON path writes for closeDate.
        this.closeDate = -1;
        this.chargeNetAmount = jsonObject.optDouble("ChargeNetAmount", 0);
        this.chargeTaxAmount = jsonObject.optDouble("ChargeTaxAmount", 0);
        this.paid_amount = jsonObject.optString("PaidAmount");
        this.adjustedNetAmount = jsonObject.optString("AdjustedNetAmount");
        this.adjustedTaxAmount = jsonObject.optString("AdjustedTaxAmount");
        this.balance = jsonObject.optDouble("Balance", 0);
        this.disputeNetAmount = jsonObject.optString("DisputeNetAmount");
        this.disputeTaxAmount = jsonObject.optString("DisputeTaxAmount");
        this.endArBalance = jsonObject.optString("EndArBalance");
        this.fileUrl = jsonObject.optString("FileUrl");
        this.statusName = jsonObject.optString("StatusName");
        this.invoiceAmount = jsonObject.optDouble("InvoiceAmount", 0);
        this.coveredAmount = jsonObject.optString("CoveredAmount");
        this.disputedAmount = jsonObject.optString("DisputedAmount");
        this.billingCycleStartDate = Utilities.parseDateFormat(jsonObject.optString("BillingCycleStartDate"));
        this.billingCycleEndDate = Utilities.parseDateFormat(jsonObject.optString("BillingCycleEndDate"));
        // Every record built from one response gets the same caller-given number. This is what
        // lets the msisdn queries find them later.
        this.msisdn = msisdn;

    }

    /**
     * Returns nothing. It builds one model per array element and stores them all, so results must
     * be read back with the query methods below. An empty array still runs the insert with an
     * empty list and clears the session.
     */
    public static void getBillingDataRecord(JSONArray jsonArray, String msisdn) {
        List<BillDataRecordModel> billDataRecordModelList = new ArrayList<BillDataRecordModel>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null when element i is not a JSON object, and the constructor
            // dereferences its argument. Every element must therefore be an object.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            BillDataRecordModel model = new BillDataRecordModel(jsonObject, msisdn);
            billDataRecordModelList.add(model);
        }
        // Writes the whole list in one transaction. A record whose key already exists replaces the
        // stored row instead of adding a duplicate.
        CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().insertOrReplaceInTx(billDataRecordModelList);
        // Clearing the session drops its cached entity instances. Later loads and queries then
        // build objects from the stored rows rather than returning the instances created above.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    /**
     * Returns every stored record whose msisdn equals the argument, in the query's default order.
     * The result is an empty list when none match.
     */
    public static List<BillDataRecordModel> getBillDataRecordsByMsisdn(String msisdn) {
        List<BillDataRecordModel> billDataRecordModelList = CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().queryBuilder()
                .where(BillDataRecordModelDao.Properties.Msisdn.eq(msisdn))
                .list();
        return billDataRecordModelList;
    }

    /**
     * Any exception during the load is printed and turned into null. Callers cannot tell a missing
     * record from a failed lookup.
     */
    public static BillDataRecordModel getBillDataRecordByInvoiceId(String invoiceId) {
        BillDataRecordModel model;
        try {
            model = CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().load(invoiceId);
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        return model;
    }

    /**
     * unique() expects at most one matching row. If it throws, for example when several invoices
     * are stored for the same number, the catch returns null, just as when nothing matches.
     */
    public static BillDataRecordModel getBillDataRecordByMsisdn(String msisdn) {
        BillDataRecordModel model;
        try {
            model = CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().queryBuilder()
                    .where(BillDataRecordModelDao.Properties.Msisdn.eq(msisdn)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        return model;
    }

    /**
     * Both cycle endpoints must fall inside the inclusive range, and the number must match.
     * Example: for range 1000 to 2000, a cycle from 1000 to 1900 matches, but one from 900 to 1500
     * does not, because its start lies outside. limit(1) keeps unique() from seeing more than one
     * row, so several matches return the first one found instead of failing.
     */
    public static BillDataRecordModel getBillDataRecordByCurrentMonth(long startTimestamp, long endTimestamp, String msisdn) {
        BillDataRecordModel model;
        try {
            model = CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().queryBuilder()
                    .where(BillDataRecordModelDao.Properties.BillingCycleStartDate.between(startTimestamp, endTimestamp),
                            BillDataRecordModelDao.Properties.BillingCycleEndDate.between(startTimestamp, endTimestamp),
                            BillDataRecordModelDao.Properties.Msisdn.eq(msisdn)).limit(1).unique();

        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        return model;
    }

    /**
     * whereOr accepts a record when either cycle endpoint lies in the inclusive range, and the
     * separate where adds the msisdn condition with AND. Example: for range 1000 to 2000, a cycle
     * from 900 to 1500 matches through its end date. A cycle from 500 to 2500 is excluded, because
     * neither endpoint falls inside even though it spans the range. Exceptions are not caught
     * here, unlike the single-record lookups.
     */
    public static List<BillDataRecordModel> getBillDataRecordByFiltering(long startTimestamp, long endTimestamp, String msisdn) {
        return CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().queryBuilder()
                .whereOr(BillDataRecordModelDao.Properties.BillingCycleStartDate.between(startTimestamp, endTimestamp),
                        BillDataRecordModelDao.Properties.BillingCycleEndDate.between(startTimestamp, endTimestamp))
                .where(BillDataRecordModelDao.Properties.Msisdn.eq(msisdn)).list();
    }

    /**
     * Runs the same msisdn-only query as getBillDataRecordsByMsisdn and returns the same list.
     */
    public static List<BillDataRecordModel> getBillDataRecordAll(String msisdn) {
        return CocoonApplication.getInstance().getDaoSession().getBillDataRecordModelDao().queryBuilder()
                .where(BillDataRecordModelDao.Properties.Msisdn.eq(msisdn)).list();
    }

    public String getInvoiceId() {
        return this.invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSubsNumber() {
        return this.subsNumber;
    }

    public void setSubsNumber(String subsNumber) {
        this.subsNumber = subsNumber;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBillCycleId() {
        return this.billCycleId;
    }

    public void setBillCycleId(String billCycleId) {
        this.billCycleId = billCycleId;
    }

    public long getInvoice_generation_date() {
        return this.invoice_generation_date;
    }

    public void setInvoice_generation_date(long invoice_generation_date) {
        this.invoice_generation_date = invoice_generation_date;
    }

    public long getDue_date() {
        return this.due_date;
    }

    public void setDue_date(long due_date) {
        this.due_date = due_date;
    }

    public String getCg_status() {
        return this.cg_status;
    }

    public void setCg_status(String cg_status) {
        this.cg_status = cg_status;
    }

    public long getCloseDate() {
        return this.closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    public double getChargeNetAmount() {
        return this.chargeNetAmount;
    }

    public void setChargeNetAmount(double chargeNetAmount) {
        this.chargeNetAmount = chargeNetAmount;
    }

    public double getChargeTaxAmount() {
        return this.chargeTaxAmount;
    }

    public void setChargeTaxAmount(double chargeTaxAmount) {
        this.chargeTaxAmount = chargeTaxAmount;
    }

    public String getPaid_amount() {
        return this.paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getAdjustedNetAmount() {
        return this.adjustedNetAmount;
    }

    public void setAdjustedNetAmount(String adjustedNetAmount) {
        this.adjustedNetAmount = adjustedNetAmount;
    }

    public String getAdjustedTaxAmount() {
        return this.adjustedTaxAmount;
    }

    public void setAdjustedTaxAmount(String adjustedTaxAmount) {
        this.adjustedTaxAmount = adjustedTaxAmount;
    }

    public double getBalance() {
        return this.balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDisputeNetAmount() {
        return this.disputeNetAmount;
    }

    public void setDisputeNetAmount(String disputeNetAmount) {
        this.disputeNetAmount = disputeNetAmount;
    }

    public String getDisputeTaxAmount() {
        return this.disputeTaxAmount;
    }

    public void setDisputeTaxAmount(String disputeTaxAmount) {
        this.disputeTaxAmount = disputeTaxAmount;
    }

    public String getEndArBalance() {
        return this.endArBalance;
    }

    public void setEndArBalance(String endArBalance) {
        this.endArBalance = endArBalance;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getInvoiceAmount() {
        return this.invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getCoveredAmount() {
        return this.coveredAmount;
    }

    public void setCoveredAmount(String coveredAmount) {
        this.coveredAmount = coveredAmount;
    }

    public String getDisputedAmount() {
        return this.disputedAmount;
    }

    public void setDisputedAmount(String disputedAmount) {
        this.disputedAmount = disputedAmount;
    }

    public long getBillingCycleStartDate() {
        return this.billingCycleStartDate;
    }

    public void setBillingCycleStartDate(long billingCycleStartDate) {
        this.billingCycleStartDate = billingCycleStartDate;
    }

    public long getBillingCycleEndDate() {
        return this.billingCycleEndDate;
    }

    public void setBillingCycleEndDate(long billingCycleEndDate) {
        this.billingCycleEndDate = billingCycleEndDate;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when a Parcelable is
     * unmarshalled. It must be public, static and named CREATOR.
     */
    public static final Creator<BillDataRecordModel> CREATOR = new Creator<BillDataRecordModel>() {
        @Override
        public BillDataRecordModel createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new BillDataRecordModel(in);
        }

        @Override
        public BillDataRecordModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; Android fills it element by
            // element.
            return new BillDataRecordModel[size];
        }
    };

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel. A
     * field added to only one side, or moved, shifts every later value and corrupts the rebuilt
     * record.
     */
    protected BillDataRecordModel(Parcel in) {
        invoiceId = in.readString();
        accountId = in.readString();
        customerId = in.readString();
        subsNumber = in.readString();
        productId = in.readString();
        billCycleId = in.readString();
        // A long read here pairs with the writeLong at the same position. Using readInt or
        // readDouble would misalign every later field.
        invoice_generation_date = in.readLong();
        due_date = in.readLong();
        cg_status = in.readString();
        closeDate = in.readLong();
        chargeNetAmount = in.readDouble();
        chargeTaxAmount = in.readDouble();
        paid_amount = in.readString();
        adjustedNetAmount = in.readString();
        adjustedTaxAmount = in.readString();
        balance = in.readDouble();
        disputeNetAmount = in.readString();
        disputeTaxAmount = in.readString();
        endArBalance = in.readString();
        fileUrl = in.readString();
        statusName = in.readString();
        invoiceAmount = in.readDouble();
        coveredAmount = in.readString();
        disputedAmount = in.readString();
        billingCycleStartDate = in.readLong();
        billingCycleEndDate = in.readLong();
        msisdn = in.readString();
    }

    /**
     * Returns 0 because the record holds only strings and primitives, with no file descriptors to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, matching the Parcel constructor read for read. Strings
     * may be null, because writeString and readString carry null through the parcel. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceId);
        dest.writeString(this.accountId);
        dest.writeString(this.customerId);
        dest.writeString(this.subsNumber);
        dest.writeString(this.productId);
        dest.writeString(this.billCycleId);
        dest.writeLong(this.invoice_generation_date);
        dest.writeLong(this.due_date);
        dest.writeString(this.cg_status);
        // The -1 marker set by the JSON constructor survives parceling unchanged, so receivers see
        // the same value.
        dest.writeLong(this.closeDate);
        dest.writeDouble(this.chargeNetAmount);
        dest.writeDouble(this.chargeTaxAmount);
        dest.writeString(this.paid_amount);
        dest.writeString(this.adjustedNetAmount);
        dest.writeString(this.adjustedTaxAmount);
        dest.writeDouble(this.balance);
        dest.writeString(this.disputeNetAmount);
        dest.writeString(this.disputeTaxAmount);
        dest.writeString(this.endArBalance);
        dest.writeString(this.fileUrl);
        dest.writeString(this.statusName);
        dest.writeDouble(this.invoiceAmount);
        dest.writeString(this.coveredAmount);
        dest.writeString(this.disputedAmount);
        dest.writeLong(this.billingCycleStartDate);
        dest.writeLong(this.billingCycleEndDate);
        // msisdn is written last and must stay last on the reading side too, or the rebuilt record
        // gets the wrong number.
        dest.writeString(this.msisdn);
    }
}
