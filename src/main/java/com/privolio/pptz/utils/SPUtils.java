/*
 * Reads one string from the "ppt" preferences, falling back to defValue when the key is absent,
 * such as "" for a logged-out token.
 */
package com.privolio.pptz.utils;

import android.content.Context;

/**
 * Reads the "ppt" preferences, where the login stores token and uid.
 */
public class SPUtils {
    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences("ppt", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
