/*
 * Lets the user add a camera by UID, security code and nickname, with a list of cameras found on
 * the local network to pick from. Building the views also starts a LAN search on a new thread. Its
 * results go into searchResults, which is shared by the RecyclerView adapter and by the optional
 * "issmart" dialog's adapter. addCamera checks the form and rejects a UID already in the home's
 * device snapshot. It then inserts the camera into the current room, broadcasts "CameraAddOk" with
 * the UID, and finishes.
 */
package com.sylarex.newthinker.config;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.ArrayList;
import java.util.List;

public class AddCameraDeviceActivity extends BaseActivity {

    private EditText nickNameEdit, securityCodeEdit;
    EditText uidEdit;
    private RelativeLayout scanButton;
    RelativeLayout searchButton;
    TextView searchTextView, emptyTextView;
    private RecyclerView cameraList;
    ProgressBar loadBar;
    CommonAdapter<SearchResult> adapter;
    private CommonToolbar toolbar;
    /**
     * Snapshot of every device in the current home, taken once in onCreate. It is used only by
     * addCamera's duplicate-UID check, so devices added later are not in it.
     */
    ArrayList<DeviceInfo> devices;

    /**
     * One camera found by the LAN search: its UID, its IP and a checked flag for the list row.
     */
    final class SearchResult {
        public boolean checked;
        public String uid;
        public String ip;

        public SearchResult(String uid, String ip) {
            this.uid = uid;
            this.ip = ip;
        }
    }

    /**
     * Shared by both adapters and by the search. startSearch clears it in place rather than
     * replacing it, so every holder of this list keeps seeing the same object.
     */
    List<SearchResult> searchResults = new ArrayList<>();

    Handler handler = new CameraSearchHandler(this);

    /**
     * called when the activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device);
        // Loaded before initView, because initView starts the search right away and the form can
        // be submitted at any point after that.
        devices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        initView();
    }

    @Override
    public void initView() {

        setTitle(getText(R.string.dialog_AddCamera));
        uidEdit = (EditText) this.findViewById(R.id.edtUID);
        securityCodeEdit = (EditText) findViewById(R.id.edtSecurityCode);
        nickNameEdit = (EditText) findViewById(R.id.edtNickName);
        // The nickname is prefilled, so the empty-nickname check in addCamera passes unless the
        // user clears the field.
        nickNameEdit.setText("admin");

        scanButton = (RelativeLayout) findViewById(R.id.btnScan);
        scanButton.setOnClickListener(scanClickListener);
        searchButton = (RelativeLayout) findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(searchClickListener);
        searchTextView = (TextView) findViewById(R.id.searchTv);
        emptyTextView = (TextView) findViewById(R.id.emptyTv);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightClick(new AddCameraRightClickListener(this));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        cameraList = (RecyclerView) findViewById(R.id.camera_list);
        cameraList.setHasFixedSize(true);
        cameraList.setItemAnimator(new DefaultItemAnimator());
        cameraList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        cameraList.addItemDecoration(divider);
        // The adapter is built over searchResults, so rows show whatever the search puts into that
        // list.
        adapter = new CameraDeviceAdapter(this, context, searchResults);
        cameraList.setAdapter(adapter);
        cameraList.addOnItemTouchListener(new RecyclerItemTouchListener(context, cameraList, new CameraItemClickListener(this)));
        loadBar = (ProgressBar) findViewById(R.id.load_bar);
        View layout = findViewById(R.id.popup_main);
        layout.setOnTouchListener(new HideKeyboardTouchListener(this));

        // This call must stay after loadBar, searchButton, searchTextView and emptyTextView are
        // bound, because startSearch touches all four.
        startSearch();
    }

    /**
     * 搜索本地摄像头
     */
    final void startSearch() {
        emptyTextView.setVisibility(View.GONE);
        loadBar.setVisibility(View.VISIBLE);
        searchButton.setClickable(false);
        searchTextView.setTextColor(getResources().getColor(R.color.gray_text));
        // The list is cleared on the UI thread before the worker starts, so results from an
        // earlier search are not mixed into the new one.
        searchResults.clear();
        new Thread(new LanSearchTask(this)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only request code 11 is handled. A RESULT_OK result carries the text in its "QR_STR"
        // extra, which replaces the UID field.
        switch (requestCode) {
        case 11:
            if (resultCode == RESULT_OK) {
                String str = result.getStringExtra("QR_STR");
                uidEdit.setText(str);
                // Puts the cursor after the inserted text.
                uidEdit.setSelection(str.length());
            }
            break;
        }
    }

    /**
     * add camera
     */
    public final void addCamera() {
        String nickName = nickNameEdit.getText().toString();
        String uid = uidEdit.getText().toString().trim();
        String securityCode = securityCodeEdit.getText().toString().trim();

        if (nickName.length() == 0) {
            return;
        }

        if (uid.length() == 0) {
            return;
        }

        if (uid.length() != 20) {
            return;
        }

        if (securityCode.length() == 0) {
            return;
        }

        boolean checkPass = true;
        // Matching ignores case, so "abc…" and "ABC…" count as the same camera.
        for (DeviceInfo deviceInfo : devices) {
            if (uid.equalsIgnoreCase(deviceInfo.mCamUid)) {
                checkPass = false;
                break;
            }
        }

        if (!checkPass) {
            CameraUtils.getInstance(getApplication());
            getText(R.string.tips_warning);
            getText(R.string.tips_add_camera_duplicated);
            getText(R.string.text_confirm);
            return;
        }

        // The new device gets id 0 and the fixed login name "admin", and is placed in the current
        // room at that room's order value.
        DeviceInfo info = new DeviceInfo(0, nickName, DeviceMainType.CAMERA, "", 0, 0, uid, "admin", securityCode,
                GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false);
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.INSERT, info);
        Intent intent = new Intent();
        intent.putExtra("dev_uid", uid);
        intent.setAction("CameraAddOk");
        // AddCameraGuideAty listens for "CameraAddOk" and closes when it arrives, so both screens
        // go away after a successful add.
        this.sendBroadcast(intent);
        finish();
    }

