/*
 * Shows a security slave's info screen. Pull-to-refresh is handled by
 * SecuritySlaveInfoRefreshListener, and the record row opens SlaveHistoryActivity. onCreate
 * registers no broadcast actions, and onMyReceive is left empty.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;

public class SecuritySlaveInfoActivity extends BaseActivity {

     SwipeRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_slave_info_aty);
        initView();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh);
        findViewById(R.id.rl_record).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SecuritySlaveInfoRefreshListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_record:
                startActivity(new Intent(SecuritySlaveInfoActivity.this, SlaveHistoryActivity.class));
                break;
            default:
                break;
        }
    }

}
