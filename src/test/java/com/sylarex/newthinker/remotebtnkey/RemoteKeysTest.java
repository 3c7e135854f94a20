/*
 * Exercises the key screens of remotes attached to a host: channel lists filled from a web
 * template, a curtain key given a generated code, a learnt custom key, the key-name length limit,
 * and refusals. Each test adds a remote with RemoteKeySteps.remote and opens its screen. It walks
 * child screens with nextFor and hands their results back with done, innermost screen first, then
 * checks what the core records under irSent for the remote.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gl.ChannelCode;
import com.gl.ChannelInfo;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.sylarex.newthinker.remotebtnkey.RemoteKeySteps.*;
import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {
    /**
     * A new home with one host per test; its core, home and host are what every step reads and
     * writes.
     */
    private final SubDeviceSteps home = new SubDeviceSteps();

    /**
     * Looks up the irSent property the core keeps for this remote's device id, defaulting to null
     * when nothing was sent. The value is a List of ChannelCode for a channel and a String for a
     * learnt or generated code.
     */
    private Object sent(DeviceInfo remote) {
        return home.core.homes.get(home.home.mHomeId).prop("irSent", remote.mDeviceId, null);
    }

    /** A TV's channels come from a template of the web service; a channel sends its digits. */
    @Test
    public void channelsFromTemplate() {
        // The template catalog is served by the web service, so it must be started before the
        // screens request it.
        WebStandIn.start();
        // File id 201 reappears as the third byte of the code a channel sends.
        DeviceInfo tv = remote(home, home.host, DeviceMainType.DATABASE, DatabaseType.TV.ordinal(), 201, "Lounge TV");
        TVAndSTBRemoteKey remote = open(TVAndSTBRemoteKey.class, tv);
        ViewGroup keys = remote.findViewById(R.id.sv_child);
        // The keys are built after background loading, so settle waits until the container has
        // children before they are searched.
        settle(() -> keys.getChildCount() > 0);
        // Clicks each key whose rcFunKeyInfo has keyCodeType 60; that click starts
        // ChannelListMainAty, which nextFor then picks up.
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (keys.getChildAt(i) instanceof BaseView && ((BaseView) keys.getChildAt(i)).rcFunKeyInfo != null
                    && ((BaseView) keys.getChildAt(i)).rcFunKeyInfo.keyCodeType == 60) keys.getChildAt(i).performClick();
        }
        ChannelListMainAty channels = nextFor(remote);
        click(channels, R.id.ll_add_template);
        TemplateDirectoryListAty catalogs = nextFor(channels);
        RecyclerView catalogList = catalogs.findViewById(R.id.directory_list);
        settle(() -> catalogList.getAdapter().getItemCount() > 0);
        tap(catalogList, 0);
        TemplateChannelListActivity template = nextFor(catalogs);
        settle(() -> template.channels.size() > 0);
        // Accepting the template, then calling done on the template and the catalog in that order,
        // returns each result to the screen that started it, so the channel list receives the
        // channels.
        click(template, R.id.toolbar_right_text);
        done(template);
        done(catalogs);
        RecyclerView list = channels.findViewById(R.id.channel_list);
        // After the import, adapter position 2 holds CCTV-5, and tapping its row sends that
        // channel.
        assertEquals("CCTV-5", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_channel_name)).getText());
        clickRow(list, 2, R.id.item_parent);
        List<ChannelCode> codes = (List<ChannelCode>) sent(tv);
        // Four bytes are sent: the TV type's ordinal, 0, file id 201 and 9. The cast makes (byte)
        // 201 equal -55, the same bits as 201.
        assertArrayEquals(new byte[]{(byte) DatabaseType.TV.ordinal(), 0, (byte) 201, 9}, codes.get(0).mIrCode);
    }

    /** The curtain remote's open key gets an RF433 code made for it, then sends it. */
    @Test
    public void curtainKeyMadeAndSent() {
        DeviceInfo curtain = remote(home, home.host, DeviceMainType.CUSTOM, CustomType.CURTAIN.ordinal(), 0, "Curtain");
        CurtainRemoteKey screen = open(CurtainRemoteKey.class, curtain);
        // A press on a key that has no code yet opens a dialog; picking item 1 in the two dialogs
        // that follow makes a code but sends nothing, as the null check shows.
        click(screen, R.id.open_btn);
        tapInDialog(1);
        tapInDialog(1);
        assertEquals(null, sent(curtain));
        click(screen, R.id.open_btn);
        // A second press sends the code: "1" followed by eight lowercase hex digits, for example
        // "1a3f09c2e".
        assertTrue(((String) sent(curtain)).matches("1[0-9a-f]{8}"));
    }

    /** A key picked as "volume up" and learnt from the remote's signal is listed and sends it. */
    @Test
    public void learntKeyListedAndSent() {
        DeviceInfo box = remote(home, home.host, DeviceMainType.CUSTOM, CustomType.CUSTOM.ordinal(), 0, "Box");
        TVAndSTBRemoteKey screen = open(TVAndSTBRemoteKey.class, box);
        RecyclerView keys = screen.findViewById(R.id.btn_list);
        // For a remote that was just added, tapping position 0 of the key list starts
        // AddCustomKeyAty, which nextFor expects.
        tap(keys, 0);
        AddCustomKeyAty add = nextFor(screen);
        click(add, R.id.rl_key_photo);
        CunstomKeyTypeChooseAty icons = nextFor(add);
        // Icon row 5 gives the name "Volume +" that the key list shows after both screens return.
        tap(icons, R.id.list_view, 5);
        done(icons);
        click(add, R.id.learn_code);
        // learn_code waits for the host; remoteKey delivers "9a3f" as if it came from the host,
        // and idle lets the screen take it in.
        home.core.remoteKey(home.home.mHomeId, home.host.mDeviceId, "9a3f");
        idle();
        // done returns the new key to the remote screen, which lists it at position 0 and sends
        // "9a3f" when it is tapped.
        done(add);
        assertEquals("Volume +", ((TextView) keys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remote_name)).getText());
        tap(keys, 0);
        assertEquals("9a3f", sent(box));
    }

    /** A key name past the 24-byte limit is cut to its first 24 letters, not a crash. */
    @Test
    public void overlongKeyNameCut() {
        DeviceInfo box = remote(home, home.host, DeviceMainType.CUSTOM, CustomType.CUSTOM.ordinal(), 0, "Box");
        TVAndSTBRemoteKey screen = open(TVAndSTBRemoteKey.class, box);
        tap((RecyclerView) screen.findViewById(R.id.btn_list), 0);
        AddCustomKeyAty add = nextFor(screen);
        TextView name = add.findViewById(R.id.text_key_name);
        // 26 letters are set; the field keeps the first 24, since each ASCII letter is one byte,
        // and shows the limit toast.
        name.setText("abcdefghijklmnopqrstuvwxyz");
        idle();
        assertEquals("abcdefghijklmnopqrstuvwx", name.getText().toString());
        assertEquals(add.getString(R.string.text_outof_limit), ShadowToast.getTextOfLatestToast());
    }

    /** A key needs a name and an online host; a ninth favourite channel is refused. */
    @Test
    public void refusals() {
        DeviceInfo box = remote(home, home.host, DeviceMainType.CUSTOM, CustomType.CUSTOM.ordinal(), 0, "Box");
        // AddCustomKeyAty is opened directly here, not through the remote screen, so editHost is
        // set by hand first.
        GlobalData.editHost = box;
        AddCustomKeyAty add = open(AddCustomKeyAty.class, box);
        // With the name field still empty, create_code is refused with text_key_name_empty.
        click(add, R.id.create_code);
        assertEquals(add.getString(R.string.text_key_name_empty), ShadowToast.getTextOfLatestToast());
        // Once the core's lan set is cleared, learn_code is refused with the offline toast even
        // though a name is now set.
        home.core.lan.clear();
        ((TextView) add.findViewById(R.id.text_key_name)).setText("Lamp");
        click(add, R.id.learn_code);
        assertEquals(add.getString(R.string.text_offline_can_not_learn), ShadowToast.getTextOfLatestToast());

        // Row 0 is a non-favourite channel and rows 1 to 8 are favourites, so favouriting row 0
        // would make a ninth. The toast refuses it and its mCommon stays false.
        ArrayList<ChannelInfo> list = new ArrayList<>();
        list.add(new ChannelInfo("News", "9", false));
        for (int i = 1; i <= 8; i++) list.add(new ChannelInfo("Channel " + i, "" + i, true));
        GlobalData.soLib.rcHandle.setChannelList(home.home.mHomeId, box.mDeviceId, list);
        ChannelListMainAty channels = open(ChannelListMainAty.class, box);
        clickRow((RecyclerView) channels.findViewById(R.id.channel_list), 0, R.id.ll_collect);
        assertEquals(channels.getString(R.string.text_common_is_max), ShadowToast.getTextOfLatestToast());
        assertFalse(channels.channels.get(0).mCommon);
    }
}
