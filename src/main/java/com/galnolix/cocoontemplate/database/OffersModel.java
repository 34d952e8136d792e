/*
 * Parses the offers array of a reply into entities and makes them the whole stored offer set.
 * parseAndSave(JSONArray) builds one entity per element, empties the OffersModelDao table, inserts
 * the new list in one transaction and returns that same list; the JSONObject overload returns
 * null. getOfferById then reads a single offer back by its id.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A special offer from the "Offers" array of GetOffers. The image is a base64 string.
 */
public class OffersModel implements CocoonAsyncParser1.ListParser<OffersModel> {

    private Long id;
    private String offerImage;
    private String offerUrl;
    private Boolean offerGetNowFlag;
    private String offerGetNowMessage;

    /**
     * Missing keys fall back to id 0, "" and false.
     */
    public OffersModel(JSONObject offer) {
        // optLong gives 0 for a missing "OfferId", so the id is never null here and SQLite stores
        // this number as the row id; offers without an id all share 0 and only the last one is
        // kept.
        id = offer.optLong("OfferId");
        offerImage = offer.optString("OfferImage");
        offerUrl = offer.optString("OfferUrl");
        // optBoolean gives false when the key is missing.
        offerGetNowFlag = offer.optBoolean("OfferGetNowFlag");
        offerGetNowMessage = offer.optString("OfferGetNowMessage");
    }

    public OffersModel(Long id, String offerImage, String offerUrl, Boolean offerGetNowFlag,
            String offerGetNowMessage) {
        this.id = id;
        this.offerImage = offerImage;
        this.offerUrl = offerUrl;
        this.offerGetNowFlag = offerGetNowFlag;
        this.offerGetNowMessage = offerGetNowMessage;
    }

    public OffersModel() {
    }

    public static OffersModel getOfferById(Long id) {
        // Returns null when no stored offer has this id.
        return CocoonApplication.getInstance().getDaoSession().getOffersModelDao().load(id);
    }

    @Override
    public List<OffersModel> parseAndSave(JSONObject jsonObject, String[] args) {
        return null;
    }

    /**
     * Replaces every stored offer with the ones in the array and returns them in array order.
     */
    @Override
    public List<OffersModel> parseAndSave(JSONArray jsonArray, String[] args) {
        List<OffersModel> offersModelList = new ArrayList<>();
        // Elements are added in array order, so the returned list matches the reply's order
        // whatever ids they carry.
        for (int i = 0; i < jsonArray.length(); i++) {
            offersModelList.add(new OffersModel(jsonArray.optJSONObject(i)));
        }
        // The delete comes first so that offers dropped from the reply do not stay stored.
        CocoonApplication.getInstance().getDaoSession().getOffersModelDao().deleteAll();
        CocoonApplication.getInstance().getDaoSession().getOffersModelDao().insertOrReplaceInTx(offersModelList);
        return offersModelList;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOfferImage() {
        return this.offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferUrl() {
        return this.offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public Boolean getOfferGetNowFlag() {
        return this.offerGetNowFlag;
    }

    public void setOfferGetNowFlag(Boolean offerGetNowFlag) {
        this.offerGetNowFlag = offerGetNowFlag;
    }

    public String getOfferGetNowMessage() {
        return this.offerGetNowMessage;
    }

    public void setOfferGetNowMessage(String offerGetNowMessage) {
        this.offerGetNowMessage = offerGetNowMessage;
    }
}
