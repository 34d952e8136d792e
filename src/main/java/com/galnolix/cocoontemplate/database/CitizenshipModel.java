/*
 * Stores citizenship entries as id/name rows through the app's greenDAO session and reads them
 * back. Server JSON arrays reach parseAndSave, which builds one model per element and writes them
 * all in one transaction. The static queries read by id, read everything, or match names by
 * substring. The async variants run those queries on AsyncTask's thread pool and pass non-null
 * results to a GenericData listener on the main thread. Searches share the static searchAsync
 * field, so starting a new search cancels the previous one.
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

public class CitizenshipModel implements CocoonAsyncParser1.ListParser<CitizenshipModel>, Serializable {

    /**
     * Fixed serialization version, so Java does not compute one from the class shape.
     */
    static final long serialVersionUID = 42L;
    private Long id;
    private String name;

    /**
     * Holds the most recent search task; getCitizenshipBySearchAsync reads and replaces it, so
     * every caller of the class shares it.
     */
    public static AsyncTask<Void, Void, List<CitizenshipModel>> searchAsync;


    /**
     * optLong gives 0 for a missing "Id" and optString gives an empty string for a missing "Name",
     * so a sparse object still builds a model, e.g. {"Name":"X"} yields id 0.
     */
    public CitizenshipModel(JSONObject citizenship) {

        this.id = citizenship.optLong("Id");
        this.name = citizenship.optString("Name");
    }
    public CitizenshipModel(Long id, String name) {
        this.id = id;
        this.name = name;
    }
    public CitizenshipModel() {
    }
    /**
     * unique() throws when more than one row matches, and that exception is caught here, so both
     * no match and several matches return null.
     */
    public static CitizenshipModel getCitizenshipById(long id){
        CitizenshipModel citizenshipModel = null;
        try {
            citizenshipModel = CocoonApplication.getInstance().getDaoSession().getCitizenshipModelDao().queryBuilder().
                    where(CitizenshipModelDao.Properties.Id.eq(id)).unique();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return citizenshipModel;
    }

    public static List<CitizenshipModel> getAllCitizenship (){
        return CocoonApplication.getInstance().getDaoSession().
                getCitizenshipModelDao().queryBuilder().list();
    }

    /**
     * s is wrapped in % on both sides, so it matches anywhere in the name: "ara" becomes "%ara%".
     * An empty s gives "%%", which matches every non-null name, and any % or _ inside s acts as a
     * wildcard.
     */
    public static List<CitizenshipModel> getAllCitizenshipBySearch(String s){
        return CocoonApplication.getInstance().getDaoSession().
                getCitizenshipModelDao().queryBuilder().
                where(CitizenshipModelDao.Properties.Name.like("%" + s + "%")).
                list();
    }

    public static AsyncTask<Void, Void, CitizenshipModel> getCitizenshipByIdAsync(final long id, final GenericData<CitizenshipModel> listener){
        return new AsyncTask<Void, Void, CitizenshipModel>(){
            @Override
            protected CitizenshipModel doInBackground(Void... voids) {
                return CitizenshipModel.getCitizenshipById(id);
            }

            @Override
            protected void onPostExecute(CitizenshipModel citizenshipModel) {
                super.onPostExecute(citizenshipModel);
                // A null result, from no row or a caught query error, means the listener is never
                // called, so callers get no signal for a missing id.
                if (citizenshipModel != null){
                    listener.onGetGenericData(citizenshipModel);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static AsyncTask<Void, Void, List<CitizenshipModel>> getCitizenshipAllAsync(final GenericData<List<CitizenshipModel>> listener){
        return new AsyncTask<Void, Void, List<CitizenshipModel>>(){
            @Override
            protected List<CitizenshipModel> doInBackground(Void... voids) {
                return getAllCitizenship();
            }

            @Override
            protected void onPostExecute(List<CitizenshipModel> citizenshipModel) {
                super.onPostExecute(citizenshipModel);
                if (citizenshipModel != null){
                    listener.onGetGenericData(citizenshipModel);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static AsyncTask<Void, Void, List<CitizenshipModel>> getCitizenshipBySearchAsync(final String searchValue, final GenericData<List<CitizenshipModel>> listener){
        // cancel(true) on the previous task keeps its onPostExecute from running, so only the
        // latest search reaches its listener even if an older query finishes later.
        if (searchAsync != null)
            searchAsync.cancel(true);
        searchAsync = null;
        searchAsync = new AsyncTask<Void, Void, List<CitizenshipModel>>(){
            @Override
            protected List<CitizenshipModel> doInBackground(Void... voids) {
                return getAllCitizenshipBySearch(searchValue);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (searchAsync != null)
                    this.cancel(true);
            }

            @Override
            protected void onPostExecute(List<CitizenshipModel> citizenshipModel) {
                super.onPostExecute(citizenshipModel);
                if (citizenshipModel != null){
                    listener.onGetGenericData(citizenshipModel);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return searchAsync;
    }

    @Override
    public List<CitizenshipModel> parseAndSave(JSONArray jsonArray, String[] requestParams) {
        List<CitizenshipModel> citizenshipModels = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++){
            CitizenshipModel citizenshipModel = new CitizenshipModel(jsonArray.optJSONObject(i));
            citizenshipModels.add(citizenshipModel);
        }
        // Clearing the session drops cached entities, so later queries see the freshly written
        // rows rather than objects kept from earlier loads.
        CocoonApplication.getInstance().getDaoSession().clear();
        CocoonApplication.getInstance().getDaoSession().getCitizenshipModelDao().insertOrReplaceInTx(citizenshipModels);
        return citizenshipModels;
    }

    @Override
    public List<CitizenshipModel> parseAndSave(JSONObject jsonObject, String[] requestParams) {
        return null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
