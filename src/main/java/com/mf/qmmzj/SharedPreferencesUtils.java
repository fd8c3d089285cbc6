/*
 * Stores and reads single values in one private preferences file named share_date. The type is
 * chosen from the runtime class of the value passed in: the stored value on writes, the default on
 * reads. Only String, Integer, Boolean, Float and Long are handled, and every write is saved with
 * commit().
 */
package com.mf.qmmzj;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置本地文件的工具类
 */
public class SharedPreferencesUtils {
    /**
     * SharedPreferences存储的文件名
     */
    private static final String FILE_NAME = "share_date";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，
     * 然后根据类型调用不同的保存方法
     */
    public static void setParam(Context context, String key, Object object) {
        // The simple class name picks the typed put call. A null object throws
        // NullPointerException here, before anything is opened.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Any other type, for example a Double, matches no branch, so nothing is put but commit
        // still runs.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously and returns success as a boolean, which is ignored here.
        editor.commit();
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，
     * 然后调用相对于的方法获取值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default decides which typed getter is used, so it must have the type that was
        // stored. A value saved as Integer and read with a Long default makes SharedPreferences
        // throw ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Reached only for a default of another type. Callers that cast or unbox the result get
        // null and must check for it.
        return null;
    }


    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // Removes every key in share_date, including keys that other callers wrote.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * 清除指定数据
     */
    public static void clearAll(Context context){
        // Removes only the one fixed key named in the remove call, whatever key the caller has in
        // mind.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        //指定要清除数据的键值
        editor.remove("定义的键名");
        editor.commit();
    }
}
