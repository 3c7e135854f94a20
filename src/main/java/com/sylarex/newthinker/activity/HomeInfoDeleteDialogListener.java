/*
 * Confirm handler for the delete-home dialog: it sends a DELETE request for GlobalData.editHome
 * and then shows a requesting HUD.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;

/**
 * 编辑家信息页面删除按钮点击弹窗确定的点击事件
 */
final class HomeInfoDeleteDialogListener extends OnDialogBtnClickListenerImp {
    private final HomeInfoActivity activity;

    HomeInfoDeleteDialogListener(HomeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        // The editHome object is sent as it is, while rename builds a new HomeInfo; the HUD
        // appears only after the request has been issued.
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.DELETE, GlobalData.editHome);
        SimpleHUD.showLoadingMessage(this.activity.context,
                this.activity.context.getResources().getString(R.string.text_requesting),
                false, false);
    }
}
