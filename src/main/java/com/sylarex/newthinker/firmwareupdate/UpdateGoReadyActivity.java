/*
 * Ready screen shown before a firmware update. The update button opens UpdatingActivity in
 * download mode and closes this screen, while the later link asks for confirmation in a dialog
 * whose listener closes this screen.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;

public class UpdateGoReadyActivity extends BaseActivity {

    private Button updateButton;
    private TextView updateLaterText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_ready);
        
        
        initView();
    }
    
    @Override
    public void initView() {
        updateButton = (Button) findViewById(R.id.updateBtn);
        updateLaterText = (TextView) findViewById(R.id.updateLaterTv);
        
        updateButton.setOnClickListener(this);
        updateLaterText.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updateBtn:
                Intent intent = new Intent(context, UpdatingActivity.class);
                // Passing false selects UpdatingActivity's download mode, in which discovering the
                // device sends deviceGoUpdate instead of coming back here.
                intent.putExtra("IS_IN_UPDATE", false);
                startActivity(intent);
                // Finishing here keeps back navigation from UpdatingActivity from landing on this
                // screen again.
                finish();
                break;
            case R.id.updateLaterTv:
                DialogUtils.showAlertDialog(context, R.string.text_updata_later_tip , DialogType.Common, new UpdateLaterDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }
    
}
