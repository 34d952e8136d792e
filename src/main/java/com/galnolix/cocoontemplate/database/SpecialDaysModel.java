/*
 * Parses special-day records from a JSON array and stores them in the SPECIAL_DAYS_MODEL table
 * through the application's greenDAO session. getSpecialDateFilterByMonth later queries them by
 * date range and the app's current language, sorted by holidayOn. The private JSON constructor
 * derives each field, and parseAndSave(JSONArray) writes the whole batch at once.
 * SpecialDaysModelDao uses the public all-fields constructor and the setters to rebuild rows from
 * a cursor.
 */
package com.galnolix.cocoontemplate.database;

import com.galnolix.cocoontemplate.application.CocoonApplication;
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1;
import com.galnolix.cocoontemplate.utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialDaysModel implements CocoonAsyncParser1.ListParser<SpecialDaysModel> {
    private Long id;

    private int language;
    private long holidayOn;
    private long expirationData;
    private int dayType;

    private String name;
    private boolean isMoving; // 0 NO AND 1 = YES

    private SpecialDaysModel(JSONObject jsonObject) {

        // optLong gives 0 when SpecialDayInfoId is missing, so id is never null here. Records that
        // share an id, including several that lack one, replace each other on insertOrReplace.
        this.id = jsonObject.optLong("SpecialDayInfoId");
        this.language = jsonObject.optInt("Language");
        this.isMoving = jsonObject.optBoolean("isMoving");
        // Moving days store the parsed date directly. All other days also pass through
        // truncateToDayMonth, so HOLIDAY_ON values come from two derivations.
        if (isMoving)
            this.holidayOn = Utilities.parseDateFormat(jsonObject.optString("HolidayOn"));
        else
            this.holidayOn = Utilities.truncateToDayMonth(Utilities.parseDateFormat(jsonObject.optString("HolidayOn")));
        this.expirationData = Utilities.parseDateFormat(jsonObject.optString("ExpirationDate"));
        this.dayType = jsonObject.optInt("DayType");
        // optString returns an empty string, not null, when Name is absent, so NAME is stored as
        // empty text.
        this.name = jsonObject.optString("Name");
    }

    public SpecialDaysModel(Long id, int language, long holidayOn, long expirationData,
            int dayType, String name, boolean isMoving) {
        this.id = id;
        this.language = language;
        this.holidayOn = holidayOn;
        this.expirationData = expirationData;
        this.dayType = dayType;
        this.name = name;
        this.isMoving = isMoving;
    }

    public SpecialDaysModel() {
    }

    private String getMonth(long holidayOn) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M-yyyy");
        return simpleDateFormat.format(holidayOn);
    }

    /**
     * Removes every stored special day, whatever its language.
     */
    public static void deleteSpecialDays() {
        CocoonApplication.getInstance().getDaoSession().getSpecialDaysModelDao().deleteAll();
    }

    @Override
    public List<SpecialDaysModel> parseAndSave(JSONObject jsonObject, String[] arguments) {
        return null;
    }

    @Override
    public List<SpecialDaysModel> parseAndSave(JSONArray jsonArray, String[] arguments) {
        // Every entry is built before any write, so the whole array reaches the database in a
        // single transaction.
        List<SpecialDaysModel> timeRemaingModelList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            timeRemaingModelList.add(new SpecialDaysModel(jsonArray.optJSONObject(i)));
        }
        // Rows with an existing _id are overwritten. Clearing the session afterwards drops cached
        // instances, so later queries build fresh objects from the stored rows.
        CocoonApplication.getInstance().getDaoSession().getSpecialDaysModelDao().insertOrReplaceInTx(timeRemaingModelList);
        CocoonApplication.getInstance().getDaoSession().clear();
        return timeRemaingModelList;
    }

    /**
     * Returns days whose holidayOn lies in either inclusive range, [checkEndMonthFilter,
     * checkEndString] or [checkStartMonth, checkStartString], and whose language equals the app's
     * mobile language, in ascending holidayOn order. For example, with ranges 10..20 and 40..50,
     * days at 15 and 45 are returned and a day at 30 is not.
     */
    public static List<SpecialDaysModel> getSpecialDateFilterByMonth(long checkStartMonth, long checkStartString, long checkEndMonthFilter, long checkEndString) {
        List<SpecialDaysModel> timeRemaingModelList;
        try {
            timeRemaingModelList = CocoonApplication.getInstance().getDaoSession().getSpecialDaysModelDao().queryBuilder()
                    .whereOr(SpecialDaysModelDao.Properties.HolidayOn.between(checkEndMonthFilter, checkEndString),
                            SpecialDaysModelDao.Properties.HolidayOn.between(checkStartMonth, checkStartString))
                    .where(SpecialDaysModelDao.Properties.Language.eq(CocoonApplication.getInstance().getMobLanguage()))
                    .orderAsc(SpecialDaysModelDao.Properties.HolidayOn).list();
        } catch (Exception e) {
            e.printStackTrace();
            // Any query failure returns null rather than an empty list, so callers must check for
            // null.
            timeRemaingModelList = null;
        }
        return timeRemaingModelList;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public long getHolidayOn() {
        return this.holidayOn;
    }

    public void setHolidayOn(long holidayOn) {
        this.holidayOn = holidayOn;
    }

    public long getExpirationData() {
        return this.expirationData;
    }

    public void setExpirationData(long expirationData) {
        this.expirationData = expirationData;
    }

    public int getDayType() {
        return this.dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsMoving() {
        return this.isMoving;
    }

    public void setIsMoving(boolean isMoving) {
        this.isMoving = isMoving;
    }
}
