/*
 * Offers four record-time choices, off, 15, 30 and 45, as rows with check icons, starting from the
 * record_time extra. A tap on a row or its icon sets recordTime, moves the visible check, and
 * sends the value to the device at once through TOCOPlayer.setDeviceParam. A toast reports
 * success, which is a result of 0, or failure, and finishing always returns RESULT_OK.
 */
package com.ixretro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.ixretro.playlibrary.TOCOPlayer;

public class RecordTimeSetActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private RelativeLayout offLayout, layout15, layout30, layout45;
    private ImageView offIcon, icon15, icon30, icon45;
    private int playerHandle;
    /**
     * Clicks only set 0, 15, 30 or 45, but the starting value is whatever int the extra carries.
     */
    private int recordTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_time_set);
        Intent intent = getIntent();
        playerHandle = intent.getIntExtra("mPlayerHandler", 0);
        recordTime = intent.getIntExtra("record_time", 0);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        offLayout = (RelativeLayout) findViewById(R.id.rl_choose_off);
        layout15 = (RelativeLayout) findViewById(R.id.rl_choose_15);
        layout30 = (RelativeLayout) findViewById(R.id.rl_choose_30);
        layout45 = (RelativeLayout) findViewById(R.id.rl_choose_45);
        offIcon = (ImageView) findViewById(R.id.choose_off);
        icon15 = (ImageView) findViewById(R.id.choose_15);
        icon30 = (ImageView) findViewById(R.id.choose_30);
        icon45 = (ImageView) findViewById(R.id.choose_45);
        // Both each row and the icon inside it use this activity as listener, so a tap on either
        // selects the same value.
        offLayout.setOnClickListener(this);
        layout15.setOnClickListener(this);
        layout30.setOnClickListener(this);
        layout45.setOnClickListener(this);


        offIcon.setOnClickListener(this);
        icon15.setOnClickListener(this);
        icon30.setOnClickListener(this);
        icon45.setOnClickListener(this);

        // A starting value outside 0, 15, 30 and 45 hits the default case and leaves every icon as
        // the layout set it.
        updateSelection(recordTime);
    }

    /**
     * Takes the record-time value itself. For each of the four known values exactly one icon is
     * shown and the other three are hidden.
     */
    private void updateSelection(int resId) {
        switch (resId) {
            case 0:
                offIcon.setVisibility(View.VISIBLE);
                icon15.setVisibility(View.GONE);
                icon30.setVisibility(View.GONE);
                icon45.setVisibility(View.GONE);
                break;
            case 15:
                offIcon.setVisibility(View.GONE);
                icon15.setVisibility(View.VISIBLE);
                icon30.setVisibility(View.GONE);
                icon45.setVisibility(View.GONE);
                break;
            case 30:
                offIcon.setVisibility(View.GONE);
                icon15.setVisibility(View.GONE);
                icon30.setVisibility(View.VISIBLE);
                icon45.setVisibility(View.GONE);
                break;
            case 45:
                offIcon.setVisibility(View.GONE);
                icon15.setVisibility(View.GONE);
                icon30.setVisibility(View.GONE);
                icon45.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_choose_off:
            case R.id.choose_off:
                recordTime = 0;
                break;
            case R.id.rl_choose_15:
            case R.id.choose_15:
                recordTime = 15;
                break;
            case R.id.rl_choose_30:
            case R.id.choose_30:
                recordTime = 30;
                break;
            case R.id.rl_choose_45:
            case R.id.choose_45:
                recordTime = 45;
                break;
            // Any other view leaves recordTime unchanged, yet the refresh and device call below
            // still run and resend the current value.
            default:
                break;
        }
        updateSelection(recordTime);

        // For example, tapping the 30 row sends "30" with the rec_on parameter ordinal. A result
        // of 0 shows the success toast, and any other result shows the failure toast.
        int result = TOCOPlayer.setDeviceParam(playerHandle, String.valueOf(recordTime), TOCOPlayer.DEVICETYPE.DeviceType_rec_on.ordinal());
        if (result == 0) {
            ToastUtils.show(context, R.string.text_operate_success);
        } else {
            ToastUtils.show(context, R.string.text_operate_fail);
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is returned whether or not a setting succeeded.
        setResult(RESULT_OK);
        super.finish();
    }
}
