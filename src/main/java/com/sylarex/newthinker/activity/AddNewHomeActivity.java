/*
 * Runs the screen for creating a new home, with a name field, a background picture and a checklist
 * of default rooms that the user can extend. The picture is picked in HomeDefaultBgAty, loaded on
 * a worker thread and shown through messageDeal. Creation then completes through broadcasts, which
 * must arrive in order. "homeSetOk" stores the new home id, and a later "homeGetOk" whose
 * GlobalData.homeInfos holds that id inserts each ticked room, opens HomeInfoActivity and
 * finishes. "homeSetFailed" clears the progress HUD and the pending timeout.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.DefaultRoomBean;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.home.HomeDefaultBgAty;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.RoundAngleImageView;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class AddNewHomeActivity extends BaseActivity {
  private RecyclerView roomRecycler;
  /**
   * One-based picture number; onActivityResult sets it to the picker's zero-based "defualtPic"
   * extra plus one, so extra 2 gives 3.
   */
  int selectedPicIndex = 1;
  private CommonToolbar toolbar;
  RoundAngleImageView photoView;
  EditText nameInput;
  Bitmap backgroundBitmap;
  /**
   * Set once the new home is found, so a repeated "homeGetOk" cannot insert the rooms a second
   * time.
   */
  private boolean homeCreated;
  /**
   * Null until "homeSetOk" delivers it; while empty, "homeGetOk" broadcasts are ignored.
   */
  private String newHomeId;
  private CommonAdapter<DefaultRoomBean> roomAdapter;
  HeaderAndFooterWrapper roomAdapterWrapper;
  private String[] defaultRoomNames;
  /**
   * Backing list of the room adapter; only entries with isSelected set become rooms of the new
   * home.
   */
  List<DefaultRoomBean> rooms = new ArrayList<>();
  /**
   * Removed from the handler when either the failure or the success broadcast arrives, so it
   * cannot fire after an outcome is known.
   */
  NetTimeoutMessageTask pendingTimeout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_new_home_layout);

    // All three actions arrive in onMyReceive.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("homeSetOk");
    intentFilter.addAction("homeGetOk");
    intentFilter.addAction("homeSetFailed");
    setBroadcastRegister(intentFilter);

    // The array needs at least six names because indices 0 to 5 are read below.
    defaultRoomNames = getResources().getStringArray(R.array.default_room_name);
    initView();

    // Six default rooms are added and the first three start ticked. The third RoomInfo argument is
    // the picture id and equals the name index plus one (defaultRoomNames[5] pairs with 6). The
    // last argument is the display order, 1 to 6.
    rooms.clear();
    RoomInfo roomInfo = new RoomInfo(0, defaultRoomNames[0], 1, "", 1);
    rooms.add(new DefaultRoomBean(roomInfo, true));
    roomInfo = new RoomInfo(0, defaultRoomNames[1], 2, "", 2);
    rooms.add(new DefaultRoomBean(roomInfo, true));
    roomInfo = new RoomInfo(0, defaultRoomNames[5], 6, "", 3);
    rooms.add(new DefaultRoomBean(roomInfo, true));
    roomInfo = new RoomInfo(0, defaultRoomNames[2], 3, "", 4);
    rooms.add(new DefaultRoomBean(roomInfo, false));
    roomInfo = new RoomInfo(0, defaultRoomNames[4], 5, "", 5);
    rooms.add(new DefaultRoomBean(roomInfo, false));
    roomInfo = new RoomInfo(0, defaultRoomNames[3], 4, "", 6);
    rooms.add(new DefaultRoomBean(roomInfo, false));
    // The wrapper is the RecyclerView's adapter, so it is the one notified; initView has already
    // created it.
    roomAdapterWrapper.notifyDataSetChanged();
  }


  @Override
  public void initView() {
    photoView = (RoundAngleImageView) findViewById(R.id.photo);
    nameInput = (EditText) findViewById(R.id.text_home_name);
    toolbar = (CommonToolbar) findViewById(R.id.title);
    roomRecycler = (RecyclerView) findViewById(R.id.recyclerview);

    // If any existing home already has the default name, the count of homes plus one is appended,
    // so with two homes the field shows the default name followed by 3.
    boolean nameExist = false;
    String newHomeName = context.getString(R.string.text_new_home);
    for (HomeInfo homeInfo : GlobalData.homeInfos) {
      if (TextUtils.equals(homeInfo.mName, newHomeName)) {
        nameExist = true;
        break;
      }
    }
    if (nameExist) {
      newHomeName = newHomeName + (GlobalData.homeInfos.size() + 1);
    }
    nameInput.setText(newHomeName);
    // Puts the cursor after the prefilled name.
    nameInput.setSelection(TextUtils.isEmpty(nameInput.getText()) ? 0 : nameInput.getText().length());

    findViewById(R.id.rl_member_photo).setOnClickListener(this);
    toolbar.setRightClick(new AddHomeRightClickListener(this));

    roomAdapter = new AddNewHomeRoomAdapter(this, context, rooms);
    // The wrapper adds the footer view below the room rows.
    roomAdapterWrapper = new HeaderAndFooterWrapper<>(roomAdapter);
    roomRecycler.setHasFixedSize(true);
    roomRecycler.setLayoutManager(new LinearLayoutManager(context));
    roomRecycler.addItemDecoration(new DrawableDividerDecoration(context, 1.0F,
        context.getResources().getColor(R.color.theme_line_bg)));
    roomRecycler.setAdapter(roomAdapterWrapper);

    View footView =
        LayoutInflater.from(context).inflate(R.layout.add_default_rooms_footer_layout, roomRecycler, false);
    roomAdapterWrapper.addFootView(footView);
    roomRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(context, roomRecycler,
        new AddNewHomeItemClickListener(this)));

    // Posting delays the update task until photoView is attached and laid out.
    photoView.post(new AddNewHomeUpdateTask(this));
  }

  /**
   * Decoding runs off the UI thread; messageDeal's case 100 later puts backgroundBitmap into
   * photoView.
   */
  final void loadSelectedPic() {
    Thread thread = new Thread(new AddNewHomeBgLoadTask(this));
    thread.start();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_member_photo://点击选择头像
        // Request code 10 is matched in onActivityResult; the picker answers with result code 11.
        startActivityForResult(new Intent(context, HomeDefaultBgAty.class), 10);
        break;
      default:
        break;
    }
  }

  @Override
  public void messageDeal(Message vmMessage) {
    switch (vmMessage.what) {
      case 100:
        if (!isFinishing()) {
          // Skipped while finishing so a late decode does not touch a closing screen.
          photoView.setImageBitmap(backgroundBitmap);
        }

        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 10:
        if (resultCode == 11) {
          selectedPicIndex = intent.getIntExtra("defualtPic", 0) + 1;
          loadSelectedPic();
        }
        break;
      // A room built on another screen is appended ticked, with the current list size as its
      // order, so with six rooms it gets 6.
      case 11:
        if (resultCode == RESULT_OK) {
          String name = intent.getStringExtra("ROOM_TITLE");
          int picId = intent.getIntExtra("ROOM_PIC_ID", 0);
          String members = intent.getStringExtra("ROOM_MEMBERS");
          RoomInfo roomInfo = new RoomInfo(0, name, picId, members, rooms.size());
          rooms.add(new DefaultRoomBean(roomInfo, true));
          roomAdapterWrapper.notifyDataSetChanged();

        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onMyReceive(Intent aimIntent) {
    switch (aimIntent.getAction()) {
      case "homeSetFailed":
        SimpleHUD.dismiss();
        handler.removeCallbacks(pendingTimeout);
        ToastUtils.show(context, R.string.text_create_home_fail);
        break;

      case "homeSetOk":
        newHomeId = aimIntent.getStringExtra("homeId");
        break;

      case "homeGetOk":
        // A "homeGetOk" that does not yet list the new id changes nothing; a later one is awaited.
        if (!homeCreated) {
          if (!TextUtils.isEmpty(newHomeId)) {
            for (HomeInfo item : GlobalData.homeInfos) {
              if (newHomeId.equals(item.getHomeId())) {
                homeCreated = true;
                // Order numbers restart at 1 and count only ticked rooms, so ticks on positions 0,
                // 2 and 5 get 1, 2 and 3.
                int roomSortId = 1;
                for (int i = 0; i < rooms.size(); i++) {
                  if (rooms.get(i).isSelected) {
                    RoomInfo roomInfo = new RoomInfo(0, rooms.get(i).mRoomInfo.mName,
                        rooms.get(i).mRoomInfo.mPicId, rooms.get(i).mRoomInfo.mMembers, roomSortId);
                    GlobalData.soLib.roomHandle.roomSet(item.mHomeId, ActionFullType.INSERT, roomInfo);
                    roomSortId++;
                  }
                }
                // 通知主界面，房间列表需要更新
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("roomListChage"));
                SimpleHUD.dismiss();
                handler.removeCallbacks(pendingTimeout);
                // HomeInfoActivity reads the home to show from GlobalData.editHome, so it is set
                // before the start.
                GlobalData.editHome = item;
                startActivity(new Intent(context, HomeInfoActivity.class));
                finish();
                // Leaves at once; the outer loop and switch are not continued.
                return;
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  // Counts the rooms the user has ticked.
  static int getSelectedRoomCount(List<DefaultRoomBean> roomList) {
    int count = 0;
    for (DefaultRoomBean bean : roomList) {
      if (bean.isSelected) {
        count++;
      }
    }
    return count;
  }
}
