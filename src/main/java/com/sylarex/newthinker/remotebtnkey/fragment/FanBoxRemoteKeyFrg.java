/*
 * Shows a fan-box style remote control page whose key set depends on the edited host's subtype,
 * and turns key taps into key-study requests or into the channel-list and number-key pages.
 * setupViews builds the key views into keyViews, queues their binding on the UI thread and loads
 * the host's learned keys into keyInfos. onClick and hasLearnAllNumKeys read that keyInfos
 * snapshot. onActivityResult and refreshKeyList reload it after learning. A KeyStudyUtils helper
 * is created on the first study tap, and handleIntent and refreshKeyList forward study results to
 * it. The static helpers lay out key views and run a shared shake animation over all of them.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.home.widget.NumberKeyWidgetActivity;
import com.sylarex.newthinker.remotebtnkey.ChannelListMainAty;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.KeyInfo;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FanBoxRemoteKeyFrg extends BaseFragment implements View.OnTouchListener {

    /**
     * Gets the touch listener set in setupViews, so lifting a finger anywhere in the scroll area
     * redraws every key background.
     */
    private MyScrollView scrollView;
    /**
     * Created lazily on the first study tap and then reused, so handleIntent and refreshKeyList
     * ignore results until a key has been tapped.
     */
    private KeyStudyUtils keyHelper;

    List<BaseView> keyViews = new ArrayList<>();
    List<String> keyNames;
    /**
     * Snapshot of the host's learned keys, passed to each study request and checked by
     * hasLearnAllNumKeys; it is replaced, not merged, on each reload.
     */
    private List<KeyInfo> keyInfos = new ArrayList<>();

    CommonToolbar toolbar;
    RelativeLayout childLayout;

    boolean isCustomMode;
    boolean isAdmin;

    /**
     * Loaded once by startShakeAnimation and shared by every key view; while it is null,
     * stopShakeAnimation does nothing.
     */
    Animation shakeAnimation;

    public FanBoxRemoteKeyFrg() {
    }

    public FanBoxRemoteKeyFrg(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View v) {
        scrollView = (MyScrollView) v.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) v.findViewById(R.id.sv_child);

        toolbar.setMainTitle(GlobalData.editHost.mName);
        // Keeps the key area at least one screen tall minus 60dp, so short key sets still fill the
        // scrollable page.
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT - DensityUtil.dip2px(activity, 60));

        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        keyViews.clear();

        // Picks the key set by the host subtype's CustomType ordinal; PROJECTOR and IPTV share the
        // IPTV layout, and any subtype not listed leaves keyViews empty.
        switch (CustomType.values()[GlobalData.editHost.mSubType]) {

            case FAN:
                RcCreateUtils.createFanKeys(activity, keyViews);
                break;
            case TV:
                RcCreateUtils.createTvKeys(activity, keyViews);
                break;
            case PROJECTOR:
            case IPTV:
                RcCreateUtils.createIptvKeys(activity, keyViews);
                break;
            case STB:
                RcCreateUtils.createStbKeys(activity, keyViews);
                break;
            case SOUNDBOX:
                RcCreateUtils.createSoundboxKeys(activity, keyViews);
                break;
            case AC_FAN:
                RcCreateUtils.createAcFanKeys(activity, keyViews);
                break;
            case AIR_PURIFIER:
                RcCreateUtils.createAirPurifierKeys(activity, keyViews);
                break;
        }

        // Binding is posted to the UI thread after keyViews is filled, because the task reads the
        // list built just above.
        activity.runOnUiThread(new FanBoxBindKeysTask(this));

        // The key request is issued before getKeyList reads the local list, so keyInfos holds
        // whatever the library has when this call runs.
        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        toolbar.setRightClick(new FanBoxRightListener(this));
        scrollView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        BaseView btn = (BaseView) view;
        // A keyCodeType of -1 marks a view with no usable key, and such a view falls through to
        // the function-key branch or is ignored.
        if (btn.rcKeyInfo != null && btn.rcKeyInfo.keyCodeType != -1) {
            if (keyHelper == null) {
                keyHelper = new KeyStudyUtils(activity, new Handler());
                keyHelper.setDevice(GlobalData.editHost);
            }
            // Edit mode is refreshed on every tap, because isCustomMode can change after the
            // helper was created.
            keyHelper.setEditMode(isCustomMode);
            keyHelper.requestKeyStudy(keyInfos, btn.rcKeyInfo.mKeyType, false);
        } else if (btn.rcFunKeyInfo != null && btn.rcFunKeyInfo.keyCodeType != -1) {
            switch (btn.rcFunKeyInfo.keyCodeType) {
                case 60:
                    //判断十个数字键是否学习过
                    boolean hasLearnAllNumKey = hasLearnAllNumKeys(keyInfos);
                    // Opens the channel list only when all ten digit keys are learned; otherwise
                    // it asks through a confirm/cancel dialog whose listener is
                    // FanBoxDialogListener.
                    if (hasLearnAllNumKey) {
                        Intent intent = new Intent(activity, ChannelListMainAty.class);
                        startActivity(intent);
                    } else {
                        DialogUtils.showAlertDialog(activity, R.string.text_need_learn_all_num,
                                DialogType.Common, new FanBoxDialogListener(this),
                                null, false, R.string.text_confirm, R.string.text_cancel);
                    }
                    break;
                case 61:
                    //打开数字键页面
                    Intent intent = new Intent(activity, NumberKeyWidgetActivity.class);
                    intent.putExtra("isCustom", true);
                    // Only TV and STB subtypes get a "type" extra (0 and 1); for other subtypes
                    // the extra is left out.
                    switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                        case TV:
                            intent.putExtra("type", 0);
                            break;
                        case STB:
                            intent.putExtra("type", 1);
                            break;
                    }
                    // Request code 2 is the one that onActivityResult checks to reload keyInfos.
                    startActivityForResult(intent, 2);
                    //通知正在进行数字键或自定义学习
                    Intent mIntent = new Intent("isNumKeyOrCustomLearning");
                    mIntent.putExtra("isNumKeyOrCustomLearning", true);
                    sendLocalBroadcast(mIntent);
                    break;
            }
        }
    }

    /**
     * 判断是否学习过十个数字键
     *
     * @param infoList KeyInfo列表
     * @return 是否学习过十个数字键
     */
    private static boolean hasLearnAllNumKeys(List<KeyInfo> infoList) {
        // Collects the ordinals of CTL_0 to CTL_9, and each one must appear as some KeyInfo's
        // icon.
        int[] channelNumBtn = new int[]{KeyType.CTL_0.ordinal(), KeyType.CTL_1.ordinal(), KeyType.CTL_2.ordinal(),
                KeyType.CTL_3.ordinal(), KeyType.CTL_4.ordinal(), KeyType.CTL_5.ordinal(), KeyType.CTL_6.ordinal(),
                KeyType.CTL_7.ordinal(), KeyType.CTL_8.ordinal(), KeyType.CTL_9.ordinal()};
        SparseBooleanArray array = new SparseBooleanArray();
        for (int i = 0; i < 10; i++) {
            array.put(channelNumBtn[i], false);
        }
        // Every key is checked against all ten digits, so duplicate or unrelated keys do no harm.
        // An empty list leaves every entry false, and the method returns false.
        for (KeyInfo info : infoList) {
            for (int i = 0; i < 10; i++) {
                if (info.mIcon.ordinal() == channelNumBtn[i]) {
                    Log.e("FanBoxRemoteKeyFrg", "hasLearnAllNumKeys: " + "info.mIcon = " + info.mIcon
                            + " ; channelNumBtn[i] = " + channelNumBtn[i]);
                    array.put(channelNumBtn[i], true);
                }
            }
        }
        // Returns false at the first digit that was never marked. For example, keys with icons
        // CTL_0 to CTL_8 but no CTL_9 give false.
        for (int i = 0; i < 10; i++) {
            if (!array.get(channelNumBtn[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < keyViews.size(); i++) {
                keyViews.get(i).refreshBackground();
            }
        }
        // Returns false so the scroll view still gets the event and keeps scrolling.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // The list is reloaded only when the number-key page returns result 10 with
                // isChanged true; any other result keeps the current snapshot.
                if (resultCode == 10) {
                    boolean changed = data.getBooleanExtra("isChanged", false);
                    if (changed) {
                        Log.e("FanBoxRemoteKeyFrg", "onActivityResult: 数字键页面返回");
                        //刷新按键列表
                        keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                    }
                }
                break;
        }
    }

    public final void refreshKeyList() {
        if (keyHelper != null) {
            // The helper is told about the success before the list is reloaded, so the next study
            // request sees the new key.
            keyHelper.onStudySuccess();
        }
        keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    public final void handleIntent(Intent intent) {
        if (keyHelper != null) {
            keyHelper.onStudyResult(intent);
        }
    }

    static void stopShakeAnimation(FanBoxRemoteKeyFrg frg) {
        if (frg.shakeAnimation != null) {
            for (BaseView view : frg.keyViews) {
                view.clearAnimation();
            }
        }
    }

    static void startShakeAnimation(FanBoxRemoteKeyFrg frg) {
        if (frg.shakeAnimation == null) {
            frg.shakeAnimation = AnimationUtils.loadAnimation(frg.activity, R.anim.shake_anim);
            frg.shakeAnimation.reset();
            frg.shakeAnimation.setFillAfter(true);
        }
        for (BaseView view : frg.keyViews) {
            view.startAnimation(frg.shakeAnimation);
        }
    }

    static void addKeyView(FanBoxRemoteKeyFrg frg, BaseView view) {
        // The MATCH_PARENT sizes are replaced at once by the key rectangle's width and height, and
        // the view sits at the rectangle's top-left through its margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = view.viewRect.left;
        params.topMargin = view.viewRect.top;
        params.width = view.viewRect.right - view.viewRect.left;
        params.height = view.viewRect.bottom - view.viewRect.top;
        frg.childLayout.addView(view, params);

        Paint paint = new Paint();
        view.nameTextView.setTextColor(frg.getResources().getColor(R.color.ios7_gray));
        view.nameTextView.setText(view.viewName);
        view.nameTextView.setSingleLine(true);
        view.nameTextView.setTextSize(13.0F);
        // The Paint gets the TextView's size after setTextSize(13), which is in pixels, so
        // measureText matches the width that is drawn.
        paint.setTextSize(view.nameTextView.getTextSize());
        // A key with no name gets no label view at all.
        if (view.viewName != null) {
            int lineHeight = view.nameTextView.getLineHeight();
            int textWidth = (int) paint.measureText(view.nameTextView.getText().toString());
            int viewWidth = view.viewRect.right - view.viewRect.left;
            // Centres the label across the key. For example, left 100, width 120 and text width 40
            // give 100 + 40 = 140.
            int textLeft = (int) (view.viewRect.left + (viewWidth - textWidth) / 2.0F);
            int viewHeight = view.viewRect.bottom - view.viewRect.top;
            //圆形按键文字居中显示，其它按键文字显示在按键下方
            int textTop = view.viewType == KeyType.CTL_ROUND_BTN.ordinal()
                    ? (int) ((viewHeight - lineHeight) / 2.0F + view.viewRect.top) : view.viewRect.bottom;
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            textParams.leftMargin = textLeft;
            textParams.topMargin = textTop;
            frg.childLayout.addView(view.nameTextView, textParams);
        }
    }
}
