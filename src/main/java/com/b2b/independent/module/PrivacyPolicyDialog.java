/*
 * Consent dialog that cannot be cancelled by the back key or by an outside tap. Agree saves the
 * consent flag through ConfigOperation, closes the dialog and calls the listener set by
 * setOnSureListener. Disagree closes the dialog and finishes the hosting activity.
 */
package com.b2b.independent.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.b2b.independent.R;
import com.zhidian.common.databases.business.ConfigOperation;

/** 隐私政策弹窗：同意后记录并回调，不同意则关闭当前页面 **/
public class PrivacyPolicyDialog extends Dialog {

    private final Context mContext;
    private OnSureListener mOnSureListener;

    public PrivacyPolicyDialog(Context context) {
        super(context);
        mContext = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy_title);
        setContentView(R.layout.dialog_privacy_policy);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before onOk runs, so whatever onOk starts already reads the
                // consent as given.
                ConfigOperation.getInstance().setAgreePrivacyPilicy(true);
                dismiss();
                mOnSureListener.onOk();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context is cast to Activity here, so the dialog must be built
                // with an Activity context.
                dismiss();
                ((Activity) mContext).finish();
            }
        });
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }

    public interface OnSureListener {
        void onOk();
    }
}
