/*
 * Exposes string values held in the native library "nk" through static native methods, loaded once
 * when the class is first initialised. A helper also writes strings to the debug log in a
 * per-character form.
 */
package com.galnolix.cocoontemplate.sml;

import android.util.Log;

public class Nk {

    static {
        // Runs before any native method can be called; if the library cannot be loaded, class
        // initialisation fails.
        System.loadLibrary("nk");
    }

    public static native String orC();

    public static native String utk();

    public static native String appVersion();

    public static native String apcaId();

    public static native String eshUrl();

    public static native String cdi();

    public static native String may();

    public static native String strkey();

    public static native String wrdp();

    public static native String fapk();

    public static native String apw();

    public static native String aun();

    public static native String eshUrlEL();

    public static native String eshUrlEN();

    public static native String payMeth();

    public static native String urm();

    public static native String strInvPubKey();




    public static void createConstants(String... keys) {
        StringBuilder hideLetterString;
        for (String string : keys) {
            hideLetterString = new StringBuilder();
            String letter;
            for (int i = 0; i < string.length(); i++) {
                letter = string.substring(i, i + 1);
                // For a key "ab" the logged text is "HIDE_LETTER('a') ,HIDE_LETTER('b') ,", one
                // wrapped character per step, with the trailing separator kept.
                hideLetterString.append("HIDE_LETTER('").append(letter).append("') ,");
            }
            Log.d("constants", "********************************************" + hideLetterString.toString() + "\n\n\n\n\n");
        }
    }
}
