/*
 * Passes the tag and message unchanged to Android's warning-level log.
 */
package com.seltazo.zyry.mi;

import android.util.Log;

public class LogUtils {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
