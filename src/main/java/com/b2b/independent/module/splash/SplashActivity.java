/*
 * Shows the launch screen. It copies loader and page parameters from the launching link into
 * static fields on MyApplication. Then it either waits for privacy consent or starts a short
 * countdown right away. When the countdown finishes, it opens the React Native main screen and
 * closes itself. The countdown timer is the only state shared between start and onDestroy.
 */
package com.b2b.independent.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2b.independent.MyApplication;
import com.b2b.independent.R;
import com.b2b.independent.module.PrivacyPolicyDialog;
import com.b2b.independent.reactnative.ReactNativeMainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhidian.common.basic_mvp.BasePresenter;
import com.zhidian.common.basic_mvp.BasicActivity;
import com.zhidian.common.databases.business.ConfigOperation;
import com.zhidian.common.databases.business.UserOperation;
import com.zhidian.common.utils.UrlHostUtil;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.utils.LogUtil;

public class SplashActivity extends BasicActivity {


    private SimpleDraweeView mAdvertImage;
    /**
     * Written on each countdown tick and set to the one-second label on finish; assigned in
     * initView, so start must not run before it.
     */
    private TextView mTvTime;
    private FrameLayout mFrameArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_splash);
        getLoaderParams();
        // When other activities already sit below this one in the task and the intent is a plain
        // launcher start, the splash finishes at once, so the screens already open stay on top
        // instead of the launch flow running again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    // 读取启动链接中的加载参数
    private void getLoaderParams() {
        Uri data = getIntent().getData();
        if (data != null) {
            // A loadertype parameter also writes the stored user back with a null token.
            if (data.getQueryParameter("loadertype") != null) {
                MyApplication.loaderType = data.getQueryParameter("loadertype");
                UserEntity userInfo = UserOperation.getInstance().getUserInfo();
                userInfo.setToken(null);
                UserOperation.getInstance().setUserInfo(userInfo);
            }
            if (data.getQueryParameter("loaderurl") != null) {
                MyApplication.loaderUrl = data.getQueryParameter("loaderurl");
            }
            if (data.getQueryParameter("loaderh5url") != null) {
                MyApplication.loaderH5Url = data.getQueryParameter("loaderh5url");
            }
            data.getQueryParameter("loaderdevhost");
            // When UrlHostUtil.loaderInit is set, the process ends here, so pageName and approveId
            // from the same link are never read.
            if (UrlHostUtil.loaderInit) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            if (data.getQueryParameter("pageName") != null) {
                MyApplication.h5_pageName = data.getQueryParameter("pageName");
            }
            if (data.getQueryParameter("approveId") != null) {
                MyApplication.h5_approveId = data.getQueryParameter("approveId");
            }
        } else {
            // A launch without a link clears every loader and page value, so values from an
            // earlier linked launch in the same process do not carry over.
            MyApplication.loaderType = null;
            MyApplication.loaderUrl = null;
            MyApplication.loaderH5Url = null;
            MyApplication.h5_pageName = null;
            MyApplication.h5_approveId = null;
        }
    }

    @Override
    public boolean isUseImmersionBar() {
        return false;
    }

    @Override
    public void initView() {
        mAdvertImage = findViewById(R.id.advert_image);
        mTvTime = findViewById(R.id.tv_time);
        mFrameArea =  findViewById(R.id.frame_area);

    }

    @Override
    public void setListener() {


    }

    @Override
    public void bindData() {
        // 程序入口
        boolean agreePilicy = ConfigOperation.getInstance().getAgreePrivacyPilicy();
        // start is called only from onOk, so without stored consent no countdown begins until the
        // user confirms. With consent the countdown runs 500 ms.
        if(!agreePilicy){
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setOnSureListener(new PrivacyPolicyDialog.OnSureListener() {
                @Override
                public void onOk() {
                    start(50);
                }
            });
            privacyPolicyDialog.show();
        }else {
            start(500);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    CountDownTimer mTimer;

    /**
     * time is the total span and 1000 ms is the tick interval. The label is whole seconds left
     * plus one, so l = 2300 shows 3. The 500 and 50 ms spans used here are both shorter than one
     * interval.
     */
    public void start(long time) {
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                mTvTime.setText((l / 1000 + 1) + "秒跳过");
            }

            @Override
            public void onFinish() {
                mTvTime.setText("1秒跳过");
                LogUtil.d("plugin", "倒计时完成" + System.currentTimeMillis());
                gotoNextPage();
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the countdown ends must not open the next page.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the React Native screen with no transition animation, then finishes the splash so Back
     * does not return to it.
     */
    private void gotoNextPage() {
        ReactNativeMainActivity.startMe(SplashActivity.this);
        overridePendingTransition(0,0);
        finish();
    }
}
