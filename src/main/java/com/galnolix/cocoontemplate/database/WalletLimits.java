/*
 * Holds the wallet limits and prepaid balance for one subscriber, keyed by the msisdn stored in
 * id. The data moves between three forms: a JSON response, a row in the WALLET_LIMITS table, and
 * an Android Parcel. Building an instance from JSON also saves it through the application's
 * DaoSession, so parseAndSave simply calls that constructor, and getWalletLimitByMsisdn later
 * reads the row back by key. The five amounts are nullable Doubles, and the Parcel code writes a
 * presence byte before each one so that null survives the round trip.
 */
package com.galnolix.cocoontemplate.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletLimits implements CocoonAsyncParser1.ObjectParser<WalletLimits>, Parcelable {

    private String id;
    private Double subscriptionCurrentLimit;
    private Double subscriptionMinSpendLimit;
    private Double subscriptionCurrentUsage;
    private Double subscriptionMaxSpendingLimit;
    private Double prepaidBalance;
    /**
     * This is a primitive long, so it always holds a value. The JSON path sets it to -1.
     */
    private long prepaidExpDate;
    /**
     * Sets each field in the table's column order. WalletLimitsDao.readEntity uses it to rebuild
     * an entity from a cursor row.
     */
    public WalletLimits(String id, Double subscriptionCurrentLimit,
            Double subscriptionMinSpendLimit, Double subscriptionCurrentUsage,
            Double subscriptionMaxSpendingLimit, Double prepaidBalance,
            long prepaidExpDate) {
        this.id = id;
        this.subscriptionCurrentLimit = subscriptionCurrentLimit;
        this.subscriptionMinSpendLimit = subscriptionMinSpendLimit;
        this.subscriptionCurrentUsage = subscriptionCurrentUsage;
        this.subscriptionMaxSpendingLimit = subscriptionMaxSpendingLimit;
        this.prepaidBalance = prepaidBalance;
        this.prepaidExpDate = prepaidExpDate;
    }

    /**
     * Leaves every Double and id null, and prepaidExpDate at 0.
     */
    public WalletLimits() {
    }

    /**
     * Reads the wallet fields from a response object and persists the result before returning.
     */
    public WalletLimits(JSONObject walletLimitsJO) {
        // This value becomes the primary key that getWalletLimitByMsisdn looks up.
        id = walletLimitsJO.optString("Msisdn");
        // WalletData must be present in the response, because the reads below dereference it.
        JSONObject walletDataJO = walletLimitsJO.optJSONObject("WalletData");
        // optDouble gives NaN, not null, for a missing or non-numeric field, so no amount is null
        // on this path.
        subscriptionCurrentLimit = walletDataJO.optDouble("SubscriptionCurrentLimit");
        subscriptionMinSpendLimit = walletDataJO.optDouble("SubscriptionMinSpendLimit");
        subscriptionCurrentUsage = walletDataJO.optDouble("SubscriptionCurrentUsage");
        subscriptionMaxSpendingLimit = walletDataJO.optDouble("SubscriptionMaxSpendingLimit");
        prepaidBalance = walletDataJO.optDouble("PrepaidBalance");
        // No expiry is read from the response, so -1 is stored in its place.
        prepaidExpDate = -1;

        // insertOrReplace overwrites any row with the same id, so a fresh response replaces the
        // stored limits for that subscriber.
        CocoonApplication.getInstance().getDaoSession().getWalletLimitsDao().insertOrReplace(this);
        // Clearing the session drops the entities cached by every DAO in it, so a later load reads
        // the table instead of returning a cached object.
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    @Override
    public WalletLimits parseAndSave(JSONObject walletLimitsJO, String[] mutualFunds) {
        return new WalletLimits(walletLimitsJO);
    }

    @Override
    public WalletLimits parseAndSave(JSONArray walletLimitsJA, String[] mutualFunds) {
        // Array input is not handled and always gives null.
        return null;
    }

    /**
     * Loads the row whose primary key equals msisdn. It returns null when no row matches, and also
     * when the lookup throws, after printing the stack trace.
     */
    public static WalletLimits getWalletLimitByMsisdn(String msisdn) {

        WalletLimits walletLimits = null;
        try {
            walletLimits = CocoonApplication.getInstance().getDaoSession().getWalletLimitsDao().load(msisdn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return walletLimits;
    }

    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public Double getSubscriptionCurrentLimit() {
        return this.subscriptionCurrentLimit;
    }
    public void setSubscriptionCurrentLimit(Double subscriptionCurrentLimit) {
        this.subscriptionCurrentLimit = subscriptionCurrentLimit;
    }
    public Double getSubscriptionMinSpendLimit() {
        return this.subscriptionMinSpendLimit;
    }
    public void setSubscriptionMinSpendLimit(Double subscriptionMinSpendLimit) {
        this.subscriptionMinSpendLimit = subscriptionMinSpendLimit;
    }
    public Double getSubscriptionCurrentUsage() {
        return this.subscriptionCurrentUsage;
    }
    public void setSubscriptionCurrentUsage(Double subscriptionCurrentUsage) {
        this.subscriptionCurrentUsage = subscriptionCurrentUsage;
    }
    public Double getSubscriptionMaxSpendingLimit() {
        return this.subscriptionMaxSpendingLimit;
    }
    public void setSubscriptionMaxSpendingLimit(Double subscriptionMaxSpendingLimit) {
        this.subscriptionMaxSpendingLimit = subscriptionMaxSpendingLimit;
    }
    public Double getPrepaidBalance() {
        return this.prepaidBalance;
    }
    public void setPrepaidBalance(Double prepaidBalance) {
        this.prepaidBalance = prepaidBalance;
    }
    public long getPrepaidExpDate() {
        return this.prepaidExpDate;
    }
    public void setPrepaidExpDate(long prepaidExpDate) {
        this.prepaidExpDate = prepaidExpDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Before each amount comes a
     * byte: 0 means null and no double follows, and any other value means a double follows.
     */
    protected WalletLimits(Parcel in) {
        id = in.readString();
        if (in.readByte() == 0) {
            subscriptionCurrentLimit = null;
        } else {
            subscriptionCurrentLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            subscriptionMinSpendLimit = null;
        } else {
            subscriptionMinSpendLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            subscriptionCurrentUsage = null;
        } else {
            subscriptionCurrentUsage = in.readDouble();
        }
        if (in.readByte() == 0) {
            subscriptionMaxSpendingLimit = null;
        } else {
            subscriptionMaxSpendingLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            prepaidBalance = null;
        } else {
            prepaidBalance = in.readDouble();
        }
        prepaidExpDate = in.readLong();
    }

    /**
     * Parcelable requires this so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<WalletLimits> CREATOR = new Creator<WalletLimits>() {
        @Override
        public WalletLimits createFromParcel(Parcel in) {
            return new WalletLimits(in);
        }

        @Override
        public WalletLimits[] newArray(int size) {
            return new WalletLimits[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. For example, with
        // subscriptionCurrentLimit 50.0 and the other amounts null, the parcel holds id, byte 1,
        // 50.0, four 0 bytes, then prepaidExpDate.
        dest.writeString(id);
        if (subscriptionCurrentLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subscriptionCurrentLimit);
        }
        if (subscriptionMinSpendLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subscriptionMinSpendLimit);
        }
        if (subscriptionCurrentUsage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subscriptionCurrentUsage);
        }
        if (subscriptionMaxSpendingLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subscriptionMaxSpendingLimit);
        }
        if (prepaidBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(prepaidBalance);
        }
        dest.writeLong(prepaidExpDate);
    }
}
