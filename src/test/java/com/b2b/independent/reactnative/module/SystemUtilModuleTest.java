/*
 * Runs SystemUtilModule's bridge methods under Robolectric and checks their effects through
 * Android shadows: started and broadcast intents, window attributes, toasts, dialogs, shared
 * preferences, notification state and Fresco's bitmap memory cache. Before each test, start()
 * takes the application from Robolectric, launches the React screen through AppLaunch and fetches
 * the module from AppLaunch. Values the module hands back to JS are caught by one Rec, which acts
 * as both Callback and Promise and keeps only the latest value. Tests call idle() to run work
 * queued on the main looper before asserting on it.
 */
package com.b2b.independent.reactnative.module;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.b2b.independent.AppLaunch;
import com.b2b.independent.MyApplication;
import com.b2b.independent.R;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.zhidian.common.app_manager.ApplicationHelper;
import com.zhidian.common.databases.business.UserOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilModuleTest {
    private Activity rn;
    private SystemUtilModule m;
    private Application app;
    /**
     * One recorder is shared by all calls in a test, so each assertion reads what the call just
     * before it left.
     */
    private final Rec r = new Rec();

    /**
     * Stores a callback's first argument, a resolved value, a reject code or a thrown error in v,
     * replacing the previous one; a reject message is dropped, and invoke expects at least one
     * argument.
     */
    static class Rec implements Callback, Promise {
        Object v;
        public void invoke(Object... a) { v = a[0]; }
        public void resolve(Object o) { v = o; }
        public void reject(String c, String msg) { v = c; }
        public void reject(Throwable t) { v = t; }
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        rn = AppLaunch.toReactScreen().get();
        m = AppLaunch.module();
    }

    /**
     * Runs the tasks already queued on the main looper, so posted UI work such as toasts, dialogs
     * and background changes is done before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads from the "business" SharedPreferences file and gives null when the key is absent.
     */
    private String biz(String key) {
        return app.getSharedPreferences("business", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * "camera" reads 4 before any data is stored and 0 once the JSON array ["camera"] is stored,
     * while "location", which is not in that array, still reads 4.
     */
    @Test
    public void permissionDataStoresJsonThatGetPermissionDataSearches() {
        assertEquals(4, Utils.getPermissionData(app, "camera"));
        m.permissionData("[\"camera\"]");
        assertEquals(0, Utils.getPermissionData(app, "camera"));
        assertEquals(4, Utils.getPermissionData(app, "location"));
    }

    /**
     * The settings intent carries the app's own package as a package: URI, so the expected string
     * ties this test to the com.b2b.independent package.
     */
    @Test
    public void directSystemSettingOpensAppDetails() {
        m.directSystemSetting();
        Intent i = shadowOf(rn).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:com.b2b.independent", i.getDataString());
    }

    @Test
    public void sendPhoneNumberBroadcasts() {
        m.sendPhoneNumber("13800000000");
        // Takes the first recorded broadcast, so this relies on sendPhoneNumber's broadcast being
        // the first in this test.
        Intent i = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.b2b.independent.phoneNumber", i.getAction());
        assertEquals("13800000000", i.getStringExtra("phoneNumber"));
    }

    @Test
    public void finishRnActivityClosesScreen() {
        m.finishRnActivity();
        assertTrue(rn.isFinishing());
    }

    /**
     * The white decor background is checked only after idle(), while the soft input mode is read
     * right after each setKeyboardMode: 1 gives adjust-resize and 0 gives adjust-pan, both keeping
     * the keyboard hidden; getWinHeight hands back a positive Float.
     */
    @Test
    public void windowBackgroundKeyboardModeAndHeight() {
        m.clearThemeBackground();
        idle();
        assertEquals(Color.WHITE, ((ColorDrawable) rn.getWindow().getDecorView().getBackground()).getColor());
        m.setKeyboardMode(1);
        assertEquals(SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN, rn.getWindow().getAttributes().softInputMode);
        m.setKeyboardMode(0);
        assertEquals(SOFT_INPUT_ADJUST_PAN | SOFT_INPUT_STATE_ALWAYS_HIDDEN, rn.getWindow().getAttributes().softInputMode);
        m.getWinHeight(r);
        assertTrue((Float) r.v > 0);
    }

    @Test
    public void clearImgCacheEmptiesBitmapMemoryCache() {
        MemoryCache<com.facebook.cache.common.CacheKey, CloseableImage> cache = Fresco.getImagePipeline().getBitmapMemoryCache();
        // The release lambda does nothing, so closing the image never recycles the bitmap.
        CloseableImage img = new CloseableStaticBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), b -> {}, ImmutableQualityInfo.FULL_QUALITY, 0);
        // The reference returned by cache() is closed at once, so the cache alone holds the single
        // entry that getCount reports.
        CloseableReference.closeSafely(cache.cache(new SimpleCacheKey("k"), CloseableReference.of(img)));
        assertEquals(1, cache.getCount());
        m.clearImgCache();
        assertEquals(0, cache.getCount());
    }

    @Test
    public void openExploreAndInstallerUseFileProviders() {
        m.openExplore("");
        assertNull(shadowOf(app).getNextStartedActivity());
        String path = new File(Environment.getExternalStorageDirectory(), "a.apk").getPath();
        m.openExplore(path);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        assertEquals("content://com.b2b.independent.provider/external/a.apk", i.getDataString());

        m.startInstanceApp(path);
        idle();
        i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertEquals("com.b2b.independent.file_provider", i.getData().getAuthority());
        m.startInstanceApp("");
        idle();
        assertEquals("安装文件不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showDevOptionDialogShowsDevMenu() {
        // Clears the dialogs recorded earlier, so getLatestDialog can only return the one opened
        // by showDevOptionDialog.
        ShadowDialog.reset();
        m.showDevOptionDialog();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The version name is expected to be 1.0.0; notification answers true by default and false
     * once the shadow NotificationManager reports notifications off, so it reads the setting on
     * every call.
     */
    @Test
    public void versionAppNameAndNotificationFromOwnPackage() {
        m.getVersionName(r);
        assertEquals("1.0.0", r.v);
        m.getAppName(r);
        assertEquals(app.getString(R.string.app_name), r.v);
        m.notification(r);
        assertEquals(true, r.v);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        m.notification(r);
        assertEquals(false, r.v);
    }

    @Test
    public void getPermissionStateAnswersGrantedOrNot() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        m.getPermissionState(2, r);
        assertEquals(1, r.v);
        m.getPermissionState(1, r);
        assertEquals(0, r.v);
    }

    /**
     * After a user and detail are saved, changeTenant("t2", "ten9", "u2") sets the token to t2,
     * the id to u2 and current_tenant_id to ten9, and the malformed "{" given to both savers
     * afterwards leaves those values and the earlier mine_info detail in place.
     */
    @Test
    public void userTenantAndDetailStoredAndBadJsonKeepsThem() {
        m.saveUserInfo("{\"id\":\"u1\",\"token\":\"t1\"}");
        m.saveUserInfoDetail("{\"realName\":\"Ann\"}");
        idle();
        assertEquals("t1", UserOperation.getInstance().getUserInfo().getToken());
        m.changeTenant("t2", "ten9", "u2");
        m.saveUserInfo("{");
        m.saveUserInfoDetail("{");
        idle();
        assertEquals("u2", UserOperation.getInstance().getUserInfo().getId());
        assertEquals("t2", UserOperation.getInstance().getUserInfo().getToken());
        assertEquals("ten9", biz("current_tenant_id"));
        assertEquals("Ann", JSON.parseObject(biz("mine_info")).getString("realName"));
    }

    @Test
    public void h5ParamsHandedOnceThenZero() {
        MyApplication.h5_pageName = "approve";
        MyApplication.h5_approveId = "42";
        m.h5Params(r);
        // Both sides are parsed, so the key order of the module's JSON string does not matter.
        assertEquals(JSON.parseObject("{\"h5_pageName\":\"approve\",\"h5_approveId\":\"42\"}"), JSON.parseObject((String) r.v));
        m.h5Params(r);
        assertEquals(0, r.v);
    }

    @Test
    public void startInitServiceSetsAppHelper() {
        // Clearing the helper's application first means assertSame proves startInitService itself
        // put the Robolectric application back.
        ApplicationHelper.getInstance().initApplication(null);
        m.startInitService();
        assertSame(app, ApplicationHelper.getInstance().getApplication());
    }
}
