package com.mf.qmmzj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app as a phone would, then plays the Unity engine's part by calling
 * each public method named in -Dunity (Name or Name:argument, comma-separated) on the running
 * activity, as Unity's AndroidJavaObject.Call does. Run with mvn -q test -Dtest=Launch -Dunity=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        for (String call : System.getProperty("unity", "").split(",")) {
            String[] parts = call.split(":", 2);
            if (parts.length == 1 && !parts[0].isEmpty()) {
                activity.getClass().getMethod(parts[0]).invoke(activity);
            } else if (parts.length == 2) {
                activity.getClass().getMethod(parts[0], String.class).invoke(activity, parts[1]);
            }
        }
        controller.pause().stop().destroy();
    }
}
