/*
 * Starts the ad SDK once when the application process is created and only logs whether that
 * startup succeeds or fails.
 */
package com.mf.qmmzj;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class HxccAppliction extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // The init runs before any activity exists, so the ad calls in UnityPlayerActivity find
        // the SDK already started.
        MetaAdApi.get().init(this, "YOUR_META_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d("tag", "onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.d("tag", String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
    }
}
