/*
 * Opens the system settings page for this app, addressed by a package-scheme URI made from the
 * activity's package name.
 */
package com.b2b.independent.reactnative.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JumpPermissionManagement {
    /**
     * 跳转到本应用的系统设置页
     */
    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
