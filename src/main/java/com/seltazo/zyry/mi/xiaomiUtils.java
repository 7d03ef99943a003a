/*
 * Bridges the game to the Xiaomi game-center and ad SDKs through one shared instance. initMi is
 * meant to run first: it records user consent with the game center and starts the ad SDK. miLogin,
 * miPay and showRewardVideo each start an asynchronous SDK flow. Each flow's listener reports its
 * outcome to the JavaScript side through SDKWrapper: the session token after login, a success flag
 * after payment, and a success flag after a rewarded video. Most failures also show a short Toast
 * on the activity that was passed in.
 */
package com.seltazo.zyry.mi;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONException;
import org.json.JSONObject;

public class xiaomiUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null; the synchronized
     * accessor only hands back this one object.
     */
    private static xiaomiUtils utils = new xiaomiUtils();
    private static final String TAG = "miUtils";

    private xiaomiUtils() {}

    public static synchronized xiaomiUtils getInstance(){
        return utils;
    }

    /**
     * Replaced by a new ad object on every showRewardVideo call, so only the most recent one is
     * kept.
     */
    private MMAdRewardVideo rewardVideo;

    /**
     * Consent is passed to the game center before the ad SDK is initialised.
     */
    public void initMi(final Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
        initMiAd(activity);
    }

    public void miLogin(final Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // A Java switch matches case labels regardless of their position, so default only
                // handles codes that are not listed below it.
                switch (code) {
                    case 0:
                        // 登陆成功
                        LogUtils.w(TAG, "小米登录成功,UID=" + miAccountInfo.getSessionId());
                        // Stored on the instance; the same session id and the uid are then handed
                        // to SDKWrapper.
                        ssid = miAccountInfo.getSessionId();

                        SDKWrapper.getInstance().sendUserToken(miAccountInfo.getSessionId(), miAccountInfo.getUid());

                        break;
                    default:
                        // 登陆失败
                        Toast.makeText(activity, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
                        // Each failure starts a fresh login from inside the callback. The user is
                        // prompted again until a login succeeds or a code without a retry comes
                        // back.
                        miLogin(activity);
                        break;
                    case -12:
                        Toast.makeText(activity, "你需要登录账号，才能继续游戏", Toast.LENGTH_SHORT).show();
                        miLogin(activity);
                        break;
                    case -102:
                        Toast.makeText(activity, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                        miLogin(activity);
                        break;
                    // Ends the flow with no toast, no retry and no report to SDKWrapper.
                    case -18006:
                        break;
                }
            }
        });
    }


    /**
     * data must be JSON with a string orderNo and an integer amount. A parse error or a missing
     * key is caught below; the SDK is then not called and nothing is reported to SDKWrapper.
     */
    public void miPay(Activity activity, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            miBuyInfo.setCpOrderId(jsonObject.getString("orderNo"));
            // Integer division drops the remainder: an amount of 650 becomes 6.
            miBuyInfo.setAmount(jsonObject.getInt("amount") / 100);
            miBuyInfo.setCpUserInfo("cpUserInfo");
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

                @Override
                public void finishPayProcess(int code) {
                    LogUtils.w(TAG, "小米支付返回码=========" + code);
                    switch (code) {
                        case 0:
                            SDKWrapper.getInstance().isPaySuccess(true);
                            break;
                        default:
                            SDKWrapper.getInstance().isPaySuccess(false);
                            break;
                        // Gives the same outcome as default, but these codes are listed
                        // separately.
                        case -18004:
                        case -18003:
                            SDKWrapper.getInstance().isPaySuccess(false);
                            break;
                        // Unlike every other code, this one sends no result to SDKWrapper.
                        case -18006:

                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is only logged, so a failed init does not block later calls to showRewardVideo.
     */
    private void initMiAd(final Activity activity) {
        final MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false) // 关闭SDK debug日志
                .build();

        String appId = "YOUR_MI_APP_ID";
        String appName = "正义荣耀";
        // 调用初始化接口
        MiMoNewSdk.init(activity, appId, appName, sdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                // SDK 初始化成功
                LogUtils.w(TAG, "小米广告初始化成功");
            }

            @Override
            public void onFailed(int code) {
                // SDK 初始化失败
                LogUtils.w(TAG, "小米广告初始化失败" + code);
            }
        });
    }

    private String ssid;

    public void showRewardVideo(final Activity activity) {
        // A new ad object is built on every call, and onCreate runs before load.
        rewardVideo = new MMAdRewardVideo(activity, "YOUR_REWARD_VIDEO_AD_ID");
        rewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
// 用户获得的奖励
        adConfig.rewardCount = 5;
        adConfig.rewardName = "Diamond";
// 用户ID
        adConfig.userId = "test";
// 用于播放激励视频的activity
        adConfig.setRewardVideoActivity(activity);
        // Load and show are chained: the ad is shown on the passed activity as soon as it finishes
        // loading.
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmAd) {
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmAd) {
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmAd) {
                        // Reports false on every close, whether or not onAdReward has already
                        // reported true.
                        SDKWrapper.getInstance().isRewardVideoSuccess(false);
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmAd) {
                        // 视频播放完成回调
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmAd) {
                        // 视频播放跳过回调
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmAd, MMAdReward mmAdReward) {
                        // The only path that reports a successful reward.
                        SDKWrapper.getInstance().isRewardVideoSuccess(true);
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmAd, MMAdError error) {
                        // 激励视频广告播放过程中发生错误
                        LogUtils.w(TAG, "激励视频播放错误"+error.errorMessage+"===code==="+error.errorCode);
                        Toast.makeText(activity, "视频播放错误，请稍后再试！", Toast.LENGTH_SHORT).show();
                        SDKWrapper.getInstance().isRewardVideoSuccess(false);
                    }
                });
                mmRewardVideoAd.showAd(activity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // A failed load reports false, and no interaction listener is ever attached.
                Toast.makeText(activity, "广告加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                SDKWrapper.getInstance().isRewardVideoSuccess(false);
                LogUtils.w(TAG, "小米激励视频加载失败"+error.errorMessage+"==code==="+error.errorCode);
            }

        });
    }
}
