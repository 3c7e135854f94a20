/*
 * Stand-in for the QR scanner screen of the EZ camera SDK. There is no camera to read a code
 * from, so the code's text is typed in; it is then handed on as the scanner does: an invitation
 * (SCAN_TYPE INVITE) opens the member invite screen with the account as SCAN_RESULT, any other
 * scan returns the text as QR_STR to the screen that asked for it.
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
            } else {
                setResult(RESULT_OK, new Intent().putExtra("QR_STR", code));
            }
            finish();
        });
    }
}
