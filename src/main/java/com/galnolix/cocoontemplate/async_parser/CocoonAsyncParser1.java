/*
 * Runs a model class's JSON parsing on a background thread and hands the outcome to a listener.
 * Each constructor stores the model class, one of two listener kinds and optional arguments, then
 * starts doInBackground through CompletableFuture.supplyAsync. doInBackground instantiates the
 * model class and picks its list parse or its single-value parse according to which listener was
 * set. onPostExecute then delivers the value, and errors inside the parse helpers become null.
 */
package com.galnolix.cocoontemplate.async_parser;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CocoonAsyncParser1<T> extends CompletableFuture<Object> {
    /**
     * A new instance is made through its no-argument constructor for each parse, so the model
     * class needs an accessible one.
     */
    private final Class<T> tClass;
    /**
     * Set only by the list constructors. When non-null it blocks the ObjectParser path, and
     * onPostExecute casts the result to List.
     */
    private ResultListener resultListener;
    /**
     * Set only by the other constructors. When non-null it blocks the ListParser path.
     */
    private ObjectResultListener objectResultListener;
    /**
     * Null for constructors without varargs, and passed unchanged to every parse call.
     */
    private String[] args;


    public interface ListParser<T> {
        List<T> parseAndSave(JSONObject jsonObject, String[] args);

        List<T> parseAndSave(JSONArray jsonArray, String[] args);
    }

    /**
     * Checked only by the model-object constructor, which passes the model as both receiver and
     * argument.
     */
    public interface ModelParser<T> {
        T parseAndSave(T t, String[] args);
    }

    public interface ObjectParser<T> {
        T parseAndSave(JSONObject jsonObject, String[] args);

        T parseAndSave(JSONArray jsonArray, String[] args);
    }

    public interface ResultListener<T> {
        void onParse(List<T> results);
    }

    public interface ObjectResultListener<T> {
        void onParse(T result);
    }

    // List<JSON Object> Parser
    public CocoonAsyncParser1(Class<T> clazz, JSONObject json, ResultListener<T> resultListener) {
        this.tClass = clazz;
        this.resultListener = resultListener;
        // supplyAsync is the static factory, so the work runs on the default async pool.
        // thenAccept then runs onPostExecute on the thread that completes it, so the listener is
        // not guaranteed to run on the Android main thread.
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    // List<JSON Array> Parser
    public CocoonAsyncParser1(Class<T> clazz, JSONArray json, ResultListener<T> resultListener) {
        this.tClass = clazz;
        this.resultListener = resultListener;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    // Model object Parser
    public CocoonAsyncParser1(Class<T> clazz, T t, ObjectResultListener<T> objectResultListener, String... args) {
        this.tClass = clazz;
        this.objectResultListener = objectResultListener;
        this.args = args;
        // A model implementing ModelParser parses itself. Any other model becomes params[0]; it is
        // neither a JSONObject nor a JSONArray, so both parse helpers return null for it.
        supplyAsync(() -> t instanceof ModelParser
                ? ((ModelParser<T>) t).parseAndSave(t, args)
                : doInBackground(t)).thenAccept(this::onPostExecute);
    }

    // JSON Object String Parser
    public CocoonAsyncParser1(Class<T> clazz, String json, ResultListener<T> resultListener) {
        this.tClass = clazz;
        this.resultListener = resultListener;
        // A malformed string is printed and returns null, so the listener receives onParse(null).
        supplyAsync(() -> {
            try {
                return doInBackground(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }).thenAccept(this::onPostExecute);
    }

    // List<JSON Object> Parser with arguments
    public CocoonAsyncParser1(Class<T> clazz, JSONObject json, ResultListener<T> resultListener, String... args) {
        this.tClass = clazz;
        this.resultListener = resultListener;
        this.args = args;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    // List<JSON Array> Parser with arguments
    public CocoonAsyncParser1(Class<T> clazz, JSONArray json, ResultListener<T> resultListener, String... args) {
        this.tClass = clazz;
        this.resultListener = resultListener;
        this.args = args;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    public CocoonAsyncParser1(Class<T> clazz, JSONArray json, ObjectResultListener<T> objectResultListener) {
        tClass = clazz;
        this.objectResultListener = objectResultListener;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    public CocoonAsyncParser1(Class<T> clazz, JSONObject json, ObjectResultListener<T> objectResultListener, String... args) {
        tClass = clazz;
        this.objectResultListener = objectResultListener;
        this.args = args;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    public CocoonAsyncParser1(Class<T> clazz, JSONArray json, ObjectResultListener<T> objectResultListener, String... args) {
        tClass = clazz;
        this.objectResultListener = objectResultListener;
        this.args = args;
        supplyAsync(() -> doInBackground(json)).thenAccept(this::onPostExecute);
    }

    /**
     * A ListParser model with no ObjectResultListener goes to the list helper. Otherwise an
     * ObjectParser model with no ResultListener goes to the single-value helper. A model
     * implementing both takes the list path when only a ResultListener is set. Only params[0] is
     * read.
     */
    protected Object doInBackground(Object... params) {
        try {
            T t = tClass.newInstance();
            if (t instanceof ListParser && objectResultListener == null)
                return parseAndSave(params[0]);
            // Also reached when the first test does not return. A model of neither type, or one
            // whose type does not match the set listener, logs this hint and returns null.
            if (t instanceof ObjectParser && resultListener == null)
                return parseAndSaveObject(params[0]);
            else
                Log.d("-->>>>CocoonAsyncParser", "******Make sure your model implements ListParser or Object parser******");
        } catch (InstantiationException | IllegalAccessException e) {
            // A missing or inaccessible no-argument constructor ends up here, and the listener
            // receives null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the overload by the runtime type of the input. Any other type, or any exception from
     * the model's parse, gives null.
     */
    private List<T> parseAndSave(Object params) {
        try {
            T t = tClass.newInstance();
            if (params instanceof JSONObject)
                return ((ListParser) t).parseAndSave((JSONObject) params, args);
            if (params instanceof JSONArray)
                return ((ListParser) t).parseAndSave((JSONArray) params, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private T parseAndSaveObject(Object params) {
        try {
            T t = tClass.newInstance();
            if (params instanceof JSONObject)
                return (T) ((ObjectParser) t).parseAndSave((JSONObject) params, args);

            if (params instanceof JSONArray)
                return (T) ((ObjectParser) t).parseAndSave((JSONArray) params, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The ResultListener takes precedence when both are set, and if neither is set the result is
     * dropped.
     */
    protected void onPostExecute(Object result) {
        if (resultListener != null)
            resultListener.onParse(result != null ? (List) result : null);
        else if (objectResultListener != null)
            objectResultListener.onParse(result != null ? result : null);
    }
}
