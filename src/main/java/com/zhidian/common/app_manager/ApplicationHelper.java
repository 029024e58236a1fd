/*
 * Holds the Application in one shared instance so library code can reach a context. getApplication
 * returns null until initApplication runs, which MyApplication.onCreate does.
 */
package com.zhidian.common.app_manager;

import android.app.Application;

/** 公共库持有的 Application **/
public class ApplicationHelper {
    private static final ApplicationHelper instance = new ApplicationHelper();
    private Application mApplication;

    public static ApplicationHelper getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
