/*
 * Reports whether the device runs API level 23 or higher.
 */
package com.torsanix.utils.ext;

import android.os.Build;

public class AppTools {
    public static boolean isMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
