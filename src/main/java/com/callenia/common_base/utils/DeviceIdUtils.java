/*
 * Returns the ANDROID_ID value straight from Settings.Secure, with no caching.
 */
package com.callenia.common_base.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识：系统的 ANDROID_ID
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
