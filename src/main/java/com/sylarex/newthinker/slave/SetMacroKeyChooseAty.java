/*
 * Lets the user pick a macro key type for one channel of the edited host. channelIndex is the
 * intent's 0-based "road" plus one. The title appends a letter derived from channelIndex, the list
 * shows the text_set_macrokey_list strings, and taps go to MacroKeyChooseItemClickListener.
 * setPanelType sends a set request for that channel with a loading HUD and a 3000 ms timeout. The
 * toolbar right action sends CLEAN, and "thinkerMacroPanelSetOk" ends the HUD, cancels the timeout
 * and finishes.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;

import java.util.ArrayList;
import java.util.List;

public class SetMacroKeyChooseAty extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private RecyclerView listView;
    private List<String> keyNames = new ArrayList<>();
    private CommonAdapter<String> adapter;
    private NetTimeoutMessageTask timeoutTask; // 超时检测刷新对话框
    /**
     * 1-based channel number used both in the title and in the MacroPanelInfo sent by
     * setPanelType.
     */
    int channelIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setmacrokey_choose);

        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("thinkerMacroPanelSetOk");
        setBroadcastRegister(myFilter);
        // A missing "road" extra gives 0, which becomes channel 1.
        channelIndex = getIntent().getIntExtra("road", 0) + 1;

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        listView = (RecyclerView) findViewById(R.id.listview);
        // Adding 64 maps channel 1 to character code 65 ('A'), 2 to 'B', and so on.
        char channeName = (char) (channelIndex + 64);
        toolbar.setMainTitle(getResources().getString(R.string.text_set_macrokey) + channeName);
        toolbar.setRightClick(this);

        for (String name : getResources().getStringArray(R.array.text_set_macrokey_list)) {
            keyNames.add(name);
        }
        adapter = new MacroKeyChooseAdapter(this, context, keyNames);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(context, listView,
                new MacroKeyChooseItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerMacroPanelSetOk":
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                finish();
                break;
            default:
                break;
        }
    }

    final void setPanelType(MacroPanelType type) {
        // The timeout task is created on the first request and reused for later ones, so
        // removeCallbacks in onMyReceive removes the same instance that was posted.
        if (timeoutTask == null) {
            timeoutTask = new NetTimeoutMessageTask(context);
        }
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), true);
        // The HUD and the timeout start before the request is sent, so a fast reply still finds a
        // task to cancel.
        handler.postDelayed(timeoutTask, 3000);
        MacroPanelInfo info = new MacroPanelInfo(channelIndex, type, 0, "");
        GlobalData.soLib.slaveHandle.thinkerMacroPanelSetReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, info);
    }

    @Override
    public void rightClick() {
        // The toolbar's right action resets this channel to CLEAN through the same request path as
        // a list choice.
        setPanelType(MacroPanelType.CLEAN);
    }

}
