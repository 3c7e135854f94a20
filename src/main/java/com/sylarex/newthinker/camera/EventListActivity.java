/*
 * Lists the recorded events of one LAN camera and refreshes them on request. onCreate finds the
 * camera by the UID in GlobalData.editCameraDevInfo, and initView registers this screen as its
 * listener. If channel 0 is already connected, initView searches at once; otherwise it starts a
 * preview to connect, and the search follows when a channel report with code 2 reaches
 * messageDeal. Each reply of type 793 replaces the whole list. The search button opens
 * SearchEventActivity under request code 1, and the period and type it returns replace the current
 * ones before a new search.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Events the LAN camera in GlobalData.editCameraDevInfo recorded, by default those of the last
 * day; the toolbar's search button asks SearchEventActivity for another period and event type.
 */
public class EventListActivity extends CameraIOActivity implements CommonToolbar.RightListener {
    private TextView emptyText;
    private final List<String> events = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * 24 * 3600 is int arithmetic giving 86400; multiplying by 1000L turns it into a long,
     * 86,400,000 ms, so the default window is the last day before the screen was built.
     */
    private long start = System.currentTimeMillis() - 24 * 3600 * 1000L;
    private long end = System.currentTimeMillis();
    /**
     * Defaults to 0, which SearchEventActivity's type table uses for all types.
     */
    private byte eventType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_list_aty);
        // The camera is null when no camera has this UID. In that case no listener is registered
        // and no search is ever sent.
        camera = DeviceUtils.getCameraByUid(GlobalData.editCameraDevInfo.mCamUid);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.ctxViewEvent);
        toolbar.setRightClick(this);
        emptyText = (TextView) findViewById(R.id.empty_tip_tv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, events);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        if (camera != null) {
            camera.registerIOTCListener(this);
            if (camera.isChannelConnected(0)) {
                search();
            } else {
                CameraUtils.getInstance(getApplication()).startPreview(camera);
            }
        }
    }

    private void search() {
        // The request carries the current start, end and eventType. The reply comes back through
        // receiveIOCtrlData as a message whose what is 793.
        camera.sendIOCtrl(0, 792, AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseContent(0, start, end, eventType));
    }

    @Override
    public void rightClick() {
        startActivityForResult(new Intent(this, SearchEventActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera check is needed because search() dereferences camera. A result other than
        // RESULT_OK, such as backing out, leaves the period and type unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && camera != null) {
            start = data.getLongExtra("start", start);
            end = data.getLongExtra("end", end);
            // The int extra is narrowed to a byte. Every value in SearchEventActivity's table, up
            // to 17, fits.
            eventType = (byte) data.getIntExtra("event", 0);
            search();
        }
    }

    @Override
    public void messageDeal(Message msg) {
        // Channel result codes and IO-control types both arrive as message what, so 2 here is the
        // channel report posted by receiveChannelInfo.
        if (msg.what == 2) {
            search();
        } else if (msg.what == 793) {
            // The reply is read little-endian: one int is skipped, then a count, then count
            // records of an 8-byte ms time and a 4-byte type. For example, a count of 2 reads 8 +
            // 2 × 12 = 32 bytes. A shorter array throws BufferUnderflowException.
            ByteBuffer data = ByteBuffer.wrap((byte[]) msg.obj).order(ByteOrder.LITTLE_ENDIAN);
            data.getInt();
            int count = data.getInt();
            events.clear();
            for (int i = 0; i < count; i++) {
                long time = data.getLong();
                int type = data.getInt();
                events.add(DateFormat.format("yyyy-MM-dd HH:mm:ss", time) + "  "
                        + CameraUtils.getEventTypeName(this, type, false));
            }
            adapter.notifyDataSetChanged();
            // The empty tip shows only when the reply holds zero events.
            emptyText.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
