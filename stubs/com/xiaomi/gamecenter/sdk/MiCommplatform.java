/*
 * Stand-in for the Xiaomi game-center SDK, a sign-in and billing service that can't be had here.
 * Login signs in a new account; pay logs the order it was given and answers unpaid.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    protected static MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        UUID account = UUID.randomUUID();
        String uid = Long.toString(account.getMostSignificantBits() & Long.MAX_VALUE);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, account.toString()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i("MiCommplatform", "order " + buyInfo.cpOrderId + ", amount " + buyInfo.amount);
        listener.finishPayProcess(-18003);
    }
}
