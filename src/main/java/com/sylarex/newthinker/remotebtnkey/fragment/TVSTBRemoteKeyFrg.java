/*
 * Fragment that shows a TV or set-top-box remote as key views laid out on a scrolling layout.
 * setupViews starts key loading on a LoadRemoteKeysThread, reads the admin flag and wires up the
 * toolbar. onClick sends an IR code for a plain key, or opens the number pad or channel list for a
 * function key. layoutKeyView places one key and its name label from the key's rectangle, and a
 * finger lift on the scroll view makes every key refresh its background.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.home.widget.NumberKeyWidgetActivity;
import com.sylarex.newthinker.remotebtnkey.ChannelListMainAty;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.DatabaseType;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ValidFragment is suppressed because of the toolbar constructor. An instance that the system
 * recreates comes through the no-arg constructor and has no toolbar set.
 */
@SuppressLint("ValidFragment")
public class TVSTBRemoteKeyFrg extends BaseFragment implements View.OnTouchListener {

    /**
     * onTouch reads this list to reset every key's background when a finger lifts.
     */
    List<BaseView> keyViews = new ArrayList<BaseView>();
    /**
     * Container that layoutKeyView adds every key and name label to. Its minimum height is the
     * screen height less 60dp.
     */
    RelativeLayout childLayout;
    List<String> hostNames;
    /**
     * Whether the current user administers the current home; setupViews sets it from homeHandle.
     */
    boolean isHomeAdmin;
    private CommonToolbar toolbar;
    /**
     * Fetched on the first key press that needs it and then reused for every later press.
     */
    private RcStateInfo rcState;
    private MyScrollView scrollView;

    public TVSTBRemoteKeyFrg() {
    }

    /**
     * Constructor that takes the host screen's toolbar, which setupViews titles and gives a
     * right-click handler.
     */
    public TVSTBRemoteKeyFrg(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the root takes no layout params from a container.
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    public final void initData() {

    }

    @Override
    protected final void setupViews(View parent) {
        scrollView = (MyScrollView) parent.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) parent.findViewById(R.id.sv_child);
        toolbar.setMainTitle(GlobalData.editHost.mName);
        // The minimum height is REALSCREEN_HEIGHT minus 60dp in pixels. For example, 1920 minus
        // 180 gives 1740 at 3x density.
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT - DensityUtil.dp2px(activity, 60));
        // Key loading runs on its own thread, so setupViews returns without waiting for it.
        new LoadRemoteKeysThread(this).start();
        isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        toolbar.setRightClick(new TVSTBRightClickListener(this));
        // Touches on the scroll view reach onTouch, which restores key backgrounds when the finger
        // lifts.
        scrollView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

        // The popup's right item opens the properties screen with request code 8. Every other
        // clicked view is cast to BaseView.
        if (v.getId() == R.id.popup_rl_right) {
            startActivityForResult(new Intent(activity, RCPropertiesAty.class), 8);
        } else {
            // A view whose rcKeyInfo has a code type other than -1 sends an IR code. Otherwise a
            // view whose rcFunKeyInfo has a code type other than -1 may open another screen.
            if (((BaseView) v).rcKeyInfo != null && ((BaseView) v).rcKeyInfo.keyCodeType != -1) {
                if (rcState == null) {
                    rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId,
                            GlobalData.editHost.mDeviceId);
                }
                // A file id of 0 blocks sending with a toast for every subtype except TV. A TV
                // with file id 0 still goes on to look up a code.
                if (rcState.mFileId == 0
                        && DatabaseType.values()[GlobalData.editHost.mSubType] != DatabaseType.TV) {
                    ToastUtils.show(activity, R.string.text_ctr_fial_need_updata);
                    return;
                }
                // The code type is narrowed to a byte and used twice: to look up IR data from the
                // file id and subtype, and as the key code in the control request.
                byte k_code = (byte) ((BaseView) v).rcKeyInfo.keyCodeType;
                byte[] key_data = LibRcCodeUtil.getIrCode(activity, rcState.mFileId, k_code,
                        DatabaseType.values()[GlobalData.editHost.mSubType]);
                GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, key_data, k_code);
            } else if (((BaseView) v).rcFunKeyInfo != null && ((BaseView) v).rcFunKeyInfo.keyCodeType != -1) {
                // Function code 61 opens the number-key screen with type 0 for TV and 1 for STB,
                // and other subtypes get no extra. Code 60 opens the channel list, and other codes
                // do nothing.
                switch (((BaseView) v).rcFunKeyInfo.keyCodeType) {
                    case 61:
                        Intent intent = new Intent(activity, NumberKeyWidgetActivity.class);
                        switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                            case TV:
                                intent.putExtra("type", 0);
                                break;
                            case STB:
                                intent.putExtra("type", 1);
                                break;
                        }
                        startActivity(intent);
                        break;
                    case 60:
                        startActivity(new Intent(activity, ChannelListMainAty.class));
                        break;
                }
            }
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers the refresh. Returning false leaves the event to the scroll view
        // so it can still scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < keyViews.size(); i++) {
                keyViews.get(i).refreshBackground();
            }
        }
        return false;
    }

    /**
     * Adds one key view to childLayout at its viewRect. If the key has a name, it also adds the
     * name label as a separate child at a computed position.
     */
    static void layoutKeyView(TVSTBRemoteKeyFrg frg, BaseView view) {
        // The MATCH_PARENT values are replaced just below by the explicit width and height taken
        // from viewRect.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = view.viewRect.left;
        params.topMargin = view.viewRect.top;
        // For example, viewRect with left 40, top 100, right 160 and bottom 180 gives margins of
        // 40 and 100 and a view 120 by 80.
        params.width = view.viewRect.right - view.viewRect.left;
        params.height = view.viewRect.bottom - view.viewRect.top;
        frg.childLayout.addView(view, params);
        Paint paint = new Paint();
        view.nameTextView.setTextColor(frg.getResources().getColor(R.color.ios7_gray));
        view.nameTextView.setText(view.viewName);
        view.nameTextView.setSingleLine(true);
        view.nameTextView.setTextSize(13.0F);
        // The paint takes the label's text size in pixels, so measureText gives the width the
        // label draws at.
        paint.setTextSize(view.nameTextView.getTextSize());
        if (view.viewName != null) {
            int lineHeight = view.nameTextView.getLineHeight();
            int textWidth = (int) paint.measureText(view.nameTextView.getText().toString());
            int viewWidth = view.viewRect.right - view.viewRect.left;
            // Centres the label horizontally on the key. With the rect above and a name 60 px
            // wide, textLeft = 40 + (120 - 60) / 2 = 70.
            int textLeft = (int) (view.viewRect.left + (viewWidth - textWidth) / 2.0F);
            int viewHeight = view.viewRect.bottom - view.viewRect.top;
            // round keys show their name centred on the key, other keys below it
            int textTop = view.viewType == KeyType.CTL_ROUND_BTN.ordinal()
                    ? (int) ((viewHeight - lineHeight) / 2.0F + view.viewRect.top) : view.viewRect.bottom;
            // For a round key with lineHeight 20 in that rect, textTop = (80 - 20) / 2 + 100 =
            // 130. Other keys put the label's top at the rect bottom, 180.
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            textParams.leftMargin = textLeft;
            textParams.topMargin = textTop;
            // The label is positioned in childLayout coordinates rather than inside the key view,
            // which lets it sit below the key.
            frg.childLayout.addView(view.nameTextView, textParams);
        }
    }
}
