/*
 * Screen for picking a security mode. The caller passes the current mode as an enum ordinal in
 * SECURITY_TYPE, and the matching icon is shown selected. Any tap on a mode row immediately
 * returns the chosen ordinal with RESULT_OK and closes the screen. Because the mode travels as
 * SecurityModeType.ordinal(), sender and receiver both depend on the enum's declaration order.
 */
package com.sylarex.newthinker.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.SecurityModeType;

public class SwitchSecurityChooseAty extends BaseActivity {

    private CommonToolbar toolbar;
    private LinearLayout leaveLayout;
    private ImageView leaveImgV;
    private LinearLayout atHomeLayout;
    private ImageView atHomeImgV;
    private LinearLayout atNightLayout;
    private ImageView nightImgV;
    private LinearLayout disalarmLayout;
    private ImageView disalarmImgV;
    private LinearLayout noneLayout;
    /**
     * Holds the mode that will be returned. NONE has no icon, so choosing it leaves every icon
     * unselected.
     */
    private SecurityModeType securityMode = SecurityModeType.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_security_choose);
        Intent intent = getIntent();
        // With no extra, the NONE ordinal is used. An out-of-range value makes the values() lookup
        // below throw ArrayIndexOutOfBoundsException.
        int orderInfo = intent.getIntExtra("SECURITY_TYPE", SecurityModeType.NONE.ordinal());
        securityMode = SecurityModeType.values()[orderInfo];
        Log.e("SwitchSecurityChooseAty", "onCreate: " + securityMode.name());
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        leaveLayout = (LinearLayout) findViewById(R.id.leaveLayout);
        leaveImgV = (ImageView) findViewById(R.id.leaveImgV);
        atHomeLayout = (LinearLayout) findViewById(R.id.atHomeLayout);
        atHomeImgV = (ImageView) findViewById(R.id.atHomeImgV);
        atNightLayout = (LinearLayout) findViewById(R.id.atNightLayout);
        nightImgV = (ImageView) findViewById(R.id.nightImgV);
        disalarmLayout = (LinearLayout) findViewById(R.id.disalarmLayout);
        disalarmImgV = (ImageView) findViewById(R.id.disalarmImgV);
        noneLayout = (LinearLayout) findViewById(R.id.noneLayout);

        leaveLayout.setOnClickListener(this);
        atHomeLayout.setOnClickListener(this);
        atNightLayout.setOnClickListener(this);
        disalarmLayout.setOnClickListener(this);
        noneLayout.setOnClickListener(this);

        // All icons are cleared first so that only the icon for the incoming mode ends up
        // selected; NONE falls to default and leaves them all cleared.
        clearSelection();
        switch (securityMode) {
            case LEAVE:
                leaveImgV.setSelected(true);
                break;
            case NIGHT:
                nightImgV.setSelected(true);
                break;
            case DISARM:
                disalarmImgV.setSelected(true);
                break;
            case HOME:
                atHomeImgV.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void clearSelection() {
        leaveImgV.setSelected(false);
        atHomeImgV.setSelected(false);
        nightImgV.setSelected(false);
        disalarmImgV.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The selection is reset before the tapped row is marked, so at most one icon is selected
        // when the screen closes.
        clearSelection();
        switch (v.getId()) {
            case R.id.leaveLayout:
                leaveImgV.setSelected(true);
                securityMode = SecurityModeType.LEAVE;
                break;
            case R.id.noneLayout:
                securityMode = SecurityModeType.NONE;
                break;
            case R.id.atHomeLayout:
                atHomeImgV.setSelected(true);
                securityMode = SecurityModeType.HOME;
                break;
            case R.id.atNightLayout:
                nightImgV.setSelected(true);
                securityMode = SecurityModeType.NIGHT;
                break;
            case R.id.disalarmLayout:
                disalarmImgV.setSelected(true);
                securityMode = SecurityModeType.DISARM;
                break;
            // An unrecognised view keeps the previous securityMode, which is still returned below.
            default:
                break;
        }
        // The result is sent on every click, so there is no separate confirm step; the caller
        // reads SECURITY_TYPE back as an ordinal.
        Intent intent = new Intent();
        intent.putExtra("SECURITY_TYPE", securityMode.ordinal());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
