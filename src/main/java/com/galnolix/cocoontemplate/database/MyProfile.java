package com.galnolix.cocoontemplate.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in customer, parsed from the "CustomerData" object of the login replies. Only one
 * profile is stored at a time. The other lines of the account are stored as MembersModel rows.
 */
public class MyProfile implements CocoonAsyncParser1.ObjectParser<MyProfile>, Parcelable {

    private String msisdn;
    private long ccsCustomerId;
    private String customerName;
    private String firstName;
    private String lastName;
    private String email;

    /**
     * Missing keys fall back to "" and 0.
     */
    public MyProfile(JSONObject customerData) {
        msisdn = customerData.optString("Msisdn");
        ccsCustomerId = customerData.optLong("CcsCustomerId");
        customerName = customerData.optString("CustomerName");
        firstName = customerData.optString("FirstName");
        lastName = customerData.optString("LastName");
        email = customerData.optString("Email");
    }

    public MyProfile(String msisdn, long ccsCustomerId, String customerName, String firstName,
            String lastName, String email) {
        this.msisdn = msisdn;
        this.ccsCustomerId = ccsCustomerId;
        this.customerName = customerName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public MyProfile() {
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected MyProfile(Parcel in) {
        msisdn = in.readString();
        ccsCustomerId = in.readLong();
        customerName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
    }

    public static final Creator<MyProfile> CREATOR = new Creator<MyProfile>() {
        @Override
        public MyProfile createFromParcel(Parcel in) {
            return new MyProfile(in);
        }

        @Override
        public MyProfile[] newArray(int size) {
            return new MyProfile[size];
        }
    };

    /**
     * Returns the stored profile, or null when nobody is logged in.
     */
    public static MyProfile getMyProfile() {
        List<MyProfile> myProfiles = CocoonApplication.getInstance().getDaoSession().getMyProfileDao().loadAll();
        return myProfiles.isEmpty() ? null : myProfiles.get(0);
    }

    /**
     * Copies the edited names and email into the stored profile, and the customer name that is
     * shown from them. The keys are the ones the profile edit screen puts: "first_name",
     * "last_name" and "email_user". Without a stored profile nothing changes.
     */
    public static void updateMyProfile(JSONObject jsonObject) {
        MyProfile myProfile = getMyProfile();
        if (myProfile != null) {
            myProfile.firstName = jsonObject.optString("first_name");
            myProfile.lastName = jsonObject.optString("last_name");
            myProfile.email = jsonObject.optString("email_user");
            myProfile.customerName = (myProfile.firstName + " " + myProfile.lastName).trim();
            CocoonApplication.getInstance().getDaoSession().getMyProfileDao().update(myProfile);
        }
    }

    /**
     * Replaces the stored profile and the stored members with the ones in the CustomerData object.
     */
    @Override
    public MyProfile parseAndSave(JSONObject jsonObject, String[] args) {
        MyProfile myProfile = new MyProfile(jsonObject);
        CocoonApplication.getInstance().getDaoSession().getMyProfileDao().deleteAll();
        CocoonApplication.getInstance().getDaoSession().getMyProfileDao().insertOrReplace(myProfile);
        MembersModel.parseAndSaveMembers(jsonObject.isNull("Members") ? null : jsonObject.optJSONArray("Members"));
        CocoonApplication.getInstance().getDaoSession().clear();
        return myProfile;
    }

    @Override
    public MyProfile parseAndSave(JSONArray jsonArray, String[] args) {
        // Arrays are not parsed and always yield null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msisdn);
        dest.writeLong(ccsCustomerId);
        dest.writeString(customerName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public long getCcsCustomerId() {
        return this.ccsCustomerId;
    }

    public void setCcsCustomerId(long ccsCustomerId) {
        this.ccsCustomerId = ccsCustomerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
