package com.b2b.independent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.b2b.independent.module.splash.SplashActivity;
import com.b2b.independent.reactnative.ReactNativeMainActivity;
import com.b2b.independent.reactnative.module.SystemUtilModule;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app as the launcher and the user do, for the tests and AppStart. */
public final class AppLaunch {

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Presses agree on the privacy dialog when it shows. */
    public static void agreePrivacy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_agree).performClick();
        }
    }

    /** Lets the splash countdown run out and returns the activity it asked to start. */
    public static Intent runCountdown(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Splash with the launcher intent, agree, countdown, then the React screen it starts. */
    public static ActivityController<ReactNativeMainActivity> toReactScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        agreePrivacy();
        return Robolectric.buildActivity(ReactNativeMainActivity.class, runCountdown(splash)).setup();
    }

    public static ReactContext reactContext() {
        return MyApplication.context.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** The module as the React app reaches it. */
    public static SystemUtilModule module() {
        return reactContext().getNativeModule(SystemUtilModule.class);
    }
}
