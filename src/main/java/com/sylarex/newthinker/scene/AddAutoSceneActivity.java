/*
 * Collects the basic settings of a new scene: name, scene type and picture, auto execution, push
 * message, allowed members and security mode. Type, members and security are chosen on other pages
 * started for results with request codes 1, 1102 and 1103, and onActivityResult folds each answer
 * back into the fields and labels. The next button checks the name and stores the settings as
 * GlobalData.macroFullInfo. It then opens the condition page when auto execution is on, or the
 * action list otherwise, and finishes.
 */
package com.sylarex.newthinker.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.authority.AuthorityUserChooseActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.MacroFullInfo;
import com.gl.SecurityModeType;

import java.util.ArrayList;

public class AddAutoSceneActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * True when the user typed a name of their own; while it is true, picking a new scene type
     * keeps the typed name instead of replacing it with the type's name.
     */
    private boolean nameEdited = false;
    /**
     * Position of the chosen scene type, used to index both sceneIcons and sceneTypeNames; it
     * starts at 0.
     */
    private int sceneTypeIndex;
    /**
     * The name last filled in from a scene type, compared with the edit text to decide whether the
     * user changed it.
     */
    private String defaultName = "";
    EditText sceneNameEdit;
    int maxNameLength = 32;
    private String[] sceneTypeNames;
    private TextView allowedMemberText;
    private TextView securityModeText;
    /**
     * Member list as a string, sent to and returned from the authority page; it stays empty until
     * a choice comes back.
     */
    private String allowedMembers = "";
    private ImageView scenePic;
    private RelativeLayout roomAuthorityLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout pushMessageLayout;
    private Switch autoSwitch;
    private Switch messageSwitch;
    private SecurityModeType securityMode = SecurityModeType.NONE;

    /**
     * Indexed by sceneTypeIndex; onActivityResult falls back to entry 0 for any index at or past
     * its 29 entries.
     */
    private int[] sceneIcons = {
            R.drawable.scene_gohome,
            R.drawable.scene_leavehome,
            R.drawable.scene_getup,
            R.drawable.scene_sleep,
            R.drawable.scene_eat,
            R.drawable.scene_work,
            R.drawable.scene_sports,
            R.drawable.scene_film,
            R.drawable.scene_music,
            R.drawable.scene_visitor,
            R.drawable.scene_reading,
            R.drawable.scene_meeting,
            R.drawable.scene_relax,
            R.drawable.scene_recreation,
            R.drawable.scene_shading,
            R.drawable.scene_purift,
            R.drawable.scene_arefaction,
            R.drawable.scene_humidification,
            R.drawable.scene_cool,
            R.drawable.scene_heat,
            R.drawable.scene_wind,
            R.drawable.scene_clean,
            R.drawable.scene_lightoff,
            R.drawable.scene_lighton,

            R.drawable.scene_kaimenkaideng_nor,
            R.drawable.scene_renlaikaideng_nor,
            R.drawable.scene_renzouguandeng_nor,
            R.drawable.scene_kaimenkaikongtiao_nor,
            R.drawable.scene_zidingyi_nor
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_auto_scene_layout);
        initView();
    }

    @Override
    public void initView() {
        sceneNameEdit = (EditText) findViewById(R.id.text_scene_name);
        scenePic = (ImageView) findViewById(R.id.scene_pic);
        autoSwitch = (Switch) findViewById(R.id.auto_switch);
        messageSwitch = (Switch) findViewById(R.id.message_switch);
        pushMessageLayout = (RelativeLayout) findViewById(R.id.rl_push_message);
        roomAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_room_authority);
        securityLayout = (RelativeLayout) findViewById(R.id.rl_security);
        allowedMemberText = (TextView) findViewById(R.id.allowed_member_tv);
        securityModeText = (TextView) findViewById(R.id.security_mode);

        roomAuthorityLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);

        allowedMemberText.setText(SceneUtils.getAuthorityMembersText(context, allowedMembers));
        // sceneTypeIndex is still 0 here, so the first icon shows until a type is picked.
        scenePic.setBackgroundResource(sceneIcons[sceneTypeIndex]);
        sceneTypeNames = getResources().getStringArray(R.array.scene_type);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.rl_scene_photo).setOnClickListener(this);
        autoSwitch.setOnCheckedChangeListener(this);
        GlobalData.isAddScene = true;
        sceneNameEdit.setSelection(sceneNameEdit.getText().length());
        // setFilters replaces the edit text's whole filter list, so only EmojiInputFilter applies
        // from here on.
        sceneNameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(this)});
        sceneNameEdit.addTextChangedListener(new AutoSceneNameLengthWatcher(this));
        // When APKUtils reports no security support the row is hidden, so it cannot be tapped and
        // securityMode stays NONE.
        if (!APKUtils.isSecuritySupported(context)) {
            securityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The name is trimmed first, so a name of only spaces counts as empty and the page
                // stays open.
                String name = sceneNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(context, R.string.text_name_no_empty);
                    return;
                }
                boolean executingChoice = autoSwitch.isChecked();
                // The push choice counts only when auto execution is on; with it off, push is
                // false whatever messageSwitch shows.
                boolean pushChoice = executingChoice ? messageSwitch.isChecked() : false;
                // The new scene leaves this page through GlobalData.macroFullInfo, with empty
                // lists and zero in the remaining slots.
                GlobalData.macroFullInfo = new MacroFullInfo(0, name, sceneTypeIndex, executingChoice, pushChoice,
                        allowedMembers, new ArrayList<>(),
                        new ArrayList<>(), new ArrayList<>(), 0, securityMode);
                if (executingChoice) {
                    startActivity(new Intent(context, AddSceneActionCondition.class));
                } else {
                    startActivity(new Intent(context, SceneActionListActivity.class));
                }
                // Finishing removes this page, so going back from the next page does not return
                // here.
                finish();
                break;

            case R.id.rl_scene_photo:
                // Decides, before leaving, whether the current name is the user's own. For
                // example, after picking a type named "Sleep" the default is "Sleep"; if the user
                // then types "Bedtime", nameEdited becomes true and the next type pick keeps
                // "Bedtime".
                if (!TextUtils.isEmpty(sceneNameEdit.getText()) && !TextUtils.equals(sceneNameEdit.getText(), defaultName)) {
                    nameEdited = true;
                } else {
                    nameEdited = false;
                }
                Intent intent = new Intent(context, SceneTypeChooseActivity.class);
                intent.putExtra("sceneType", sceneTypeIndex);
                // Request code 1 is handled in onActivityResult only when the type page answers
                // with result code 2.
                startActivityForResult(intent, 1);
                break;

            case R.id.rl_room_authority:
                // The authority page gets the current home through GlobalData.editHome, together
                // with the members chosen so far.
                GlobalData.editHome = GlobalData.currentHome;
                Intent authorityIntent = new Intent(context, AuthorityUserChooseActivity.class);
                authorityIntent.putExtra("AUTHORITY_TYPE", 0);
                authorityIntent.putExtra("AUTHORITY_MEMBERS", allowedMembers);
                authorityIntent.putExtra("isAdd", true);
                startActivityForResult(authorityIntent, 1102);
                break;

            case R.id.rl_security:
                GlobalData.editHome = GlobalData.currentHome;
                Intent securityIntent = new Intent(context, SwitchSecurityChooseAty.class);
                // The current mode is sent as its ordinal and comes back the same way under
                // request code 1103.
                securityIntent.putExtra("SECURITY_TYPE", securityMode.ordinal());
                securityIntent.putExtra("isAdd", true);
                startActivityForResult(securityIntent, 1103);
                break;

            default:
                break;
        }
    }

    // 响应从上一个页面返回的点击事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The type page answers with result code 2, not RESULT_OK.
        if (requestCode == 1 && resultCode == 2) {
            sceneTypeIndex = data.getIntExtra("sceneType", 0);
            // An index outside sceneIcons falls back to type 0. In both branches the name is
            // replaced only when nameEdited is false, and the new name becomes defaultName.
            if (sceneTypeIndex < sceneIcons.length) {
                if (!nameEdited) {
                    sceneNameEdit.setText(sceneTypeNames[sceneTypeIndex]);
                    sceneNameEdit.setSelection(sceneTypeNames[sceneTypeIndex].length());
                    defaultName = sceneTypeNames[sceneTypeIndex];
                }
                scenePic.setBackgroundResource(sceneIcons[sceneTypeIndex]);
            } else {
                if (!nameEdited) {
                    sceneNameEdit.setText(sceneTypeNames[0]);
                    defaultName = sceneTypeNames[0];
                }
                scenePic.setBackgroundResource(sceneIcons[0]);
            }
        }
        // Only RESULT_OK updates the members, so a cancelled page keeps the earlier choice.
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            allowedMembers = data.getStringExtra("AUTHORITY_MEMBERS");
            allowedMemberText.setText(SceneUtils.getAuthorityMembersText(context, allowedMembers));
        }
        if (requestCode == 1103 && resultCode == Activity.RESULT_OK) {
            // The returned ordinal is turned back into a SecurityModeType, defaulting to NONE when
            // the extra is absent; the label then follows the chosen mode.
            securityMode = SecurityModeType.values()[data.getIntExtra("SECURITY_TYPE", SecurityModeType.NONE.ordinal())];
            switch (securityMode) {
                case LEAVE:
                    securityModeText.setText(R.string.text_go_out_alarm);
                    break;
                case HOME:
                    securityModeText.setText(R.string.text_at_home_alarm);
                    break;
                case NIGHT:
                    securityModeText.setText(R.string.text_night_alarm);
                    break;
                case DISARM:
                    securityModeText.setText(R.string.text_disalarm);
                    break;
                case NONE:
                    securityModeText.setText(R.string.text_no_sewitch);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.auto_switch:
                if (isChecked) {
                    pushMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    pushMessageLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
