/*
 * Offers two choice buttons. Both clicks go to onClick, but in this class's switch only
 * ll_yinshi_btn acts: it resets GlobalData.isFromAddPage and starts the login flow through
 * ActivityUtils.goToLoginAgain. The other button matches no case.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.videogo.ui.util.ActivityUtils;

public class CameraManagerActivity extends BaseActivity {

    private LinearLayout yinshiButton;
    private LinearLayout lechengButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_manager_layout);
        initView();
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    @Override
    public void initView() {
        yinshiButton = (LinearLayout) findViewById(R.id.ll_yinshi_btn);
        lechengButton = (LinearLayout) findViewById(R.id.ll_lecheng_btn);
        yinshiButton.setOnClickListener(this);
        lechengButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_yinshi_btn:
                // The flag is set to false before the login screen is launched with the context
                // field from BaseActivity.
                GlobalData.isFromAddPage = false;
                ActivityUtils.goToLoginAgain(context);
                break;
            default:
                break;
        }
    }
}
