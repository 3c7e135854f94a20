/*
 * Form for a limited password, which expires after a chosen span of days and hours counted from
 * the moment it is saved. The constructor shows and styles two looping wheels, and their listeners
 * write the chosen counts into dayOffset and hourOffset. onMemberSelected validates the inputs,
 * turns those counts into an absolute expiry time and sends an INSERT request to the lock.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.wheel.LeftWheelAdapter;
import com.sylarex.newthinker.adapter.wheel.RightWheelAdapter;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordType;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * Description:有限密码参数
 */

public final class LimitedPasswordForm extends BasePasswordForm {
    // "天数"
    int dayOffset;
    // "小时"
    int hourOffset = 10;

    public LimitedPasswordForm(SuperBaseActivity activity) {
        super(activity);
        this.tipView.setText(R.string.text_vaild_pass_tip);
        WheelView dayPicker = (WheelView) this.activity.findViewById(R.id.start_time_hour);
        WheelView hourPicker = (WheelView) this.activity.findViewById(R.id.start_time_min);
        TextView startTip = (TextView) this.activity.findViewById(R.id.text_start);
        startTip.setText(R.string.text_valid_time2);
        startTip.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.ll_start_view).setVisibility(View.VISIBLE);
        // Each item in these lists must be a numeric string, because the wheel listeners parse the
        // selected item with Integer.valueOf.
        ArrayList<String> dataArrayList2 = TimeUtils.getDayList();
        ArrayList<String> dataArrayList3 = TimeUtils.getHourList();
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextColor = Color.BLACK;
        wheelViewStyle.textColor = Color.GRAY;
        wheelViewStyle.selectedTextSize = 20;

        dayPicker.setWheelAdapter(new RightWheelAdapter(this.activity));
        dayPicker.setSkin(WheelView.Skin.Holo);
        dayPicker.setWheelData(dataArrayList2);
        dayPicker.setWheelSize(3);
        dayPicker.setExtraText(
                this.activity.getString(R.string.text_day), this.activity.getResources()
                        .getColor(R.color.ios7_darkwhite), 30, 0);
        dayPicker.setStyle(wheelViewStyle);
        dayPicker.setLoop(true);

        hourPicker.setWheelAdapter(new LeftWheelAdapter(this.activity));
        hourPicker.setSkin(WheelView.Skin.Holo);
        hourPicker.setWheelData(dataArrayList3);
        hourPicker.setWheelSize(3);
        hourPicker.setExtraText(
                this.activity.getString(R.string.time_hour), this.activity.getResources()
                        .getColor(R.color.ios7_darkwhite), 30, 0);
        hourPicker.setStyle(wheelViewStyle);
        hourPicker.setLoop(true);

        // setSelection takes an item position, so the wheels open at position 0 and position 10.
        // dayOffset and hourOffset keep their field defaults until a listener replaces them with a
        // parsed item.
        dayPicker.setSelection(this.dayOffset);
        hourPicker.setSelection(this.hourOffset);

        dayPicker.setOnWheelItemSelectedListener(new DayWheelListener(this));
        hourPicker.setOnWheelItemSelectedListener(new HourWheelListener(this));
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_limites_password);
    }

    @Override
    public void onMemberSelected(HandleManager manager, String slaveId, int mainType) {
        String remark = this.remarksInput.getText().toString().trim();
        // The limit counts encoded bytes, not characters. With Android's default UTF-8, eight
        // Chinese characters (24 bytes) pass and nine (27 bytes) are rejected.
        if (remark.getBytes().length > 24) {
            ToastUtils.show(activity, R.string.text_number_limit);
            return;
        }
        String password = this.passwordInput.getText().toString();
        if (password.length() != 6) {
            ToastUtils.show(activity, R.string.text_limit_pass_sex);
            return;
        }
        // Both checks return before the loading HUD appears, so rejected input shows only a toast.
        SimpleHUD.showLoadingMessage(activity, this.activity.getString(R.string.text_saving), true);
        // Example: 1 day and 10 hours gives (1*24 + 10) * 3600 * 1000 = 122,400,000 ms. The hour
        // total is multiplied as an int before the long factor widens it.
        long validStamp = (this.dayOffset * 24 + this.hourOffset) * 3600 * 1000L;
        // Expiry is sent in epoch seconds, for example now plus 122,400 seconds in the case above.
        long validTime = (System.currentTimeMillis() + validStamp) / 1000L;
        // Id, begin, end and week are zero, and the time limit travels in the last argument.
        DoorLockTempPassword tmpPassword = new DoorLockTempPassword(
                0, remark, password,
                DoorLockTempPasswordType.LIMITED, 0,
                0, 0, validTime);
        manager.slaveDoorLock.toDeviceDoorLockTempPwdSet(
                slaveId,
                mainType,
                ActionFullType.INSERT,
                tmpPassword
        );
    }

}
