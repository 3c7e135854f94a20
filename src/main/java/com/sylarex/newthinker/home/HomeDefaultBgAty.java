/*
 * Shows four built-in home background images in a two-column grid, with taps handled by a
 * HomeDefaultBgItemClickListener built with this activity. The activity registers for the
 * homeSetOk and homeSetFailed broadcasts. Either one dismisses the HUD and cancels timeoutTask on
 * the handler. Only homeSetOk returns result code 11 with the chosen index and closes the screen.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.RoundCornersTransformation;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class HomeDefaultBgAty extends BaseActivity{

    private RecyclerView bgList;
    private CommonToolbar toolbar;
    boolean isEdit;
    private CommonAdapter<String> bgAdapter;
    int selectedIndex;
    NetTimeoutMessageTask timeoutTask;
    private List<String> bgNames;
    RoundCornersTransformation roundCornersTransformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_manager_layout);
        // A single CornerType.ALL transformation is created for the activity and held in a
        // package-private field.
        roundCornersTransformation = new RoundCornersTransformation(context, RoundCornersTransformation.CornerType.ALL);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeSetOk");
        filter.addAction("homeSetFailed");
        // Both actions are delivered to onMyReceive.
        setBroadcastRegister(filter);
        // Defaults to false when the caller passes no isEdit extra.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    @Override
    public void initView() {
        bgList = (RecyclerView) findViewById(R.id.room_list);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_background);
        bgNames = new ArrayList<>();
        // List order fixes each name's grid position, from 0 to 3.
        bgNames.add("home_defualt_bg_1");
        bgNames.add("home_defualt_bg_2");
        bgNames.add("home_defualt_bg_3");
        bgNames.add("home_defualt_bg_4");


        bgAdapter = new HomeDefaultBgAdapter( this,context,bgNames);
        // The decoration's column count of 2 matches the grid's span count.
        bgList.addItemDecoration(new GridSpacingDecoration(2,20));
        bgList.setLayoutManager(new GridLayoutManager(context, 2));
        bgList.setAdapter(bgAdapter);

        bgList.addOnItemTouchListener(new RecyclerItemTouchListener(
                context, bgList,new HomeDefaultBgItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        // These two steps run for both actions, so a failure also stops the spinner and the
        // timeout but leaves the screen open.
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        String action = intent.getAction();
        switch (action) {
            case "homeSetOk":
                Intent resultIntent = new Intent();
                // The extra carries selectedIndex minus one; for example, a selectedIndex of 1 is
                // returned as 0.
                resultIntent.putExtra("defualtPic", selectedIndex-1);
                setResult(11, resultIntent);
                finish();
                break;

        }
    }
}
