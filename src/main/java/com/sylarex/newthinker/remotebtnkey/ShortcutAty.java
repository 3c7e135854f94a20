/*
 * Shows the four quick-key slots of the remote being edited and lets the user pick one. The slots
 * are filled from the native library's quick list for the current home. A tap hides the slot area
 * and swaps in a key-choice fragment picked by the remote's main and sub type, passing the 1-based
 * slot number. GlobalData.currentHome and GlobalData.editHost must be set before this screen
 * starts, because initView and keyPanel read them without null checks.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.addquickbtn.fragment.AddAcPanelQuickKeyFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddAirQuickKeyFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddCurtainRemoteKeyFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddCustomQuickFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddFanBoxRemoteKeyFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddRcLightRemoteKeyFrg;
import com.sylarex.newthinker.addquickbtn.fragment.AddTVSTBQuickKeyFrg;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.CustomType;
import com.gl.DatabaseType;

/**
 * Room quick keys of the remote GlobalData.editHost: shows its four slots as the room's quick bar
 * does; a tapped slot opens the addquickbtn key panel of the remote's type, which stores the chosen
 * key in that slot and closes this screen.
 */
public class ShortcutAty extends BaseActivity {

    /**
     * Container of the slots; it is hidden once a key panel replaces the content, so only the
     * panel shows.
     */
    private LinearLayout slotsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_aty_layout);
        initView();
    }

    @Override
    public void initView() {
        ((CommonToolbar) findViewById(R.id.title)).setMainTitle(R.string.text_link_key);
        slotsLayout = (LinearLayout) findViewById(R.id.quick_slots);
        // The layout has a fifth slot, but it stays hidden; only link1 to link4 are used here.
        findViewById(R.id.link5).setVisibility(View.GONE);
        // Fills the slots' icons and labels, and the air-conditioner status block, from the
        // remote's current quick list; the loop below then makes all four slots visible, whatever
        // this call set.
        DeviceUtils.updateQuickKeyViews(
                GlobalData.soLib.rcHandle.getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId),
                (LinearLayout) findViewById(R.id.link2), (LinearLayout) findViewById(R.id.link3), (LinearLayout) findViewById(R.id.link4),
                (ImageView) findViewById(R.id.img1), (ImageView) findViewById(R.id.img2),
                (ImageView) findViewById(R.id.img3), (ImageView) findViewById(R.id.img4),
                (TextView) findViewById(R.id.iv1), (TextView) findViewById(R.id.iv2),
                (TextView) findViewById(R.id.iv3), (TextView) findViewById(R.id.iv4),
                (RelativeLayout) findViewById(R.id.rl_show_air), (ImageView) findViewById(R.id.model_img),
                (TextView) findViewById(R.id.show_air));
        // Every slot takes a key, filled or empty, though the room's quick bar shows only the filled ones
        int[] slotIds = {R.id.link1, R.id.link2, R.id.link3, R.id.link4};
        // The activity itself is each slot's listener and dispatches the taps in onClick.
        for (int id : slotIds) {
            findViewById(id).setOnClickListener(this);
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // View ids map to slot orders 1 to 4; any other id is ignored.
        switch (view.getId()) {
            case R.id.link1:
                showKeyPanel(1);
                break;
            case R.id.link2:
                showKeyPanel(2);
                break;
            case R.id.link3:
                showKeyPanel(3);
                break;
            case R.id.link4:
                showKeyPanel(4);
                break;
            default:
                break;
        }
    }

    private void showKeyPanel(int order) {
        slotsLayout.setVisibility(View.GONE);
        // The panel replaces the content of rl_constact without being added to the back stack;
        // commit is asynchronous, so the fragment appears after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_constact, keyPanel(order)).commit();
    }

    // The same choice of panel as TVAndSTBRemoteKey makes for the remote's control fragment
    private static Fragment keyPanel(int order) {
        switch (GlobalData.editHost.mMainType) {
            case DATABASE:
                // For DATABASE, the sub type is an index into DatabaseType: AC gets the air panel
                // and any other value gets the TV/STB panel, while an index past the enum throws.
                if (DatabaseType.values()[GlobalData.editHost.mSubType] == DatabaseType.AC) {
                    return new AddAirQuickKeyFrg(order);
                }
                return new AddTVSTBQuickKeyFrg(order);
            case CUSTOM:
                // For CUSTOM, the sub type indexes CustomType: CURTAIN gets the curtain panel,
                // RC_LIGHT or ONE_KEY gets the light panel, the listed appliance kinds get the
                // fan-box panel, and any other kind gets the generic custom panel.
                switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                    case CURTAIN:
                        return new AddCurtainRemoteKeyFrg(order);
                    case RC_LIGHT:
                    case ONE_KEY:
                        return new AddRcLightRemoteKeyFrg(order);
                    case FAN:
                    case AIR_PURIFIER:
                    case SOUNDBOX:
                    case TV:
                    case STB:
                    case AC:
                    case PROJECTOR:
                    case IPTV:
                    case AC_FAN:
                        return new AddFanBoxRemoteKeyFrg(order);
                    default:
                        return new AddCustomQuickFrg(order);
                }
            // Every other main type falls to the AC panel fragment.
            default:
                return new AddAcPanelQuickKeyFrg(order);
        }
    }

    /**
     * Broadcasts are ignored on this screen.
     */
    @Override
    public void onMyReceive(Intent intent) {
    }
}
