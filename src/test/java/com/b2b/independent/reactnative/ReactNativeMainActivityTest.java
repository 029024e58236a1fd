/*
 * Robolectric tests for the React screen. They cover the launch options handed to the zd-b2b
 * component, the loading circle the module shows and hides, and which payment responses are
 * forwarded to JavaScript. Both tests reach the screen through the real splash flow. So link
 * values arrive through MyApplication's static fields, and extras through the intent the splash
 * starts.
 */
package com.b2b.independent.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b2b.independent.AppLaunch;
import com.b2b.independent.OAInterfaceValues;
import com.b2b.independent.module.splash.SplashActivity;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeMainActivityTest {

    /**
     * Reads the options from the root view, the first child of the content frame, and checks the
     * component name on the way.
     */
    private static Bundle launchOptions(ReactNativeMainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ReactRootView rootView = (ReactRootView) content.getChildAt(0);
        assertEquals("zd-b2b", rootView.getJSModuleName());
        return rootView.getAppProperties();
    }

    @Test
    public void loadsComponentWithLaunchOptionsAndLoadingCircle() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("b2b://open?loadertype=dev"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        AppLaunch.agreePrivacy();
        // An extra added to the started intent shows that intent extras also reach the options,
        // here as pageName.
        Intent next = AppLaunch.runCountdown(splash).putExtra("pageName", "approve");
        ReactNativeMainActivity activity = Robolectric.buildActivity(ReactNativeMainActivity.class, next).setup().get();
        Bundle options = launchOptions(activity);
        // baseUrl comes from OAInterfaceValues.OA_HOST, loaderType from the link, and debug is
        // false.
        assertEquals(OAInterfaceValues.OA_HOST, options.getString("baseUrl"));
        assertEquals("dev", options.getString("loaderType"));
        assertEquals("approve", options.getString("pageName"));
        assertFalse(options.getBoolean("debug"));

        assertEquals(View.VISIBLE, ReactNativeMainActivity.mPageLoadingView.getVisibility());
        // The looper is idled after each module call so any posted UI work has run before the
        // visibility check.
        AppLaunch.module().hideLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ReactNativeMainActivity.mPageLoadingView.getVisibility());
        AppLaunch.module().showLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ReactNativeMainActivity.mPageLoadingView.getVisibility());
    }

    @Test
    public void payResultReachesJsAndOtherResponsesDoNot() {
        ReactNativeMainActivity activity = AppLaunch.toReactScreen().get();
        // Launched without a link, the options have no loaderType key at all.
        assertFalse(launchOptions(activity).containsKey("loaderType"));
        // A share response is ignored, so nothing is logged under the JS log tag.
        activity.onResp(new SendMessageToWX.Resp());
        assertTrue(ShadowLog.getLogsForTag(ReactContext.JS_LOG_TAG).isEmpty());
        PayResp resp = new PayResp();
        // A pay response with errCode -2 is emitted to JavaScript as a custerData event, which
        // shows up under the JS log tag.
        resp.errCode = -2;
        activity.onResp(resp);
        String msg = ShadowLog.getLogsForTag(ReactContext.JS_LOG_TAG).get(0).msg;
        assertTrue(msg.startsWith("RCTDeviceEventEmitter.emit [custerData, "));
        // The JSON object is cut from the first { to the last } of the message. The code arrives
        // as the string -2 and the type as wxpay.
        JSONObject data = JSON.parseObject(msg.substring(msg.indexOf('{'), msg.lastIndexOf('}') + 1));
        assertEquals("wxpay", data.get("type"));
        assertEquals("-2", data.get("code"));
    }
}
