/*
 * Turns a customer-photo JSON object into a stored UserPhotoModel and later reads a stored photo
 * back as a Bitmap by msisdn. Parsing and saving happen together: the JSON constructor writes
 * itself through the application's DAO session, so parseAndSave(JSONObject) only unwraps the
 * nested CustomerPhoto object. The all-fields constructor and the setters have no database side
 * effect.
 */
package com.galnolix.cocoontemplate.database;

import android.graphics.Bitmap;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.image.ImagePicker;
import com.galnolix.cocoontemplate.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPhotoModel implements CocoonAsyncParser1.ObjectParser<UserPhotoModel> {

    private String msisdn;
    private long customerPhotoId;
    private long ccsCustomerId;
    private long creationDate;
    private long modifiedDate;
    private String data;

    public UserPhotoModel(JSONObject jsonObject) {
        // Missing string fields become empty strings through optString, and missing numbers become
        // 0 through optLong.
        this.msisdn = jsonObject.optString("Msisdn");
        this.customerPhotoId = jsonObject.optLong("CustomerPhotoId");
        this.ccsCustomerId = jsonObject.optLong("CcsCustomerId");
        this.creationDate = Utilities.parseDateFormat(jsonObject.optString("CreationDate"));
        this.modifiedDate = Utilities.parseDateFormat(jsonObject.optString("ModifiedDate"));
        this.data = jsonObject.optString("Data");
        // The instance is persisted before the constructor returns. Clearing the session
        // afterwards drops cached entities, so the next load reads the stored row.
        CocoonApplication.getInstance().getDaoSession().getUserPhotoModelDao().insertOrReplace(this);
        CocoonApplication.getInstance().getDaoSession().clear();
    }

    public UserPhotoModel(String msisdn, long customerPhotoId, long ccsCustomerId, long creationDate, long modifiedDate, String data) {
        this.msisdn = msisdn;
        this.customerPhotoId = customerPhotoId;
        this.ccsCustomerId = ccsCustomerId;
        this.creationDate = creationDate;
        this.modifiedDate = modifiedDate;
        this.data = data;
    }

    @Override
    public UserPhotoModel parseAndSave(JSONObject jsonObject, String[] msisdn) {
        // The msisdn argument is not read. The stored msisdn comes from the nested object's own
        // Msisdn field.
        return new UserPhotoModel(jsonObject.optJSONObject("CustomerPhoto"));
    }

    public UserPhotoModel() {

    }

    public static Bitmap getBitmapFromDatabase(String msisdn) {
        Bitmap bitmap = null;
        try {
            // load returns null when no row matches, and the resulting exception on the data
            // access is caught below. A missing photo and a failed conversion therefore both give
            // a null Bitmap.
            UserPhotoModel userPhotoModel = CocoonApplication.getInstance().getDaoSession().getUserPhotoModelDao().load(msisdn);
            bitmap = ImagePicker.Companion.convertToBitmap(userPhotoModel.data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public long getCustomerPhotoId() {
        return customerPhotoId;
    }

    public void setCustomerPhotoId(long customerPhotoId) {
        this.customerPhotoId = customerPhotoId;
    }

    public long getCcsCustomerId() {
        return ccsCustomerId;
    }

    public void setCcsCustomerId(long ccsCustomerId) {
        this.ccsCustomerId = ccsCustomerId;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public UserPhotoModel parseAndSave(JSONArray jsonArray, String[] msisdn) {
        // Returns null and stores nothing when given an array.
        return null;
    }
}
