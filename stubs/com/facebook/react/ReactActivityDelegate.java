// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    /** Loads the main component into a root view that becomes the activity's content. */
    protected void onCreate() {
        ReactRootView rootView = new ReactRootView(mActivity);
        rootView.startReactApplication(getReactInstanceManager(), mMainComponentName, getLaunchOptions());
        mActivity.setContentView(rootView);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
