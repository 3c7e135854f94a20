/*
 * Drives the app for the widget tests. The constructor registers and logs in, makes a home, binds
 * a discovered control centre to it, lets the main screen choose the home and mirrors that home in
 * the cloud, then prepares WidgetHost last. The step methods walk the Me > widgets screens to
 * choose device keys or a scene and save them, and they place widgets. The static helpers read or
 * tap what WidgetHost renders and advance it after each tap.
 */
package com.sylarex.newthinker.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.standin.StandInApi;
import com.gl.standin.StandInState;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.manage.WidgetManageActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.AccountSteps;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.standin.web.CloudApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * A user who logged in on the phone, with a home whose control centre is bound; the main screen
 * chose the home. The vendor's cloud knows the home, its centre and what a test puts in it.
 */
public final class WidgetSteps {
    /**
     * A socket whose sw is 0; tests add it with cloud.device after the centre, so it sits at index
     * 1 of cloud.devices, where its sw is expected to read 1 after a switch.
     */
    public static final String SOCKET = "{device_id:7,md5:'ab12',sub_id:0,name:'Lamp',main_type:'sylarex',sub_type:3,property:{status:1,sw:0}}";
    public final Context app = RuntimeEnvironment.getApplication();
    public final AccountSteps user;
    public final StandInState core;
    public final String homeId;
    public final CloudApi.Home cloud;
    public final WidgetHost host;

