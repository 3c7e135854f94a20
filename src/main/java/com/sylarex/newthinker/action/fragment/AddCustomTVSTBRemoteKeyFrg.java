/*
 * Shows a TV or set-top box remote built from positioned key views and turns a tap on a key into a
 * saved action value. setupViews requests and reads the device's key list and starts
 * CustomRemoteKeyLoader with this fragment. addKeyView places each BaseView and its name label on
 * childLayout. onClick either saves the value of a normal key through KeyStudyUtils and the host
 * activity, or handles a function key, for example by opening AddNumberRemoteKeyAty. Result code
 * 12, set here or returned by the number screen, closes the host.
 */
package com.sylarex.newthinker.action.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddNumberRemoteKeyAty;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.DatabaseType;
import com.gl.KeyInfo;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑、添加电视机界面
 */
@SuppressLint("ValidFragment")
public class AddCustomTVSTBRemoteKeyFrg extends BaseFragment implements View.OnTouchListener {

    private MyScrollView scrollView;
    RelativeLayout childLayout;
    private AddRemotekeyActionAty actionActivity;
    int drawableId;
    private KeyStudyUtils keySender;
    /**
     * Views whose backgrounds are reset each time a finger lifts in onTouch; nothing in this class
     * adds to it.
     */
    List<BaseView> viewList = new ArrayList<BaseView>();
    private List<KeyInfo> keyList = new ArrayList<KeyInfo>();
    private byte fromType;
    private boolean isEdit;
    private int editPosition;
    public AddCustomTVSTBRemoteKeyFrg() {
    }

    public AddCustomTVSTBRemoteKeyFrg(byte fromType, boolean isEdit, int edPosition) {
        this.fromType = fromType;
        this.isEdit = isEdit;
        this.editPosition = edPosition;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        actionActivity = (AddRemotekeyActionAty) activity;
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) view.findViewById(R.id.sv_child);
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT
                - DensityUtil.dip2px(activity, 60));

        // The key list is read right after the request, so it holds only what the library already
        // has; refreshKeys reads it again later.
        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        new CustomRemoteKeyLoader(this).start();
        scrollView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        BaseView v = (BaseView) view;
        if (v.rcKeyInfo != null && v.rcKeyInfo.keyCodeType != -1) {
            // Created on the first key tap and then kept, so passIntent and refreshKeys do nothing
            // before any key has been tapped. The Handler binds to the thread running onClick.
            if (keySender == null) {
                keySender = new KeyStudyUtils(actionActivity, new Handler());
                keySender.setEditMode(false);
                keySender.setDevice(GlobalData.addActionDev);
            }
            // A false return stops here without saving; an action is saved only when this call
            // accepts the key.
            if (!keySender.requestKeyStudy(keyList, v.rcKeyInfo.mKeyType, true)) {
                return;
            }
            // The key code is the key type's ordinal plus one, so the first KeyType gives 1.
            byte keyCode = (byte) ((v.rcKeyInfo.mKeyType.ordinal()) + 1);
            String value = GlobalData.soLib.actionHandle.getRCValueString(keyCode);
            actionActivity.saveActionValue(value);
            // Result code 12 is the same code that onActivityResult waits for from the number
            // screen.
            activity.setResult(12);
            activity.finish();
        } else if (v.rcFunKeyInfo != null && v.rcFunKeyInfo.keyCodeType != -1) {
            // Function key 60 only shows an unsupported message, 61 opens the number-key screen,
            // and other codes are ignored.
            switch (v.rcFunKeyInfo.keyCodeType) {
                case 60:
                    ToastUtils.show(activity, R.string.text_unsupport);
                    break;
                case 61:
                    Intent intent = new Intent(activity, AddNumberRemoteKeyAty.class);
                    intent.putExtra("isCustom", true);
                    // mSubType must be a valid DatabaseType index or this throws. TV sends type 0,
                    // STB sends type 1, and other types send no type extra.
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
                    intent.putExtra("drawable", drawableId);
                    intent.putExtra("fromType", fromType);
                    intent.putExtra("isEdit", isEdit);
                    if (isEdit) {
                        intent.putExtra("edPosition", editPosition);
                    }
                    startActivityForResult(intent, 10);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result 12 from the number screen on to this screen's caller and then closes, so
        // both screens close after a number key is saved.
        if (requestCode == 10 && resultCode == 12) {
            activity.setResult(12);
            activity.finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).refreshBackground();
                }
                break;
            default:
                break;
        }
        return false;
    }

    public final void passIntent(Intent data) {
        if (keySender != null) {
            keySender.onStudyResult(data);
        }
    }

    /**
     * Reports study success before reloading, so the next requestKeyStudy call sees the updated
     * key list.
     */
    public final void refreshKeys() {
        if (keySender != null) {
            keySender.onStudySuccess();
        }
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
    }

    /**
     * 把按键视图加到面板上，有名称时再加上名称标签：
     * 圆形按键的名称在按键内上下居中，其它按键的名称在按键下方
     */
    static void addKeyView(AddCustomTVSTBRemoteKeyFrg frg, BaseView view) {
        // Size and position come from viewRect in pixels; for example, a rect from (100, 400) to
        // (300, 520) gives a 200 x 120 view at those margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = view.viewRect.left;
        params.topMargin = view.viewRect.top;
        params.width = view.viewRect.right - view.viewRect.left;
        params.height = view.viewRect.bottom - view.viewRect.top;
        frg.childLayout.addView(view, params);
        Paint mPaint = new Paint();
        view.nameTextView.setTextColor(frg.getResources().getColor(R.color.ios7_gray));
        view.nameTextView.setText(view.viewName);
        view.nameTextView.setSingleLine(true);
        // 13 is in scaled pixels, while getTextSize returns pixels, so the Paint measures in the
        // same unit the layout uses.
        view.nameTextView.setTextSize(13f);
        mPaint.setTextSize(view.nameTextView.getTextSize());
        // The name is set even when it is null, but the label is only added when a name exists.
        if (view.viewName != null) {
            int textHeight = view.nameTextView.getLineHeight();
            int textWidth = (int) mPaint.measureText(view.nameTextView.getText().toString());
            int viewWidth = view.viewRect.right - view.viewRect.left;
            // Centres the label horizontally: a 60 px name over a 200 px key at left 100 starts at
            // 170.
            int textMarginLeft = (int) (view.viewRect.left + (viewWidth - textWidth) / 2f);
            int viewHeight = view.viewRect.bottom - view.viewRect.top;
            int textMarginTop = view.viewType == KeyType.CTL_ROUND_BTN.ordinal()
                    ? (int) ((viewHeight - textHeight) / 2f + view.viewRect.top) : view.viewRect.bottom;
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            textParams.leftMargin = textMarginLeft;
            textParams.topMargin = textMarginTop;
            frg.childLayout.addView(view.nameTextView, textParams);
        }
    }

    @Override
    public final void initData() {
    }
}
