/*
 * Application object for the app. On create it stores itself in the static context field and in
 * ApplicationHelper, then starts Fresco. It gives React Native a host whose package list holds
 * only SystemUtilPackage. The static loader fields start as null and hold launch-link values for
 * other screens to read.
 */
package com.b2b.independent;

import android.app.Application;
import android.content.Context;

import com.b2b.independent.reactnative.module.SystemUtilPackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zhidian.common.app_manager.ApplicationHelper;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application implements ReactApplication {
    public static MyApplication context;
    // 启动链接中的加载参数
    public static String loaderType;
    public static String loaderUrl;
    public static String loaderH5Url;
    public static String h5_pageName;
    public static String h5_approveId;

    /**
     * getReactNativeHost returns this same host on every call, so every caller shares one React
     * instance manager.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new SystemUtilPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first, so getContext returns this instance from here on; before onCreate
        // runs, it returns null.
        context = this;
        ApplicationHelper.getInstance().initApplication(this);
        Fresco.initialize(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public static Context getContext() {
        return context;
    }
}
