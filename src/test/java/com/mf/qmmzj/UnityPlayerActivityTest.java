/*
 * Drives UnityPlayerActivity under Robolectric and checks it only through what the stubs leave
 * behind: log lines under "Unity", "MetaAdSdk", "MetaApi" and "TAG", toasts, and the callbacks
 * MetaApi keeps in static fields. The tests play the user by calling those stored callbacks in
 * order: login, then the real-name check, then the real-name screen. Paths that call System.exit
 * run inside exits().
 */
package com.mf.qmmzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.common.MetaApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // The callback fields are static, so they are cleared before each setup; a field still
        // null afterwards then shows this activity never opened that screen.
        MetaApi.loginCallback = null;
        MetaApi.realNameCallback = null;
        MetaApi.realNameActivityCallback = null;
        // setup() takes the activity through create, start and resume, so the login screen is
        // already open and its callback stored when a test body starts.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** The messages logged under a tag, one a line. */
    private static String log(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "xpause" splits into "x" and "", giving 1, where the default limit would give 0.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Runs the call and tells whether it asked for System.exit, which is stopped. */
    private static boolean exits(Runnable call) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so every other check, including the setSecurityManager in
        // finally, passes; only checkExit throws, stopping System.exit before the JVM ends.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static RealNameResult answer(int code, int status, int age) {
        // As the tests use it, return code 200 is a finished check, verify status 1 a verified
        // player and 0 an unverified one.
        return new RealNameResult(code, new RealNameResult.AuthInfo(status, age));
    }

    @Test
    public void startShowsTheEngineKeepsAdsShutAndOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HxccAppliction);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        // Both ad gate flags are still at their start values, so neither call may show an ad; the
        // last assertion also shows startup opens only the login screen, not the real-name check.
        activity.ShowYS();
        activity.ShowADD();
        assertEquals("", log("MetaAdSdk"));
        assertEquals("login screen opened\n", log("MetaApi"));
    }

    @Test
    public void loginFailureToasts() {
        MetaApi.loginCallback.loginFail(1, "no");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed login must not go on to register the real-name check.
        assertNull(MetaApi.realNameCallback);
    }

    @Test
    public void verifiedPlayerOpensNoRealNameScreen() {
        MetaApi.loginCallback.loginSuccess(new UserInfo());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        MetaApi.realNameCallback.realNameAuthenticationResult(answer(200, 1, 30));
        // Code 200 with status 1 skips the real-name screen and only logs the age, here 30.
        assertNull(MetaApi.realNameActivityCallback);
        assertTrue(log("TAG").contains("当前用户年龄30"));
    }

    @Test
    public void unverifiedAdultPassesTheRealNameScreen() {
        MetaApi.loginCallback.loginSuccess(new UserInfo());
        MetaApi.realNameCallback.realNameAuthenticationResult(answer(200, 0, 0));
        // Cleared so the next assertion can see whether the screen's answer registers the check
        // again.
        MetaApi.realNameCallback = null;
        assertFalse(exits(() -> MetaApi.realNameActivityCallback.realNameAuthenticationResult(answer(404, 0, 0))));
        assertNotNull("another code asks again", MetaApi.realNameCallback);
        // Age 18 is the lowest that passes: it neither exits nor finishes, while 17 in
        // underAgePlayerIsSentAway does both.
        assertFalse(exits(() -> MetaApi.realNameActivityCallback.realNameAuthenticationResult(answer(200, 1, 18))));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void underAgePlayerIsSentAway() {
        MetaApi.loginCallback.loginSuccess(new UserInfo());
        MetaApi.realNameCallback.realNameAuthenticationResult(answer(200, 0, 0));
        assertTrue(exits(() -> MetaApi.realNameActivityCallback.realNameAuthenticationResult(answer(200, 1, 17))));
        assertEquals("未成年", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheEngine() {
        controller.pause().resume();
        activity.onLowMemory();
        // Only the critical trim level is expected to reach the engine, so onLowMemory plus this
        // call give the two lowMemory lines and RUNNING_LOW gives none.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates an activity unless its manifest configChanges cover the change, so
        // the same-instance check depends on orientation being declared there.
        controller.configurationChange(turned);
        assertSame("not recreated", activity, controller.get());
        controller.windowFocusChanged(false);
        Intent newer = new Intent(activity, UnityPlayerActivity.class).putExtra("unity", "-x");
        controller.newIntent(newer);
        assertSame(newer, activity.getIntent());
        controller.pause().stop().destroy();
        String engine = log("Unity");
        // Two of each: setup gives a resume, pause().resume() one pause and one resume, and the
        // final pause() the second pause.
        assertEquals(2, count(engine, "resume"));
        assertEquals(2, count(engine, "pause"));
        assertEquals(2, count(engine, "lowMemory"));
        assertTrue(engine.contains("configurationChanged"));
        assertTrue(engine.contains("windowFocusChanged false"));
        // quit must be the engine's last call, after the final pause.
        assertTrue(engine.endsWith("quit\n"));
    }

    @Test
    public void inputReachesTheEngine() {
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        // Key-down events other than back are expected to return false and never reach the engine,
        // while up and multiple events are injected.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)));
        String engine = log("Unity");
        assertTrue(engine.contains("MotionEvent { action=ACTION_DOWN"));
        assertTrue(engine.contains("MotionEvent { action=ACTION_HOVER_MOVE"));
        assertTrue(engine.contains("action=ACTION_UP, keyCode=" + KeyEvent.KEYCODE_A));
        assertTrue(engine.contains("action=ACTION_MULTIPLE"));
        assertFalse(engine.contains("keyCode=" + KeyEvent.KEYCODE_B));
        assertFalse(activity.isFinishing());
        assertTrue(exits(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardedVideosSendTheirRewards() {
        activity.Cash();
        activity.Unlock();
        activity.Resrowm("Sword");
        // The video stub calls onAdShow, onAdReward and onAdClose before returning, so each reward
        // message is sent before the next call starts, fixing the order checked below.
        assertEquals(3, count(log("MetaAdSdk"), "video ad on slot 999000000"));
        String engine = log("Unity");
        assertEquals("UnitySendMessage(\"1000\", \"AddCash\", \"\")\n"
                + "UnitySendMessage(\"Unlock Pack\", \"UnOK\", \"\")\n"
                + "UnitySendMessage(\"Sword\", \"GiveResrowm\", \"\")\n",
                engine.substring(engine.indexOf("UnitySendMessage")));
    }

    @Test
    public void openGatesShowEachAdOncePerWindow() {
        activity.QuanPIngTime = true;
        activity.FullScreenisTrue = true;
        // With both gates opened by hand, each is expected to close after its first ad: the second
        // ShowADD and second ShowYS log nothing, and both flags read false at the end.
        activity.ShowADD();
        activity.ShowADD();
        activity.ShowYS();
        activity.ShowYS();
        activity.ShowBanner();
        activity.Qudao();
        assertEquals("video ad on slot 999000001\ninterstitial ad on slot 999000003\nbanner ad on slot 999000002\n",
                log("MetaAdSdk"));
        assertFalse(activity.QuanPIngTime || activity.FullScreenisTrue);
        assertTrue(log("TAG").contains("Qudao"));
    }

    @Test
    public void exitEndsTheActivityAndTheProcess() {
        assertTrue(exits(activity::Exit));
        assertTrue(activity.isFinishing());
    }
}
