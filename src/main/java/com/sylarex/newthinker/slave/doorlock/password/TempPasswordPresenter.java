/*
 * Drives a door lock's temporary (authorization) password page. Device results come in as
 * broadcasts: a get result rebuilds items from GlobalData.passwordList in once, regular, limited
 * order and passes them to the adapter and two decorations, and a set result requests the list
 * again. Tapping a regular password opens it in the editor, and tapping any other type offers to
 * delete it. The toolbar add button shows a menu for creating any of the three types. checkValid
 * uses the adapter and decorations made by createAdapter and setupRecycler, so both must run
 * first.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ItemCallbackDecoration;
import com.sylarex.newthinker.decoration.TempPasswordFooterDecoration;
import com.sylarex.newthinker.decoration.TempPasswordTypeDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.SetAuthPasswordAty;
import com.sylarex.newthinker.slave.doorlock.page.DoorLockPassPage;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordType;

import java.util.ArrayList;
import java.util.List;

public final class TempPasswordPresenter extends DoorLockPassPage<DoorLockTempPassword>
        implements ItemCallbackDecoration.ItemDecorationCallback, CommonToolbar.RightListener {

    private TempPasswordFooterDecoration sectionDecoration;
    private ItemCallbackDecoration clickDecoration;
    private TempPasswordTypeDecoration headerDecoration;
    private CommonAdapter<DoorLockTempPassword> adapter;
    /**
     * 48dp in pixels, the length of the white-masked start of an inner divider within a type
     * group.
     */
    private int dividerWidth;

    public TempPasswordPresenter(BaseActivity activity, String doorLockId, int index) {
        super(activity, doorLockId, index);
        String warm = activity.getString(R.string.text_warm_prompt);
        String authPassTip = activity.getString(R.string.text_authorization_pass);
        tipView.setText(warm + authPassTip);
        passTypeIcon.setImageResource(R.drawable.accredit_password_img);
        IntentFilter intent = new IntentFilter();
        intent.addAction("fromDeviceDoorLockTempPwdGetOk");
        intent.addAction("fromDeviceDoorLockTempPwdSetOk");
        activity.setBroadcastRegister(intent);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public void refreshData() {
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockTempPwdGet(passName, passId);
    }

    @Override
    protected boolean checkValid() {
        // items is emptied even when no list has arrived, so a null GlobalData.passwordList leaves
        // the page with no rows.
        items.clear();
        List<DoorLockTempPassword> onceList;
        List<DoorLockTempPassword> limitedList;
        List<DoorLockTempPassword> regularList;
        if (GlobalData.passwordList != null) {
            onceList = new ArrayList<>();
            limitedList = new ArrayList<>();
            regularList = new ArrayList<>();
            // Sorts passwords into buckets by type, keeping device order inside each bucket. Types
            // other than the three named ones are left out.
            for (DoorLockTempPassword password : GlobalData.passwordList) {
                switch (password.mType) {
                    case ONCE:
                        onceList.add(password);
                        break;
                    case LIMITED:
                        limitedList.add(password);
                        break;
                    case REGULAR:
                        regularList.add(password);
                        break;
                    default:
                        break;
                }
            }
            // The buckets are joined in the order once, regular, limited, so each type forms one
            // unbroken run. Example: [L1,O1,R1,O2] becomes [O1,O2,R1,L1].
            items.addAll(onceList);
            items.addAll(regularList);
            items.addAll(limitedList);
        }
        // The adapter and both decorations receive the sorted list before the redraw.
        adapter.setDatas(items);
        headerDecoration.setPasswords(items);
        sectionDecoration.setPasswords(items);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_accredit_password);
        toolbar.setRightImgVisible(true);
        toolbar.setRightImg(R.drawable.title_add_btn_selector);
        toolbar.setRightClick(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "fromDeviceDoorLockTempPwdGetOk":
                checkValid();
                break;
            case "fromDeviceDoorLockTempPwdSetOk":
                refreshData();
                break;
            // Actions other than the two registered results are ignored.
            default:
                break;
        }
    }

    @Override
    public CommonAdapter<DoorLockTempPassword> createAdapter() {
        adapter = new TempPasswordAdapter(this, activity, items);
        return adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Once and limited passwords can only be deleted from here, through a confirm dialog
        // titled with the password's name.
        DoorLockTempPassword password = items.get(position);
        if (password.mType != DoorLockTempPasswordType.REGULAR) {
            String mark = activity.getString(R.string.text_del_password) + password.mName;
            DialogUtils.showMessageDialog(activity, mark, DialogType.Common,
                    new DeleteTempPasswordListener(this, password),
                    true, R.string.text_confirm);
        } else {
            // The regular password is handed over in GlobalData.tempPassword rather than in
            // extras. passWordType 2 matches the regular entry of the add menu, and addType 1 is
            // sent where the add menu sends 0.
            GlobalData.tempPassword = password;
            Intent intent = new Intent(activity, SetAuthPasswordAty.class);
            intent.putExtra("passWordType", 2);
            intent.putExtra("addType", 1);
            activity.startActivity(intent);
        }
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        // The three decorations are added in the order header, footer, click, and all start with
        // this items reference. checkValid refreshes the header and footer decorations with
        // setPasswords.
        headerDecoration = new TempPasswordTypeDecoration(activity, items);
        clickDecoration = new ItemCallbackDecoration(activity, this);
        sectionDecoration = new TempPasswordFooterDecoration(activity, items);
        recyclerView.addItemDecoration(headerDecoration);
        recyclerView.addItemDecoration(sectionDecoration);
        recyclerView.addItemDecoration(clickDecoration);
    }

    @Override
    public void onDestroyPage() {
        // Clears the shared password list. Unlike the other two pages, this one keeps the activity
        // reference.
        GlobalData.passwordList = null;
    }

    @Override
    public void drawItem(int position, int left, int right, View itemView,
                         Canvas c, Paint paint) {
        // Positions outside the list draw nothing.
        if (items == null || items.isEmpty() || position > items.size() - 1 || position < 0) {
            return;
        }
        // Top edge: a full line where a row starts a type group. A later row in the same group
        // gets a white stroke 10 wider over its first dividerWidth pixels, then black for the
        // rest. Example: [O,O,R] gives row 0 full, row 1 indented and row 2 full.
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
        // Bottom edge: a full line under the last row and under the final row of each type group.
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
        // Only row 0 and rows of the same type as the previous row get the top offset; a row that
        // starts a later type group gets none.
        if (position == 0 || items.get(position).mType == items.get(position - 1).mType) {
            outRect.set(0, decorationRight, 0, 0);
        }
    }

    @Override
    public void rightClick() {
        // This local list holds only the menu labels and hides the items field inside this method.
        // Its order of once, limited, regular sets the positions 0, 1 and 2 that the click
        // listener passes as passWordType.
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.text_once_password));
        items.add(activity.getString(R.string.text_limites_password));
        items.add(activity.getString(R.string.text_regular_password));
        DialogUtils.showItemDialog(activity, items, new TempPasswordItemClickListener(this));
    }
}
