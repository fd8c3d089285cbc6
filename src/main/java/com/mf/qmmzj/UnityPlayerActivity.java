/*
 * Hosts the Unity player as the whole screen and passes lifecycle, focus, memory and input events
 * to it. It also offers public methods that the game calls to show ads and to exit. onCreate
 * starts analytics, arms a timer that opens the ad flags, and starts a chain: login, then a
 * real-name check, then the verification screen if needed, which ends the process for users under
 * 18. Each ad method clears a volatile flag and starts a timer that sets it back, giving a
 * cooldown. Rewarded video results go back to Unity according to VideoNum.
 */
package com.mf.qmmzj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.common.MetaApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    public UnityPlayerActivity mActivity;
    /**
     * These flags are written on Timer threads and read on the threads that call the ad methods,
     * so volatile makes each write visible to those reads.
     */
    public volatile boolean FullScreenisTrue, QuanPIngTime, banneristrue;
    public int jiange;
    public int Quanindex;
    public String TAG = "TAG";
    private boolean chace;
    private int bannercish;
    public boolean isnotbanner;
    private boolean isrew, isjiesuo;
    int pos;
    /**
     * VideoNum picks what onAdReward sends to Unity ("0", "1" or "3"), and ResrowmNum is the game
     * object name used for "3".
     */
    String VideoNum, ResrowmNum;
    public String strzhi;
    private long startTime = 0L;

    public UnityPlayerActivity() {

    }

    public void Qudao() {
        Log.e(TAG, "Qudao: ");
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        mActivity = this;
        // The "unity" extra goes through the overridable hook and is written back into the intent
        // before UnityPlayer is built, so a subclass can change the arguments Unity starts with.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));

        getIntent().putExtra("unity", cmdLine);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();

        // Umeng is set up after the player view is in place, and manual page mode means only the
        // onResume and onPause calls below report usage.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "233", UMConfigure.DEVICE_TYPE_PHONE, null);
        //页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
        // All three ad flags start false, so neither the ShowYS interstitial nor the ShowADD video
        // can run until 180000 ms (3 minutes) after onCreate. ShowBanner reads no flag.
        GuanggaoTime();
        // login() shows a toast for the result and, on success, goes on to the real-name check.
        login();
    }

    // 启动3分钟后才允许展示广告
    private void GuanggaoTime() {
        // The task cancels its own Timer after it runs, so the Timer's background thread ends
        // after this one-shot run.
        Timer timer1 = new Timer();
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                FullScreenisTrue = true;
                banneristrue = true;
                QuanPIngTime = true;
                timer1.cancel();
            }
        }, 180000);
    }

    private void login() {
        MetaApi.login(mActivity, new LoginResultCallback() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                // The real-name check starts only after a successful login. A failed login shows a
                // toast and is not retried.
                Shimin();
            }

            @Override
            public void loginFail(int errorCode, String errorMsg) {
                Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Shimin() {
        MetaApi.registerRealNameCall(false, new RealNameAuthenticationCallback() {
            @Override
            public void realNameAuthenticationResult(RealNameResult realNameResult) {
                // Status 1 only logs the age. Status 0 opens the verification screen. Any other
                // status does nothing.
                if (realNameResult.getAuthInfo().getVerifyStatus() == 1) {
                    Log.e(TAG, "realNameAuthenticationResult: 用户已经实名认证过");
                    Log.e(TAG, "当前用户年龄" + realNameResult.getAuthInfo().getAge());
                } else if (realNameResult.getAuthInfo().getVerifyStatus() == 0) {
                    Log.e(TAG, "realNameAuthenticationResult: 该用户没有实名认证过");
                    diaochu();
                }
            }
        });
    }

    private void diaochu() {
        MetaApi.showMetaRealNameActivity(mActivity, new RealNameAuthenticationCallback() {
            @Override
            public void realNameAuthenticationResult(RealNameResult realNameResult) {
                // On any return code other than 200 the check is registered again, which can open
                // the verification screen again. The user cannot get past it except by passing or
                // leaving.
                if (realNameResult.getReturnCode() == 200) {
                    Log.e(TAG, "realNameAuthenticationResult: 实名验证成功");
                    // An adult result simply returns and play goes on. Under 18, the activity
                    // finishes and System.exit stops the whole process.
                    if (realNameResult.getAuthInfo().getAge() >= 18) {
                        return;
                    } else {
                        Toast.makeText(mActivity, "未成年", Toast.LENGTH_SHORT).show();
                        finish();
                        System.exit(0);
                    }
                } else {
                    Shimin();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the most recent intent available through getIntent().
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is shut down before the activity is destroyed.
        this.mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        // UMENG 数据统计
        MobclickAgent.onPause(this);
        this.mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        // UMENG 数据统计
        MobclickAgent.onResume(this);
        this.mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory. Milder trim levels reach the
        // player only through the super call.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    // 这里同样传递事件
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events skip normal dispatch. Single down and up events reach
        // onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return this.mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to Unity, but key-downs never do, because onKeyDown below does not
        // forward them.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and kills the process instead of going to Unity. Any other
        // key-down returns false.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            System.exit(0);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void ShowYS() {
        Log.e(TAG, "ShowPause: ");
        // The flag is cleared right after the interstitial is requested. timer() then sees it
        // false and schedules a reopen 65000 ms later, so a second call in that window does
        // nothing.
        if (FullScreenisTrue) {
            Log.e(TAG, "插屏调用: ");
            ChaPingvido();
            FullScreenisTrue = false;
            timer();
        }
    }

    public void Cash() {
        Log.e(TAG, "Cash: ");
        // Quanindex 2 makes QuanPing use id 999000000, and VideoNum "0" makes a reward send
        // AddCash to object "1000".
        Quanindex = 2;
        VideoNum = "0";
        // The ad is shown on the UI thread, because these methods may be called from the Unity
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuanPing();
            }
        });
    }

    public void Unlock() {
        Log.e(TAG, "Unlock: ");
        // With VideoNum "1", a completed video sends UnOK to the object "Unlock Pack".
        VideoNum = "1";
        Quanindex = 2;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuanPing();
            }
        });
    }

    public void Resrowm(String str) {
        Log.e(TAG, "Resrowm: " + str);
        ResrowmNum = str;
        // The caller's string becomes the target object of GiveResrowm when the reward arrives.
        VideoNum = "3";
        Quanindex = 2;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuanPing();
            }
        });
    }

    public void ShowADD() {
        Log.e(TAG, "Unlock: ");
        // ShowADD sets Quanindex 1, which selects id 999000001, but it leaves VideoNum unchanged.
        // Its reward therefore follows whatever VideoNum the last Cash, Unlock or Resrowm call
        // set, and sends nothing if none has run.
        if (QuanPIngTime) {
            Quanindex = 1;
            QuanPIngTime = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QuanPing();
                    // Quanping runs after QuanPIngTime was set false, so it always schedules the
                    // 60000 ms reopen for this path.
                    Quanping();
                }
            });
        }
    }

    public void timer() {
        Timer timer = new Timer();
        // The Timer is made before the check. If the flag is already true, it is cancelled at once
        // so no thread waits on it.
        if (!FullScreenisTrue) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    FullScreenisTrue = true;
                    timer.cancel();
                }
            }, 65000);
        } else {
            timer.cancel();
        }
    }

    public void Quanping() {
        Timer timer1 = new Timer();
        if (!QuanPIngTime) {
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    QuanPIngTime = true;
                    timer1.cancel();
                }
            }, 60000);
        } else {
            timer1.cancel();
        }
    }

    /**
     * The same cooldown pattern as the other timers, with a 61000 ms delay, for banneristrue.
     * ShowBanner does not check that flag.
     */
    public void timerbanner() {
        Timer timer1 = new Timer();
        if (!banneristrue) {
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    banneristrue = true;
                    timer1.cancel();
                }
            }, 61000);
        } else {
            timer1.cancel();
        }
    }

    public void ChaPingvido(){
        // The interstitial id is fixed. All callbacks except show failure do nothing, so showing
        // it has no effect on game state.
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShowFailed(int code, String message) {
                Log.e(TAG, "onAdShowFailed: " + code + ":" + message);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    public void QuanPing() {
        // Any Quanindex other than 1, including the 0 it starts with, falls back to id 999000000.
        if (Quanindex == 1) {
            pos = 999000001;
        } else {
            pos = 999000000;
        }
        MetaAdApi.get().showVideoAd(pos, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d("MetaAdApi", "onAdShow");
                Log.e(TAG, "onAdShow: ");
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                Log.e(TAG, "onAdShowFailed: " + code + message);
            }

            @Override
            public void onAdClick() {
                Log.d("MetaAdApi", "onAdClick");
                Log.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdClickSkip() {
                Log.d("MetaAdApi", "onAdClickSkip");
                Log.e(TAG, "onAdClickSkip: ");
            }

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi", "onAdReward");
                // Only a reward callback sends anything to Unity. Closing or failing the video
                // leaves the game unchanged. UnitySendMessage takes the game object name, then the
                // method name, then an empty argument.
                if (VideoNum == "0") {
                    mUnityPlayer.UnitySendMessage("1000", "AddCash", "");
                } else if (VideoNum == "1") {
                    mUnityPlayer.UnitySendMessage("Unlock Pack", "UnOK", "");
                } else if (VideoNum == "3") {
                    mUnityPlayer.UnitySendMessage(ResrowmNum, "GiveResrowm", "");
                }
            }

            @Override
            public void onAdClose() {

            }

            // This overload, which receives a Boolean, only logs. The reward is sent from
            // onAdReward, not here.
            @Override
            public void onAdClose(Boolean complete) {
                Log.d("MetaAdApi", "onAdClose");
            }
        });
    }

    public void ShowBanner() {
        // The banner is shown on every call, with no flag check or cooldown. Only a show failure
        // is logged.
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {

            @Override
            public void onAdShowFailed(int code, String message) {
                Log.e(TAG, "onAdShowFailed: " + message);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {


            }

            @Override
            public void onAdShow() {
            }
        });
    }

    public void Exit() {
        // Called from the game to quit. As with Back, the process is stopped as well as the
        // activity.
        finish();
        System.exit(0);
    }
}
