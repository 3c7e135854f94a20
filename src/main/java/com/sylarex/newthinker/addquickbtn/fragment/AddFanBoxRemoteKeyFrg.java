/*
 * Lets the user pick a remote key to add as a quick key. setupViews starts a FanBoxKeyLoadThread,
 * which builds the key views into viewList off the UI thread and then attaches them to
 * keyContainer with this fragment as each key's click listener. onClick inserts a quick key for
 * the tapped key and closes the activity, or, for function key 61, opens AddNumberQuickKeyAty and
 * waits for its result in onActivityResult.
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
import com.gl.CustomType;
import com.gl.DeviceQuickInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 风扇盒子遥控界面 界面
 */
@SuppressLint("ValidFragment")
public class AddFanBoxRemoteKeyFrg extends BaseFragment implements View.OnTouchListener {

    /**
     * FanBoxKeyLoadThread fills this list, and the attach runnable and onTouch read it; it is
     * cleared at the start of each load.
     */
    List<BaseView> viewList = new ArrayList<BaseView>();
    /**
     * Sent as the second DeviceQuickInfo field and as the "order" extra. It stays 0 when the
     * system re-creates the fragment through the no-argument constructor.
     */
    private int order;
    private MyScrollView keyScrollView;
    RelativeLayout keyContainer;

    public AddFanBoxRemoteKeyFrg() {
    }

    public AddFanBoxRemoteKeyFrg(int replace) {
        this.order = replace;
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
        // Keeps the key area at least the screen height minus 60 dp tall, however few keys are
        // added.
        keyContainer.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT - DensityUtil.dip2px(activity, 60));
        // Loading runs on a worker thread, so keys become clickable only after its runnable has
        // run on the UI thread.
        new FanBoxKeyLoadThread(AddFanBoxRemoteKeyFrg.this).start();
        keyScrollView.setOnTouchListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        BaseView rcView = (BaseView) v;
        // A keyCodeType of -1 marks a view with no usable key, so tapping it does nothing.
        if (rcView.rcKeyInfo != null && rcView.rcKeyInfo.keyCodeType != -1) {
            // The third field is the ordinal of mKeyType cast to byte, so ordinals above 127 wrap
            // to negative values, for example 200 becomes -56.
            DeviceQuickInfo info = new DeviceQuickInfo(0,
                    (byte) order,
                    (byte) (rcView.rcKeyInfo.mKeyType.ordinal()));
            GlobalData.soLib.rcHandle.roomDeviceQuickSet(
                    GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId,
                    ActionFullType.INSERT,
                    info);
            // Finishing right after the insert means one tap adds one quick key.
            activity.finish();
        } else if (rcView.rcFunKeyInfo != null
                && rcView.rcFunKeyInfo.keyCodeType != -1) {
            switch (rcView.rcFunKeyInfo.keyCodeType) {
                case 60:
                    ToastUtils.show(activity, R.string.text_unsupport);
                    break;
                case 61:
                    Intent intent = new Intent(activity, AddNumberQuickKeyAty.class);
                    intent.putExtra("isCustom", true);
                    intent.putExtra("order", order);
                    // mSubType must be a valid CustomType index or this lookup throws. Subtypes
                    // other than TV and STB send no "type" extra.
                    switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                        case TV:
                            intent.putExtra("type", 0);
                            break;
                        case STB:
                            intent.putExtra("type", 1);
                            break;

                        default:
                            break;
                    }

                    startActivityForResult(intent, 10);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).refreshBackground();
            }
        }
        // Returning false leaves the scroll view's own scrolling intact.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 from AddNumberQuickKeyAty is passed on to this activity's caller before
        // finishing, so both screens close together.
        if (requestCode == 10 && resultCode == 12) {
            activity.setResult(12);
            activity.finish();
        }
    }
}
