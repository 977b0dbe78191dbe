/*
 * Wraps android.util.Log so each message carries a fixed version and tag prefix, e.g.
 * "[1.0.1][FruitPaiPaiPai_log]saved", and all three levels are skipped when logFlag is false.
 */
package com.lordelin.fruitpaipaipai.utils;

import android.util.Log;

public class Logs {

    /**
     * Nothing in this class changes it, so logging stays on.
     */
    private static boolean logFlag = true;
    private static final String TAG = "FruitPaiPaiPai_log";
    private static String version = "1.0.1";

    public static void i(String tag, String msgString) {
        if (logFlag) {
            String outputString = "[" + version + "]" + "[" + TAG + "]" + msgString;
            Log.i(tag, outputString);
        }
    }

    public static void e(String tag, String msgString) {
        if (logFlag) {
            String outputString = "[" + version + "]" + "[" + TAG + "]" + msgString;
            Log.e(tag, outputString);
        }
    }


    public static void d(String tag, String msgString) {
        if (logFlag) {
            String outputString = "[" + version + "]" + "[" + TAG + "]" + msgString;
            Log.d(tag, outputString);
        }
    }

}
