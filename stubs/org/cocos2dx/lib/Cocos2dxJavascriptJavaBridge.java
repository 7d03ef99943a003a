/*
 * Stand-in for the Cocos2d-x engine's bridge into JavaScript. No script engine runs here, so each
 * script is written to the Android log, where a reader sees what the game would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
