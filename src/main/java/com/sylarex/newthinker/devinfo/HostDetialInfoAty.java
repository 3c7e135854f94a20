/*
 * Shows the details of GlobalData.editHost by handing the work to a presenter chosen from the
 * host's sub type. The activity forwards clicks, activity results and broadcasts to that
 * presenter, and registers the presenter's own intent filter. The presenter is registered on each
 * resume and unregistered in finish. Only the deviceHomeSetOk broadcast is handled here: it may
 * clear the current home's control center, then announces the deletion and closes the screen.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.appwidget.service.SecurityService;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.callback.WifiConfigView;
import com.sylarex.newthinker.devinfo.detail.HostDetailPage;
import com.sylarex.newthinker.devinfo.detail.ThinkerDetailHelper;
import com.sylarex.newthinker.devinfo.detail.ThinkerMiniDevInfo;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.ActionFullType;
import com.gl.GlDevType;

public class HostDetialInfoAty extends BaseActivity {
    private WifiConfigView detailPresenter;

    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sylarex_item_aty);
        initView();
    }

    @Override
    public void initView() {
        // mSubType is used as an index into GlDevType.values(), so a value outside the enum's
        // range throws ArrayIndexOutOfBoundsException. THINKER_MINI, THINKER and THINKER_PRO
        // presenters get the activity's handler; any other type gets HostDetailPage without it.
        switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
            case THINKER_MINI:
                detailPresenter = new ThinkerMiniDevInfo(context, GlobalData.editHost, GlobalData.currentHome, handler);
                break;
            case THINKER:
            case THINKER_PRO:
                detailPresenter = new ThinkerDetailHelper(context, GlobalData.editHost, GlobalData.currentHome, handler);
                break;
            default:
                detailPresenter = new HostDetailPage(context, GlobalData.editHost, GlobalData.currentHome);
                break;
        }
        detailPresenter.setListener(this);
        // The filter comes from the presenter, so which broadcasts reach onMyReceive depends on
        // the chosen presenter.
        setBroadcastRegister(detailPresenter.getIntentFilter());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(new HostRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume but unregistered only in finish.
        detailPresenter.register();
    }

    @Override
    public void onClick(View view) {
        detailPresenter.showView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result codes reach the presenter; the returned Intent is not passed
        // on.
        detailPresenter.setSize(requestCode, resultCode);
    }

    @Override
    public void onMyReceive(Intent intent) {
        if (intent.getAction().equals("deviceHomeSetOk")) {
            // If this host is the control center of the current home (MD5 compared
            // case-insensitively), the center is cleared in currentHome, sent as an UPDATE, and
            // cleared in the matching homeInfos entry; then each widget service whose preference
            // flag is true is started.
            if (GlobalData.editHost.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                for (int i = 0; i < GlobalData.homeInfos.size(); i++) {
                    if (TextUtils.equals(GlobalData.homeInfos.get(i).mHomeId, GlobalData.currentHome.mHomeId)) {
                        GlobalData.currentHome.mCtrlCenter = "";
                        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, GlobalData.currentHome);
                        GlobalData.homeInfos.get(i).mCtrlCenter = "";
                        break;
                    }
                }
                if (SharePrefUtil.getBoolean(context, "WIDGET_SCURITY_AVIRABLE", false)) {
                    context.startService(new Intent(context, SecurityService.class));
                }
                if (SharePrefUtil.getBoolean(context, "WIDGET_DEVICE_AVIRABLE", false)) {
                    context.startService(new Intent(context, DeviceCtrlService.class));
                }
                if (SharePrefUtil.getBoolean(context, "WIDGET_SCENE_AVIRABLE", false)) {
                    context.startService(new Intent(context, SceneCtrlService.class));
                }
            }
            // Sent whether or not the host was the control center, and the screen closes without
            // passing this broadcast to the presenter.
            sendBroadcast(new Intent("devicedelete"));
            finish();
            return;
        }
        detailPresenter.handleIntent(intent);
    }

    @Override
    public void finish() {
        // Unregistered before super.finish so the presenter stops before the activity closes.
        detailPresenter.unregister();
        super.finish();
    }

}
