/*
 * Collects the router SSID and password that the device will be given. initData starts a
 * WifiScanTask whose results go to WifiScanCallback, and the adapter shows the wifiNames list in a
 * RecyclerView. The list is visible only while the SSID field has focus, and taps on items are
 * handled by WifiItemClickListener. Next passes SSID, password and devType to
 * ThinkerConfigStepThreeFrg as arguments and replaces this fragment with it.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.WifiScanTask;

import java.util.ArrayList;
import java.util.List;

public class ThinkerConfigStepOneFrg extends BaseFragment implements View.OnFocusChangeListener {
    private int devType;
    String ssid = "";
    List<String> wifiNames = new ArrayList<>();
    CommonAdapter<String> wifiAdapter;
    EditText wifiNameEdit;
    private EditText pwdEdit;
    private Button nextButton;
    RecyclerView wifiList;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_thinker_config_step_one, null);
    }

    @Override
    protected final void setupViews(View view) {
        wifiNameEdit = (EditText) view.findViewById(R.id.wifi_name);
        pwdEdit = (EditText) view.findViewById(R.id.pwd);
        nextButton = (Button) view.findViewById(R.id.next);
        wifiList = (RecyclerView) view.findViewById(R.id.wifi_list);

        // The adapter is built over wifiNames, the same list instance this fragment holds.
        wifiAdapter = new WifiListAdapter(this, activity, wifiNames);
        wifiList.setLayoutManager(new LinearLayoutManager(activity));
        wifiList.addItemDecoration(new DrawableDividerDecoration(activity, 1.0F, getResources().getColor(R.color.theme_line_bg)));
        wifiList.setAdapter(wifiAdapter);
        wifiList.addOnItemTouchListener(new RecyclerItemTouchListener(activity, wifiList, new WifiItemClickListener(this)));

        nextButton.setOnClickListener(this);
        wifiNameEdit.setOnFocusChangeListener(this);
        // devType comes from the arguments set by ThinkerConfigStepTwoFrg; here it is only
        // forwarded to the next step.
        devType = getArguments().getInt("devType");
    }

    @Override
    public final void initData() {
        // The scan runs asynchronously, so the list can still be empty when the view first
        // appears.
        new WifiScanTask(activity, new WifiScanCallback(this)).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                ThinkerConfigStepThreeFrg wifiSelectClientFrg = new ThinkerConfigStepThreeFrg();
                Bundle bundle = new Bundle();
                // Both fields are read at click time, so any edit made after picking a network
                // from the list is what gets sent.
                bundle.putString("SSID", wifiNameEdit.getText().toString());
                bundle.putString("PWD", pwdEdit.getText().toString());
                bundle.putInt("devType", devType);
                wifiSelectClientFrg.setArguments(bundle);
                replaceFragment(wifiSelectClientFrg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The list appears while the SSID field is focused. It is set to GONE, not just hidden,
        // when focus leaves, so it takes no layout space.
        if (hasFocus) {
            wifiList.setVisibility(View.VISIBLE);
        } else {
            wifiList.setVisibility(View.GONE);
        }
    }
}
