/*
 * Hosts the door-lock authorized-password form and picks one of three form classes from the
 * intent's password type. Toolbar taps, view clicks and the valid-time result are all passed on to
 * that form. A right-toolbar tap calls the form's onMemberSelected with GlobalData.soLib, the
 * current home id and the edited device id. The screen closes when a
 * "fromDeviceDoorLockTempPwdSetOk" broadcast is received. A valid time that comes back with result
 * code 101 is turned into minutes of the day before the form gets it.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.form.BasePasswordForm;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.form.LimitedPasswordForm;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.form.OncePasswordForm;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.form.RegularPasswordForm;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;

public class SetAuthPasswordAty extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private BasePasswordForm passwordPresenter;
    private int passwordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_auth_password_layout);
        // If the extra is missing, it defaults to 0, which selects the once form.
        passwordType = getIntent().getIntExtra("passWordType", 0);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        // 0 selects OncePasswordForm, 1 selects LimitedPasswordForm, and any other value selects
        // RegularPasswordForm. Only the regular form receives this activity as its click listener
        // and also reads "addType".
        switch (passwordType) {
            case 0:
                passwordPresenter = new OncePasswordForm(context);
                break;
            case 1:
                passwordPresenter = new LimitedPasswordForm(context);
                break;
            default:
                int addType = getIntent().getIntExtra("addType", 0);
                passwordPresenter = new RegularPasswordForm(context, addType);
                passwordPresenter.setClickListener(this);
                break;
        }
        passwordPresenter.initToolbar(toolbar);
        toolbar.setRightClick(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fromDeviceDoorLockTempPwdSetOk");
        setBroadcastRegister(intentFilter);
    }

    @Override
    public void rightClick() {
        passwordPresenter.onMemberSelected(
                GlobalData.soLib, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    /**
     * Clicks inside the form views are passed on to the current password form.
     */
    @Override
    public void onClick(View view) {
        passwordPresenter.onViewClick(view, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    @Override
    public void onMyReceive(Intent intent) {
        if (intent.getAction().equals("fromDeviceDoorLockTempPwdSetOk")) {
            SimpleHUD.dismiss();
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101, as sent by SaveResultListener, is handled. Missing extras default
        // to a whole day, 00:00 to 23:59, and no days.
        if (resultCode == 101) {
            int startHour = data.getIntExtra("startHour", 0);
            int startMin = data.getIntExtra("startMin", 0);
            int endHour = data.getIntExtra("endHour", 23);
            int endMin = data.getIntExtra("endMin", 59);
            // The week mask uses seven bits, so the cast to byte keeps all of them.
            byte week = (byte) data.getIntExtra("Week", 0);
            // times are passed on as minutes of the day
            int beginTime = startHour * 60 + startMin;
            // For example, 08:30 gives 510 and 23:59 gives 1439. SetRegularPasswordAty reads its
            // beginTime and endTime extras in this same encoding.
            int endTime = endHour * 60 + endMin;
            passwordPresenter.setValidTime(beginTime, endTime, week);
        }
    }

}
