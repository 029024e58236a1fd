/*
 * Checks permission grants against the Application held by ApplicationHelper, so that helper must
 * be set first. lacksPermissions returns true at the first permission not granted. An empty array
 * returns false.
 */
package com.zhidian.common.app_manager;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    /** 是否缺少其中任一权限 */
    public boolean lacksPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ApplicationHelper.getInstance().getApplication(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
