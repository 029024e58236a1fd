// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds the application's one instance manager, made from the packages the app lists. */
public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();
}
