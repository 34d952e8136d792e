/*
 * Reads a raw resource once, at construction, as UTF-8 text line by line, and exposes the joined
 * text as jsonString. Line breaks are dropped while joining. Read and close errors are logged
 * rather than thrown, so jsonString holds whatever was read before a failure, which may be empty.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.res.Resources
import android.util.Log

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter

/**
 * Hands us a json as a string when it's given a R.raw.[someJson].
 * <br></br>
 * `
 * Usage:
 * JSONResourceReader jsonReader = new JSONResourceReader(resources, R.raw.myJson);
 * Log.d("JSON", jsonReader.getJsonString());
 * `
 */
class JSONResourceReader(resources: Resources, id: Int) {

    val jsonString: String

    companion object {

        private val LOGTAG = JSONResourceReader::class.java.simpleName
    }

    init {
        val inputStream = resources.openRawResource(id)
        val writer = StringWriter()

        try {
            val reader = BufferedReader(
                InputStreamReader(inputStream, "UTF-8"))
            var line: String?
            while (true) {
                line = reader.readLine()
                if (line != null) {
                    // readLine strips line terminators, so the lines "{" and "}" become "{}".
                    writer.write(line)
                } else {
                    break
                }
            }
        } catch (e: Exception) {
            Log.e(LOGTAG, "Unhandled exception while using JSONResourceReader", e)
        } finally {
            try {
                // This runs whether or not reading failed, so the resource stream is closed in
                // both cases.
                inputStream.close()
            } catch (e: Exception) {
                Log.e(LOGTAG, "Unhandled exception while using JSONResourceReader", e)
            }
        }

        jsonString = writer.toString()
    }
}
