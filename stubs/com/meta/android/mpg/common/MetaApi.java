// Stand-in for the channel's account SDK. Its screens wait for their user: each call logs that
// it opened under the tag "MetaApi" and keeps the callback it was handed in a public field, and
// nothing answers until the user (a test, or a try) does through that field.
package com.meta.android.mpg.common;

import android.app.Activity;
import android.util.Log;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;

public class MetaApi {
    private static final String TAG = "MetaApi";
    public static LoginResultCallback loginCallback;
    public static RealNameAuthenticationCallback realNameCallback;
    public static RealNameAuthenticationCallback realNameActivityCallback;

    public static void login(Activity activity, LoginResultCallback callback) {
        Log.i(TAG, "login screen opened");
        loginCallback = callback;
    }

    public static void registerRealNameCall(boolean option, RealNameAuthenticationCallback callback) {
        Log.i(TAG, "real-name check opened " + option);
        realNameCallback = callback;
    }

    public static void showMetaRealNameActivity(Activity activity, RealNameAuthenticationCallback callback) {
        Log.i(TAG, "real-name screen opened");
        realNameActivityCallback = callback;
    }
}
