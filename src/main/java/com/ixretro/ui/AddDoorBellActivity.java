/*
 * Hosts the add-device guide for a doorbell or, when the IS_TOSEE_CAMERA extra is true, for a
 * camera. It titles the toolbar to match and places the first guide fragment with the same flag.
 * It closes itself when a "DoorBellAddOk" broadcast reaches onMyReceive.
 */
package com.ixretro.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;
import com.ixretro.fragment.DoorBellAddGuideStepOneFrg;

public class AddDoorBellActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private boolean isToSeeCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_door_bell);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DoorBellAddOk");
        // "DoorBellAddOk" is the only action listed, and it is the one onMyReceive acts on.
        setBroadcastRegister(intentFilter);
        // A missing extra means doorbell mode.
        isToSeeCamera = getIntent().getBooleanExtra("IS_TOSEE_CAMERA", false);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(isToSeeCamera ? R.string.text_add_camera : R.string.text_add_doorbell);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out);
        DoorBellAddGuideStepOneFrg oneFrg = new DoorBellAddGuideStepOneFrg();
        // The flag is forwarded through arguments so the first step runs in the same mode as this
        // activity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TOSEE_CAMERA", isToSeeCamera);
        oneFrg.setArguments(bundle);
        transaction.add(R.id.fragment_container, oneFrg);
        // The same animation pair serves enter, exit and the pop transitions.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "DoorBellAddOk":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the whole activity at once instead of popping fragments one by one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
