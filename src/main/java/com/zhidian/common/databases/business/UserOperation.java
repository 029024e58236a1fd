/*
 * Keeps the signed-in user as fastjson JSON in the business preferences under one key. A write
 * replaces the whole stored user.
 */
package com.zhidian.common.databases.business;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.user_entity.UserEntity;

public class UserOperation extends BaseOperation {
    private static final UserOperation instance = new UserOperation();

    public static UserOperation getInstance() {
        return instance;
    }

    /** 已存的用户，没有时为空用户 */
    public UserEntity getUserInfo() {
        // A null parse result becomes a new UserEntity with null id and token, so callers never
        // get null back.
        UserEntity userEntity = JSON.parseObject(getPreferences().getString("user_info", null), UserEntity.class);
        return userEntity != null ? userEntity : new UserEntity();
    }

    public void setUserInfo(UserEntity userEntity) {
        getPreferences().edit().putString("user_info", JSON.toJSONString(userEntity)).apply();
    }
}
