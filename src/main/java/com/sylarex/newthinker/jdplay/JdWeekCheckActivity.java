/*
 * Lets the user pick weekdays for an alarm repeat. It receives a seven-entry boolean array under
 * "WeekSel" with Monday first, and shows each entry as the selected state of an icon. A tap on
 * either a day's row or its icon toggles that day. Pressing the back key returns the array with
 * RESULT_OK. The toolbar buttons are handed to separate listener classes.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;

public class JdWeekCheckActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private ImageView monIcon;
    private ImageView tuesIcon;
    private ImageView wedIcon;
    private ImageView thurIcon;
    private ImageView friIcon;
    private ImageView satIcon;
    private ImageView sunIcon;

    /**
     * This is the array object read from the launching intent. It is changed in place and sent
     * back as the result. initView indexes it from 0 to 6, so the caller must supply seven
     * entries.
     */
    boolean[] selectedDays;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jdplay_week_check);
        selectedDays = getIntent().getBooleanArrayExtra("WeekSel");

        // The base class is not relied on to call initView, so it is called here after the layout
        // is set.
        this.initView();
    }

    @Override public void initView() {
        toolbar = (CommonToolbar) this.findViewById(R.id.title);

        monIcon = (ImageView) this.findViewById(R.id.iv_mon);
        tuesIcon = (ImageView) this.findViewById(R.id.iv_tues);
        wedIcon = (ImageView) this.findViewById(R.id.iv_wen);
        thurIcon = (ImageView) this.findViewById(R.id.iv_thur);
        friIcon = (ImageView) this.findViewById(R.id.iv_fri);
        satIcon = (ImageView) this.findViewById(R.id.iv_sautr);
        sunIcon = (ImageView) this.findViewById(R.id.iv_sun);

        monIcon.setOnClickListener(this);
        tuesIcon.setOnClickListener(this);
        wedIcon.setOnClickListener(this);
        thurIcon.setOnClickListener(this);
        friIcon.setOnClickListener(this);
        satIcon.setOnClickListener(this);
        sunIcon.setOnClickListener(this);

        // Each row container and its icon share one case in onClick, so a tap on either toggles
        // the same day.
        this.findViewById(R.id.rl_mon).setOnClickListener(this);
        this.findViewById(R.id.rl_tues).setOnClickListener(this);
        this.findViewById(R.id.rl_wen).setOnClickListener(this);
        this.findViewById(R.id.rl_thur).setOnClickListener(this);
        this.findViewById(R.id.rl_fri).setOnClickListener(this);
        this.findViewById(R.id.rl_satur).setOnClickListener(this);
        this.findViewById(R.id.rl_sun).setOnClickListener(this);

        // The icons start from the caller's selection.
        monIcon.setSelected(selectedDays[0]);
        tuesIcon.setSelected(selectedDays[1]);
        wedIcon.setSelected(selectedDays[2]);
        thurIcon.setSelected(selectedDays[3]);
        friIcon.setSelected(selectedDays[4]);
        satIcon.setSelected(selectedDays[5]);
        sunIcon.setSelected(selectedDays[6]);

        toolbar.setLeftClick(new WeekCheckLeftListener(this));
        toolbar.setRightClick(new WeekCheckRightListener(this));
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_mon:
            case R.id.iv_mon:
                // The icon is flipped first and then its state is copied into the array, so the
                // view and the array cannot drift apart.
                monIcon.setSelected(!monIcon.isSelected());
                selectedDays[0] = monIcon.isSelected();
                break;
            case R.id.rl_tues:
            case R.id.iv_tues:
                tuesIcon.setSelected(!tuesIcon.isSelected());
                selectedDays[1] = tuesIcon.isSelected();
                break;
            case R.id.rl_wen:
            case R.id.iv_wen:
                wedIcon.setSelected(!wedIcon.isSelected());
                selectedDays[2] = wedIcon.isSelected();
                break;
            case R.id.rl_thur:
            case R.id.iv_thur:
                thurIcon.setSelected(!thurIcon.isSelected());
                selectedDays[3] = thurIcon.isSelected();
                break;
            case R.id.rl_fri:
            case R.id.iv_fri:
                friIcon.setSelected(!friIcon.isSelected());
                selectedDays[4] = friIcon.isSelected();
                break;
            case R.id.rl_satur:
            case R.id.iv_sautr:
                satIcon.setSelected(!satIcon.isSelected());
                selectedDays[5] = satIcon.isSelected();
                break;
            case R.id.rl_sun:
            case R.id.iv_sun:
                sunIcon.setSelected(!sunIcon.isSelected());
                selectedDays[6] = sunIcon.isSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key confirms rather than cancels: the current selection is always returned with
        // RESULT_OK. The key event is not passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("WeekSel", selectedDays);
            setResult(RESULT_OK, i);
            finish();
            return false;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