    /**
     * Field initializers run before onCreate, so both listeners exist by the time initView
     * attaches them.
     */
    private View.OnClickListener scanClickListener = new ScanClickListener(this);

    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // With "issmart" set, every resume shows the dialog and reruns the LAN search, which
        // rebuilds searchResults.
        if (getIntent().getBooleanExtra("issmart", false)) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle(getText(R.string.dialog_LanSearch));
            dialog.setIcon(android.R.drawable.ic_menu_more);

            View v = dialog.getLayoutInflater().inflate(R.layout.search_device, null);
            dialog.setView(v);
            ListView listView = (ListView) v.findViewById(R.id.lstSearchResult);
            Button btnRefresh = (Button) v.findViewById(R.id.btnRefresh);
            // Reads searchResults directly, so this dialog and the main list show the same search
            // data.
            SearchResultAdapter adapter1 = new SearchResultAdapter(dialog.getLayoutInflater());
            listView.setAdapter(adapter1);
            listView.setOnItemClickListener(new LanSearchItemClickListener(this, dialog));
            // The first search is the refresh button's own, so both run off the UI thread alike.
            View.OnClickListener searchLan = new SearchLanClickListener(this, adapter1);
            btnRefresh.setOnClickListener(searchLan);
            searchLan.onClick(btnRefresh);
            dialog.show();
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
    }

    /**
     * ListView adapter for the dialog. It uses the outer searchResults list and the row position
     * as the item id.
     */
    final class SearchResultAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SearchResultAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public final int getCount() {
            return searchResults.size();
        }

        @Override
        public final Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            SearchResult result = (SearchResult) getItem(position);

            final SearchResultViewHolder holder;

            // A row is inflated only when there is no recycled view. Its holder is kept in the
            // view tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_device_result, null);

                holder = new SearchResultViewHolder();
                holder.uidView = (TextView) convertView.findViewById(R.id.uid);
                holder.ipView = (TextView) convertView.findViewById(R.id.ip);

                convertView.setTag(holder);
            } else {
                holder = (SearchResultViewHolder) convertView.getTag();
            }

            holder.uidView.setText(result.uid);
            holder.ipView.setText(result.ip);

            return convertView;
        }

        public final class SearchResultViewHolder {
            public TextView uidView;
            public TextView ipView;
        }
    }
}
