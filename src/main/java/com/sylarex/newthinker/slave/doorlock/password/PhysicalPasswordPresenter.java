/*
 * Drives a door lock's physical password page: it asks the device for the stored physical
 * passwords, regroups the received list by password type, and draws each type as a separate
 * bordered block. Device results come in as broadcasts to handleIntent: a get result rebuilds
 * items from GlobalData.physicalPasswords, and a set result sends a new request. When the user is
 * the home admin, tapping a row opens the note editor for that password. checkValid notifies the
 * adapter made in createAdapter, so that call must have happened first.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ItemCallbackDecoration;
import com.sylarex.newthinker.decoration.PasswordHeaderDecoration;
import com.sylarex.newthinker.slave.doorlock.ChangeDoorLockMemberMarksAty;
import com.sylarex.newthinker.slave.doorlock.page.DoorLockPassPage;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DoorLockPhysicalPassword;

public final class PhysicalPasswordPresenter extends DoorLockPassPage<DoorLockPhysicalPassword>
        implements ItemCallbackDecoration.ItemDecorationCallback {
    private final int columnCount = 4;
    private PasswordHeaderDecoration gridDecoration;
    private ItemCallbackDecoration clickDecoration;
    private CommonAdapter<DoorLockPhysicalPassword> adapter;
    /**
     * 48dp in pixels, the length of the white-masked start of an inner divider within a type
     * group.
     */
    private int dividerWidth;

    public PhysicalPasswordPresenter(BaseActivity activity, String doorLockId, int index) {
        super(activity, doorLockId, index);
        String warm = activity.getString(R.string.text_warm_prompt);
        String physicsPassTip = activity.getString(R.string.text_physical_pass_tip);
        tipView.setText(warm + physicsPassTip);
        passTypeIcon.setImageResource(R.drawable.physics_password_img);
        IntentFilter intent = new IntentFilter();
        intent.addAction("fromDeviceDoorLockPhysicalPwdGetOk");
        intent.addAction("fromDeviceDoorLockPhysicalPwdSetOk");
        activity.setBroadcastRegister(intent);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public void refreshData() {
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockPhysicalPwdGet(passName, passId);
    }

    @Override
    protected boolean checkValid() {
        // items is emptied and refilled as the same list object. Unlike the other pages, no
        // setDatas call follows, only a notify.
        items.clear();
        // Sorts by type ordinal 0 to 3, making one pass over the global list for each ordinal and
        // keeping device order within a type. Passwords whose type ordinal is 4 or more are left
        // out. Example: ordinals [2,0,1,0] become [0,0,1,2].
        for (int i = 0; i < 4; i++) {
            for (DoorLockPhysicalPassword password : GlobalData.physicalPasswords) {
                if (password.mType.ordinal() == i) {
                    items.add(password);
                }
            }
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_physice_password);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("fromDeviceDoorLockPhysicalPwdGetOk")) {
            // Every other registered action, which is the set result, requests the list again.
            checkValid();
        } else {
            refreshData();
        }
    }

    @Override
    public CommonAdapter<DoorLockPhysicalPassword> createAdapter() {
        adapter = new PhysicalPasswordAdapter(this, activity, items);
        return adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Taps from users who are not the home admin are ignored.
        if (!GlobalData.soLib.homeHandle.getHomeAdminIsMe(passName)) {
            return;
        }
        DoorLockPhysicalPassword password = items.get(position);
        Intent intent = new Intent(activity, ChangeDoorLockMemberMarksAty.class);
        Bundle bundle = new Bundle();
        // The editor receives the tapped row's id, type ordinal and current note.
        bundle.putInt("mPasswordId", password.mPasswordId);
        bundle.putInt("passWordType", password.mType.ordinal());
        bundle.putString("mNote", password.mNote);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        // Both decorations start with this items list, which checkValid keeps as the same object.
        gridDecoration = new PasswordHeaderDecoration(activity, items);
        clickDecoration = new ItemCallbackDecoration(activity, this);
        recyclerView.addItemDecoration(gridDecoration);
        recyclerView.addItemDecoration(clickDecoration);
    }

    @Override
    public void onDestroyPage() {
        // Clears the shared password list and drops the activity reference when the page is torn
        // down.
        GlobalData.physicalPasswords = null;
        activity = null;
    }

    @Override
    public void drawItem(int position, int left, int right, View itemView,
                         Canvas c, Paint paint) {
        // Positions outside the list draw nothing.
        if (items == null || items.isEmpty() || position > items.size() - 1 || position < 0) {
            return;
        }
        // Top edge: a full line where a row starts a type group. A later row in the same group
        // first gets a white stroke 10 wider over its first dividerWidth pixels, then a black line
        // for the rest. Example: types [A,A,B] give row 0 full, row 1 indented and row 2 full.
        if (position == 0 || items.get(position).mType != items.get(position - 1).mType) {
            c.drawLine(left, itemView.getTop(), right, itemView.getTop(), paint);
        } else {
            paint.setColor(Color.WHITE);
            int width = (int) paint.getStrokeWidth();
            paint.setStrokeWidth(width + 10);
            c.drawLine(left, itemView.getTop(),
                    left + dividerWidth, itemView.getTop(), paint);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(width);
            c.drawLine(left + dividerWidth, itemView.getTop(),
                    right, itemView.getTop(), paint);
        }
        // Bottom edge: a full line under the last row and under the last row of each type group.
        // With [A,A,B], rows 1 and 2 get one.
        if (position == items.size() - 1) {
            c.drawLine(left, itemView.getBottom(), right, itemView.getBottom(), paint);
        } else if (items.get(position).mType != items.get(position + 1).mType) {
            c.drawLine(left, itemView.getBottom(), right, itemView.getBottom(), paint);
        }
    }

    @Override
    public void applyOffsets(int position, int decorationRight, Rect outRect) {
        if (position < 0 || items == null || items.isEmpty()
                || position > items.size() - 1) {
            return;
        }
        // A top offset of decorationRight pixels is given only to row 0 and to rows whose type
        // equals the previous row's type. With [A,A,B], rows 0 and 1 are offset and row 2 is not.
        if (position == 0 || items.get(position).mType == items.get(position - 1).mType) {
            outRect.set(0, decorationRight, 0, 0);
        }
    }
}
