/*
 * Robolectric tests for the module's package, QR-code and APK checks, called on the instance the
 * React app uses. Every call reports through one shared Promise: resolve stores the value in got,
 * and reject stores a code in code. The assertions read these fields straight after each call, so
 * they expect the result to arrive before the call returns. Packages are added to Robolectric's
 * package manager with a drawable set for their icon, so icon export can draw them.
 */
package com.b2b.independent.reactnative.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.b2b.independent.AppLaunch;
import com.b2b.independent.R;
import com.facebook.react.bridge.Promise;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemUtilModulePackagesTest {
    /**
     * got and code are never cleared, so each assertion sees whatever the latest call stored.
     */
    Object got;
    String code;
    final Promise p = new Promise() {
        public void resolve(Object v) { got = v; }
        public void reject(String c, String m) { code = c; }
        // A rejection made from a Throwable records t, which tells it apart from one made with a
        // code.
        public void reject(Throwable t) { code = "t"; }
    };
    SystemUtilModule m;
    /**
     * Files written by the tests go to the app's cache directory.
     */
    final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    @Before
    public void start() {
        // The full launch flow runs first so the React context, and with it the module, exists
        // before each test.
        AppLaunch.toReactScreen();
        m = AppLaunch.module();
    }

    /**
     * Installs a package with the given label and flags and sets the launcher drawable as its
     * icon, so the package manager can load it.
     */
    static void install(String pkg, String label, int flags) {
        PackageInfo pi = new PackageInfo();
        ApplicationInfo ai = pi.applicationInfo = new ApplicationInfo();
        pi.packageName = ai.packageName = pkg;
        ai.flags = flags;
        ai.nonLocalizedLabel = label;
        ai.icon = R.drawable.ic_launcher;
        ShadowPackageManager s = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        s.installPackage(pi);
        s.addDrawableResolution(pkg, ai.icon, RuntimeEnvironment.getApplication().getDrawable(ai.icon));
    }

    @Test
    public void installedAppsInfoIconAndList() {
        install("com.x.game", "Game", 0);
        // One ordinary app and one flagged FLAG_SYSTEM let the test check that system apps are
        // skipped.
        install("com.x.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        m.isAppInstalled("com.x.game", p);
        assertEquals(true, got);
        m.isAppInstalled("com.x.none", p);
        assertEquals(false, got);
        File icon = new File(Environment.getExternalStorageDirectory(), "vv/GameIcons/Game.png");
        // The folder above GameIcons does not exist beforehand, so a non-empty Game.png afterwards
        // shows that getAppInfo creates the folders and writes the icon.
        assertFalse(icon.getParentFile().getParentFile().exists());
        m.getAppInfo("com.x.game", p);
        assertEquals("Game", got);
        assertTrue(icon.length() > 0);
        install("com.x.adaptive", "Adaptive", 0);
        // An adaptive icon built from two 108x108 bitmap layers checks that an icon which is not a
        // plain bitmap is also written as a PNG.
        Drawable layer = new BitmapDrawable(null, Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addDrawableResolution("com.x.adaptive",
                R.drawable.ic_launcher, new AdaptiveIconDrawable(layer, layer));
        m.getAppInfo("com.x.adaptive", p);
        assertEquals("Adaptive", got);
        assertTrue(new File(icon.getParent(), "Adaptive.png").length() > 0);
        // For the system app, getAppInfo resolves null instead of a label.
        m.getAppInfo("com.x.sys", p);
        assertNull(got);
        m.getInstalledList(p);
        // Each list entry is a map of appName and packageName. The system package appears nowhere
        // in the list.
        assertTrue(((List<?>) got).contains(Map.of("appName", "Game", "packageName", "com.x.game")));
        assertFalse(got.toString().contains("com.x.sys"));
    }

    @Test
    public void qrCodeDecodedFromFileMissingFileRejects() throws Exception {
        // Encodes hello-qr into a 300x300 matrix and paints it black on white pixel by pixel. It
        // is saved as a PNG for the module to decode.
        BitMatrix q = new QRCodeWriter().encode("hello-qr", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, q.get(x, y) ? 0xff000000 : -1);
        File f = new File(dir, "qr.png");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        m.getQRCodeContent(f.getPath(), p);
        // A readable code resolves a list of decoded texts. A path that does not exist rejects
        // with code -1.
        assertEquals(List.of("hello-qr"), got);
        m.getQRCodeContent(f.getPath() + "x", p);
        assertEquals("-1", code);
    }

    @Test
    public void apkParsableOrNot() throws Exception {
        Properties c = new Properties();
        c.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        m.isApkCanInstall("file://" + c.getProperty("android_resource_apk"), p);
        assertEquals(true, got);
        File f = new File(dir, "x.apk");
        // A file holding plain text is not a zip archive, so it cannot be parsed as an APK and
        // resolves false.
        try (FileOutputStream o = new FileOutputStream(f)) { o.write("no zip".getBytes()); }
        m.isApkCanInstall(f.getPath(), p);
        assertEquals(false, got);
    }
}
