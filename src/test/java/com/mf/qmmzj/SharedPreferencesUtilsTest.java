/*
 * Checks SharedPreferencesUtils against Robolectric's application context: each of five value
 * types written with setParam reads back through getParam, clear empties the preferences file, and
 * clearAll removes one fixed key and leaves the others.
 */
package com.mf.qmmzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeComesBack() {
        Object[] values = {"text", 7, true, 1.5f, 9L};
        // Keys k0 to k4 match the values by index; autoboxing into the Object array stores 7 as
        // Integer, 1.5f as Float and 9L as Long.
        for (int i = 0; i < values.length; i++) {
            SharedPreferencesUtils.setParam(context, "k" + i, values[i]);
        }
        assertEquals("text", SharedPreferencesUtils.getParam(context, "k0", ""));
        assertEquals(7, SharedPreferencesUtils.getParam(context, "k1", 0));
        assertEquals(true, SharedPreferencesUtils.getParam(context, "k2", false));
        assertEquals(1.5f, SharedPreferencesUtils.getParam(context, "k3", 0f));
        assertEquals(9L, SharedPreferencesUtils.getParam(context, "k4", 0L));
        // k1 holds an int, but a Double default of 0.0 is expected to give null, neither the
        // stored 7 nor the default.
        assertNull("a default of another type", SharedPreferencesUtils.getParam(context, "k1", 0.0));
    }

    @Test
    public void clearEmptiesTheFile() {
        SharedPreferencesUtils.setParam(context, "a", "x");
        SharedPreferencesUtils.clear(context);
        // Reads the preferences named "share_date" directly, so this check breaks if
        // SharedPreferencesUtils uses any other file name.
        assertEquals(0, context.getSharedPreferences("share_date", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void clearAllRemovesItsOneKeyAndKeepsTheOthers() {
        SharedPreferencesUtils.setParam(context, "定义的键名", "x");
        SharedPreferencesUtils.setParam(context, "other", "y");
        SharedPreferencesUtils.clearAll(context);
        assertEquals("none", SharedPreferencesUtils.getParam(context, "定义的键名", "none"));
        assertEquals("y", SharedPreferencesUtils.getParam(context, "other", "none"));
    }
}
