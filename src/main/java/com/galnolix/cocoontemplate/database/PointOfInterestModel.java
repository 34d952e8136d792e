/*
 * Represents a point of interest that is read from server JSON, stored in a local greenDAO table,
 * shown as a map cluster item and passed between Android components as a Parcel. The JSON
 * constructor builds one instance from an object. The array form of parseAndSave replaces the
 * whole table with the parsed rows. The static query helpers then read rows back through the DAO
 * held by the application's DaoSession, mostly keeping rows that are active, in the app's current
 * mobile language and of the chosen type ids. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, or unparcelled objects get shifted values.
 */
package com.galnolix.cocoontemplate.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.utilities.Utilities;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public class PointOfInterestModel implements CocoonAsyncParser1.ListParser<PointOfInterestModel>, ClusterItem, Parcelable {

    /**
     * Nullable database key. Null means no row is assigned yet; the DAO writes the SQLite rowid
     * back after insert. The JSON constructor fills it from PoiInfoId instead.
     */
    private Long id;

    private int poiTypeId;

    private String poiTypeName;

    private int language;

    private long creationDate;

    /**
     * Parsed from the JSON ExpirationDate key. It maps to the EXPIRATION_DATA column through the
     * DAO property of the same name.
     */
    private long expirationData;

    private boolean isActive;

    /**
     * Never filled by the JSON constructor, so rows built from JSON store it as null. It only gets
     * a value through the full constructor, a setter, the database or a Parcel.
     */
    private String params;

    private String phoneNumber;

    private String otherPhone;

    private String workingHours;

    private double geoLatitude;

    private double geoLongitude;

    private int city;

    private String name;

    private String address;

    private String additionalNotes;

    /**
     * Holds the JSON Distance value divided by 1000. The distance-ordered queries sort on this
     * stored number.
     */
    private double distance;

    private String computedParams;

    /**
     * Full constructor. The DAO's readEntity calls it with cursor columns in exactly this argument
     * order, so adding or moving a parameter means changing readEntity too.
     */
    public PointOfInterestModel(Long id, int poiTypeId, String poiTypeName, int language, long creationDate,
                                long expirationData, boolean isActive, String params, String phoneNumber, String otherPhone, String workingHours,
                                double geoLatitude, double geoLongitude, int city, String name, String address, String additionalNotes,
                                double distance, String computedParams) {
        this.id = id;
        this.poiTypeId = poiTypeId;
        this.poiTypeName = poiTypeName;
        this.language = language;
        this.creationDate = creationDate;
        this.expirationData = expirationData;
        this.isActive = isActive;
        this.params = params;
        this.phoneNumber = phoneNumber;
        this.otherPhone = otherPhone;
        this.workingHours = workingHours;
        this.geoLatitude = geoLatitude;
        this.geoLongitude = geoLongitude;
        this.city = city;
        this.name = name;
        this.address = address;
        this.additionalNotes = additionalNotes;
        this.distance = distance;
        this.computedParams = computedParams;
    }

    /**
     * Leaves id null, numbers zero, booleans false and strings null.
     */
    public PointOfInterestModel() {
    }

    /**
     * Missing keys fall back to the org.json defaults: 0 for ints and longs, "" for strings, false
     * for booleans and NaN for doubles. A missing PoiInfoId gives id 0, so two such objects share
     * a key and insertOrReplace keeps only the last one. A missing Distance stays NaN after the
     * division.
     */
    public PointOfInterestModel(JSONObject jsonObject) {
        id = jsonObject.optLong("PoiInfoId");
        poiTypeId = jsonObject.optInt("PoiTypeId");
        poiTypeName = jsonObject.optString("PoiTypeName");
        language = jsonObject.optInt("Language");
        creationDate = Utilities.parseDateFormat(jsonObject.optString("CreationDate"));
        expirationData = Utilities.parseDateFormat(jsonObject.optString("ExpirationDate"));
        isActive = jsonObject.optBoolean("IsActive");
        phoneNumber = jsonObject.optString("PhoneNumber");
        otherPhone = jsonObject.optString("OtherPhone");
        workingHours = jsonObject.optString("WorkingHours");
        geoLatitude = jsonObject.optDouble("GeoLatitude");
        geoLongitude = jsonObject.optDouble("GeoLongitude");
        city = jsonObject.optInt("City");
        name = jsonObject.optString("Name");
        address = jsonObject.optString("Address");
        additionalNotes = jsonObject.optString("AdditionalNotes");
        // Example: Distance 2500 is stored as 2.5.
        distance = jsonObject.optDouble("Distance") / 1000.0;
        computedParams = jsonObject.optString("ComputedParams");
    }

    /**
     * Returns active rows with type id 1 in the current mobile language, in no set order.
     * parseAndSave returns this list after every import.
     */
    public static List<PointOfInterestModel> getPointOfInterestData(){
        return CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().queryBuilder()
                .where(PointOfInterestModelDao.Properties.IsActive.eq(true),
                        PointOfInterestModelDao.Properties.PoiTypeId.eq(1),
                        PointOfInterestModelDao.Properties.Language.eq(CocoonApplication.getInstance().getMobLanguage()))
                .list();

    }

    /**
     * Loads by primary key. Any exception is printed and turned into a null result, so callers get
     * null both for a failure and for a missing row.
     */
    public static PointOfInterestModel getPointOfInterestDataById(Long pointOfInterestModelId){
        PointOfInterestModel pointOfInterestModel;
        try {
            pointOfInterestModel = CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao()
                    .load(pointOfInterestModelId);
        }catch (Exception e){
            pointOfInterestModel = null;
            e.printStackTrace();
        }
        return pointOfInterestModel;
    }

    /**
     * Same filters as the type-1 query, but with the caller's type id, and sorted by ascending
     * distance so the smallest stored distance comes first.
     */
    public static List<PointOfInterestModel> getNearMePointsOfInterestByType(Integer pointIterestTypeId){
        return CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().queryBuilder()
                .where(PointOfInterestModelDao.Properties.PoiTypeId.eq(pointIterestTypeId),
                        PointOfInterestModelDao.Properties.IsActive.eq(true),
                        PointOfInterestModelDao.Properties.Language.eq(CocoonApplication.getInstance().getMobLanguage()))
                .orderAsc(PointOfInterestModelDao.Properties.Distance)
                .list();

    }

    public static List<PointOfInterestModel> getFilterDataByPointTypeId(List<Integer> listOfInt){
        QueryBuilder<PointOfInterestModel> mPointOfInterestModelQueryBuilder = CocoonApplication.getInstance().
                getDaoSession().getPointOfInterestModelDao().queryBuilder();
        // A null or empty list does not filter at all. It returns every stored row, including
        // inactive rows and rows in other languages. A list such as [2, 5] keeps only active
        // current-language rows of those types.
        if (listOfInt != null && listOfInt.size() != 0) {
            mPointOfInterestModelQueryBuilder.where(PointOfInterestModelDao.Properties.PoiTypeId.in(listOfInt),
                    PointOfInterestModelDao.Properties.IsActive.eq(true),
                    PointOfInterestModelDao.Properties.Language.eq(CocoonApplication.getInstance()
                            .getMobLanguage()));
        }else {
            return CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().loadAll();
        }
        return mPointOfInterestModelQueryBuilder.list();

    }

    public static List<PointOfInterestModel> getFilterDataByPointTypeIdAndOrderWithDistance(List<Integer> listOfInt){
        QueryBuilder<PointOfInterestModel> mPointOfInterestModelQueryBuilder = CocoonApplication.getInstance().
                getDaoSession().getPointOfInterestModelDao().queryBuilder();
        if (listOfInt != null && listOfInt.size() != 0) {
            // The query builder collects ordering and conditions separately, so calling orderAsc
            // before where still sorts the filtered result by ascending distance.
            mPointOfInterestModelQueryBuilder.orderAsc(PointOfInterestModelDao.Properties.Distance)
                    .where(PointOfInterestModelDao.Properties.PoiTypeId.in(listOfInt),
                    PointOfInterestModelDao.Properties.IsActive.eq(true),
                    PointOfInterestModelDao.Properties.Language.eq(CocoonApplication.getInstance()
                            .getMobLanguage()));
        }else {
            // Like the filter query above, an empty or null list skips both the filters and the
            // distance ordering and returns all rows.
            return CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().loadAll();
        }
        return mPointOfInterestModelQueryBuilder.list();

    }

    /**
     * Delete all points of interest from DB.
     */
    public static void deleteAll() {
        CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().deleteAll();
    }

    /**
     * The table is emptied before parsing starts. If parsing throws, the table stays empty. A
     * non-object array element makes optJSONObject return null, and the constructor then throws a
     * NullPointerException. An empty array leaves an empty table and an empty result. The filter
     * argument is not read.
     */
    @Override
    public List<PointOfInterestModel> parseAndSave(JSONArray jsonArray, String[] filter) {
        deleteAll();
        List<PointOfInterestModel> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(new PointOfInterestModel(jsonArray.optJSONObject(i)));
        }
        CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().deleteAll();
        // Writes all parsed rows in one transaction. Rows with equal ids replace one another
        // instead of failing.
        CocoonApplication.getInstance().getDaoSession().getPointOfInterestModelDao().insertOrReplaceInTx(list);
        // Clears the session's cached entities so the following query builds fresh objects from
        // the rows just written.
        CocoonApplication.getInstance().getDaoSession().clear();

        // Returns only the type-1, active, current-language subset, not the full list that was
        // parsed.
        return  getPointOfInterestData();
    }

    @Override
    public List<PointOfInterestModel> parseAndSave(JSONObject jsonObject, String[] filter) {
        // Single-object input is not parsed; this method writes nothing and returns null.
        return null;
    }

    @Override
    public LatLng getPosition() {
        // Gives the clustering library the stored coordinates. Coordinates missing from the JSON
        // give NaN values here.
        return new LatLng(getGeoLatitude(), getGeoLongitude());
    }

    @Override
    public String getTitle() {
        // The cluster item supplies no title and no snippet.
        return null;
    }

    @Override
    public String getSnippet() {
        return  null;
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getPoiTypeId() {
        return this.poiTypeId;
    }
    public void setPoiTypeId(int poiTypeId) {
        this.poiTypeId = poiTypeId;
    }
    public String getPoiTypeName() {
        return this.poiTypeName;
    }
    public void setPoiTypeName(String poiTypeName) {
        this.poiTypeName = poiTypeName;
    }
    public int getLanguage() {
        return this.language;
    }
    public void setLanguage(int language) {
        this.language = language;
    }
    public long getCreationDate() {
        return this.creationDate;
    }
    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }
    public long getExpirationData() {
        return this.expirationData;
    }
    public void setExpirationData(long expirationData) {
        this.expirationData = expirationData;
    }
    public boolean getIsActive() {
        return this.isActive;
    }
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
    public String getParams() {
        return this.params;
    }
    public void setParams(String params) {
        this.params = params;
    }
    public String getPhoneNumber() {
        return this.phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String getOtherPhone() {
        return this.otherPhone;
    }
    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }
    public String getWorkingHours() {
        return this.workingHours;
    }
    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }
    public double getGeoLatitude() {
        return this.geoLatitude;
    }
    public void setGeoLatitude(double geoLatitude) {
        this.geoLatitude = geoLatitude;
    }
    public double getGeoLongitude() {
        return this.geoLongitude;
    }
    public void setGeoLongitude(double geoLongitude) {
        this.geoLongitude = geoLongitude;
    }
    public int getCity() {
        return this.city;
    }
    public void setCity(int city) {
        this.city = city;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAddress() {
        return this.address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAdditionalNotes() {
        return this.additionalNotes;
    }
    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }
    public double getDistance() {
        return this.distance;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }
    public String getComputedParams() {
        return this.computedParams;
    }
    public void setComputedParams(String computedParams) {
        this.computedParams = computedParams;
    }

    @Override
    public int describeContents() {
        // The Parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * The nullable id is written as a presence byte, 0 or 1, followed by the long only when it is
     * present. All other fields are written in a fixed order, which the Parcel constructor reads
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(poiTypeId);
        dest.writeString(poiTypeName);
        dest.writeInt(language);
        dest.writeLong(creationDate);
        dest.writeLong(expirationData);
        // A Parcel has no direct boolean write here, so the flag travels as byte 1 or 0.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(params);
        dest.writeString(phoneNumber);
        dest.writeString(otherPhone);
        dest.writeString(workingHours);
        dest.writeDouble(geoLatitude);
        dest.writeDouble(geoLongitude);
        dest.writeInt(city);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(additionalNotes);
        dest.writeDouble(distance);
        dest.writeString(computedParams);
    }

    /**
     * A leading 0 byte means the id was null and no long follows. Any other value means one long
     * id comes next.
     */
    protected PointOfInterestModel(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        poiTypeId = in.readInt();
        poiTypeName = in.readString();
        language = in.readInt();
        creationDate = in.readLong();
        expirationData = in.readLong();
        isActive = in.readByte() != 0;
        params = in.readString();
        phoneNumber = in.readString();
        otherPhone = in.readString();
        workingHours = in.readString();
        geoLatitude = in.readDouble();
        geoLongitude = in.readDouble();
        city = in.readInt();
        name = in.readString();
        address = in.readString();
        additionalNotes = in.readString();
        distance = in.readDouble();
        computedParams = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<PointOfInterestModel> CREATOR = new Creator<PointOfInterestModel>() {
        @Override
        public PointOfInterestModel createFromParcel(Parcel in) {
            return new PointOfInterestModel(in);
        }

        @Override
        public PointOfInterestModel[] newArray(int size) {
            return new PointOfInterestModel[size];
        }
    };
}
