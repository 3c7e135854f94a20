/*
 * Shows a door lock's open records, each labelled with the account, the member's note, the opening
 * method and a relative time. initView asks for the home member list and the record list. The
 * records arrive asynchronously, and on the DoorLockRecordGetOk broadcast onMyReceive swaps in
 * GlobalData.doorlockRecordInfos. Pull-to-refresh resends the record request, and
 * HistoryRefreshStopper hides the spinner after three seconds. drawItem and applyOffsets size and
 * draw the row dividers from the same records list, and finish clears the shared global list.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ItemCallbackDecoration;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DoorLockRecord;
import com.gl.MemberInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 门锁开关记录
 */

public class DoorLockHistoryAty extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, ItemCallbackDecoration.ItemDecorationCallback {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recordList;
    /**
     * Starts empty and is replaced by the shared global list on each response; the divider
     * callbacks read its size, so it must stay the list the adapter shows.
     */
    private ArrayList<DoorLockRecord> records;
    /**
     * Fetched once, on the first row bind, and reused for every later row to look up notes by
     * account.
     */
    private List<MemberInfo> members;
    private RecordAdapter adapter;
    private int dividerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlock_record);
        IntentFilter filter = new IntentFilter();
        filter.addAction("DoorLockRecordGetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        recordList = (RecyclerView) findViewById(R.id.history_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        CommonToolbar mCommenToolbar = (CommonToolbar) findViewById(R.id.title);
        mCommenToolbar.setMainTitle(R.string.text_histroy_record);
        // Asks for the member list that getHomeMemberList later returns when rows are bound.
        GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.currentHome.mHomeId);
        records = new ArrayList<DoorLockRecord>();
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        recordList.setLayoutManager(new LinearLayoutManager(context));
        ItemCallbackDecoration decoration = new ItemCallbackDecoration(context, this);
        recordList.addItemDecoration(decoration);
        adapter = new RecordAdapter(context, records);
        recordList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        // 48 dp converted to pixels, the indent of the white part of each inner divider; at a
        // density of 2.0 it is 96 px.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());

        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "DoorLockRecordGetOk":
                records = GlobalData.doorlockRecordInfos;
                adapter.setDatas(records);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Posted before the request so the spinner stops after three seconds even if no response
        // arrives.
        handler.postDelayed(new HistoryRefreshStopper(this), 3000);
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    class RecordAdapter extends CommonAdapter<DoorLockRecord> {

        /**
         * Indexed by record.mType.ordinal(), so its order must follow the enum's constant order;
         * an ordinal of 10 or more throws.
         */
        private int[] typeLabels = new int[]{
                R.string.text_server_open_door,
                R.string.text_app_open_door,
                R.string.text_card_open_door,
                R.string.text_fingerprint_open_door,
                R.string.text_key_open_door,
                R.string.text_password_open_door,
                R.string.text_mix_open_door,
                R.string.text_regular_open_door,
                R.string.text_once_open_door,
                R.string.text_limited_open_door
        };

        public RecordAdapter(Context context, List<DoorLockRecord> datas) {
            super(context, R.layout.door_lock_history_item, datas);
        }

        @Override
        public void convert(ViewHolder holder, DoorLockRecord t, int position) {
            DoorLockRecord record = t;
            StringBuilder accountBuilder = new StringBuilder();
            // The label is the account, then the note in parentheses if one is found, then a space
            // and the method label; account a1 with note Dad reads a1(Dad) followed by the label.
            accountBuilder.append(record.mAccount);
            String note = null;
            if (members == null) {
                members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
            }
            // The first member with an equal account supplies the note; records with no match show
            // the account alone.
            for (MemberInfo member : members) {
                if (member.mAccount.equals(record.mAccount)) {
                    note = member.mNote;
                    break;
                }
            }

            if (!TextUtils.isEmpty(note)) {
                accountBuilder.append("(");
                accountBuilder.append(note);
                accountBuilder.append(")");
            }
            accountBuilder.append(" ");
            accountBuilder.append(getResources().getString(typeLabels[record.mType.ordinal()]));

            holder.setText(R.id.door_state, accountBuilder.toString());
            // mTime is in seconds, and multiplying as a long gives milliseconds without int
            // overflow; 100 becomes 100000.
            Long time = Long.parseLong(Integer.toString(record.mTime)) * 1000;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time1 = format.format(new Date(time));
            // With the yyyy-MM-dd HH:mm:ss pattern, characters 0 to 9 are the date and characters
            // 11 to 15 are the hours and minutes.
            String datestr = time1.substring(0, 10);
            String timestr = time1.substring(11, 16);
            String timestart = datestr;
            // Today or yesterday replaces the date part; if TimeUtils fails to parse, timestart
            // keeps the date string.
            try {
                if (TimeUtils.isToday(time1)) {  //今天
                    timestart = getResources().getString(R.string.today);
                } else if (TimeUtils.isYesterday(time1)) {   //昨天
                    timestart = getResources().getString(R.string.text_yesterday);
                } else {
                    timestart = datestr;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.text_time, timestart + " " + timestr);
        }
    }

    /**
     * space is the row index. Row 0 gets one full-width top line. Other rows get a thicker white
     * stroke over the first dividerHeight pixels and a black line from there to the right edge,
     * which reads as an indented divider. The last row also gets a bottom line, so a single row
     * has both a top and a bottom line.
     */
    @Override
    public final void drawItem(int space, final int left, final int right,
                               View child, Canvas canvas, Paint paint) {
        if (records != null && !records.isEmpty()) {

            if (space <= records.size() - 1 && space >= 0) {
                if (space == 0) {
                    canvas.drawLine(left, child.getTop(), right, child.getTop(),
                            paint);
                } else {
                    paint.setColor(Color.WHITE);
                    int primarySize = (int) paint.getStrokeWidth();
                    paint.setStrokeWidth(primarySize + 10);
                    canvas.drawLine(left, child.getTop(), left + dividerHeight,
                            child.getTop(), paint);

                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(primarySize);
                    canvas.drawLine(left + dividerHeight, child.getTop(), right,
                            child.getTop(), paint);
                }
                // 第一个条目加上顶部分割线
                // 最后一个条目加上底部分割线
                if (space == records.size() - 1) {
                    canvas.drawLine(left, child.getBottom(), right,
                            child.getBottom(), paint);
                }
            }
        }
    }

    /**
     * Reserves offst pixels above every row index within the list so the top divider has room;
     * rows outside the list get no offset.
     */
    @Override
    public final void applyOffsets(int space, int offst, Rect outRect) {
        if (records != null && !records.isEmpty() && space >= 0) {

            if (space <= records.size() - 1) {
                // 加上顶部分割线

                outRect.set(0, offst, 0, 0);
            }
        }
    }

    /**
     * Clears the shared list after finishing, so the next history screen shows records only after
     * its own DoorLockRecordGetOk.
     */
    @Override
    public void finish() {
        super.finish();
        GlobalData.doorlockRecordInfos = null;
    }
}
