/*
 * Confirm handler for the rename-home dialog. It reads the typed name and rejects an empty one
 * with a toast. Otherwise it sends an UPDATE request with the new name and shows a requesting HUD.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;

/**
 * 编辑家名称弹窗确认按钮点击
 */
final class HomeInfoRenameDialogListener extends OnDialogBtnClickListenerImp {
    private final HomeInfoActivity activity;

    HomeInfoRenameDialogListener(HomeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        String newHomeNname = this.activity.nameDialog.getEditString();
        // TextUtils.isEmpty treats both null and "" as empty, but a name made only of spaces
        // passes and is sent.
        if (TextUtils.isEmpty(newHomeNname)) {
            ToastUtils.showToast(this.activity.context, R.string.text_input_blank);
            return;
        }
        // A new HomeInfo copies id, image, admin and control center from editHome, so only the
        // name changes; editHome itself is not modified here.
        HomeInfo info = new HomeInfo(GlobalData.editHome.mHomeId,
                newHomeNname,
                GlobalData.editHome.mImgId,
                GlobalData.editHome.mAdmin,
                GlobalData.editHome.mCtrlCenter);
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, info);
        SimpleHUD.showLoadingMessage(this.activity.context,
                this.activity.context.getResources().getString(R.string.text_requesting),
                false, false);
    }
}
