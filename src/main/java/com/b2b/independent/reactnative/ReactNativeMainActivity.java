/*
 * Hosts the React Native root component and carries native results over to JS. onCreate overlays a
 * loading spinner kept in a static field and registers the app with the WeChat SDK. It registers
 * again whenever the refresh broadcast arrives, and onDestroy unregisters that receiver. WeChat
 * pay responses reach JS as a JSON event through EventEmitter. Selection results for request 999
 * go through the static myCallback. The inner delegate builds the root component's launch props
 * from the loader state and the intent's pageName extra.
 */
package com.b2b.independent.reactnative;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b2b.independent.MyApplication;
import com.b2b.independent.OAInterfaceValues;
import com.b2b.independent.R;
import com.b2b.independent.reactnative.constants.EventName;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhidian.common.utils.UIHelper;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;

public class ReactNativeMainActivity extends ReactActivity implements IWXAPIEventHandler {
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static ProgressBar mPageLoadingView;
    /**
     * Set outside this class and invoked with the selected list when request 999 returns; it is
     * not cleared here, so results go to the callback stored last.
     */
    public static Callback myCallback;
    private IWXAPI api;
    private BroadcastReceiver mWxRefreshReceiver;

    @Override
    protected String getMainComponentName() {
        // Must match the name under which the JS bundle registers its root component.
        return "zd-b2b";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // A custom delegate is used so getLaunchOptions can supply the initial props.
        return new MyReactDelegate(this, getMainComponentName());
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, ReactNativeMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLoadingView();
        regToWx();
    }

    /**
     * Creates the API with signature checking on, then registers the app. handleIntent routes the
     * launching intent to this activity's onReq and onResp. Because onDestroy unregisters
     * mWxRefreshReceiver unconditionally, this must run during onCreate.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // 将该app注册到微信
        mWxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        registerReceiver(mWxRefreshReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mWxRefreshReceiver);
        // A newer instance may have replaced the loading view; only this activity's own one is let go.
        if (mPageLoadingView != null && mPageLoadingView.getContext() == this) {
            mPageLoadingView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {

    }
    /**
     * 微信支付回调
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are forwarded, as a custerData event whose JSON has type wxpay
        // and errCode as text; for example, errCode 0 is sent as code "0".
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "wxpay");
            jsonObject.put("code", String.valueOf(resp.errCode));
           EventEmitter(EventName.custerData,  JSON.toJSONString(jsonObject));
        }

    }

    private void addLoadingView() {
        // Any failure while building the spinner leaves the activity without it and paints the
        // window background white instead.
        try {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(UIHelper.dip2px(30), UIHelper.dip2px(30));
            // 设置资源加载圆圈
            layoutParams.gravity = Gravity.CENTER;
            mPageLoadingView = new ProgressBar(this);
            mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
            Drawable drawable = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPageLoadingView.setIndeterminateDrawable(drawable);
            mPageLoadingView.setVisibility(View.VISIBLE);
            // addContentView layers the 30 dp spinner above the React root view, centred in the
            // window.
            addContentView(mPageLoadingView, layoutParams);

        } catch (Exception e) {
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 关闭当前页面
     */
    public void finishMyself() {
        this.finish();
    }

    class MyReactDelegate extends ReactActivityDelegate {
        public MyReactDelegate(Activity activity, @javax.annotation.Nullable String mainComponentName) {

            super(activity, mainComponentName);
        }

        @Override
        protected Bundle getLaunchOptions() {
            //填写传递给js的props参数
            Bundle initialProperties = new Bundle();
            initialProperties.putString("statusBarBgColor", "#4692f6");
            initialProperties.putString("statusBarFontStyle", "dark-content");
            initialProperties.putBoolean("debug", false);
            initialProperties.putString("baseUrl", OAInterfaceValues.OA_HOST);
            // loaderType is added only when the splash read one from its link. pageName comes from
            // this activity's intent extra, not from MyApplication.h5_pageName.
            if (MyApplication.loaderType != null) {
                initialProperties.putString("loaderType", MyApplication.loaderType);
            }

            if (getIntent().getStringExtra("pageName") != null) {
                initialProperties.putString("pageName", getIntent().getStringExtra("pageName"));
            }
            return initialProperties;
        }

    }

    //原生 --> js 事件
    public void EventEmitter(String event, String params) {
        // Before the React context exists, getCurrentReactContext returns null; the resulting
        // exception is caught, so the event is simply dropped.
        try {
            getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(event, params);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 999 with a non-empty select_result list reaches JS, serialised as a JSON
        // array string; for example, two entries become ["a","b"].
        if (requestCode == 999 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(list)) {
                if (myCallback != null) {
                    myCallback.invoke(JSON.toJSONString(list));
                }
            }
        }
    }

}
