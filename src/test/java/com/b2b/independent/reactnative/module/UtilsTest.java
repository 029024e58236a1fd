/*
 * Checks Utils helpers: the lowercase and uppercase hex MD5 of "abc", the launcher icon encoded as
 * bytes that start with the PNG signature, and sendMsgJs, whose call the stub ReactContext writes
 * as a ReactNativeJS log line. The first sendMsgJs runs before the React screen exists and passes
 * as long as it does not throw.
 */
package com.b2b.independent.reactnative.module;

import static org.junit.Assert.*;

import com.b2b.independent.AppLaunch;
import com.b2b.independent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void md5IconBytesAndJsEvent() {
        Utils.sendMsgJs("custerData", "before the React context");
        AppLaunch.toReactScreen();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.getMd5Value("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Utils.getMd5Value2("abc"));
        byte[] png = Utils.getIconAsByteArray(AppLaunch.reactContext(), R.drawable.ic_launcher);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Utils.sendMsgJs("custerData", "hi");
        assertTrue(ShadowLog.getLogsForTag("ReactNativeJS").stream()
                .anyMatch(l -> l.msg.contains("[custerData, hi]")));
    }
}
