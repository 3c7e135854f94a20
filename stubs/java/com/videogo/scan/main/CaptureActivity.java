/*
 * Stand-in for the QR scanner screen of the EZ camera SDK. There is no camera to read a code
 * from, so the code's text is typed in; it is then handed on as the scanner does: an invitation
 * (SCAN_TYPE INVITE) opens the member invite screen with the account as SCAN_RESULT, an EZ camera
 * ("serial [verify code]") the add-by-serial screen; a camera UID goes back as QR_STR to the screen
 * that asked for a result, else to the add-camera screen.
 */
package com.videogo.scan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.ScanType;
import com.videogo.ui.devicelist.SeriesNumSearchActivity;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText codeInput = new EditText(this);
        codeInput.setId(R.id.scan_code_input);
        codeInput.setHint(R.string.text_scan_code_hint);
        Button doneButton = new Button(this);
        doneButton.setId(R.id.scan_code_done);
        doneButton.setText(R.string.text_confirm);
        layout.addView(codeInput);
        layout.addView(doneButton);
        setContentView(layout);
        final int scanType = getIntent().getIntExtra("SCAN_TYPE", ScanType.TUTK.ordinal());
        doneButton.setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                return;
            }
            if (scanType == ScanType.INVITE.ordinal()) {
                startActivity(new Intent().setClassName(this, "com.sylarex.newthinker.activity.MemberInviteActivity")
                        .putExtra("SCAN_RESULT", code));
            } else if (scanType == ScanType.EZ_CAMERA.ordinal()) {
                String[] parts = code.split("\\s+");
                startActivity(new Intent(this, SeriesNumSearchActivity.class).putExtra("type", 1)
                        .putExtra("SerialNo", parts[0]).putExtra("VerifyCode", parts.length > 1 ? parts[1] : ""));
            } else if (getCallingActivity() != null) {
                setResult(RESULT_OK, new Intent().putExtra("QR_STR", code));
            } else {
                startActivity(new Intent().setClassName(this, "com.sylarex.newthinker.camera.AddCameraActivity")
                        .putExtra("QR_STR", code).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            finish();
        });
    }
}
