/*
 * Base activity that asks for a translucent status bar when isUseImmersionBar returns true, which
 * is the default. setContent sets the layout and then runs the subclass hooks in a fixed order, so
 * views exist before listeners and data use them.
 */
package com.zhidian.common.basic_mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/** 页面基类：setContent 设布局后依次 initView、setListener、bindData **/
public abstract class BasicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseImmersionBar()) {
            // The flag is added in onCreate, before any subclass content is set. A subclass can
            // override isUseImmersionBar to opt out.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setContent(int layoutResID) {
        setContentView(layoutResID);
        initView();
        setListener();
        bindData();
    }

    /** 是否沉浸式状态栏 */
    public boolean isUseImmersionBar() {
        return true;
    }

    public abstract void initView();

    public abstract void setListener();

    public abstract void bindData();

    public abstract BasePresenter getPresenter();
}
