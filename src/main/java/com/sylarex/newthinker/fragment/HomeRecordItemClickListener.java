/*
 * Opens the record activity from the home fragment on any tap in the list. View and position are
 * ignored, so every row leads to the same screen.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.account.RecordActivity;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class HomeRecordItemClickListener extends OnItemClickListenerImp{
    final HomeFragment fragment;
    HomeRecordItemClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.activity, RecordActivity.class);
        fragment.startActivity(intent);
    }
}
