/*
 * Shows the rooms of GlobalData.editHome in a two-column grid and marks the rooms that the account
 * passed as "mAcount" may enter. onResume reloads the room list from the native room handle and
 * rebuilds or merges the marks, so coming back from room editing shows the changes. Taps go to
 * RoomItemClickListener. That listener either toggles the account in the room's member string or
 * shows a dialog that leads to RoomInfoActivity. The dialog's edit button sets needRefresh, so the
 * next onResume merges the marks instead of clearing them. The toolbar's right button only closes
 * the screen.
 */
package com.sylarex.newthinker.authority;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class AuthorityRoomChooseActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Package-visible so the click listeners can call notifyDataSetChanged after changing a mark.
     */
    CommonAdapter<RoomInfo> adapter;
    /**
     * The adapter holds this same list object. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rooms.
     */
    List<RoomInfo> roomList = new ArrayList<>();
    /**
     * Keyed by mRoomId, so marks survive reordering of roomList between resumes.
     */
    SparseBooleanArray selectedRooms = new SparseBooleanArray();
    /**
     * The account whose room access is being edited. getStringExtra returns null when the extra is
     * absent, and TextUtils.equals then matches no member entry.
     */
    String account = "";
    private boolean isFirstLoad = false;
    String[] picNames;
    /**
     * Set by RoomEditDialogListener before leaving for room editing, and reset at the end of every
     * onResume.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority_room_choose);
        // Loaded before initView builds the adapter, because the adapter indexes this array on
        // every bind.
        picNames = OemUtils.getRoomPicNames();
        account = getIntent().getStringExtra("mAcount");
        initView();
    }

    @Override
    public void initView() {
        this.toolbar = (CommonToolbar)findViewById(R.id.title);
        this.recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        this.adapter = new AuthorityRoomAdapter(this, this.context, this.roomList);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, this.recyclerView, new RoomItemClickListener(this)));
        this.toolbar.setRightClick(new RoomRightClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("AuthorityRoomChooseActi", "onResume: ");
        // Refilled in place on every resume so edits made in RoomInfoActivity show up.
        this.roomList.clear();
        this.roomList.addAll(GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId));
        // A normal resume rebuilds all marks. It marks open rooms, admin-only rooms when the
        // account is the home admin, and rooms whose list contains the account.
        if (!needRefresh) {
            this.selectedRooms.clear();
            for (int i = 0; i < this.roomList.size(); i++) {
                if (TextUtils.isEmpty(roomList.get(i).mMembers)) {
                    this.selectedRooms.put(roomList.get(i).mRoomId, true);
                } else {
                    if (isAdminOnly(roomList.get(i))) {
                        if (TextUtils.equals(GlobalData.editHome.mAdmin, account)) {
                            selectedRooms.put(roomList.get(i).mRoomId, true);
                        }
                    } else {
                        // split drops trailing empty strings, so "b2,c3," gives ["b2","c3"] and
                        // each entry is compared exactly with the account.
                        String[] members = roomList.get(i).mMembers.split(",");
                        for (int j = 0; j < members.length; j++) {
                            if (TextUtils.equals(members[j], account)) {
                                selectedRooms.put(roomList.get(i).mRoomId, true);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Refresh pass: existing marks are kept. Open rooms and rooms listing the account are
            // marked. Admin-only rooms are marked only for the home admin. Rooms no longer listing the
            // account are unmarked.
            for (int i = 0; i < this.roomList.size(); i++) {
                Log.e("AuthorityRoomChooseActi", "initData: roomList.get(i).mName = " + roomList.get(i).mName + " ;  roomList.get(i).mMembers = " + roomList.get(i).mMembers);
                if (TextUtils.isEmpty(roomList.get(i).mMembers)) {
                    Log.e("AuthorityRoomChooseActi", "initData:1 ");
                    if (!this.selectedRooms.get(this.roomList.get(i).mRoomId, false)) {
                        Log.e("AuthorityRoomChooseActi", "initData:1.1 ");
                        this.selectedRooms.put(this.roomList.get(i).mRoomId, true);
                    }
                } else {
                    if (isAdminOnly(this.roomList.get(i))) {
                        Log.e("AuthorityRoomChooseActi", "initData:2 ");
                        if (TextUtils.equals(GlobalData.editHome.mAdmin, account)) {
                            this.selectedRooms.put(this.roomList.get(i).mRoomId, true);
                        } else if (this.selectedRooms.get(this.roomList.get(i).mRoomId, false)) {
                            Log.e("AuthorityRoomChooseActi", "initData:2.1 ");
                            this.selectedRooms.delete(this.roomList.get(i).mRoomId);
                        }
                    } else {
                        String[] members = roomList.get(i).mMembers.split(",");
                        boolean isMembersContainAccount = false;
                        for (int j = 0; j < members.length; j++) {
                            if (TextUtils.equals(members[j], account)) {
                                isMembersContainAccount = true;
                                break;
                            }
                        }

                        if (!isMembersContainAccount) {
                            if (this.selectedRooms.get(this.roomList.get(i).mRoomId, false)) {
                                Log.e("AuthorityRoomChooseActi", "initData:3.1 ");
                                this.selectedRooms.delete(this.roomList.get(i).mRoomId);
                            }
                        }

                        if (isMembersContainAccount) {
                            this.selectedRooms.put(this.roomList.get(i).mRoomId, true);
                        }
                    }
                }
            }
        }
        // Cleared so that later resumes rebuild fully, unless the edit dialog sets the flag again.
        needRefresh = false;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A room counts as admin-only only when its member string is exactly "admin". The adapter and
     * RoomItemClickListener use the same test.
     */
    static boolean isAdminOnly(RoomInfo room) {
        return TextUtils.equals(room.mMembers, "admin");
    }
}
