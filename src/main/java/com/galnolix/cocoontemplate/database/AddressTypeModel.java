/*
 * Entity for address-type records, read from JSON and stored through greenDAO via
 * AddressTypeModelDao and the app-wide DaoSession. It implements CocoonAsyncParser1.ListParser.
 * Given this class, a JSON array and a ResultListener, that parser parses and saves the rows on a
 * background thread. Static helpers load every row, look one up by locationType, or run that
 * lookup in an AsyncTask.
 */
package com.galnolix.cocoontemplate.database;

import android.os.AsyncTask;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.generic_data.GenericData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressTypeModel implements CocoonAsyncParser1.ListParser<AddressTypeModel>, Serializable {
    static final long serialVersionUID = 42L;
    /**
     * The lookup key for getAddressTypeById. That lookup uses unique(), so duplicate values make
     * it return null.
     */
    private String locationType;
    private String streetName;
    private String streetNumber;
    private String buildingName;
    private String flatNo;
    private String blockNo;
    private String shopNo;

    public AddressTypeModel(String locationType, String streetName,
            String streetNumber, String buildingName, String flatNo, String blockNo,
            String shopNo) {
        this.locationType = locationType;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.buildingName = buildingName;
        this.flatNo = flatNo;
        this.blockNo = blockNo;
        this.shopNo = shopNo;
    }

    /**
     * CocoonAsyncParser1 creates parser instances through this constructor with Class.newInstance.
     */
    public AddressTypeModel() {
    }

    /**
     * Each missing key becomes an empty string through optString, never null.
     */
    public AddressTypeModel(JSONObject jsonObject) {
        locationType = jsonObject.optString("LocationType");
        streetName = jsonObject.optString("StreetName");
        streetNumber = jsonObject.optString("StreetNumber");
        buildingName = jsonObject.optString("BuildingName");
        flatNo = jsonObject.optString("FlatNo");
        blockNo = jsonObject.optString("BlockNo");
        shopNo = jsonObject.optString("ShopNo");
    }

    /**
     * Unlike the lookup below, exceptions are not caught here.
     */
    public static List<AddressTypeModel> getAddressTypeAll() {
        return CocoonApplication.getInstance().getDaoSession().getAddressTypeModelDao().loadAll();
    }

    /**
     * No match gives null from unique(). Several matches make it throw, which is printed and also
     * gives null.
     */
    public static AddressTypeModel getAddressTypeById(String locationType) {
        AddressTypeModel addressTypeModel = null;
        try {
            addressTypeModel = CocoonApplication.getInstance().getDaoSession().getAddressTypeModelDao()
                    .queryBuilder().where(AddressTypeModelDao.Properties.LocationType.eq(locationType)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressTypeModel;
    }

    /**
     * Runs the lookup on the thread pool and calls back on the main thread only when a row was
     * found.
     */
    public static AsyncTask<Void, Void, AddressTypeModel> getAddressTypeAsync(String locationType, GenericData<AddressTypeModel> genericData) {
        return new AsyncTask<Void, Void, AddressTypeModel>() {
            @Override
            protected AddressTypeModel doInBackground(Void... voids) {
                return getAddressTypeById(locationType);
            }

            @Override
            protected void onPostExecute(AddressTypeModel addressTypeModel) {
                super.onPostExecute(addressTypeModel);
                if (addressTypeModel != null)
                    genericData.onGetGenericData(addressTypeModel);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called by CocoonAsyncParser1 off the main thread, and args is ignored. A non-object element
     * gives null from optJSONObject and the constructor then throws. The parser catches that, so
     * nothing is saved and the listener gets null.
     */
    @Override
    public List<AddressTypeModel> parseAndSave(JSONArray jsonArray, String[] args) {
        List<AddressTypeModel> addressTypeModels = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++)
            addressTypeModels.add(new AddressTypeModel(jsonArray.optJSONObject(i)));

        // Drops cached entities from the session before saving. Existing rows are not deleted
        // first, since insertOrReplace only adds or overwrites.
        CocoonApplication.getInstance().getDaoSession().clear();
        CocoonApplication.getInstance().getDaoSession().getAddressTypeModelDao().insertOrReplaceInTx(addressTypeModels);
        return addressTypeModels;
    }

    /**
     * The object form returns null, so a JSONObject passed for this class reaches the listener as
     * null.
     */
    @Override
    public List<AddressTypeModel> parseAndSave(JSONObject jsonObject, String[] args) {
        return null;
    }

    public String getLocationType() {
        return this.locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getFlatNo() {
        return this.flatNo;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public String getBlockNo() {
        return this.blockNo;
    }

    public void setBlockNo(String blockNo) {
        this.blockNo = blockNo;
    }

    public String getStreetNumber() {
        return this.streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getShopNo() {
        return this.shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

}
