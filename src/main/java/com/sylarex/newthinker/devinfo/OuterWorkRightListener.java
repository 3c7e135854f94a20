/*
 * Handles the toolbar's right button on the WAN settings screen, acting on the selected page. Page
 * 0 reads the static IP, mask, gateway and DNS fields and sends a static setting to the router.
 * Page 1 sends a DHCP setting. Page 2 saves the wireless settings and closes the screen with
 * result 10. Pages 0 and 1 first show a changing-setting loading dialog; any other page value does
 * nothing.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.fragment.DynamicConfigFrg;
import com.sylarex.newthinker.devinfo.fragment.StaticConfigFrg;
import com.sylarex.newthinker.view.CommonToolbar;

final class OuterWorkRightListener implements CommonToolbar.RightListener {
    final OuterWorkSettingAty aty;

    OuterWorkRightListener(OuterWorkSettingAty aty) {
        this.aty = aty;
    }

    @Override
    public final void rightClick() {
        String command;
        if (this.aty.selectedPage == 0) {
            // The fragment list order must match the pages: index 0 is the static fragment and
            // index 1 the dynamic one.
            StaticConfigFrg staticFrg = (StaticConfigFrg)this.aty.wiredFrg.fragments.get(0);
            String ip = staticFrg.ipEdit.getText().toString();
            String mask = staticFrg.maskEdit.getText().toString();
            String gateway = staticFrg.hostEdit.getText().toString();
            String dns = staticFrg.dnsEdit.getText().toString();
            ((OuterWorkSettingAty)staticFrg.getActivity()).showLoadingDialog(staticFrg.getResources().getString(R.string.text_change_setting));
            // the router expects the JSON command wrapped as an escaped string
            command = "\"{\\\"action\\\":\\\"SettingWan\\\",\\\"proto\\\":\\\"static\\\",\\\"ip\\\":\\\"" + ip + "\\\",\\\"mask\\\":\\\"" + mask + "\\\",\\\"gateway\\\":\\\"" + gateway + "\\\",\\\"broadcast\\\":\\\"255.255.255.255\\\",\\\"dns\\\":\\\"" + dns + "\\\"}\"";
            // The command is a JSON object sent as a quoted string with escaped quotes; field
            // values are inserted exactly as typed, and broadcast is always 255.255.255.255.
            GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, command);
        } else {
            DynamicConfigFrg dynamicFrg;
            if (this.aty.selectedPage == 1) {
                dynamicFrg = (DynamicConfigFrg)this.aty.wiredFrg.fragments.get(1);
                ((OuterWorkSettingAty)dynamicFrg.activity).showLoadingDialog(dynamicFrg.getResources().getString(R.string.text_change_setting));
                // Uses the same escaped-string form, carrying only the action and the dhcp proto.
                command = "\"{\\\"action\\\":\\\"SettingWan\\\",\\\"proto\\\":\\\"dhcp\\\"}\"";
                GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, command);
            } else if (this.aty.selectedPage == 2) {
                this.aty.wirelessFrg.saveWifiSettings();
                // Result 10 is returned to the screen that started this one, right after the
                // wireless save.
                this.aty.setResult(10);
                this.aty.finish();
            }
        }

    }
}
