package com.fenmevik.component.commonsdk.utils.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenmevik.component.commonsdk.utils.Utils;

/**
 * Typed key-value store of the app's settings. MMKV's native library can't load on the JVM, so the
 * values live in the app's SharedPreferences ("mmkv"); get returns the default for an absent key
 * and a value of the default's type otherwise.
 */
public class MMKVUtil {
    private static MMKVUtil instance;
    private final SharedPreferences preferences;
    private final Context context;

    private MMKVUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static synchronized MMKVUtil getInstance() {
        // one store per Application (a new Application opens the same storage anew)
        if (instance == null || instance.context != Utils.getApp()) instance = new MMKVUtil(Utils.getApp());
        return instance;
    }

    public void save(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (!preferences.contains(key)) return defaultValue;
        if (defaultValue instanceof Boolean) return preferences.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return preferences.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return preferences.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return preferences.getFloat(key, (Float) defaultValue);
        return preferences.getString(key, (String) defaultValue);
    }
}
