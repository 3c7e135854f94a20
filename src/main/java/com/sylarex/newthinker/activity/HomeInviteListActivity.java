/*
 * Shows the current user's pending home invitations alongside a QR code that encodes the current
 * username. onCreate subscribes to the "homeInviteGetOk" and "homeInviteSetOk" broadcasts, builds
 * the views and starts TimingUpdateService, which finish stops again. initView sends
 * homeInviteGetReq. Its reply reloads the adapter from the shared GlobalData.inviteHomeList. A
 * "homeInviteSetOk" reply carries an "action" extra. For "accept" it requests the home list and
 * closes the screen, and for "reject" it fetches the invites again. Row clicks and pull-to-refresh
 * are handed to HomeInviteItemClickListener and HomeInviteRefreshListener, each given this
 * activity.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.service.TimingUpdateService;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.HomeInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.List;

/**
 * 家庭邀请列表界面
 */
public class HomeInviteListActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView hostListView;
    private CommonAdapter<HomeInfo> inviteAdapter;
    private TextView emptyTipView;
    private TextView accountText;
    private ImageView qrCodeView;
    List<String> inviteNames;
    private CommonToolbar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_invite_list);
        IntentFilter mipmap = new IntentFilter();
        mipmap.addAction("homeInviteGetOk");
        mipmap.addAction("homeInviteSetOk");
        // These two actions are exactly the ones onMyReceive switches on, so a new action must be
        // added in both places.
        setBroadcastRegister(mipmap);
        initView();

        // Paired with the stopService call in finish, so the service is started per visit to this
        // screen.
        startService(
                new Intent(context, TimingUpdateService.class));

    }

    @Override
    public void initView() {
        hostListView = (RecyclerView) findViewById(R.id.host_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        titleBar = (CommonToolbar) findViewById(R.id.title_bar);
        emptyTipView = (TextView) findViewById(R.id.empty_tip_tv);
        accountText = (TextView) findViewById(R.id.acount_tv);

        titleBar.setMainTitle(R.string.text_accept_invite);
        accountText.setText(context.getString(R.string.text_member_account) + ":" + GlobalData.soLib.api.getCurUsername());
        qrCodeView = (ImageView) findViewById(R.id.qrCode);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);

        hostListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on the shared invite list; each "homeInviteGetOk" hands it that list
        // again and redraws.
        inviteAdapter = new HomeInviteListAdapter(this, context, GlobalData.inviteHomeList);
        hostListView.setAdapter(inviteAdapter);
        emptyTipView.setText(R.string.text_none_invitation);
        hostListView.addOnItemTouchListener(
                new RecyclerItemTouchListener(context, hostListView, new HomeInviteItemClickListener(this)));

        refreshLayout.setOnRefreshListener(new HomeInviteRefreshListener(this));
        // Sent after the adapter exists, so the reply handled in onMyReceive always finds
        // inviteAdapter set.
        GlobalData.soLib.homeHandle.homeInviteGetReq();

        // 创建二维码图片
        qrCodeView.setImageBitmap(createQrBitmap(GlobalData.soLib.api.getCurUsername(),
                DensityUtil.dp2px(context, 300),
                DensityUtil.dp2px(context, 300)));
    }

    /**
     * Returns a width-by-height ARGB_8888 bitmap, black where the QR matrix bit is set and white
     * elsewhere, or null when encoding throws. With a density of 2, the 300dp passed in gives 600
     * by 600, so 360000 pixel ints.
     */
    private static Bitmap createQrBitmap(String content, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // 配置参数
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap mBitmap = null;
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with width 600, the module at x=5, y=2 lands at 2*600+5
                        // = 1205.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array holds rows back to back with no
            // padding.
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // The stack trace is printed and mBitmap is still null here, so the method returns
            // null on this path too.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return mBitmap;
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "homeInviteGetOk":
                // The same shared list is set again; notifyDataSetChanged is what makes the
                // RecyclerView redraw it.
                inviteAdapter.setDatas(GlobalData.inviteHomeList);
                inviteAdapter.notifyDataSetChanged();
                break;
            case "homeInviteSetOk":
                ToastUtils.show(context, R.string.text_operate_success);
                String state = intent.getStringExtra("action");
                // Only "accept" and "reject" trigger a follow-up request; any other value just
                // shows the toast.
                switch (state) {
                    case "accept":
                        // Accepting changes the user's homes, so the home list is requested before
                        // closing. Its "homeGetOk" reply is handled by screens that listen for it,
                        // such as HomeManagerActivity.
                        GlobalData.soLib.homeHandle.homeGetReq();
                        finish();
                        break;
                    case "reject":
                        // After a rejection the invites are fetched again, so the list shrinks
                        // through the "homeInviteGetOk" path.
                        GlobalData.soLib.homeHandle.homeInviteGetReq();
                        break;
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The service stops whenever the screen closes through finish, including the accept path
        // above.
        stopService(new Intent(context, TimingUpdateService.class));
    }
}
