package com.sylarex.newthinker.thinkerConfig;

import android.os.Bundle;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.thinkerConfig.fragment.ThinkerConfigStepZeroFrg;

/**
 * Wi-Fi setup of a host, step by step: each step replaces the previous one in the container,
 * starting with the reset guide for the "devType" extra (an AddDevType ordinal).
 */
public class ThinkerConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thinker_config);
        initView();
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new ThinkerConfigStepZeroFrg(getIntent().getIntExtra("devType", 0))).commit();
    }
}
