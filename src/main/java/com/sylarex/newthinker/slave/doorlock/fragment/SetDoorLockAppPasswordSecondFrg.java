/*
 * Runs the second page of the app-password pager, where a numeric password of four to eight digits
 * is typed and sent to the door lock. setupViews wires the input, a show/hide toggle and the next
 * button. PasswordLengthWatcher keeps the button enabled only at four or more characters, and
 * onClick checks that minimum again before sending. A passId of zero inserts a new password; any
 * other id updates the existing one.
 */
package com.sylarex.newthinker.slave.doorlock.fragment;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DoorLockAppPassword;

@SuppressLint("ValidFragment")
public class SetDoorLockAppPasswordSecondFrg extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton passToggle;
    private EditText passwordInput;
    /**
     * Package-private so PasswordLengthWatcher can enable and disable it.
     */
    Button nextButton;
    private int passId;
    private String password;
    private String userName;

    public SetDoorLockAppPasswordSecondFrg() {
    }

    public SetDoorLockAppPasswordSecondFrg(String userName, String password, int passId) {
        this.userName = userName;
        this.password = password;
        this.passId = passId;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.confirm_pwd_frg, null);
    }

    @Override
    protected final void setupViews(View mainView) {
        nextButton = mainView.findViewById(R.id.next);
        // The layout's repeat-password field is hidden, so the password is typed only once.
        mainView.findViewById(R.id.psw_again).setVisibility(View.GONE);
        passToggle = mainView.findViewById(R.id.togglePwd);
        passwordInput = mainView.findViewById(R.id.psw);
        passToggle.setVisibility(View.VISIBLE);
        passwordInput.setHint(R.string.text_door_password);
        // Caps input at eight characters; together with the watcher's four-character minimum this
        // gives the 4 to 8 range.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        passwordInput.setFilters(filters);
        // Digits only, masked until the toggle is checked.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(new PasswordLengthWatcher(this));

        passToggle.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(this);
        // Starts disabled because the field is empty; the watcher enables it at four characters.
        nextButton.setEnabled(false);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        password = passwordInput.getText().toString();
        // Second check of the four-character minimum; shorter input sends nothing and shows no
        // message.
        if (password.length() < 4) {
            return;
        }
        // The loading message is shown before the request and is not dismissed anywhere in this
        // class.
        SimpleHUD.showLoadingMessage(activity, getString(R.string.text_saving), true);
        Log.e("SetDoorLockAppPassword", "passId:" + passId);
        DoorLockAppPassword info = new DoorLockAppPassword(passId, userName, password);
        // Example: passId 0 gives INSERT, passId 3 gives UPDATE.
        ActionFullType actionType = passId == 0 ? ActionFullType.INSERT : ActionFullType.UPDATE;
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockAppPwdSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                actionType, info);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Switching the transformation method can move the cursor, so it is put back at the end of
        // the text.
        passwordInput.setSelection(passwordInput.getText().length());
    }
}
