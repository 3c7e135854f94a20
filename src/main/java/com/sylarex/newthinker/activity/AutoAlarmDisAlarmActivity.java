/*
 * Lists the automatic security rules of the current home and opens AddSecurityActivity to add or
 * edit one. On start it asks the native library for the rules and checks the device location
 * state. When "securityAutoRuleOk" arrives, the local list is refilled from
 * GlobalData.autoRuleInfos and the wrapper is refreshed. Tapping a row stores that rule in
 * GlobalData.editRuleInfo before opening the editor, the footer opens it without a rule, and a
 * delete is passed through a confirmation dialog.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.SecurityListAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AutoRuleInfo;
import com.gl.LocationStateAction;

import java.util.ArrayList;
import java.util.List;

public class AutoAlarmDisAlarmActivity extends BaseActivity implements SecurityListAdapter.OnItemClickListener {

    private RecyclerView list;
    private CheckBox locateCheckBox;
    NetTimeoutMessageTask timeoutTask;
    private SecurityListAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned.
     */
    private List<AutoRuleInfo> rules = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atuo_alarm_disalarm_aty_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("securityAutoRuleOk");
        filter.addAction("securityAutoRuleFail");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        list = (RecyclerView) findViewById(R.id.sevurity_list);
        locateCheckBox = (CheckBox) findViewById(R.id.locate_check_box);

        adapter = new SecurityListAdapter(context, rules, this);
        // The wrapper adds the footer around the adapter, so change notifications go to the
        // wrapper.
        wrapper = new HeaderAndFooterWrapper(adapter);
        list.setHasFixedSize(true);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(wrapper);

        View footer = LayoutInflater.from(this).inflate(R.layout.add_footer_layout, list, false);
        ((TextView) footer.findViewById(R.id.add_text)).setText(R.string.text_edit);
        wrapper.addFootView(footer);

        // Footer clicks arrive in onClick.
        footer.setOnClickListener(this);
        ((TextView) footer.findViewById(R.id.add_text)).setText(R.string.text_add_auto_rule);

        // The rule list answer comes back as a broadcast handled in onMyReceive.
        GlobalData.soLib.securityHandle.securityAutoRuleGetReq(GlobalData.currentHome.mHomeId);
        GlobalData.soLib.centerHandle.toDeviceLocationState(GlobalData.currentHome.mHomeId, LocationStateAction.CHECK);
    }

    @Override
    protected void onDestroy() {
        // Drops any rule left from a row tap so that later editor screens do not load it.
        GlobalData.editRuleInfo = null;
        super.onDestroy();
    }

    @Override
    public void onMyReceive(Intent intent) {
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()) {
            case "securityAutoRuleOk": {
                // Copies the entries instead of keeping the global list, so the adapter's list
                // stays the same object.
                rules.clear();
                rules.addAll(GlobalData.autoRuleInfos);
                wrapper.notifyDataSetChanged();
                break;
            }
            case "securityAutoRuleFail": {
                // A toast appears only for failed deletes; other failures leave the list as it is.
                if (intent.getExtras().getString("action").equals("delete")) {
                    ToastUtils.showToast(context, R.string.text_operate_fail);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_footer_add: {
                Intent intent = new Intent(context, AddSecurityActivity.class);
                // AddSecurityActivity decides between adding and editing from "edPosition", not
                // from this flag.
                intent.putExtra("addSecurity", true);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void OnItemClick(int position) {
        // The position is used directly as an index into GlobalData.autoRuleInfos, whose order the
        // displayed list copies.
        GlobalData.editRuleInfo = GlobalData.autoRuleInfos.get(position);
        Intent intent = new Intent(context, AddSecurityActivity.class);
        intent.putExtra("addSecurity", false);
        intent.putExtra("edPosition", position);
        startActivity(intent);

    }

    @Override
    public void OnItemDelete(int position) {
        // The position is held by DeleteAutoRuleDialogListener, which runs only from the dialog.
        DialogUtils.showAlertDialog(context, R.string.text_sure_del_security, DialogType.Common, new DeleteAutoRuleDialogListener(this, position), null, true, R.string.text_confirm, R.string.text_cancel);
    }
}
