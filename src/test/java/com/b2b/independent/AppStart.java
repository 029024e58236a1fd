/*
 * Robolectric run that walks the launch path and prints what it sees instead of asserting. It
 * builds the splash from the launcher intent, reports and captures the consent dialog, agrees, and
 * lets the countdown run. It then builds the React screen from the intent the splash started and
 * prints its component name, launch options and loading-circle state. NATIVE graphics mode lets
 * views draw into real bitmaps, which screenshot saves as PNG files.
 */
package com.b2b.independent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.independent.module.splash.SplashActivity;
import com.b2b.independent.reactnative.ReactNativeMainActivity;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app on Robolectric as the launcher and the user do, prints what each screen shows and writes
 * target/screens/*.png. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup().get();
        // The dialog may be missing when consent was already stored, so the print guards against
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Splash: privacy dialog showing: " + (dialog != null && dialog.isShowing()));
        screenshot(splash, dialog, "splash.png");
        AppLaunch.agreePrivacy();
        // Idling runs the work posted by agreeing, so the countdown label has its first text
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Splash: agreed; countdown shows \"" + ((TextView) splash.findViewById(R.id.tv_time)).getText() + "\"");
        // runCountdown advances the main looper one second and returns the intent the splash
        // started.
        Intent next = AppLaunch.runCountdown(splash);
        System.out.println("Splash: countdown over, starts " + next.getComponent().getClassName());

        ReactNativeMainActivity react = Robolectric.buildActivity(ReactNativeMainActivity.class, next).setup().get();
        // The React root view is read as the first child of the content frame.
        ReactRootView rootView = (ReactRootView) ((ViewGroup) react.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("React screen: component \"" + rootView.getJSModuleName() + "\", launch options " + rootView.getAppProperties());
        // mPageLoadingView is a static field on the activity class, so it is read without the
        // instance.
        System.out.println("React screen: loading circle showing: "
                + (ReactNativeMainActivity.mPageLoadingView.getVisibility() == View.VISIBLE));
        screenshot(react, null, "react.png");
    }

    private static void screenshot(Activity activity, Dialog dialog, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already measured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog has its own window, so drawing the activity decor misses it. It is drawn on
        // top, centred by half the size difference. A 1080-wide screen and a 900-wide dialog shift
        // it 90 px.
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/screens", name);
        // mkdirs creates target/screens on the first run. On later runs the folder exists already
        // and the call changes nothing.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even if compress throws. PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
