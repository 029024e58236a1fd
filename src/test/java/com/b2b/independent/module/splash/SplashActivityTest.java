/*
 * Robolectric tests for the splash flow. They cover first-launch consent, the countdown that
 * starts the React screen, declining consent, and copying launch-link parameters into
 * MyApplication's static loader fields. They go through the real stores, ConfigOperation and
 * UserOperation. So preferences written in one step are read back in the next within the same
 * test.
 */
package com.b2b.independent.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.b2b.independent.AppLaunch;
import com.b2b.independent.MyApplication;
import com.b2b.independent.R;
import com.b2b.independent.reactnative.ReactNativeMainActivity;
import com.torsanix.model.user_entity.UserEntity;
import com.zhidian.common.databases.business.ConfigOperation;
import com.zhidian.common.databases.business.UserOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAsksConsentThenCountsDownToReactScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no consent stored, the splash opens the privacy dialog as soon as it is set up.
        assertTrue(dialog.isShowing());
        AppLaunch.agreePrivacy();
        assertTrue(ConfigOperation.getInstance().getAgreePrivacyPilicy());
        // Idling runs the work posted after agreeing, so the countdown label shows its first
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1秒跳过", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        // One second of looper time ends the countdown. The splash then starts the React screen
        // and finishes itself.
        Intent next = AppLaunch.runCountdown(splash);
        assertEquals(ReactNativeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The dialog record is cleared and the splash launched again. No new dialog shows that the
        // stored consent keeps the dialog away.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningClosesSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup().get();
        // Disagree finishes the splash without writing consent, so the flag keeps its default of
        // false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ConfigOperation.getInstance().getAgreePrivacyPilicy());
    }

    @Test
    public void launchLinkFillsLoaderParamsAndClearsToken() {
        // A stored user with both id and token shows what a link launch changes.
        UserEntity user = new UserEntity("u1", "t1");
        UserOperation.getInstance().setUserInfo(user);
        // Each query parameter (loadertype, loaderurl, loaderh5url, pageName, approveId) fills the
        // matching static field.
        Uri uri = Uri.parse("b2b://open?loadertype=dev&loaderurl=http://a&loaderh5url=http://h&pageName=approve&approveId=42");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        assertEquals("dev", MyApplication.loaderType);
        assertEquals("http://a", MyApplication.loaderUrl);
        assertEquals("http://h", MyApplication.loaderH5Url);
        assertEquals("approve", MyApplication.h5_pageName);
        assertEquals("42", MyApplication.h5_approveId);
        // A link launch clears the saved token but keeps the user id.
        assertNull(UserOperation.getInstance().getUserInfo().getToken());
        assertEquals("u1", UserOperation.getInstance().getUserInfo().getId());

        // A plain launcher start sets the fields back to null, so values from an earlier link do
        // not carry over.
        Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup();
        assertNull(MyApplication.loaderType);
        assertNull(MyApplication.h5_pageName);
    }
}
