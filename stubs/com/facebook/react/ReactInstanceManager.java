// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

/** Makes the React context, with the packages' native modules, when the first root view attaches. */
public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void attachRootView(ReactRootView rootView) {
        if (mCurrentReactContext == null) {
            ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : mPackages) {
                reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
            }
            mCurrentReactContext = reactContext;
        }
    }

    /** The resumed activity becomes the context's current activity. */
    public void onHostResume(Activity activity) {
        mCurrentReactContext.setCurrentActivity(activity);
    }

    public void showDevOptionsDialog() {
        new AlertDialog.Builder(mCurrentReactContext.getCurrentActivity())
                .setTitle("React Native Dev Menu")
                .setItems(new String[]{"Reload", "Debug JS Remotely"}, null)
                .show();
    }
}
