/*
 * Handles a pick from the add menu built by TempPasswordPresenter.rightClick by opening the
 * authorization password screen with addType 0. The picked position is passed as passWordType, so
 * 0, 1 and 2 follow the menu's once, limited, regular order.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.SetAuthPasswordAty;

final class TempPasswordItemClickListener extends OnItemClickListenerImp {
    private final TempPasswordPresenter presenter;

    TempPasswordItemClickListener(TempPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(presenter.activity, SetAuthPasswordAty.class);
        intent.putExtra("passWordType", position);
        intent.putExtra("addType", 0);
        presenter.activity.startActivity(intent);
    }
}
