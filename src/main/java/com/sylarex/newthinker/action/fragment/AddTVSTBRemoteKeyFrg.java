/*
 * Shows a TV, set-top box or IPTV remote layout and turns a key press into a saved action.
 * setupViews starts RemoteKeyLoader, which fills keyViews and iconResId and then posts
 * RemoteKeyViewsUpdater to place each view in contentLayout with this fragment as click listener.
 * Those three fields are package-private for that reason. An ordinary key saves its encoded code
 * and finishes the host with result 12, while function key 0x3d opens AddNumberRemoteKeyAty and
 * forwards its result 12 the same way.
 */
package com.sylarex.newthinker.action.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddNumberRemoteKeyAty;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.DatabaseType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddTVSTBRemoteKeyFrg extends BaseFragment implements View.OnTouchListener {

    /**
     * Empty until the loader thread has run; read by the updater and by onTouch.
     */
    List<BaseView> keyViews = new ArrayList<>();
    private MyScrollView scrollView;
    RelativeLayout contentLayout;

    private AddRemotekeyActionAty actionActivity;
    private int editPosition;
    private byte fromType;
    private boolean isEdit;

    /**
     * Set by RemoteKeyLoader from the device subtype and passed on as the "drawable" extra.
     */
    int iconResId;

    public AddTVSTBRemoteKeyFrg() {
    }

    public AddTVSTBRemoteKeyFrg(byte id, boolean isEdit, int position) {
        this.fromType = id;
        this.isEdit = isEdit;
        editPosition = position;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // The host activity must be an AddRemotekeyActionAty; any other host throws
        // ClassCastException here.
        actionActivity = (AddRemotekeyActionAty) activity;

        View view = inflater.inflate(R.layout.rc_viewpager_layout, null);
        return view;
    }

    @Override
    public final void initData() {
    }

    @Override
    protected final void setupViews(View view) {
        scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
        contentLayout = (RelativeLayout) view.findViewById(R.id.sv_child);
        // Keeps the key area at least the real screen height less 60 dp, so short layouts still
        // fill the scroll view.
        contentLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT - DensityUtil.dip2px(activity, 60));
        // Key views are built off the UI thread and attached afterwards
        new RemoteKeyLoader(this).start();
        scrollView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View arg0) {
        BaseView keyView = (BaseView) arg0;
        // rcKeyInfo wins when present with a code other than -1, and rcFunKeyInfo is checked only
        // otherwise; a view with neither does nothing. The byte cast keeps the low byte, so code
        // 200 becomes -56.
        if (keyView.rcKeyInfo != null && keyView.rcKeyInfo.keyCodeType != -1) {

            String value = GlobalData.soLib.actionHandle.getRCValueString((byte) keyView.rcKeyInfo.keyCodeType);
            actionActivity.saveActionValue(value);
            activity.setResult(12);
            activity.finish();

        } else if (keyView.rcFunKeyInfo != null && keyView.rcFunKeyInfo.keyCodeType != -1) {
            switch (keyView.rcFunKeyInfo.keyCodeType) {
                case 0x3c:
                    ToastUtils.show(activity, R.string.text_unsupport);
                    break;

                case 0x3d:
                    Intent intent = new Intent(activity, AddNumberRemoteKeyAty.class);
                    // A subtype other than TV or STB, such as IPTV, adds no "type" extra. A
                    // subtype past the enum's length throws.
                    switch (DatabaseType.values()[GlobalData.addActionDev.mSubType]) {
                        case TV:
                            intent.putExtra("type", 0);
                            break;
                        case STB:
                            intent.putExtra("type", 1);
                            break;
                        default:
                            break;
                    }
                    intent.putExtra("drawable", iconResId);
                    intent.putExtra("fromType", fromType);
                    intent.putExtra("isEdit", isEdit);
                    if (isEdit) {
                        intent.putExtra("edPosition", editPosition);
                    }

                    // Request code 10 is what onActivityResult matches in order to forward the
                    // result.
                    startActivityForResult(intent, 10);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Restore the key backgrounds once the finger is lifted
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int j = 0; j < keyViews.size(); j++) {
                keyViews.get(j).refreshBackground();
            }
        }
        // Returning false lets the scroll view keep scrolling on the same touch.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 12 from the number screen is passed upward. Any other result, such as a back
        // press, keeps this screen open.
        if (requestCode == 10) {
            if (resultCode == 12) {
                activity.setResult(12);
                activity.finish();
            }
        }
    }
}
