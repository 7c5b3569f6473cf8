/*
 * Keeps key/value settings in one private preferences file that every method here opens through
 * sp. put picks the typed setter from the value's runtime type and get picks the typed getter from
 * the default's type. The fixed-key getters read the login values, where a UserId of 0 stands for
 * no logged-in user, and clear empties the whole file.
 */
package com.dalverio.avicer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（登录信息 Token、UserId、PhoneNumber 及各页面的设置）
 */
public class SPUtil {

    private static final String FILE_NAME = "avicer_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, Double and null included, is stored as its String.valueOf text, e.g.
            // 2.5 becomes "2.5" and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            // Reading a key that was stored under a different type throws ClassCastException from
            // SharedPreferences.
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a default of any other type, or null, the default is ignored and the stored string
        // or null is returned.
        return sp.getString(key, null);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static String getToken(Context context) {
        return getString(context, "Token");
    }

    public static long getUserId(Context context) {
        return getLong(context, "UserId");
    }

    public static void clear(Context context) {
        // Removes every key in the file, the Token and UserId included, which makes getUserId
        // return 0.
        sp(context).edit().clear().apply();
    }
}
