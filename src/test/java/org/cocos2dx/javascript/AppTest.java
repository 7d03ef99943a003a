/*
 * Drives the app the way the game's JavaScript would: each test launches the launcher activity
 * fresh, sends commands through JsBridge.jsToJava, and reads the outcome back from the log, where
 * each script meant for JavaScript is written under the bridge's tag. ScriptedPlatform replaces
 * the game-center singleton for tests that need answers other than the stub's defaults. After each
 * test the default platform is put back, so scripted codes never carry over into the next test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * payHandsOnTheOrderAndReportsUnpaid expects this 650 to reach the platform as amount 6.
     */
    private static final String ORDER = "{\"orderNo\":\"A1\",\"amount\":650}";

    /** Takes the game center's place and answers with the given codes in turn; a login code 0 signs in. */
    static class ScriptedPlatform extends MiCommplatform {
        /**
         * Login and pay share this one queue and take codes front to back; a call made after the
         * queue is empty throws NoSuchElementException.
         */
        private final ArrayDeque<Integer> codes;

        ScriptedPlatform(Integer... codes) {
            this.codes = new ArrayDeque<>(Arrays.asList(codes));
            // Writing the stub's protected static field is what installs this platform, so
            // constructing one is enough and getInstance returns it from then on.
            instance = this;
        }

        static void restore() {
            instance = new MiCommplatform();
        }

        @Override
        public void miLogin(Activity activity, OnLoginProcessListener listener) {
            // Code 0 falls through to the default stub, which signs in a new random account; any
            // other code is reported with no account.
            int code = codes.remove();
            if (code == 0) {
                super.miLogin(activity, listener);
            } else {
                listener.finishLoginProcess(code, null);
            }
        }

        @Override
        public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
            // The order is ignored and the next queued code is the whole answer.
            listener.finishPayProcess(codes.remove());
        }
    }

    @Before
    public void start() throws Exception {
        AppRun.start();
    }

    @After
    public void restore() {
        ScriptedPlatform.restore();
    }

    private static List<String> scripts() {
        // Gives the scripts in the order they were sent, since the bridge stub logs each one as it
        // is evaluated.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitialisesTheAdSdk() {
        assertEquals("小米广告初始化成功", ShadowLog.getLogsForTag("miUtils").get(0).msg);
    }

    @Test
    public void loginSendsTheSessionToken() {
        JsBridge.jsToJava(1, "");
        assertEquals(1, scripts().size());
        // The uid must be all digits because the stub builds it from a long masked to be
        // non-negative.
        assertTrue(scripts().get(0).matches("sendUserToken\\(\"[^\"]+\", \"\\d+\"\\)"));
    }

    @Test
    public void payHandsOnTheOrderAndReportsUnpaid() {
        JsBridge.jsToJava(2, ORDER);
        assertEquals("order A1, amount 6", ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);
        assertEquals(List.of("isPaySuccess(false)"), scripts());
    }

    @Test
    public void rewardedVideoReportsTheRewardThenTheClose() {
        JsBridge.jsToJava(3, "");
        assertEquals(List.of("isRewardVideoSuccess(true)", "isRewardVideoSuccess(false)"), scripts());
    }

    @Test
    public void failedLoginRetriesAndCancelEndsIt() {
        // Trace: the first login takes -12, shows the toast and retries by itself, taking 0 and
        // signing in with one script; the second login takes -18006 and ends with no new toast or
        // script.
        new ScriptedPlatform(-12, 0, -18006);
        JsBridge.jsToJava(1, "");
        assertTrue(ShadowToast.showedToast("你需要登录账号，才能继续游戏"));
        assertEquals(1, scripts().size());
        JsBridge.jsToJava(1, "");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, scripts().size());
    }

    @Test
    public void payReportsPaidOnlyAndSkipsCancelAndBadData() {
        // Code 0 pays and -18006 cancels, which empties the queue; the last two calls therefore
        // pass only if their bad data is rejected before miUniPay, which would otherwise throw.
        new ScriptedPlatform(0, -18006);
        JsBridge.jsToJava(2, ORDER);
        JsBridge.jsToJava(2, ORDER);
        // This order has no amount.
        JsBridge.jsToJava(2, "{\"orderNo\":\"A1\"}");
        JsBridge.jsToJava(2, "not json");
        assertEquals(List.of("isPaySuccess(true)"), scripts());
    }
}
