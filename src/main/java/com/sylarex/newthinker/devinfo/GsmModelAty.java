/*
 * Shows and edits the settings of the GSM module on the host being edited in the current home: its
 * mode, SIM number or state, the call-me number and switch, the SMS number list and the SMS
 * language. initView asks the device for the module info, and onMyReceive handles the device's
 * broadcast replies. Each "set OK" reply triggers a fresh info request, and the info reply fills
 * every view from GlobalData.gsmModelInfo. Requests that call showLoading arm TimeoutRunnable for
 * 5 seconds, and any handled reply cancels it. Only the home admin gets the add-number footer, the
 * mode button and clickable call-me controls.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.PhoneNumListAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ColorLineDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.GSMModelState;

import java.util.ArrayList;
import java.util.List;

public class GsmModelAty extends BaseActivity implements CommonToolbar.RightListener {
    private CommonToolbar toolbar;
    private RecyclerView actionList;
    private TextView simCardNumText;
    private TextView modelText;
    private TextView phoneText;
    private TextView languageText;
    private Button testButton;
    Switch callMeSwitch;
    private PhoneNumListAdapter phoneNumAdapter;
    private HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * One shared instance, so that handler.removeCallbacks in onMyReceive cancels exactly the
     * runnable that showLoading posted.
     */
    private TimeoutRunnable timeoutRunnable = new TimeoutRunnable();
    /**
     * Rows shown by phoneNumAdapter; after each info reply this field points at the module's own
     * SMS list.
     */
    ArrayList<String> smsList = new ArrayList<String>();
    boolean isAdmin;
    /**
     * Builder of the last number-input dialog opened by showPhoneInputDialog.
     */
    CustomAlertDialog.Builder inputDialog;

    /**
     * Call-me number from the last info reply, sent back unchanged with every call-me switch
     * change; it is a single space until the first reply arrives.
     */
    private String callNum = " ";

    /**
     * Set when the call-me switch is clicked; only TimeoutRunnable reads it, to undo the toggle.
     * Any reply or the timeout clears it.
     */
    private boolean waitingForCallMeReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_gsm_layout);
        // All five actions are device replies handled in onMyReceive; the four "Set" replies only
        // lead to a new info request.
        IntentFilter filter = new IntentFilter();
        filter.addAction("fromDeviceGSMInfoGetOk");
        filter.addAction("fromDeviceGSMModelSetOk");
        filter.addAction("fromDeviceGSMCallSetOk");
        filter.addAction("fromDeviceGSMSmsSetOk");
        filter.addAction("fromDeviceGSMLangSetOk");
        setBroadcastRegister(filter);

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.gsm_topbar);
        simCardNumText = (TextView) findViewById(R.id.sim_card_num);
        modelText = (TextView) findViewById(R.id.model);
        phoneText = (TextView) findViewById(R.id.text_phone);

        testButton = (Button) findViewById(R.id.btn_gsm_test);
        callMeSwitch = (Switch) findViewById(R.id.call_me_switch);
        actionList = (RecyclerView) findViewById(R.id.action_list);

        // Admin status is read once here and decides which editing controls are wired up below.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        actionList.setLayoutManager(new LinearLayoutManager(context));
        actionList.addItemDecoration(new ColorLineDecoration(context, 1));
        phoneNumAdapter = new PhoneNumListAdapter(context, smsList);
        // The wrapper, not the inner adapter, is attached to the RecyclerView, so footers can
        // follow the number rows.
        headerFooterWrapper = new HeaderAndFooterWrapper(phoneNumAdapter);
        actionList.setAdapter(headerFooterWrapper);

        // Admins get the add-number footer, the toolbar mode button and click handling on the
        // switch and call-number row, all routed to onClick or rightClick through this.
        if (isAdmin) {

            View footerView = LayoutInflater.from(context).inflate(R.layout.footer_add_btn_layout, actionList, false);
            headerFooterWrapper.addFootView(footerView);
            Button addRoomBtn = (Button) footerView.findViewById(R.id.btn_add_home);
            addRoomBtn.setText(R.string.text_add_phone_number);
            addRoomBtn.setTextColor(getResources().getColor(R.color.btn_color_sel));

            toolbar.setRightText(getString(R.string.text_set_mode));
            toolbar.setRightClick(this);

            callMeSwitch.setOnClickListener(this);
            findViewById(R.id.ll_call_number).setOnClickListener(this);

        } else {
            // Non-admins still see the switch state from info replies but cannot toggle it.
            callMeSwitch.setClickable(false);
        }

        // The language footer is added for every user, so languageText is always set before an
        // info reply is handled.
        View languageSetView = LayoutInflater.from(context).inflate(R.layout.language_set_layout, actionList, false);
        headerFooterWrapper.addFootView(languageSetView);
        ((TextView) languageSetView.findViewById(R.id.text_item_name)).setText(R.string.text_sms_language_type);
        languageText = (TextView) languageSetView.findViewById(R.id.text_language);

        testButton.setOnClickListener(this);

        // Taps on list rows go to GsmNumberClickListener, which gets this activity.
        actionList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                actionList, new GsmNumberClickListener(this)));

        // Initial info request; the texts keep their layout values until fromDeviceGSMInfoGetOk
        // arrives.
        GlobalData.soLib.thinkerHandle.toDeviceGSMInfoGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Any handled reply counts as an answer: the pending timeout is cancelled and the call-me
        // flag cleared, so a late timeout cannot undo a switch change that the device confirmed.
        handler.removeCallbacks(timeoutRunnable);
        waitingForCallMeReply = false;
        SimpleHUD.dismiss();
        switch (intent.getAction()) {

            // Set replies carry no values here; the screen is refreshed by asking for the info
            // again, which comes back as fromDeviceGSMInfoGetOk.
            case "fromDeviceGSMLangSetOk":
            case "fromDeviceGSMModelSetOk":
                GlobalData.soLib.thinkerHandle.toDeviceGSMInfoGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

                break;
            case "fromDeviceGSMCallSetOk": {

                GlobalData.soLib.thinkerHandle.toDeviceGSMInfoGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            }

            case "fromDeviceGSMSmsSetOk": {

                GlobalData.soLib.thinkerHandle.toDeviceGSMInfoGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            }


            // Reads GlobalData.gsmModelInfo, which is expected to be filled by the time this
            // broadcast arrives.
            case "fromDeviceGSMInfoGetOk":

                //Mode
                switch (GlobalData.gsmModelInfo.mModel) {
                    case NORMAL:
                        modelText.setText(getResources().getString(R.string.text_Mode) + ":" + getResources().getString(R.string.text_normal_mode));
                        break;
                    case LINK_DROP:
                        modelText.setText(getResources().getString(R.string.text_Mode) + ":" + getResources().getString(R.string.text_offline_mode));
                        break;
                    case CLOSE:
                        modelText.setText(getResources().getString(R.string.text_Mode) + ":" + getResources().getString(R.string.text_disable));
                        break;
                    default:
                        modelText.setText(getResources().getString(R.string.text_Mode) + ":--");
                        break;
                }

                //SimCardNum
                String num = GlobalData.gsmModelInfo.mSelfNum;
                // The module state is shown only when no own number is reported; for example an
                // empty number with NO_SIM shows the label plus the no-SIM text, while a non-empty
                // number is shown whatever the state.
                if (TextUtils.isEmpty(num)) {
                    switch (GlobalData.gsmModelInfo.mState) {
                        case NIL:
                            simCardNumText.setText(getResources().getString(R.string.text_sim_card_num)
                                    + getResources().getString(R.string.text_no_gsm_model));
                            break;
                        case NO_SIM:
                            simCardNumText.setText(getResources().getString(R.string.text_sim_card_num)
                                    + getResources().getString(R.string.text_no_sim_card));
                            break;
                        case USABLE:
                            simCardNumText.setText(getResources().getString(R.string.text_sim_card_num) + "--");
                            break;
                        case BUSY:
                            simCardNumText.setText(getResources().getString(R.string.text_sim_card_num)
                                    + getResources().getString(R.string.text_gsm_is_busy));
                            break;
                        // Any other state leaves the previous SIM text in place.
                        default:
                            break;
                    }
                } else {
                    simCardNumText.setText(getResources().getString(R.string.text_sim_card_num) + num);
                }

                //Call Me
                callNum = GlobalData.gsmModelInfo.mCallNum;
                if (TextUtils.isEmpty(callNum)) {
                    phoneText.setText("--");
                } else {
                    phoneText.setText(callNum);
                }
                // setChecked does not run the click listener, so updating the switch here sends no
                // new call-me request.
                if (GlobalData.gsmModelInfo.mCallEn) {
                    callMeSwitch.setChecked(true);
                } else {
                    callMeSwitch.setChecked(false);
                }


                //SMS List
                smsList.clear();
                // The adapter is handed the module's list and the wrapper is notified, because the
                // wrapper is what the RecyclerView observes.
                smsList = GlobalData.gsmModelInfo.mSmsList;

                phoneNumAdapter.setDatas(smsList);

                headerFooterWrapper.notifyDataSetChanged();

                //Language
                switch (GlobalData.gsmModelInfo.mLanguage) {
                    case SIMPLIFIED_CHINESE:
                        languageText.setText("简体中文");
                        break;
                    case TRADITIONAL_CHINESE:
                        languageText.setText("繁體中文");
                        break;
                    case ENGLISH:
                        languageText.setText("English");
                        break;
                    // An unknown language leaves the previous text.
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * For type 0 it lists the three modes under a padded title holding the offline-mode tip; any
     * other type lists the three languages under a 50 dp high title. GsmOptionClickListener gets
     * the same type to interpret the picked row, so the row order here is the order it receives.
     */
    final void showModeDialog(final int type) {

        List<String> actionNames = new ArrayList<>();
        if (type == 0) {
            actionNames.add(getResources().getString(R.string.text_normal_mode));
            actionNames.add(getResources().getString(R.string.text_offline_mode));
            actionNames.add(getResources().getString(R.string.text_disable));

        } else {
            actionNames.add("简体中文");
            actionNames.add("繁體中文");
            actionNames.add("English");
        }

        GsmNumberAdapter listAdapter = new GsmNumberAdapter(this, context, actionNames);

        ViewGroup.LayoutParams lp;
        TextView titleView = new TextView(context);
        if (type == 0) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setPadding(50, 20, 50, 30);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 50));
            titleView.setPadding(0, 0, 0, 0);
        }
        titleView.setLayoutParams(lp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        titleView.setText(type == 0 ? getString(R.string.text_set_mode) + "\n\n"
                + getString(R.string.text_offline_mode_tip) + "\n" : getString(R.string.text_language_setting));

        // The title goes in as a header of a new wrapper, so it sits above the option rows inside
        // the same list.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(listAdapter);
        headerAndFooterWrapper.addHeaderView(titleView);
        CustomItemDialog.Builder builder = new CustomItemDialog.Builder();
        builder.create(context, headerAndFooterWrapper,
                new GsmOptionClickListener(this, type)).show();
    }


    @Override
    public void rightClick() {

        // This button is only wired for admins, so only they reach the mode dialog.
        showModeDialog(0);
    }

    /**
     * Each call posts another 5000 ms timeout; a handled reply in onMyReceive removes it before it
     * fires.
     */
    final void showLoading() {
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), false);
        handler.postDelayed(timeoutRunnable, 5000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call_number:

                // Type 1 is passed through to GsmNumberInsertDialogListener.
                showPhoneInputDialog(1);
                break;
            case R.id.call_me_switch:
                // The flag is set before sending so TimeoutRunnable can revert the toggle; the
                // switch already shows its new state when the click arrives, so isChecked() is the
                // value being requested.
                waitingForCallMeReply = true;
                GlobalData.soLib.thinkerHandle.toDeviceGSMCallSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, callMeSwitch.isChecked(), callNum);
                showLoading();
                break;
            case R.id.btn_gsm_test:

                // A test is not offered before the module info arrives or while it reports BUSY.
                if (GlobalData.gsmModelInfo == null || GlobalData.gsmModelInfo.mState == GSMModelState.BUSY) {
                    return;
                }

                // Confirming runs GsmModelTestDialogListener; cancel just closes the dialog.
                DialogUtils.showAlertDialog(context, R.string.text_execute_gsm,
                        DialogType.Common,
                        new GsmModelTestDialogListener(this),
                        null, true, R.string.text_confirm, R.string.text_cancel);
                break;

            default:
                break;
        }
    }

    final void showPhoneInputDialog(final int type) {

        inputDialog = DialogUtils.showAlertDialog(context, R.string.text_register_hint_phone,
                DialogType.InputNumber,
                new GsmNumberInsertDialogListener(this, type),
                null, true, R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    public void finish() {

        super.finish();
        // Clearing the shared info after finish means the next opening starts with null, so the
        // test button stays inert until a fresh info reply.
        GlobalData.gsmModelInfo = null;
    }

    /**
     * Runs 5 s after showLoading unless a reply cancelled it. It reverts the switch only for a
     * pending call-me request: if the user turned it on and nothing came back, it is set back to
     * off. The timeout toast is shown in every case.
     */
    final class TimeoutRunnable implements Runnable {
        @Override
        public final void run() {
            SimpleHUD.dismiss();

            if (waitingForCallMeReply) {
                waitingForCallMeReply = false;
                callMeSwitch.setChecked(!callMeSwitch.isChecked());
            }

            ToastUtils.show(context, getResources().getString(R.string.text_request_time_out));
        }
    }

}
