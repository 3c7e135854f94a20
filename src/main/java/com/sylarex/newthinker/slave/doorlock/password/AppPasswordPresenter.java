/*
 * Drives a door lock's app password page, showing one row per home member whether or not that
 * member has a password on the lock. Device results come in as broadcasts to handleIntent: a get
 * result takes the global password list, and checkValid then adds empty placeholders for members
 * who have none; a set result sends a new request to the device. checkValid uses the adapter from
 * createAdapter and the header decoration from setupRecycler, so both must have run before the
 * first result arrives. Row dividers and top offsets are supplied through the
 * ItemDecorationCallback methods.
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ItemCallbackDecoration;
import com.sylarex.newthinker.decoration.MemberHeaderDecoration;
import com.sylarex.newthinker.slave.doorlock.SetDoorLockAppPasswordAty;
import com.sylarex.newthinker.slave.doorlock.page.DoorLockPassPage;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DoorLockAppPassword;
import com.gl.MemberInfo;

//应用密码
public final class AppPasswordPresenter extends DoorLockPassPage<DoorLockAppPassword>
        implements ItemCallbackDecoration.ItemDecorationCallback {
    private CommonAdapter<DoorLockAppPassword> adapter;
    private ItemCallbackDecoration clickDecoration;
    private MemberHeaderDecoration groupDecoration;
    /**
     * 48dp converted to pixels once in the constructor; it is the length of the white-masked start
     * of an inset divider, for example 144 pixels at a display density of 3.0.
     */
    private int dividerWidth;

    public AppPasswordPresenter(BaseActivity activity, String doorLockId, int index) {
        super(activity, doorLockId, index);
        // memberList belongs to the base page and is only loaded from the home handle when the
        // base constructor left it null.
        if (memberList == null) {
            memberList = GlobalData.soLib.homeHandle.getHomeMemberList(doorLockId);
        }
        // With no cached members, asks the home handle to fetch the member list, using the door
        // lock id as the key.
        if (memberList.size() == 0) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(doorLockId);
        }
        String warm = activity.getString(R.string.text_warm_prompt);
        String appPassTip = activity.getString(R.string.text_app_pass_tip);
        tipView.setText(warm + appPassTip);
        passTypeIcon.setImageResource(R.drawable.app_password_img);
        IntentFilter intent = new IntentFilter();
        intent.addAction("fromDeviceDoorLockAppPwdGetOk");
        intent.addAction("fromDeviceDoorLockAppPwdSetOk");
        // Registers for both device results, which handleIntent tells apart by action.
        activity.setBroadcastRegister(intent);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public void refreshData() {
        // passName and passId come from the base page, and the reply arrives as the GetOk
        // broadcast.
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockAppPwdGet(passName, passId);
    }

    @Override
    protected boolean checkValid() {
        // Each home member without a password item for the same account gets a placeholder with id
        // 0 and an empty password, so every member has a row. Accounts already present are not
        // added again. Example: members A, B and C with a password only for A give A, then B and C
        // as empty rows.
        for (MemberInfo member : memberList) {
            boolean contain = false;
            for (DoorLockAppPassword item : items) {
                if (item.mAccount.equals(member.mAccount)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                DoorLockAppPassword doorlockPwd = new DoorLockAppPassword(0, member.mAccount, "");
                items.add(doorlockPwd);
            }
        }
        // The header decoration and the adapter receive the same merged list before the redraw.
        groupDecoration.setPasswords(items);
        adapter.setDatas(items);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_app_password);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("fromDeviceDoorLockAppPwdGetOk")) {
            // items now refers to the global list object itself, so the placeholders appended by
            // checkValid also land in GlobalData.appPasswordList.
            items = GlobalData.appPasswordList;
            checkValid();
        } else {
            // Every other registered action, which is the set result, requests the list again so
            // the page reflects the change.
            refreshData();
        }
    }

    @Override
    public CommonAdapter<DoorLockAppPassword> createAdapter() {
        adapter = new AppPasswordAdapter(this, activity, items);
        return adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // A tap opens the editor only when the current user is this home's admin. It passes the
        // row's id, account and password, so a placeholder row passes id 0 and an empty password.
        if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(passName)) {
            DoorLockAppPassword password = items.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("passId", password.mPasswordId);
            bundle.putString("account", password.mAccount);
            bundle.putString("passWord", password.mPassword);
            Intent intent = new Intent(activity, SetDoorLockAppPasswordAty.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        // Both decorations start with this items reference, and checkValid later gives the header
        // decoration the replaced list through setPasswords.
        groupDecoration = new MemberHeaderDecoration(activity, items);
        clickDecoration = new ItemCallbackDecoration(activity, this);
        recyclerView.addItemDecoration(groupDecoration);
        recyclerView.addItemDecoration(clickDecoration);
    }

    @Override
    public void onDestroyPage() {
        // Clears the shared password list and drops the activity reference when the page is torn
        // down.
        GlobalData.appPasswordList = null;
        activity = null;
    }

    @Override
    public void drawItem(int position, int left, int right, View itemView,
                         Canvas c, Paint paint) {
        // Top edge: a full-width line is drawn for row 0, and also where a row without a password
        // follows a row with one. Every other row first gets a white stroke 10 wider over its
        // first dividerWidth pixels, then a black line for the rest, giving an indented divider.
        if (position == 0) {
            c.drawLine(left, itemView.getTop(), right, itemView.getTop(), paint);
        } else if (!TextUtils.isEmpty(items.get(position).mPassword)
                || TextUtils.isEmpty(items.get(position - 1).mPassword)) {
            paint.setColor(Color.WHITE);
            int width = (int) paint.getStrokeWidth();
            paint.setStrokeWidth(width + 10);
            c.drawLine(left, itemView.getTop(),
                    left + dividerWidth, itemView.getTop(), paint);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(width);
            c.drawLine(left + dividerWidth, itemView.getTop(),
                    right, itemView.getTop(), paint);
        } else {
            c.drawLine(left, itemView.getTop(), right, itemView.getTop(), paint);
        }
        // Bottom edge: a full line under the last row and under a row with a password whose next
        // row has none, which closes the block of filled rows.
        if (position == items.size() - 1) {
            c.drawLine(left, itemView.getBottom(), right, itemView.getBottom(), paint);
        } else if (!TextUtils.isEmpty(items.get(position).mPassword)
                && TextUtils.isEmpty(items.get(position + 1).mPassword)) {
            c.drawLine(left, itemView.getBottom(), right, itemView.getBottom(), paint);
        }
    }

    @Override
    public void applyOffsets(int position, int decorationRight, Rect outRect) {
        // Positions outside the list get no offset.
        if (position < 0 || items == null || items.isEmpty()
                || position > items.size() - 1) {
            return;
        }
        // Every valid row is moved down by decorationRight pixels at its top.
        outRect.set(0, decorationRight, 0, 0);
    }

    // Note of the home member with this account, or an empty string if none matches
    String getMemberNote(String account) {
        // Linear scan over the home members; the first member with an equal account wins.
        for (MemberInfo memberInfo : memberList) {
            if (memberInfo.mAccount.equals(account)) {
                return memberInfo.mNote;
            }
        }
        return "";
    }
}
