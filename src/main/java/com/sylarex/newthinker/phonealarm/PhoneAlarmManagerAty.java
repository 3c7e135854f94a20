/*
 * Manages the alarm phone numbers and the alarm switch for the home held in GlobalData.editHome.
 * initView reads that home and requests both the number list and the switch state. Replies arrive
 * as broadcasts in onMyReceive, which first cancels the pending timeout and the refresh spinner,
 * then copies GlobalData.phoneList into phoneNumbers or sets the switch. A
 * "voiceAlarmDevPhoneSetRespOk" broadcast starts a reload guarded by a 5-second timeout. Only the
 * home's admin can add numbers or change the switch; other users get a notice. Both dialog methods
 * reuse the dialogBuilder and dialog fields, and listener classes handle the buttons.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.gl.ActionType;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlarmManagerAty extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    private CommonToolbar toolbar;

    private RecyclerView recyclerView;
    private PhoneNumAdapter adapter;
    private HeaderAndFooterWrapper wrapper;

    private ImageView homeImg;
    private TextView hostName;
    Switch alarmSwitch;

    boolean isAdmin;
    String homeId;

    CustomAlertDialog.Builder dialogBuilder;
    CustomAlertDialog dialog;

    List<String> phoneNumbers = new ArrayList<>();
    private int[] iconRes = new int[]{
            R.drawable.main_jiatingbeijing_yuanxingtubiao_one,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_two,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_three,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_fore
    };



    /**
     * Posted with a 5000 ms delay before a reload, and removed as soon as any registered broadcast
     * arrives.
     */
    Runnable timeoutRunnable = new RequestTimeoutRunnable(PhoneAlarmManagerAty.this);

    /**
     * The last known switch state, so a tap from a non-admin can be undone.
     */
    boolean alarmOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_alarm_managment);
        IntentFilter intent = new IntentFilter();
        intent.addAction("voiceAlarmPhoneGetRespOk");
        intent.addAction("voicePhoneAlarmSwitchRespOk");
        intent.addAction("voiceAlarmDevPhoneSetRespOk");
        setBroadcastRegister(intent);
        initView();
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        Log.e("PhoneAlarmManagerAty", "onMyReceive: " + intent.getAction());
        // Every registered action clears the timeout and the spinner before the switch statement
        // runs.
        handler.removeCallbacks(timeoutRunnable);
        refreshLayout.setRefreshing(false);

        switch (intent.getAction()) {
            case "voiceAlarmPhoneGetRespOk":
                // A null list leaves the shown numbers unchanged.
                if (GlobalData.phoneList == null) {
                    return;
                }
                // The numbers are copied into the adapter's own list, and the wrapper is notified
                // because the wrapper, not the adapter, is attached to the RecyclerView.
                phoneNumbers.clear();
                phoneNumbers.addAll(GlobalData.phoneList);
                wrapper.notifyDataSetChanged();
                break;
            case "voicePhoneAlarmSwitchRespOk":
                boolean isOn = intent.getBooleanExtra("alarmOn", false);
                alarmSwitch.setChecked(isOn);
                alarmOn = isOn;
                break;

            case "voiceAlarmDevPhoneSetRespOk":
                // After a number is set, the list is fetched again with the spinner shown, and the
                // timeout runs if no reply comes within 5000 ms.
                refreshLayout.setRefreshing(true);
                handler.postDelayed(timeoutRunnable, 5000);
                GlobalData.soLib.userHandle.toServerPhoneAlarmPhoneGet(homeId);
                break;
        }
    }


    @Override
    public void initView() {
        toolbar = findViewById(R.id.viewbar);
        initTitleBar(toolbar);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);

        homeImg = findViewById(R.id.home_img);
        hostName = findViewById(R.id.alarm_host_name);

        alarmSwitch = findViewById(R.id.open_alarm);

        adapter = new PhoneNumAdapter(context, phoneNumbers);
        // The wrapper holds the "add number" footer around the adapter's rows.
        wrapper = new HeaderAndFooterWrapper<>(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(wrapper);

        View view = LayoutInflater.from(context).inflate(R.layout.add_alarm_phone_footer_layout,
                recyclerView, false);
        wrapper.addFootView(view);
        // A footer click reaches onClick, which handles it under R.id.ll_footer_add.
        view.setOnClickListener(this);

        homeId = GlobalData.editHome.mHomeId;

        hostName.setText(GlobalData.editHome.mName);
        // The user counts as admin only when editHome.mAdmin equals the current username;
        // TextUtils.equals also treats two nulls as equal.
        isAdmin = TextUtils.equals(GlobalData.editHome.mAdmin, GlobalData.soLib.api.getCurUsername());
        alarmSwitch.setClickable(isAdmin);
        // mImgId values 1 to 4 map to iconRes[mImgId - 1], so 3 gives index 2; a value of 0 or
        // above 4 falls back to the first icon.
        if (GlobalData.editHome.mImgId == 0 || GlobalData.editHome.mImgId > iconRes.length) {
            homeImg.setImageResource(iconRes[0]);
        } else {
            homeImg.setImageResource(iconRes[GlobalData.editHome.mImgId - 1]);
        }

        GlobalData.soLib.userHandle.toServerPhoneAlarmPhoneGet(homeId);
        // CHECK asks for the current switch state; the answer arrives as
        // "voicePhoneAlarmSwitchRespOk".
        GlobalData.soLib.userHandle.toServerPhoneAlarmSwitch(homeId, ActionType.CHECK, true);

        // Setting the listener makes the switch clickable again, so taps from non-admins also
        // reach onClick, which puts back alarmOn and shows the admin notice.
        alarmSwitch.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(new PhoneAlarmRefreshListener(PhoneAlarmManagerAty.this));

    }

    @Override
    public void onClick(View v) {
        // Only the footer and the switch are handled; any other id returns without a notice.
        switch (v.getId()) {
            case R.id.ll_footer_add:
                if(isAdmin){
                    Intent intent = new Intent(context, AddAlarmPhoneNumAty.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.open_alarm:
                if (isAdmin) {
                    // The switch has already toggled when onClick runs, so isChecked is the new
                    // state. Turning it on with saved numbers asks for confirmation. Turning it on
                    // with no numbers reverts it and prompts the user to add one. Turning it off
                    // sends MODIFY false at once.
                    if (alarmSwitch.isChecked()) {
                        if (phoneNumbers.size() > 0) {
                            showConfirmDialog(R.string.text_host_alarm_tip, true, R.string.text_not_subscribe, R.string.text_subscribe);
                        } else {
                            alarmSwitch.setChecked(false);
                            alarmOn = false;
                            showConfirmDialog(R.string.text_unset_phone_num, true, R.string.text_cancel, R.string.text_setting);
                        }
                    } else {
                        GlobalData.soLib.userHandle.toServerPhoneAlarmSwitch(homeId, ActionType.MODIFY, false);
                    }
                }else{
                    alarmSwitch.setChecked(alarmOn);
                }
                break;
            default:
                return;
        }
        // Reached only by the two cases that break; an admin tapping the footer has already
        // returned.
        if(!isAdmin){
            showConfirmDialog(R.string.text_no_need_admin, false, R.string.text_confirm, R.string.text_confirm);
        }
    }

    //展示通用的电话报警固定提示弹框
    private void showConfirmDialog(int content, boolean haveCancel, int negativeStrRes, int positiveStrRes){
        // The negative button is added only when haveCancel is true, so the admin notice shows a
        // single button; the confirm listener also receives haveCancel.
        dialogBuilder = new CustomAlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.text_tip)
                .setMessage(content);
        dialogBuilder.setPositiveButton(positiveStrRes, new PhoneAlarmConfirmListener(PhoneAlarmManagerAty.this, haveCancel));
        if(haveCancel){
            dialogBuilder.setNegativeButton(negativeStrRes, new PhoneAlarmCancelListener(PhoneAlarmManagerAty.this));
        }
        dialog = dialogBuilder.create(DialogType.Common);
        dialog.show();
    }

    //删除号码的确认弹框
    void showDeletePhoneDialog(String phoneNum, String message){
        // The number to delete goes to the confirm listener; cancel only dismisses the dialog.
        dialogBuilder = new CustomAlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.text_tip)
                .setMessage(message);
        dialogBuilder.setPositiveButton(R.string.text_confirm, new PhoneAlarmDeleteListener(PhoneAlarmManagerAty.this, phoneNum));
        dialogBuilder.setNegativeButton(R.string.text_cancel, new PhoneAlarmDismissListener(PhoneAlarmManagerAty.this));
        dialog = dialogBuilder.create(DialogType.Common);
        dialog.show();
    }

    final class PhoneNumAdapter extends CommonAdapter<String> {
        final PhoneAlarmManagerAty owner = PhoneAlarmManagerAty.this;

        public PhoneNumAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_alarm_phone_num, datas);
        }

        @Override
        public final void convert(final ViewHolder holder, final String num, final int position) {
            holder.setText(R.id.devName, num);
            holder.getView(R.id.icon).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.img_remote_chose)).setImageResource(R.drawable.delete);
            holder.getView(R.id.img_remote_chose).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_remote_chose).setOnClickListener(new PhoneNumNotReceiveClickListener(PhoneNumAdapter.this,num));
        }
    }
}
