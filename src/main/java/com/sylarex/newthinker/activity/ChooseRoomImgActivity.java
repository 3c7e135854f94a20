/*
 * Shows a two-column grid of the default room names with a picture each, for the user to pick one.
 * Names come from a string array and picture names from OemUtils.getRoomPicNames(). The checked
 * style radio button decides the suffix added to each picture name. Taps pass through a touch
 * listener to RoomImageClickListener, and a style change rebuilds the whole list.
 */
package com.sylarex.newthinker.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.NewRoomBeen;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.OemUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomImgActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private TextView title;
    private LinearLayout backLayout;
    private RecyclerView roomList;
    RadioGroup styleGroup;

    private CommonAdapter<NewRoomBeen> adapter;
    private String[] drawableNames;

    private List<NewRoomBeen> rooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_bg_choose_layout);
        initView();

    }

    @Override
    public void initView() {

        title = (TextView) findViewById(R.id.title);
        backLayout = (LinearLayout) findViewById(R.id.backRY);
        roomList = (RecyclerView) findViewById(R.id.room_list);
        styleGroup = (RadioGroup) findViewById(R.id.radioGroup);

        backLayout.setOnClickListener(new BackClickListener(this));

        // 房间图标颜色
        styleGroup.check(R.id.rb1);
        styleGroup.setOnCheckedChangeListener(this);
        styleGroup.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);

        adapter = new RoomImageAdapter(this, context, rooms);
        // Two-column spacing to match the span of 2 in the GridLayoutManager.
        roomList.addItemDecoration(new GridSpacingDecoration(2, 40));
        roomList.setLayoutManager(new GridLayoutManager(context, 2));
        roomList.setAdapter(adapter);
        roomList.addOnItemTouchListener(new RecyclerItemTouchListener(context, roomList, new RoomImageClickListener(this)));
        loadRooms();
    }

    private void loadRooms() {
        rooms.clear();
        String[] roomName = getResources().getStringArray(R.array.default_room_name);
        // The index starts at 1, so room i (counted from 0) uses drawableNames[i + 1]. The picture
        // array therefore needs one more entry than there are room names; for example, the third
        // room uses drawableNames[3].
        int index = 1;
        this.drawableNames = OemUtils.getRoomPicNames();
        for (String s : roomName) {
            NewRoomBeen roomBeen = new NewRoomBeen();
            roomBeen.setRoomName(s);

            if (styleGroup.getCheckedRadioButtonId() == R.id.rb1) {
                roomBeen.setDrawable(drawableNames[index]);
            } else if (styleGroup.getCheckedRadioButtonId() == R.id.rb2) {
                // The second style appends 100 + index, so the room with index 2 gets the suffix
                // "102"; the third style below gives "202".
                roomBeen.setDrawable(drawableNames[index] + String.valueOf(100 + index));
            } else {
                roomBeen.setDrawable(drawableNames[index] + String.valueOf(200 + index));
            }
            rooms.add(roomBeen);
            index++;
        }
        // The adapter shares the rooms list, so a notify is enough after the rebuild.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("ChooseRoomImgActivity", "onCheckedChanged: ");
        loadRooms();
    }
}
