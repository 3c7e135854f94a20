package com.sylarex.newthinker.appwidget;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gl.SecurityModeType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.receiver.MyAppWidgetProvider;
import com.sylarex.newthinker.start.SplansAty;
import com.sylarex.newthinker.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.appwidget.WidgetSteps.click;
import static com.sylarex.newthinker.appwidget.WidgetSteps.image;
import static com.sylarex.newthinker.appwidget.WidgetSteps.item;
import static com.sylarex.newthinker.appwidget.WidgetSteps.tapItem;
import static com.sylarex.newthinker.appwidget.WidgetSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetsTest {
    private static final String SCENE = "{macro_id:3,name:'Evening',icon:1,actions:[{md5:'ab12',sub_id:0,type:'socket',data:{onoff:1}}]}";

    /** The security widget shows the home's mode; a tap on "leave" sets it through the cloud. */
    @Test
    public void securityWidgetSetsTheMode() {
        WidgetSteps s = new WidgetSteps();
        int id = s.place(SecurityWidgetProvider.class, R.layout.widget_security_mode);
        assertEquals(View.VISIBLE, s.widget(id).findViewById(R.id.mode_panel).getVisibility());
        assertEquals(R.drawable.disalarm_sel, image(s.widget(id), R.id.img_disalarm));
        click(s.widget(id), R.id.rl_leave_home);
        assertEquals("leave", s.cloud.mode);
        assertEquals(R.drawable.go_out_alarm_sel, image(s.widget(id), R.id.img_go_out));
        // the first security widget shows its modes and sets them through the core
        int first = s.place(MyAppWidgetProvider.class, R.layout.widget_security_mode);
        assertEquals(View.VISIBLE, s.widget(first).findViewById(R.id.mode_panel).getVisibility());
        click(s.widget(first), R.id.rl_at_home);
        assertEquals(SecurityModeType.HOME, s.core.homes.get(s.homeId).mode);
    }

    /** A home without a control centre has no modes: the widget says so instead. */
    @Test
    public void securityWidgetWithoutCentreShowsNoModes() {
        WidgetSteps s = new WidgetSteps();
        s.cloud.centerId = "";
        int id = s.place(SecurityWidgetProvider.class, R.layout.widget_security_mode);
        assertEquals(View.VISIBLE, s.widget(id).findViewById(R.id.none_center_btn).getVisibility());
        assertEquals(View.GONE, s.widget(id).findViewById(R.id.mode_panel).getVisibility());
    }

    /** The device widget lists the chosen device; its panel switches the socket in the cloud. */
    @Test
    public void deviceWidgetSwitchesTheChosenSocket() throws Exception {
        WidgetSteps s = new WidgetSteps();
        s.cloud.device(WidgetSteps.SOCKET);
        s.chooseKeys("Lamp", 0);
        int id = s.place(DeviceCtrlWidgetProvider.class, R.layout.widget_quick_control);
        assertEquals("Lamp", text(item(s.widget(id), 0), R.id.name));
        tapItem(s.widget(id), 0);
        assertEquals(View.VISIBLE, s.widget(id).findViewById(R.id.fb1).getVisibility());
        assertEquals(R.drawable.homequick_socket_off_selector, image(s.widget(id), R.id.switch1_img));
        click(s.widget(id), R.id.switch1_img);
        assertEquals(1, s.cloud.devices.get(1).getAsJsonObject("property").get("sw").getAsInt());
        assertEquals(R.drawable.homequick_socket_on_selector, image(s.widget(id), R.id.switch1_img));
    }

    /** The scene widget lists the chosen scene; a tap runs it in the cloud. */
    @Test
    public void sceneWidgetRunsTheChosenScene() throws Exception {
        WidgetSteps s = new WidgetSteps();
        s.cloud.device(WidgetSteps.SOCKET).macro(SCENE);
        s.chooseScene("Evening");
        int id = s.place(SceneWidgetProvider.class, R.layout.widget_scene_control);
        assertEquals("Evening", text(item(s.widget(id), 0), R.id.name));
        tapItem(s.widget(id), 0);
        assertEquals(1, s.cloud.devices.get(1).getAsJsonObject("property").get("sw").getAsInt());
        assertEquals(s.app.getString(R.string.text_macro_excuted_success), ShadowToast.getTextOfLatestToast());
    }

    /** A scene deleted in the cloud fails when tapped, and leaves the widget at its next refresh. */
    @Test
    public void deletedSceneFailsAndLeavesTheWidget() throws Exception {
        WidgetSteps s = new WidgetSteps();
        s.cloud.macro(SCENE);
        s.chooseScene("Evening");
        int id = s.place(SceneWidgetProvider.class, R.layout.widget_scene_control);
        s.cloud.macros.clear();
        tapItem(s.widget(id), 0);
        assertEquals(s.app.getString(R.string.text_macro_excuted_fail), ShadowToast.getTextOfLatestToast());
        click(s.widget(id), R.id.refresh);
        assertEquals(0, ((android.widget.GridView) s.widget(id).findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /** Before login the widgets offer the app; a tap opens it at its start. */
    @Test
    public void loggedOutWidgetOpensTheApp() {
        WidgetHost host = WidgetHost.host();
        int id = host.createWidget(SecurityWidgetProvider.class, R.layout.widget_security_mode);
        WidgetHost.run(300);
        assertEquals(View.VISIBLE, host.getViewFor(id).findViewById(R.id.none_login_btn).getVisibility());
        click(host.getViewFor(id), R.id.none_login_btn);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplansAty.class.getName(), started.getComponent().getClassName());
    }

    /** The manager lists what was chosen, and drops what the cloud no longer has. */
    @Test
    public void managerShowsAndPrunesTheChoice() {
        WidgetSteps s = new WidgetSteps();
        s.cloud.device(WidgetSteps.SOCKET).macro(SCENE);
        s.chooseKeys("Lamp", 0);
        Activity manager = s.chooseScene("Evening");
        RecyclerView devices = manager.findViewById(R.id.quick_ctrl_gridview);
        assertEquals("Lamp", text(devices.getLayoutManager().findViewByPosition(0), R.id.name));
        RecyclerView scenes = manager.findViewById(R.id.scene_gridview);
        assertEquals("Evening", text(scenes.getLayoutManager().findViewByPosition(0), R.id.name));
        s.cloud.devices.remove(1);
        s.cloud.macros.clear();
        s.openManager();
        assertEquals("", SharePrefUtil.getString(s.app, "WIDGET_DEV_LIST" + s.homeId, ""));
        assertEquals("", SharePrefUtil.getString(s.app, "WIDGET_SCENE_LIST" + s.homeId, ""));
    }

    /** A device shows at most four keys: a fifth is refused with the screen's own tip. */
    @Test
    public void atMostFourKeysPerDevice() {
        WidgetSteps s = new WidgetSteps();
        s.cloud.device("{device_id:9,md5:'HOST',sub_id:5,name:'TV',main_type:'database',sub_type:2}");
        s.chooseKeys("TV", 0, 1, 2, 3, 4);
        assertEquals(s.app.getString(R.string.widget_device_count_limit_tip), ShadowToast.getTextOfLatestToast());
        String saved = SharePrefUtil.getString(s.app, "WIDGET_DEV_LIST" + s.homeId, "");
        assertEquals(4, saved.split("key_name").length - 1);
        assertTrue(saved.contains("\"TV\""));
    }

    /** A key of a custom remote that nobody has learned can't go into the widget: the screen says so. */
    @Test
    public void unlearnedCustomKeyIsRefused() {
        WidgetSteps s = new WidgetSteps();
        s.cloud.device("{device_id:11,md5:'HOST',sub_id:6,name:'Remote',main_type:'custom',sub_type:2}");
        s.chooseKeys("Remote", 0);
        assertEquals(s.app.getString(R.string.text_need_learn_and_master_permission),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        assertEquals("", SharePrefUtil.getString(s.app, "WIDGET_DEV_LIST" + s.homeId, ""));
    }
}
