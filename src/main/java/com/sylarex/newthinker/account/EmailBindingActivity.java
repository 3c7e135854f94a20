/*
 * Email binding screen that judges from the current username alone whether an email is bound. An
 * email-shaped username is shown in the bound section and hides the binding button; otherwise only
 * the binding button shows. Both the change and binding buttons only show an unsupported toast.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;

public class EmailBindingActivity extends BaseActivity {
    private LinearLayout boundLayout;
    private Button changeButton;
    private Button goBindingButton;
    private TextView boundEmailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_binding);
        initView();
    }

    @Override
    public void initView() {
        this.boundLayout = this.findViewById(R.id.has_bound_views);
        this.changeButton = this.findViewById(R.id.change_binding_btn);
        this.goBindingButton = this.findViewById(R.id.go_binding_btn);
        this.boundEmailText = this.findViewById(R.id.bound_email_tv);

        String username = GlobalData.soLib.api.getCurUsername();
        // The empty check short-circuits before isEmail. The username is appended to the view's
        // layout text, so that text acts as a prefix.
        if (username.length() > 0 && LoginAndRegistUtils.isEmail(username)) {
            this.boundEmailText.setText(this.boundEmailText.getText() + username);
            this.boundLayout.setVisibility(View.VISIBLE);
            this.goBindingButton.setVisibility(View.GONE);
        } else {
            this.boundLayout.setVisibility(View.GONE);
            this.goBindingButton.setVisibility(View.VISIBLE);
        }
        changeButton.setOnClickListener(this);
        goBindingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs before the switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.change_binding_btn:
            case R.id.go_binding_btn:
                ToastUtils.show(context, R.string.text_unsupport);
                break;
        }
    }

    /**
     * Overridden with an empty body, so received intents have no effect on this screen.
     */
    @Override
    public void onMyReceive(Intent intent) {

    }
}
