/*
 * Dialog button handler for the control center page; its only action is to dismiss the dialog, and
 * it does not call the base onClick.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * 选择家中控页面弹窗按钮点击，关闭弹窗
 */
final class HomeControlSetDismissListener extends OnDialogBtnClickListenerImp{
	private final HomeControlSetActivity activity;

	HomeControlSetDismissListener(HomeControlSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
