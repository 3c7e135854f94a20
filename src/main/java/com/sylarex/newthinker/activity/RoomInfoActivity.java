/*
 * Adds a new room, or edits GlobalData.editRoom, depending on the "isAdd" extra. It shows the room
 * name, a picture resolved from a numeric picture id, and the members allowed in the room. Name
 * edits go through an input dialog, the picture comes back through request 1101, and member
 * authority through request 1102. In add mode, a room whose name was not changed takes the default
 * name that matches the chosen picture. The toolbar buttons go to listeners given the activity,
 * and the back key opens a confirmation dialog instead of closing.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.authority.AuthorityUserChooseActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;

public class RoomInfoActivity extends BaseActivity {

    TextView nameText,allowedMemberText;
    private ImageView roomPic;
    private CommonToolbar toolbar;
    private RelativeLayout roomAuthorityLayout;
    /**
     * Picture id, 1 by default. Ids below 100, from 100 to 199, and 200 and above are each mapped
     * to a picNames entry by subtracting 0, 100 or 200.
     */
    int picId = 1;
    /**
     * nameChanged is only read in this class. While it is false in add mode, each picture choice
     * overwrites the name.
     */
    boolean isAdd, addDefaultRoom, nameChanged;
    CustomAlertDialog.Builder nameDialog;
    private String[] picNames, defaultNames;
    private boolean isSetAuthority;

    /**
     * Member string sent to and received from the authority screen, and formatted for display by
     * SceneUtils.getMembersText; it stays empty for a new room until authority is set.
     */
    String authorityMembers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_info_layout);

            initView();

    }

    @Override
    public void initView() {
        nameText = (TextView) findViewById(R.id.text_room_name);
        roomPic = (ImageView) findViewById(R.id.room_pic);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        roomAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_room_authority);
        allowedMemberText = (TextView) findViewById(R.id.allowed_member_tv);

        roomAuthorityLayout.setOnClickListener(this);
        picNames = OemUtils.getRoomPicNames();
        Intent intent = getIntent();
        addDefaultRoom = intent.getBooleanExtra("ADD_DEFAULE_ROOM", false);
        isAdd = intent.getBooleanExtra("isAdd", false);
        // In edit mode with isSetAuthority, the name and photo rows get no click listener, so only
        // room authority can be changed.
        isSetAuthority = getIntent().getBooleanExtra("isSetAuthority", false);
        if (!isAdd) {
            nameText.setText(GlobalData.editRoom.mName);
            loadRoomPic(GlobalData.editRoom.mPicId);
            toolbar.setMainTitle(R.string.text_room_edit);
            authorityMembers = GlobalData.editRoom.mMembers;
            allowedMemberText.setText(SceneUtils.getMembersText(context,authorityMembers));
            Log.e("RoomInfoActivity", "initView: authorityMembers = "+authorityMembers );
            if (!isSetAuthority) {
                findViewById(R.id.rl_name_manager).setOnClickListener(this);
                findViewById(R.id.rl_room_photo).setOnClickListener(this);
            }
        } else {
            toolbar.setMainTitle(R.string.text_add_new_room);
            loadRoomPic(1);
            // defaultNames is loaded only in add mode; onActivityResult reads it only when isAdd
            // is true.
            defaultNames = getResources().getStringArray(R.array.default_room_name);
            nameText.setText(defaultNames[0]);
            findViewById(R.id.rl_name_manager).setOnClickListener(this);
            findViewById(R.id.rl_room_photo).setOnClickListener(this);
        }
        toolbar.setLeftClick(new RoomInfoLeftClickListener(this));
        toolbar.setRightClick(new RoomInfoRightClickListener(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_name_manager:
                nameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, nameText.getText().toString(), new RoomNameEditConfirmListener(this));
                break;
            case R.id.rl_room_photo:
                startActivityForResult(new Intent(context, ChooseRoomImgActivity.class), 1101);
                break;
            case R.id.rl_room_authority:
                    Intent intent = new Intent(context, AuthorityUserChooseActivity.class);
                    intent.putExtra("AUTHORITY_TYPE", 1);
                    intent.putExtra("AUTHORITY_MEMBERS",authorityMembers);
                    intent.putExtra("isAdd",isAdd);
                    startActivityForResult(intent, 1102);
                break;
        }
    }

    private void loadRoomPic(int picId) {
        String uri = null;
        // Ids below 100 use picNames[id] directly. Ids from 100 to 199 append the id to the base
        // name, so 105 becomes picNames[5] followed by "105", and ids of 200 and above work the
        // same way with an offset of 200.
        if (picId < 100) {
            uri = "android.resource://" + getPackageName() + "/drawable/" + picNames[picId];
        } else if (picId >= 100 && picId < 200) {
            uri = "android.resource://" + getPackageName() + "/drawable/" + picNames[(picId - 100)] + picId;
        } else {
            uri = "android.resource://" + getPackageName() + "/drawable/" + picNames[(picId - 200)] + picId;
        }
        // DiskCacheStrategy.NONE skips Glide's disk cache for these resource URIs.
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).into(roomPic);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picture chooser reports success with result code 2, and its "picId" extra defaults
        // to 1.
        if (requestCode == 1101 && resultCode == 2) {
            picId = data.getIntExtra("picId", 1);
            loadRoomPic(picId);

            if (isAdd && !nameChanged) {
                // The default name index is the picture offset minus one; for example, picId 3
                // gives defaultNames[2], and picId 103 also gives defaultNames[2].
                if (picId < 100) {
                    nameText.setText(defaultNames[picId - 1]);
                } else if (picId > 100 && picId < 200) {
                    nameText.setText(defaultNames[picId - 100 - 1]);
                } else {
                    nameText.setText(defaultNames[picId - 200 - 1]);
                }
            }
        }
        // Only RESULT_OK replaces the members; a cancel keeps the previous string.
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            authorityMembers = data.getStringExtra("AUTHORITY_MEMBERS");
            Log.e("RoomInfoActivity", "onActivityResult: authorityMembers = "+authorityMembers );
            allowedMemberText.setText(SceneUtils.getMembersText(context,authorityMembers));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the system never finishes the activity here; leaving
        // depends on RoomInfoCancelListener.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 退出事件
     */
    final void confirmExit() {
        // A common dialog with a confirm button, whose listener receives this activity.
        DialogUtils.showDialog(context, getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new RoomInfoCancelListener(this), true, R.string.text_confirm);

    }


}
