/*
 * Shows the four security modes as a single-choice list, each row built from the icon and title at
 * the same index in two parallel arrays. The "type" extra is a title string resource id, with the
 * go-out title as default, and the row whose title matches it starts checked. Tapping a row moves
 * the check there and stores that row's title id in selectedTypeRes. The right toolbar button is
 * handled by SecurityTypeChooseRightListener.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.SecurityTypeAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.SecurityType;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

public class SecurityTypeChooseActivity extends BaseActivity implements SecurityTypeAdapter.OnItemClickListener {
    private CommonToolbar toolbar;
    private SecurityTypeAdapter typeAdapter;
    private RecyclerView typeList;
    /**
     * typeIcons and typeTitles must keep the same length and order: initView pairs them by index,
     * and onItemClick maps a position back through typeTitles.
     */
    private int[] typeIcons = {
            R.drawable.go_out_alarm_sel,
            R.drawable.at_home_alarm_sel,
            R.drawable.night_alarm_sel,
            R.drawable.disalarm_sel
    };
    private int[] typeTitles = {
            R.string.text_go_out_alarm,
            R.string.text_at_home_alarm,
            R.string.text_night_alarm,
            R.string.text_disalarm
    };
    private List<SecurityType> typeItems = new ArrayList<>();

    int selectedTypeRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        typeList = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(getResources().getString(R.string.text_security_choose));
        selectedTypeRes = getIntent().getIntExtra("type", R.string.text_go_out_alarm);
        for (int i = 0; i < typeTitles.length; i++) {
            SecurityType type = new SecurityType();
            type.drawable = typeIcons[i];
            type.name = typeTitles[i];
            Log.e("SecurityTypeChooseActiv", "type = " + type.name);
            // Rows are matched by resource id, so an id that is none of the four titles leaves
            // every row unchecked.
            type.isChoose = selectedTypeRes == type.name;
            typeItems.add(type);
        }
        typeAdapter = new SecurityTypeAdapter(context, typeItems, this);
        typeList.setHasFixedSize(true);
        typeList.setItemAnimator(new DefaultItemAnimator());
        typeList.setLayoutManager(new LinearLayoutManager(this));
        typeList.setAdapter(typeAdapter);
        toolbar.setRightClick(new SecurityTypeChooseRightListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {
        // Clearing every row first keeps at most one row checked.
        for (SecurityType type : typeItems) {
            type.isChoose = false;
        }
        typeItems.get(position).isChoose = true;
        // Holds the title resource id, not the position, matching the form of the incoming "type"
        // extra.
        selectedTypeRes = typeTitles[position];
        typeAdapter.notifyDataSetChanged();

    }
}
