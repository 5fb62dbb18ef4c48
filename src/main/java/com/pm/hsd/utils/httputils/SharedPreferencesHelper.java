/*
 * Wraps one private SharedPreferences file. put picks the typed editor call from the runtime type
 * of the value and applies it, and getSharedPreference picks the typed getter from the runtime
 * type of the default. A read must therefore pass a default of the same type that was stored.
 */
package com.pm.hsd.utils.httputils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型按默认值/存入值区分
 */
public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 存入数据：String、Integer、Boolean、Float、Long，其他类型存为toString()
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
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
            // Any other value, null included, is stored as its String.valueOf text, so it reads
            // back only as a String, and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background and reports nothing; a read straight after still
        // sees the value in the in-memory copy.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型和默认值相同
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Any other default, a String or null, takes the String getter, so a default of another
        // type fails at this cast.
        return sharedPreferences.getString(key, (String) defaultObject);
    }
}
