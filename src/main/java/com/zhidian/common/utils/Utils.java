/*
 * Reads the app's versionName from the package manager. The checked exception reaches the caller
 * if the package lookup fails.
 */
package com.zhidian.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    /** 应用的版本名 */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
