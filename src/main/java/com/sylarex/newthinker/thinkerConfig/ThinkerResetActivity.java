/*
 * Shows a reset guide image chosen by device type and returns RESULT_OK once the user confirms.
 * The device type arrives as an int extra that indexes AddDevType. onCheckedChanged ties the next
 * button's enabled state to the check box, so next can be pressed only after the box is ticked.
 */
package com.sylarex.newthinker.thinkerConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.AddDevType;

public class ThinkerResetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private int devType;
    private CheckBox checkBox;
    private Button nextButton;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thinker_reset);
        // A missing extra yields 0, the first AddDevType constant. initView uses the value as an
        // index into AddDevType.values(), so it must be in range.
        devType = getIntent().getIntExtra("devType", 0);
        initView();
    }

    @Override
    public void initView() {
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        nextButton = (Button) findViewById(R.id.next);
        imageView = (ImageView) findViewById(R.id.imageView);
        nextButton.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // Only ThinkerPro gets its own image; every other type uses the generic reset guide.
        switch (AddDevType.values()[devType]) {
            case ThinkerPro:
                imageView.setImageResource(R.drawable.thinker_pro_reset);
                break;
            default:
                imageView.setImageResource(R.drawable.guide_icon_thinker_reset);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                // RESULT_OK goes back to the caller; ThinkerConfigStepTwoFrg starts this screen
                // for a result with request code 1.
                setResult(RESULT_OK);
                finish();
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        nextButton.setEnabled(isChecked);
    }
}
