/*
 * Runs the game's commands on the UI thread through xiaomiUtils (1 login, 2 pay, 3 rewarded video)
 * and reports each outcome to JavaScript on the GL thread, as a call named after the method.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.seltazo.zyry.mi.xiaomiUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * A single shared instance: init must run before call or any report, since both use the stored
 * activity and would fail on null without it.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    /**
     * evalString casts this to Cocos2dxActivity, so init has to be given one; AppActivity passes
     * itself.
     */
    private Activity activity;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        xiaomiUtils.getInstance().initMi(activity);
    }

    /**
     * A cmd other than 1, 2 or 3 matches no case and does nothing; only pay reads data.
     */
    public void call(final int cmd, final String data) {
        activity.runOnUiThread(() -> {
            switch (cmd) {
                case 1:
                    xiaomiUtils.getInstance().miLogin(activity);
                    break;
                case 2:
                    xiaomiUtils.getInstance().miPay(activity, data);
                    break;
                case 3:
                    xiaomiUtils.getInstance().showRewardVideo(activity);
                    break;
            }
        });
    }

    public void sendUserToken(String sessionId, String uid) {
        // JSONObject.quote wraps each value in double quotes and escapes quotes and backslashes,
        // so an id a"b becomes "a\"b" and stays one string argument in the script.
        evalString("sendUserToken(" + JSONObject.quote(sessionId) + ", " + JSONObject.quote(uid) + ")");
    }

    public void isPaySuccess(boolean success) {
        // A boolean concatenates as its literal, giving isPaySuccess(true) or isPaySuccess(false).
        evalString("isPaySuccess(" + success + ")");
    }

    public void isRewardVideoSuccess(boolean success) {
        evalString("isRewardVideoSuccess(" + success + ")");
    }

    /**
     * Only posts the script, so a report returns before JavaScript sees it.
     */
    private void evalString(final String script) {
        ((Cocos2dxActivity) activity).runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
