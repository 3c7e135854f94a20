/*
 * Lets the user pick or type a note for one door lock physical password and saves it on the
 * device. initView reads the password id, type and current note from the intent extras and lists
 * the preset marks from a string array. Tapping a preset copies it into the input through
 * MemberMarkClickListener. The toolbar's right button sends the new note and shows a loading HUD.
 * The screen stays open until the device's success broadcast arrives, which dismisses the HUD and
 * finishes the activity.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockPhysicalPasswordType;

import java.util.Arrays;
import java.util.List;

/**
 * 修改门锁成员备注名称
 */

public class ChangeDoorLockMemberMarksAty extends BaseActivity implements
        CommonToolbar.RightListener {

    private int passwordId;
    /**
     * Used as an ordinal into DoorLockPhysicalPasswordType.values() when saving, so it must lie
     * within the enum's range or the lookup throws.
     */
    private int passwordType;
    private String note;
    private RecyclerView defaultNameList;
    /**
     * Package-private, like defaultMarks, because MemberMarkClickListener writes the chosen preset
     * into it.
     */
    EditText markInput;
    List<String> defaultMarks;
    private CommonAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_lock_rename_marks_layout);
        IntentFilter filter = new IntentFilter();
        // onMyReceive compares against this same action string, so the two must stay identical.
        filter.addAction("fromDeviceDoorLockPhysicalPwdSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {

        // Assumes the starting intent carries extras; getExtras returns null otherwise and the
        // reads below throw.
        Bundle bundle = getIntent().getExtras();
        passwordId = bundle.getInt("mPasswordId");
        passwordType = bundle.getInt("passWordType");
        note = bundle.getString("mNote");
        CommonToolbar mCommenToolbar = (CommonToolbar) findViewById(R.id.title);
        markInput = (EditText) findViewById(R.id.text_marks);
        defaultNameList = (RecyclerView) findViewById(R.id.defualt_name_list);

        String[] defaultMarkArray = getResources().getStringArray(R.array.defaul_door_marks);
        // Row positions in the adapter equal indexes in this list, and MemberMarkClickListener
        // uses them to look up the tapped mark.
        defaultMarks = Arrays.asList(defaultMarkArray);
        adapter = new MemberMarkAdapter(this, context, defaultMarks);
        defaultNameList.setLayoutManager(new LinearLayoutManager(context));
        defaultNameList.addItemDecoration(new DrawableDividerDecoration(context));
        defaultNameList.setAdapter(adapter);

        defaultNameList.addOnItemTouchListener(new RecyclerItemTouchListener(context, defaultNameList, new MemberMarkClickListener(this)));
        mCommenToolbar.setRightClick(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        if (intent.getAction().equals("fromDeviceDoorLockPhysicalPwdSetOk")) {
            SimpleHUD.dismiss();
            this.finish();
        }
    }

    @Override
    public void rightClick() {
        // Trimmed, so a blank or whitespace-only input returns without sending anything or showing
        // the HUD.
        note = markInput.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            return;
        }
        SimpleHUD.showLoadingMessage(context, getString(R.string.text_saving), true);
        DoorLockPhysicalPassword passsword = new DoorLockPhysicalPassword(passwordId, DoorLockPhysicalPasswordType.values()[passwordType], note);
        // The home and device come from the shared GlobalData selection, not from the intent
        // extras.
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockPhysicalPwdSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, passsword);
    }

}
