/*
 * Saves the chosen control center when the toolbar's right button is tapped: it shows a loading
 * HUD, then sends an UPDATE request for the home being edited.
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;

/**
 * 选择家中控 完成按钮点击事件
 */
final class HomeControlSetRightListener implements CommonToolbar.RightListener {
    private final HomeControlSetActivity activity;

    HomeControlSetRightListener(HomeControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        SimpleHUD.showLoadingMessage(this.activity.context, this.activity.getString(R.string.text_operating), false, false);
        // The home is rebuilt from GlobalData.editHome with only the control center replaced by
        // selectedCenter's mMd5, so selectedCenter must be non-null before this button is tapped.
        HomeInfo info = new HomeInfo(GlobalData.editHome.mHomeId, GlobalData.editHome.mName, GlobalData.editHome.mImgId, GlobalData.editHome.mAdmin, this.activity.selectedCenter.mMd5);
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, info);
    }
}
