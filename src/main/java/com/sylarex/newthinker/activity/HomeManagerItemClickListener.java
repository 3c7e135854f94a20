/*
 * Opens HomeInfoActivity for the tapped home after storing it in GlobalData.editHome, which the
 * home info dialog listeners read.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

/**
 * 家庭管理列表item点击事件
 */
final class HomeManagerItemClickListener extends OnItemClickListenerImp {
    private final HomeManagerActivity activity;

    HomeManagerItemClickListener(HomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or past homeInfos.size() are ignored; for example, with 2 homes a tap at
        // position 2 opens nothing.
        if (position < GlobalData.homeInfos.size()) {
            GlobalData.editHome = GlobalData.homeInfos.get(position);
            this.activity.startActivity(new Intent(this.activity.context, HomeInfoActivity.class));
        }
    }
}
