/*
 * Serves as the abstract base for one password type shown as a page of a door-lock screen. It
 * holds the activity, the password's name and id, the member list, and the items its adapter
 * shows. Subclasses load data, build the adapter, recycler and toolbar, and react to page
 * selection, intents and teardown.
 */
package com.sylarex.newthinker.slave.doorlock.page;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class DoorLockPassPage<T> {
    public List<MemberInfo> memberList;
    public BaseActivity activity;
    public String passName;
    public int passId;
    protected List<T> items;

    protected TextView tipView;
    protected ImageView passTypeIcon;

    public DoorLockPassPage(BaseActivity activity, String passName, int passId) {
        this.activity = activity;
        this.passName = passName;
        this.passId = passId;
        this.items = new ArrayList<>();
        // Both views are looked up in the activity, so its content view must be set before a page
        // is constructed.
        this.tipView = activity.findViewById(R.id.text_pass_tip);
        this.passTypeIcon = activity.findViewById(R.id.pass_type_icon);
    }

    public abstract void onPageSelected(int i);

    public abstract void onDestroyPage();

    public abstract void setupRecycler(RecyclerView recyclerView);

    public abstract void initToolbar(CommonToolbar toolbar);

    public abstract void handleIntent(Intent intent);

    protected abstract boolean checkValid();

    public abstract void refreshData();

    public abstract CommonAdapter<T> createAdapter();
}
