/*
 * Every business store uses the same private preferences file, named business and opened through
 * ApplicationHelper. The helper must hold the Application before any read or write.
 */
package com.zhidian.common.databases.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhidian.common.app_manager.ApplicationHelper;

/** 业务数据存于 Application 的 SharedPreferences，对象存为 JSON **/
abstract class BaseOperation {
    protected SharedPreferences getPreferences() {
        return ApplicationHelper.getInstance().getApplication()
                .getSharedPreferences("business", Context.MODE_PRIVATE);
    }
}
