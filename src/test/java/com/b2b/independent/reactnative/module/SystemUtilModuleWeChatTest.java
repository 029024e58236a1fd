/*
 * Calls each WeChat bridge method of SystemUtilModule with no WeChat app installed. setwxAppid
 * keeps a non-empty id in the static ReactNativeMainActivity.APP_ID and ignores an empty one, and
 * isInstallWx answers false once the main looper runs. APP_ID is saved first and put back at the
 * end because it is static and outlives the test.
 */
package com.b2b.independent.reactnative.module;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.b2b.independent.AppLaunch;
import com.b2b.independent.reactnative.ReactNativeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilModuleWeChatTest {

    /** Each of the 5 requests reaches the real SDK (which refuses it: no WeChat); isInstallWx answers false. */
    @Test
    public void wechatCallsRunWithoutWeChatApp() {
        AppLaunch.toReactScreen();
        SystemUtilModule m = AppLaunch.module();
        String old = ReactNativeMainActivity.APP_ID;
        m.setwxAppid("wx1");
        m.setwxAppid("");
        assertEquals("wx1", ReactNativeMainActivity.APP_ID);
        m.shareWxFriend("t", "d", "http://a");
        m.shareWxTimeLine("t", "d", "http://a");
        m.shareWxMiniProgram("t", "d", "/p", "gh_1", "http://a");
        m.openMiniProgram("gh_1", "/p", 0);
        // The pay JSON has unquoted keys and values, yet it must be parsed for the fifth sendReq
        // log line to appear.
        m.wxPay("{appid:wx1,partnerid:1,prepayid:2,package:Sign,noncestr:n,timestamp:3,sign:s}");
        Object[] got = {null};
        // The one-slot array lets the lambda store the callback's answer.
        m.isInstallWx(a -> got[0] = a[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(false, got[0]);
        assertEquals(5, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq")).count());
        ReactNativeMainActivity.APP_ID = old;
    }
}
