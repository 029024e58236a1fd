/*
 * Stores the current tenant id as plain text and the user detail as fastjson JSON, each under its
 * own key in the business preferences. Each write replaces the previous value and saves
 * asynchronously.
 */
package com.zhidian.common.databases.business;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.user_entity.UserInfoBean;

public class MineInfoOperation extends BaseOperation {
    private static final MineInfoOperation instance = new MineInfoOperation();

    public static MineInfoOperation getInstance() {
        return instance;
    }

    public void setCurrentTenantId(String tenantId) {
        getPreferences().edit().putString("current_tenant_id", tenantId).apply();
    }

    public void setMineInfo(UserInfoBean userInfoBean) {
        getPreferences().edit().putString("mine_info", JSON.toJSONString(userInfoBean)).apply();
    }
}
