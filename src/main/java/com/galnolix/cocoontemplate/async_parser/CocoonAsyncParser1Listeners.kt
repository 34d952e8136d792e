package com.galnolix.cocoontemplate.async_parser

import org.json.JSONArray
import org.json.JSONObject

/**
 * Kotlin entry points for CocoonAsyncParser1 that take plain lambdas. A JSON object is parsed
 * with the model's ObjectParser and the result goes to onSuccessListener; a JSON array is parsed
 * with its ListParser and the list goes to pagesSuccessListener. Both hand the parser an empty
 * args array, as a Java call of the varargs constructors does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CocoonAsyncParser1(clazz: Class<out T>, json: JSONObject?, onSuccessListener: (T?) -> Unit): CocoonAsyncParser1<T> =
    CocoonAsyncParser1(clazz as Class<T>, json, CocoonAsyncParser1.ObjectResultListener<T> { onSuccessListener(it) })

@Suppress("UNCHECKED_CAST")
fun <T> CocoonAsyncParser1(clazz: Class<out T>, json: JSONArray?, pagesSuccessListener: (List<T>?) -> Unit): CocoonAsyncParser1<T> =
    CocoonAsyncParser1(clazz as Class<T>, json, CocoonAsyncParser1.ResultListener<T> { pagesSuccessListener(it) }, *emptyArray<String>())
