/*
 * Shows the rooms of the current home as an endlessly swipeable pager and keeps
 * GlobalData.currentRoom in step with the page on screen. loadRooms builds the room list from the
 * native room handle and adds a default room with id 0 at the front. On the first call it creates
 * four RoomInfoFragment pages that the circular adapter reuses; later calls only rebind the
 * visible page. onPageSelected and onRoomSelect move roomIndex through the list, while pageIndex
 * (position modulo 4) picks which of the four pages holds that room. Most other public methods
 * forward to the page at pageIndex after checking that it exists.
 */
package com.sylarex.newthinker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CirFragmentAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.callback.PopupProvider;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.view.MyLinearLayout;
import com.sylarex.newthinker.widget.RoomEditPopuWondow;
import com.gl.RoomInfo;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RoomFragment extends BaseFragment implements ViewPager.OnPageChangeListener, PopupProvider, RoomEditPopuWondow.RoomSelectListener {

    private Toolbar toolbar;

    private CommonViewPager viewPager;
    private MyLinearLayout llParent;
    TextView roomNameText;

    /**
     * Null until the first loadRooms call. Once it is set, loadRooms rebinds the current page
     * instead of building pages, and refreshRoomFragments takes it as the sign that pages exist.
     */
    private CirFragmentAdapter adapter;
    /**
     * Which of the four reused page fragments is on screen; always the pager position modulo 4.
     */
    private int pageIndex;
    /**
     * Last selected pager position. A large start leaves room to move backwards before reaching
     * position 0, and 10000 % 4 == 0, so the first visible page is fragment 0.
     */
    private int currentPosition = 10000;
    /**
     * Index into roomList of the room currently shown. It moves separately from the pager position
     * and wraps at both ends.
     */
    private int roomIndex;
    /**
     * When set, the next onPageSelected leaves roomIndex unchanged and clears the flag, so only
     * the page is rebound.
     */
    private boolean skipPageSelect;
    private int deviceCount;
    /**
     * Stops the room-change guide from being posted twice while one is scheduled; cleared on every
     * resume.
     */
    private boolean pendingGuide;
    private boolean resumed;
    private boolean visibleToUser;

    private RoomEditPopuWondow editPopup;

    private List<RoomInfo> roomList = new ArrayList<>();
    private List<Fragment> roomFragments = new ArrayList<>();
    private boolean isInit = false;
    /**
     * Room shown after the previous load. Comparing its id with the new current room decides
     * whether the page's edit state must be reset.
     */
    private RoomInfo lastRoom = null;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.room_frg_layout, null);
    }

    @Override
    protected final void setupViews(View mainView) {

        toolbar = (Toolbar) mainView.findViewById(R.id.room_title);
        viewPager = (CommonViewPager) mainView.findViewById(R.id.room_pager);
        llParent = (MyLinearLayout) mainView.findViewById(R.id.ll_parent);
        roomNameText = (TextView) mainView.findViewById(R.id.text_room_name);
        // Rooms are loaded before the listeners are attached, so setting the first pager item does
        // not reach this fragment's onPageSelected.
        loadRooms(true);
        viewPager.addOnPageChangeListener(this);
        llParent.setlistener(this);
        mainView.findViewById(R.id.ll_room_name).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isInitialized comes from the base class, so the toolbar is adjusted for the immersive
        // status bar only once per fragment instance.
        if (!isInitialized) {
            isInitialized = true;
            ImmersionBar.setTitleBar(activity, toolbar);
        }
    }

    /**
     * Rebuilds roomList for the current home. With toDefault the first room is selected; otherwise
     * the previous roomIndex is kept, or reset to 0 if the list shrank past it. A default room (id
     * 0) is added at the front when the home has no rooms or room 0 has devices. For example, two
     * rooms plus devices in room 0 give a list of three, with the default room first. Without a
     * current home the previous list and deviceCount are reused.
     */
    public final void loadRooms(boolean toDefault) {

        if (GlobalData.currentHome != null) {
            roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
            // Counts the devices in room id 0, the same id the default room uses; this count
            // decides below whether the default room is added.
            deviceCount = GlobalData.soLib.roomHandle.getDeviceListByRoom(GlobalData.currentHome.mHomeId, 0).size();
        }
        if (toDefault) {
            if (roomList.size() == 0 || deviceCount != 0) {
                Log.e("RoomFragment", "getRoomInof: 2");
                RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 0, "", 0);
                roomList.add(0, info);
            }
            roomIndex = 0;
            GlobalData.currentRoom = roomList.get(roomIndex);
            roomNameText.setText(GlobalData.currentRoom.mName);
            lastRoom = GlobalData.currentRoom;
        } else {
            Log.e("RoomFragment", "getRoomInof: 3");
            if (roomList.size() == 0) {
                RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 0, "", 0);
                roomList.add(0, info);
                roomIndex = 0;
                GlobalData.currentRoom = roomList.get(roomIndex);
                roomNameText.setText(GlobalData.currentRoom.mName);
                // A change of room since the last load resets the visible page's edit status. The
                // first load, with lastRoom still null, does not.
                if (lastRoom != null && lastRoom.mRoomId != GlobalData.currentRoom.mRoomId) {
                    clearRoomInfo();
                }
                lastRoom = GlobalData.currentRoom;
            } else {
                if (deviceCount != 0) {
                    RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 0, "", 0);
                    roomList.add(0, info);
                }
                // Keeps the old selection while it is still in range. For example, roomIndex 4
                // falls back to 0 when the list drops to 3 rooms.
                if (roomIndex >= roomList.size()) {
                    roomIndex = 0;
                }
                GlobalData.currentRoom = roomList.get(roomIndex);
                roomNameText.setText(GlobalData.currentRoom.mName);
                if (lastRoom != null && lastRoom.mRoomId != GlobalData.currentRoom.mRoomId) {
                    clearRoomInfo();
                    viewPager.setScanScroll(true);
                }
                lastRoom = GlobalData.currentRoom;
            }
        }

        // First load: exactly four pages are created. With fewer than four rooms the rooms repeat,
        // so two rooms A and B give pages A, B, A, B.
        if (adapter == null) {
            int size = roomList.size();
            for (int i = 0; i < 4; i++) {
                if (size < 4) {
                    roomFragments.add(new RoomInfoFragment(roomList.get(i % size), viewPager));
                } else {
                    roomFragments.add(new RoomInfoFragment(roomList.get(i), viewPager));
                }
            }
            adapter = new CirFragmentAdapter(getFragmentManager(), roomFragments);
            viewPager.setAdapter(adapter);
            // Position 10000 maps to page 10000 % 4 = 0, which holds roomList.get(0).
            viewPager.setCurrentItem(currentPosition);
        } else {
          ((RoomInfoFragment) roomFragments.get(pageIndex)).setRoom(GlobalData.currentRoom);
            roomNameText.setText(GlobalData.currentRoom.mName);
            // Only a reload to the default room refreshes edit-button visibility on every page,
            // not just the visible one.
            if (toDefault) {
                for (Fragment info: roomFragments) {
                    ((RoomInfoFragment) info).updateEditVisibility();
                }
            }
        }
        // With one room all four pages hold the same room, so swiping is turned off.
        if (roomList.size() == 1) {
            viewPager.setScrollEnable(false);
        } else {
            viewPager.setScrollEnable(true);
        }
        // Marks that the pages exist, which lets setUserVisibleHint call into them.
        isInit = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_room_name:
                // No popup is shown when there are no rooms.
                if (roomList.size() == 0) {
                    return;
                }
                // The popup comes from a static getInstance. The first click creates and
                // configures it through getPopup; later clicks only refresh its names.
                if (editPopup == null) {
                    getPopup();
                } else {
                    editPopup.setnames(roomList);
                }
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The popup height is 9/16 of the screen width; for example, 1080 px wide gives
                // 607 px.
                int height = dm.widthPixels * 9 / 16;
                editPopup.setWindowHeight(height);
                editPopup.setLocation(llParent);
                break;
            default:
                break;
        }

    }

    @Override
    public final RoomEditPopuWondow getPopup() {
        editPopup = RoomEditPopuWondow.getInstance(activity, this);
        editPopup.setViewPagerAndPosition(viewPager, 0);
        editPopup.setnames(roomList);
        return editPopup;
    }

    /**
     * Forwards only while this fragment is shown to the user. The size check keeps pageIndex
     * within the pages that exist, which every forwarder below repeats.
     */
    public final void onScrollPosition(int position) {
        if(visibleToUser) {
            if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
                ((RoomInfoFragment) roomFragments.get(pageIndex)).onDeviceControlled(position);
            }
        }
    }

    public final void refreshRoomInfo() {
        if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).stopCameraPlayback();
        }
    }

    public final void refreshDevices(boolean toRefresh, String pirName) {
        if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).refreshDevices(true, toRefresh, pirName);
        }
    }

    public final void clearRoomInfo() {
        if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).resetEditStatus();
        }
    }

    public final void handleActivityIntent(Intent intent) {
        if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).handleActivityIntent(intent);
        }
    }

    public final void onRoomResume() {
        if (roomFragments.size() != 0 && roomFragments.size() > pageIndex) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).releaseRemoteKey();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (skipPageSelect) {
            skipPageSelect = false;
        } else if (position > currentPosition) {
            if (roomIndex == roomList.size() - 1) {
                roomIndex = 0;
            } else {
                roomIndex++;
            }
        } else {
            if (roomIndex == 0) {
                roomIndex = roomList.size() - 1;
            } else {
                roomIndex--;
            }
        }

        currentPosition = position;
        pageIndex = position % 4;

        // The newly visible page is rebound because its fragment may last have held a different
        // room.
        GlobalData.currentRoom = roomList.get(roomIndex);
        ((RoomInfoFragment) roomFragments.get(pageIndex)).setRoom(GlobalData.currentRoom);
        roomNameText.setText(GlobalData.currentRoom.mName);
        lastRoom = GlobalData.currentRoom;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onRoomSelect(int position) {
        roomIndex = position;
        GlobalData.currentRoom = roomList.get(roomIndex);
        ((RoomInfoFragment) roomFragments.get(pageIndex)).setRoom(GlobalData.currentRoom);
        roomNameText.setText(GlobalData.currentRoom.mName);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        pendingGuide = false;
        resumed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // On becoming visible, the current page gets position 0. The first-time guide is posted
        // after 900 ms, at most once per resume, while the room_change_first preference is still
        // true.
        if (isVisibleToUser) {
            if (isInit) {
                onScrollPosition(0);
            }
            if (isInit && !pendingGuide && resumed) {
                boolean firstFlag = SharePrefUtil.getBoolean(activity, "room_change_first", true);
                if (firstFlag) {
                    pendingGuide = true;
                    new Handler().postDelayed(new RoomChangeGuideTask(this), 900);
                }
            }
        } else {
            // When hidden, overlays on the visible page are dismissed and its edit status is
            // reset.
            refreshRoomFragments(true);
            Log.e("RoomFragment", "isVisibleToUser:::::::" + isVisibleToUser);
            clearRoomInfo();
        }
    }

    public final void refreshRoomFragments(boolean dismiss) {
        // Uses adapter as the sign that the four pages exist. pageIndex is a non-negative position
        // modulo 4, so it stays within them.
        if (adapter != null) {
            ((RoomInfoFragment) roomFragments.get(pageIndex)).dismissOverlays(dismiss);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RoomEditPopuWondow.onDestory();
    }
}
