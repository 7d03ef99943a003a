/*
 * Forwards each JavaScript call, a command number and data string, unchanged to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.util.Log;

public class JsBridge {
    //Js调用java的方法
    public static void jsToJava(int cmd, String data) {
        Log.w("JsBridge", "jsToJava: cmd========" + cmd + "data===" + data);
        SDKWrapper.getInstance().call(cmd, data);
    }
}
