/*
 * Holds one member line, keyed by its msisdn, and swaps the whole stored member list for the one
 * in a reply. parseAndSaveMembers builds entities from the JSON array, clears the MembersModelDao
 * table, then inserts them in one transaction. getMemberList and getMemberByMsisdn read them back
 * through the same DAO.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Another line on the logged-in customer's account. The id is the line's msisdn.
 */
public class MembersModel {

    private String id;
    private String ccsCustomerId;

    /**
     * Missing keys fall back to "".
     */
    public MembersModel(JSONObject jsonObject) {
        // optString gives "" for a missing key, so two members without "Msisdn" share the key ""
        // and the later one replaces the earlier when saved.
        id = jsonObject.optString("Msisdn");
        ccsCustomerId = jsonObject.optString("CcsCustomerId");
    }

    public MembersModel(String id, String ccsCustomerId) {
        this.id = id;
        this.ccsCustomerId = ccsCustomerId;
    }

    public MembersModel() {
    }

    public static List<MembersModel> getMemberList() {
        return CocoonApplication.getInstance().getDaoSession().getMembersModelDao().loadAll();
    }

    public static MembersModel getMemberByMsisdn(String msisdn) {
        return CocoonApplication.getInstance().getDaoSession().getMembersModelDao().load(msisdn);
    }

    /**
     * Replaces every stored member with the ones in the array. A null array leaves no members.
     */
    public static void parseAndSaveMembers(JSONArray membersArray) {
        List<MembersModel> membersModelList = new ArrayList<>();
        // The null check is part of the loop condition, so a null array gives an empty list.
        for (int i = 0; membersArray != null && i < membersArray.length(); i++) {
            membersModelList.add(new MembersModel(membersArray.optJSONObject(i)));
        }
        // Deleting before the insert drops members that are gone from the reply; with an empty
        // list the table ends up empty.
        CocoonApplication.getInstance().getDaoSession().getMembersModelDao().deleteAll();
        CocoonApplication.getInstance().getDaoSession().getMembersModelDao().insertOrReplaceInTx(membersModelList);
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCcsCustomerId() {
        return this.ccsCustomerId;
    }

    public void setCcsCustomerId(String ccsCustomerId) {
        this.ccsCustomerId = ccsCustomerId;
    }
}
