// Stand-in for the channel's ad SDK. No ad is fetched or drawn: a show after a successful init
// logs its slot under the tag "MetaAdSdk", and the blank placeholder is at once shown, watched
// to its end and closed, calling back in that order on the calling thread.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private Application application;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appId, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onInitFailed(1, "no app id");
            return;
        }
        this.application = application;
        callback.onInitSuccess();
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        if (show("video", pos, callback)) {
            callback.onAdReward();
            callback.onAdClose(Boolean.TRUE);
        }
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        if (show("interstitial", pos, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int pos, IAdCallback callback) {
        show("banner", pos, callback);
    }

    private boolean show(String kind, int pos, IAdCallback callback) {
        if (application == null) {
            callback.onAdShowFailed(2, "not initialised");
            return false;
        }
        Log.i("MetaAdSdk", kind + " ad on slot " + pos);
        callback.onAdShow();
        return true;
    }
}
