/*
 * Shared base for the door-lock temporary password screens. It binds the activity's tip text,
 * password field, remark field and show-password toggle, and switches the password field between
 * masked and plain text as the toggle changes. Subclasses supply the toolbar title and the save
 * step, and may override the three empty hooks.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.view.AuthorizePasswordView;

/**
 * 准备创建的、修改、删除的临时密码参数
 */
public abstract class BasePasswordForm implements CompoundButton.OnCheckedChangeListener, AuthorizePasswordView {
    protected SuperBaseActivity activity;
    protected TextView tipView;
    //密码
    protected EditText passwordInput;
    //备注名
    protected EditText remarksInput;
    //显示或者隐藏密码开关
    protected ToggleButton passwordToggle;

    /**
     * Every view is looked up in the activity's current layout, so the activity must set its
     * content view first; if the toggle is missing, registering the listener throws a
     * NullPointerException.
     */
    public BasePasswordForm(SuperBaseActivity activity) {
        this.activity = activity;
        this.tipView = (TextView) activity.findViewById(R.id.text_tip);
        this.passwordInput = (EditText) activity.findViewById(R.id.psw);
        this.remarksInput = (EditText) activity.findViewById(R.id.text_remarks);
        this.passwordToggle = (ToggleButton) activity.findViewById(R.id.togglePwd);
        passwordToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //点击之后密码可见
            this.passwordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        } else {
            //点击之后密码不可见
            this.passwordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        }
        //不管什么情况都要设置光标对齐
        this.passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * No-op here. Of these forms, only RegularPasswordForm overrides this hook and the two below.
     */
    public void setValidTime(int beginTime, int endTime, byte week) {
    }

    public void onViewClick(View v, String slaveId, int mainType) {
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
    }

}