    public WidgetSteps() {
        // AsyncTask work runs inline, so each request finishes before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        user = new AccountSteps();
        core = StandInApi.last;
        user.register("wendy@example.com", "secret1");
        user.logIn("wendy@example.com", "secret1");
        // The id is left empty for the core to assign; after idle the home is read back as the
        // first in the list.
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.INSERT, new HomeInfo("", "Home", 0, "", ""));
        AccountSteps.idle();
        HomeInfo home = GlobalData.soLib.homeHandle.getHomeList().get(0);
        DiscoverDeviceInfo centre = new DiscoverDeviceInfo("Host", GlDevType.THINKER, "HOST", "192.0.2.5", (short) 1, DiscoverType.NEW_DEVICE);
        // The centre is put on the core's LAN before it is bound to the home.
        core.lan.add(centre);
        GlobalData.soLib.deviceHandle.deviceHomeSetReq(home.mHomeId, 0, centre);
        // The centre's id becomes the home's control centre, which is sent as a separate update
        // request.
        home.mCtrlCenter = "HOST";
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, home);
        AccountSteps.idle();
        user.tour.follow(2000);
        // homeId is whatever the main screen saved as its chosen home, or empty if it saved none.
        homeId = SharePrefUtil.getString(app, "CHOOSE_HOME_ID", "");
        cloud = CloudApi.home(homeId);
        // centerId matches the md5 of the device added next; a test sets it to empty to get a home
        // without a centre.
        cloud.centerId = "HOST";
        cloud.device("{device_id:1,md5:'HOST',sub_id:0,name:'Host',main_type:'sylarex',sub_type:1,property:{status:1}}");
        // Made last, because host() discards the services started so far, so setup's own service
        // starts are not replayed into widgets.
        host = WidgetHost.host();
    }

    /** Me > widgets: the screen that chooses what the widgets show. */
    public Activity openManager() {
        // Backing out of an open manager first means the clicks below always start from the main
        // screen's tabs.
        if (user.tour.current() instanceof WidgetManageActivity) {
            user.tour.current().onBackPressed();
            user.tour.follow(300);
        }
        Activity main = user.tour.current();
        main.findViewById(R.id.rb_mine).performClick();
        user.tour.follow(300);
        main.findViewById(R.id.widget_btn).performClick();
        user.tour.follow(500);
        return user.tour.current();
    }

    /** On the manager, the device's keys at these places are chosen for the device widget. */
    public Activity chooseKeys(String device, int... keys) {
        Activity manager = openManager();
        manager.findViewById(R.id.add_quick_ctrl).performClick();
        user.tour.follow(500);
        ExpandableListView list = user.tour.current().findViewById(R.id.expendablelistview);
        int group = 0;
        // There is no bound check, so the device's name must be in the list.
        while (!((WidgetDevInfo) list.getExpandableListAdapter().getGroup(group)).devInfo.name.equals(device)) {
            group++;
        }
        for (int key : keys) {
            // Converts the group and key to the list's flat position; getChildAt counts only
            // visible rows, so the first visible position is subtracted, for example flat 4 with
            // row 1 first visible gives child 3.
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, key));
            // Each key is clicked once in the order given, so a test may pass more keys than the
            // screen accepts.
            list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, key);
        }
        return save(manager);
    }

    /** On the manager, the scene of that name is chosen for the scene widget. */
    public Activity chooseScene(String scene) {
        Activity manager = openManager();
        manager.findViewById(R.id.add_scene).performClick();
        user.tour.follow(500);
        RecyclerView list = user.tour.current().findViewById(R.id.recycletview);
        int row = 0;
        // findViewByPosition returns null for rows not laid out, so the scene must be among the
        // rows on screen.
        while (!text(list.getLayoutManager().findViewByPosition(row), R.id.name).equals(scene)) {
            row++;
        }
        SubDeviceSteps.tap(list, row);
        return save(manager);
    }

    /**
     * Saves on the picker screen, then returns the manager that opened it rather than the current
     * screen.
     */
    private Activity save(Activity manager) {
        user.tour.current().findViewById(R.id.toolbar_right_text).performClick();
        user.tour.follow(500);
        return manager;
    }

    /** The user puts a widget of this provider on the home screen. */
    public int place(Class<? extends AppWidgetProvider> provider, int layout) {
        int id = host.createWidget(provider, layout);
        // 300 runs three slices, letting the provider's first update and the services it starts
        // complete.
        WidgetHost.run(300);
        return id;
    }

    /** What the widget shows now. */
    public View widget(int id) {
        return host.getViewFor(id);
    }

    public static int image(View widget, int id) {
        // Reads the ImageView's private mResource, the id given through setImageResource.
        return (Integer) ReflectionHelpers.getField(widget.findViewById(id), "mResource");
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void click(View widget, int id) {
        widget.findViewById(id).performClick();
        WidgetHost.run(300);
    }

    public static View item(View widget, int i) {
        GridView grid = widget.findViewById(R.id.gridview);
        // Asks the grid's adapter for a fresh view of item i, with no recycled view.
        return grid.getAdapter().getView(i, null, grid);
    }

    /**
     * A tap on item i of the widget's grid. The launcher shows the item its RemoteViewsService
     * gives, as an item of the collection, so that the item's fill-in intent completes the grid's
     * template.
     */
    @SuppressWarnings("unchecked")
    public static void tapItem(View widget, int i) throws ReflectiveOperationException {
        GridView grid = widget.findViewById(R.id.gridview);
        // The adapter's service intent is only reachable through a hidden method, hence
        // reflection.
        Intent intent = ReflectionHelpers.callInstanceMethod(grid.getAdapter(), "getRemoteViewsServiceIntent");
        Class<? extends RemoteViewsService> service = (Class<? extends RemoteViewsService>) Class.forName(intent.getComponent().getClassName());
        // A new service is created for each tap, so the factory sees the data as it is now.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
        // onCreate runs before getViewAt, as RemoteViewsFactory expects.
        factory.onCreate();
        RemoteViews item = factory.getViewAt(i);
        item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View shown = item.apply(grid.getContext(), grid);
        // addViewInLayout is protected, hence reflection; index -1 appends the item, with
        // MATCH_PARENT by WRAP_CONTENT params of the type AbsListView uses for its children.
        ReflectionHelpers.callInstanceMethod(ViewGroup.class, grid, "addViewInLayout", from(View.class, shown),
                from(int.class, -1), from(ViewGroup.LayoutParams.class, new AbsListView.LayoutParams(-1, -2)));
        // Position and id are both i, and the click goes through the grid's item-click handling.
        grid.performItemClick(shown, i, i);
        WidgetHost.run(300);
    }
}
