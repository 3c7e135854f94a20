/*
 * Offers a choice among a device's channels, where the channel count comes from the slave type of
 * devInfo.subType: 2, 3 or 4 for the listed FB1 and IO module types, otherwise 1. Each row gets
 * the drawable at its index in drawables and that channel's note name, and only the first row
 * starts as chosen. The list is wrapped in HeaderAndFooterWrapper so that a tip footer can follow
 * the rows. Taps go to Fb1NegationItemClickListener and the save button goes to
 * Fb1NegationRightListener, both holding this activity. The "thinkerMacroPanelSetOk" broadcast
 * dismisses the HUD, cancels timeoutTask and finishes.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class PanelFb1NegationStateAty extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    private View footerView;
    CommonAdapter<Fb1NegationData> adapter;
    /**
     * Row data shared by reference with adapter, so listeners that change an item change what is
     * drawn.
     */
    List<Fb1NegationData> items;
    HeaderAndFooterWrapper wrapper;
    ConditionDevInfo devInfo;
    NetTimeoutMessageTask timeoutTask;
    /**
     * Stays 1 for any slave type not named in the switch in initView.
     */
    int channelCount = 1;
    int road;
    /**
     * Four entries, which matches the largest channelCount; a row takes the drawable at its own
     * index, so row 2 uses the third entry.
     */
    private int[] drawables = {
            R.drawable.scene_tiaojian_a_select,
            R.drawable.scene_tiaojian_b_select,
            R.drawable.scene_tiaojian_c_select,
            R.drawable.scene_tiaojian_d_select,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb1_negation_state_choose_layout);
        items = new ArrayList<>();
        // "road" defaults to 1 when the caller does not supply it.
        road = getIntent().getIntExtra("road", 1);
        devInfo = getIntent().getParcelableExtra("fb1Info");

        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("thinkerMacroPanelSetOk");
        setBroadcastRegister(myFilter);

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.list);

        // Both plain and neutral variants share a count: FB1_NEUTRAL_2 and FB1_2 give two rows,
        // and IO_MODULA gives four.
        switch (GlobalData.soLib.roomHandle.getSlaveType(devInfo.subType)) {
            case FB1_NEUTRAL_2:
            case FB1_2:
                channelCount = 2;
                break;
            case FB1_NEUTRAL_3:
            case FB1_3:
                channelCount = 3;
                break;
            case IO_MODULA_NEUTRAL:
            case IO_MODULA:
                channelCount = 4;
                break;
            default:
                break;
        }
        // Builds rows for channels 1 to channelCount; the note name lookup uses i + 1 because
        // channels are numbered from 1.
        for (int i = 0; i < channelCount; i++) {
            Fb1NegationData data = new Fb1NegationData();
            data.setDrawable(drawables[i]);
            // Exactly one row is chosen at the start, the first one.
            if (i == 0) {
                data.setChoose(true);
            }
            data.setName(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId, i + 1));
            items.add(data);
        }
        // The footer is inflated with no parent; it is attached to the list only through the
        // wrapper.
        footerView = LayoutInflater.from(context).inflate(R.layout.negation_tip_layout, null);
        adapter = new Fb1NegationChooseAdapter(this, context, items);
        wrapper = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView gets the wrapper rather than the bare adapter, so the footer is
        // rendered after the item rows.
        recyclerView.setAdapter(wrapper);
        wrapper.addFootView(footerView);
        toolbar.setRightClick(new Fb1NegationRightListener(this));

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView,
                new Fb1NegationItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerMacroPanelSetOk":
                SimpleHUD.dismiss();
                // Cancels the pending timeout so it does not fire after the confirmed set closes
                // the screen.
                handler.removeCallbacks(timeoutTask);
                finish();
                break;
            default:
                break;
        }
    }

}
