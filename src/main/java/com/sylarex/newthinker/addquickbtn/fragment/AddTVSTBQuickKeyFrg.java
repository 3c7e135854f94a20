/*
 * Lets the user pick a TV, set-top box or IPTV key to add as a quick key. setupViews starts a
 * TvStbKeyLoadThread, which builds the key views into viewList off the UI thread and then attaches
 * them to keyContainer with this fragment as click listener. onClick inserts a quick key for the
 * tapped key and closes the activity, or, for function key 61, opens AddNumberQuickKeyAty and
 * closes too once that screen returns result 12. A finger lift on the scroll view resets every
 * key's background.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.addquickbtn.AddNumberQuickKeyAty;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.ActionFullType;
import com.gl.DatabaseType;
import com.gl.DeviceQuickInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddTVSTBQuickKeyFrg extends BaseFragment implements View.OnTouchListener {

    /**
     * TvStbKeyLoadThread fills this list, and the attach runnable and onTouch read it; it is
     * cleared at the start of each load.
     */
    List<BaseView> viewList = new ArrayList<BaseView>();
    /**
     * Sent as the second DeviceQuickInfo field and as the "order" extra. It is 0 after the system
     * re-creates the fragment through the no-argument constructor.
     */
    private int order;
    private MyScrollView keyScrollView;
    RelativeLayout keyContainer;

    public AddTVSTBQuickKeyFrg() {
    }

    public AddTVSTBQuickKeyFrg(int order) {
        this.order = order;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rc_viewpager_layout, null);
        return view;
    }

    @Override
    protected final void setupViews(View mainView) {
        keyScrollView = (MyScrollView) mainView.findViewById(R.id.sv_views);
        keyContainer = (RelativeLayout) mainView.findViewById(R.id.sv_child);
        // Keeps the key area at least the screen height minus 60 dp tall.
        keyContainer.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT - DensityUtil.dip2px(activity, 60));
        // Keys are neither shown nor clickable until the worker thread has posted its attach
        // runnable to the UI thread.
        new TvStbKeyLoadThread(this).start();
        keyScrollView.setOnTouchListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        BaseView rcView = (BaseView) v;

        // Views whose keyCodeType is -1 carry no usable key and are ignored.
        if (rcView.rcKeyInfo != null && rcView.rcKeyInfo.keyCodeType != -1) {
            // Here the third field is keyCodeType itself cast to byte, so values above 127 wrap to
            // negative, for example 130 becomes -126.
            DeviceQuickInfo info = new DeviceQuickInfo(0,
                    (byte) order,
                    (byte) rcView.rcKeyInfo.keyCodeType);
            GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info);
            activity.finish();
        } else if (rcView.rcFunKeyInfo != null
                && rcView.rcFunKeyInfo.keyCodeType != -1) {
            switch (rcView.rcFunKeyInfo.keyCodeType) {
                case 60:
                    ToastUtils.show(activity, R.string.text_unsupport);
                    break;
                case 61:
                    Intent intent = new Intent(activity, AddNumberQuickKeyAty.class);
                    // isCustom is false here, while AddFanBoxRemoteKeyFrg sends true for the same
                    // screen.
                    intent.putExtra("isCustom", false);
                    intent.putExtra("order", order);
                    // mSubType must be a valid DatabaseType index or this throws. Only TV and STB
                    // send a "type" extra.
                    switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                        case TV:
                            intent.putExtra("type", 0);
                            break;
                        case STB:
                            intent.putExtra("type", 1);
                            break;

                        default:
                            break;
                    }

                    // Request code 10 is the one onActivityResult matches.
                    startActivityForResult(intent, 10);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers the reset. Returning false keeps the scroll view's scrolling
        // working.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).refreshBackground();
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is passed on to this activity's caller so both screens close together.
        if (requestCode == 10 && resultCode == 12) {
            activity.setResult(12);
            activity.finish();
        }
    }

}
