/*
 * Chooser for other security sensor types. The names from the security_type string array are
 * copied into a list and shown in a three-column grid through AddOtherSecurityAdapter. Taps are
 * routed by RecyclerItemTouchListener to AddOtherSecurityItemClickListener, which receives this
 * activity. When a screen started from here returns result code 57, this chooser finishes too.
 */
package com.sylarex.newthinker.addslave;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class AddOtherSecurityAty extends BaseActivity {

    private RecyclerView recyclerView;

    private CommonAdapter<String> adapter;
    List<String> securityList;
    String[] securityTypes;
    int[] iconIds = {R.drawable.room_hongwaiganying_normal, R.drawable.room_mencibaojing_normal,
            R.drawable.room_yanwujiance_normal, R.drawable.room_meiqijaince_normal,
            R.drawable.room_jinjianniu_normal, R.drawable.room_zhendongchuangan_normal,
            R.drawable.room_qitaanfang_normal};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_choose);
        initView();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.gridview);
        // The RecyclerView gets full width and content height, replacing whatever size the layout
        // gave it.
        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(pm);
        securityTypes = getResources().getStringArray(R.array.security_type);
        securityList = new ArrayList<>();
        // Copied into an ArrayList so the adapter gets a List rather than the raw array.
        for (int i = 0; i < securityTypes.length; i++) {
            securityList.add(securityTypes[i]);
        }
        adapter = new AddOtherSecurityAdapter(this, context, securityList);
        // Three columns, so for example seven entries lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new AddOtherSecurityItemClickListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before calling super; any other result code leaves the chooser open.
        if (resultCode == 57) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
