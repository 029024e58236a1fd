/*
 * Single shared store for the privacy-consent flag. A missing key reads as false, so a fresh
 * install counts as not agreed. Writes use apply and save asynchronously.
 */
package com.zhidian.common.databases.business;

public class ConfigOperation extends BaseOperation {
    private static final ConfigOperation instance = new ConfigOperation();

    public static ConfigOperation getInstance() {
        return instance;
    }

    /** 是否已同意隐私政策 */
    public boolean getAgreePrivacyPilicy() {
        return getPreferences().getBoolean("agree_privacy_policy", false);
    }

    public void setAgreePrivacyPilicy(boolean agree) {
        getPreferences().edit().putBoolean("agree_privacy_policy", agree).apply();
    }
}
