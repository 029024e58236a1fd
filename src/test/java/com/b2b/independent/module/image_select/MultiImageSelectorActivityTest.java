/*
 * Robolectric test that drives the image selector from the React module through to the module's
 * callback. It answers MediaStore from an in-memory provider and starts the React screen through
 * the real launch flow. It asks for at most two images and checks the request the module starts.
 * It then runs the selector with clicks and hands its result back to the React screen.
 */
package com.b2b.independent.module.image_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.b2b.independent.AppLaunch;
import com.b2b.independent.R;
import com.b2b.independent.reactnative.ReactNativeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /** imageSelector(2): the selector lists MediaStore images newest first, refuses a third, and its result answers the callback. */
    @Test
    public void selectsUpToMaxAndAnswersCallback() {
        // A provider registered under the media authority answers the selector's MediaStore query
        // with three rows held in memory.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String sort) {
                MatrixCursor c = new MatrixCursor(new String[]{"_data"});
                // The row order shows which sort was requested. With date_added DESC the rows come
                // as /3.jpg, /2.jpg, /1.jpg; otherwise they come as /1.jpg, /2.jpg, /3.jpg.
                boolean desc = "date_added DESC".equals(sort);
                for (int i = 0; i < 3; i++) c.addRow(new Object[]{"/" + (desc ? 3 - i : i + 1) + ".jpg"});
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        ReactNativeMainActivity rn = AppLaunch.toReactScreen().get();
        Object[] got = new Object[1];
        // The callback keeps only the first argument it receives.
        AppLaunch.module().imageSelector(2, a -> got[0] = a[0]);
        // Idling lets the module's posted work start the selector before the request is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult r = shadowOf(rn).getNextStartedActivityForResult();
        Intent started = r.intent;
        assertEquals(999, r.requestCode);
        assertEquals(2, started.getIntExtra("max_select_count", 0));
        Activity sel = Robolectric.buildActivity(MultiImageSelectorActivity.class, started).setup().get();
        ListView lv = sel.findViewById(R.id.list_images);
        assertEquals(3, lv.getCount());
        // Rows 0 and 2 (/3.jpg and /1.jpg) fill the limit of two. Row 1 is then refused with the
        // toast and left unchecked.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 2, 2);
        lv.performItemClick(null, 1, 1);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(lv.isItemChecked(1));
        sel.findViewById(R.id.btn_done).performClick();
        // The selector's result intent is fed back to the React screen, so the module's result
        // handling runs.
        shadowOf(rn).receiveResult(started, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        // The callback gets a JSON array in pick order, not list order.
        assertEquals("[\"/3.jpg\",\"/1.jpg\"]", got[0]);
    }
}
