/*
 * Shows one row for each switch channel of the device passed as "fb1Info" and lets the user choose
 * an action for each row. Each row starts as an FbActionState built from the condition resource
 * ids and the home's note name for that channel. Row taps go through FbActionOptionsClickListener,
 * and showOptionDialog opens an option list for a given row. The toolbar save action goes to
 * FbActionSendRightClickListener. The "thinkerMacroPanelSetOk" broadcast registered in onCreate
 * closes the loading HUD, removes timeoutTask from handler and finishes the screen.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.FbActionState;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class PanelFb1ActionAty extends BaseActivity {

    private CommonToolbar toolbar;
    private TextView tipText;
    private RecyclerView deviceList;
    /**
     * Option texts that showOptionDialog hands to StringOptionAdapter.
     */
    List<String> noteNames;
    /**
     * One entry per channel row, shared by reference with the adapter built in initView.
     */
    List<FbActionState> actionStates;
    ConditionDevInfo devInfo;
    /**
     * Channel read from the "road" extra, 1 when the extra is absent.
     */
    int road;
    /**
     * Timeout runnable that onMyReceive removes from handler once the set is confirmed, so it
     * cannot fire after success.
     */
    NetTimeoutMessageTask timeoutTask;
    CommonAdapter<FbActionState> adapter;
    /**
     * Resource table from GatherUtil.getConditionResources; only row 0 is read here, and its
     * length sets the number of channel rows.
     */
    private int[][] switchIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_dev_list);

        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("thinkerMacroPanelSetOk");
        setBroadcastRegister(myFilter);

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        tipText = (TextView) findViewById(R.id.text_tip);
        deviceList = (RecyclerView) findViewById(R.id.dev_list);

        toolbar.setMainTitle(R.string.text_fackback_fb);
        toolbar.setRightText(getResources().getString(R.string.text_save));
        tipText.setText(R.string.text_please_choose);
        road = getIntent().getIntExtra("road", 1);
        devInfo = getIntent().getParcelableExtra("fb1Info");
        switchIds = GatherUtil.getConditionResources(devInfo);
        actionStates = new ArrayList<>();
        // Channel numbers passed to getSwitchNoteName are 1-based: with three ids in switchIds[0],
        // rows 0, 1 and 2 ask for channels 1, 2 and 3.
        for (int i = 0; i < switchIds[0].length; i++) {
            String name = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId,
                    i + 1);
            // Every row is created with both boolean flags set to true; the resource id comes from
            // the same index as the row.
            FbActionState info = new FbActionState(switchIds[0][i], name, true, true);
            actionStates.add(info);
        }

        adapter = new FbActionStateAdapter(this, context, actionStates);
        deviceList.setLayoutManager(new LinearLayoutManager(context));
        deviceList.setAdapter(adapter);
        // Taps are routed to a listener that holds this activity, so it can call back into
        // showOptionDialog and read actionStates.
        deviceList.addOnItemTouchListener(new RecyclerItemTouchListener(context, deviceList,
                new FbActionOptionsClickListener(this)));

        toolbar.setRightClick(new FbActionSendRightClickListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerMacroPanelSetOk":
                SimpleHUD.dismiss();
                // Removing the pending timeout before finish keeps it from running against a
                // closed screen.
                handler.removeCallbacks(timeoutTask);
                finish();
                break;
            default:
                break;
        }
    }

    // Lets the user pick an option for the action item at the given position
    void showOptionDialog(int position) {
        // The row position travels with the click listener so that the chosen option is applied to
        // that row and not to the tapped option index.
        new CustomItemDialog.Builder().create(context, new StringOptionAdapter(this, context, noteNames),
                new FbActionStateItemClickListener(this, position)).show();
    }

}
