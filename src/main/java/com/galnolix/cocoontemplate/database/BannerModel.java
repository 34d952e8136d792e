/*
 * Holds one promotional banner record and builds it from a JSON object. As a list parser, it
 * replaces the whole stored banner table with a downloaded JSON array and then returns only the
 * banners active at the current time. Storage goes through the BannerModelDao obtained from the
 * application-wide DaoSession, with the Long id as the table's row key.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerModel implements CocoonAsyncParser1.ListParser<BannerModel> {

    /**
     * Boxed so greenDAO can treat a null id as not yet stored; the JSON constructor always sets
     * it, using 0 when BannerId is missing.
     */
    private Long id;
    private String bannerName;
    private int bannerPriority;
    private int bannerType;
    /**
     * Start and expiry are compared against System.currentTimeMillis() in parseAndSave, so they
     * are treated as epoch milliseconds.
     */
    private long bannerStart;
    private long bannerExpire;
    private String bannerImage;
    private String bannerUrl;
    private boolean bannerGetNowFlag;
    private String bannerGetNowMessage;
    private String bannerTargetMsisdn;

    /**
     * The opt getters do not throw on a missing key: absent numbers become 0, absent strings the
     * empty string and an absent flag false. The get-now fields come from keys named
     * OfferGetNowFlag and OfferGetNowMessage, and banner itself must be non-null.
     */
    public BannerModel(JSONObject banner) {
        this.id = banner.optLong("BannerId");
        this.bannerName = banner.optString("BannerName");
        this.bannerPriority = banner.optInt("BannerPriority");
        this.bannerType = banner.optInt("BannerType");
        this.bannerStart = Utilities.parseDateFormat(banner.optString("BannerStart"));
        this.bannerExpire = Utilities.parseDateFormat(banner.optString("BannerExpire"));
        this.bannerImage = banner.optString("BannerImage");
        this.bannerUrl = banner.optString("BannerUrl");
        this.bannerGetNowFlag = banner.optBoolean("OfferGetNowFlag");
        this.bannerGetNowMessage = banner.optString("OfferGetNowMessage");
        this.bannerTargetMsisdn = banner.optString("TargetMsisdn");
    }

    /**
     * Full-field constructor used by BannerModelDao.readEntity; the argument order follows the
     * table's column order.
     */
    public BannerModel(Long id, String bannerName, int bannerPriority,
            int bannerType, long bannerStart, long bannerExpire,
            String bannerImage, String bannerUrl, boolean bannerGetNowFlag,
            String bannerGetNowMessage, String bannerTargetMsisdn) {
        this.id = id;
        this.bannerName = bannerName;
        this.bannerPriority = bannerPriority;
        this.bannerType = bannerType;
        this.bannerStart = bannerStart;
        this.bannerExpire = bannerExpire;
        this.bannerImage = bannerImage;
        this.bannerUrl = bannerUrl;
        this.bannerGetNowFlag = bannerGetNowFlag;
        this.bannerGetNowMessage = bannerGetNowMessage;
        this.bannerTargetMsisdn = bannerTargetMsisdn;
    }

    /**
     * No-argument constructor for code that fills the fields through setters.
     */
    public BannerModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public int getBannerPriority() {
        return this.bannerPriority;
    }

    public void setBannerPriority(int bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    public int getBannerType() {
        return this.bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public long getBannerStart() {
        return this.bannerStart;
    }

    public void setBannerStart(long bannerStart) {
        this.bannerStart = bannerStart;
    }

    public long getBannerExpire() {
        return this.bannerExpire;
    }

    public void setBannerExpire(long bannerExpire) {
        this.bannerExpire = bannerExpire;
    }

    public String getBannerImage() {
        return this.bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean getBannerGetNowFlag() {
        return this.bannerGetNowFlag;
    }

    public void setBannerGetNowFlag(boolean bannerGetNowFlag) {
        this.bannerGetNowFlag = bannerGetNowFlag;
    }

    public String getBannerGetNowMessage() {
        return this.bannerGetNowMessage;
    }

    public void setBannerGetNowMessage(String bannerGetNowMessage) {
        this.bannerGetNowMessage = bannerGetNowMessage;
    }

    public String getBannerTargetMsisdn() {
        return this.bannerTargetMsisdn;
    }

    public void setBannerTargetMsisdn(String bannerTargetMsisdn) {
        this.bannerTargetMsisdn = bannerTargetMsisdn;
    }

    /**
     * Object-shaped responses are not parsed; this overload stores nothing and returns null.
     */
    @Override
    public List<BannerModel> parseAndSave(JSONObject response, String[] keys) {
        return null;
    }

    @Override
    public List<BannerModel> parseAndSave(JSONArray response, String[] keys) {

        // Each array element is expected to be a JSON object and becomes one banner; an empty
        // array yields an empty list and, after the steps below, an empty table.
        List<BannerModel> bannerList = new ArrayList<>();

        for (int index = 0; index < response.length(); index++) {
            bannerList.add(new BannerModel(response.optJSONObject(index)));
        }

        // Deleting every stored banner first means banners absent from the new response do not
        // linger.
        CocoonApplication.getInstance()
                .getDaoSession()
                .getBannerModelDao()
                .deleteAll();

        // clear() drops the session's cached entities from before the delete, so no stale instance
        // for a reused id carries into the query below.
        CocoonApplication.getInstance()
                .getDaoSession()
                .clear();

        // All rows go in one transaction; with insert-or-replace, two elements sharing a BannerId
        // leave only the later one.
        CocoonApplication.getInstance()
                .getDaoSession()
                .getBannerModelDao()
                .insertOrReplaceInTx(bannerList);

        // Both bounds are inclusive: with start 1000, expire 5000 and now 3000 the banner is
        // returned, while at now 6000 it stays stored but is filtered out.
        return CocoonApplication.getInstance()
                .getDaoSession()
                .getBannerModelDao()
                .queryBuilder()
                .where(BannerModelDao.Properties.BannerStart.le(System.currentTimeMillis()),
                        BannerModelDao.Properties.BannerExpire.ge(System.currentTimeMillis()))
                .list();
    }
}
