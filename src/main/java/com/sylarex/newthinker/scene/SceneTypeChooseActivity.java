/*
 * Lets the user pick a scene icon from a list whose positions match the icon index order used by
 * SceneInfoDetialAty. The caller's current icon index arrives as "sceneType" and defaults to 0.
 * Row taps are handed to SceneTypeItemClickListener through RecyclerItemTouchListener.
 */
package com.sylarex.newthinker.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

public class SceneTypeChooseActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private RecyclerView sceneTypeList;
    private CommonAdapter<String> adapter;
    int sceneType;
    String[] sceneTypeNames;

    /**
     * The 29 names appear in the same order as iconResIds in SceneInfoDetialAty, so a row position
     * is the icon index.
     */
    private String[] sceneIconNames = new String[] {
        "scene_gohome", "scene_leavehome", "scene_getup", "scene_sleep", "scene_eat",
        "scene_work", "scene_sports", "scene_film", "scene_music", "scene_visitor",
        "scene_reading", "scene_meeting", "scene_relax", "scene_recreation", "scene_shading",
        "scene_purift", "scene_arefaction", "scene_humidification", "scene_cool", "scene_heat",
        "scene_wind", "scene_clean", "scene_lightoff", "scene_lighton", "scene_kaimenkaideng_nor",
        "scene_renlaikaideng_nor", "scene_renzouguandeng_nor", "scene_kaimenkaikongtiao_nor",
        "scene_zidingyi_nor"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        sceneType = getIntent().getIntExtra("sceneType", 0);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        sceneTypeList = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(R.string.text_scene_img);
        toolbar.setRightTextVisible(false);

        // sceneTypeNames is read from a string array resource and is not passed to the adapter
        // here.
        sceneTypeNames = getResources().getStringArray(R.array.scene_type);
        List<String> sceneTypes = new ArrayList<>();
        for (String icon : sceneIconNames) {
            sceneTypes.add(icon);
        }
        // The adapter gets a copy of the icon names in a list, and it also receives this activity
        // along with the context.
        adapter = new SceneTypeAdapter(SceneTypeChooseActivity.this, context, sceneTypes);
        sceneTypeList.setLayoutManager(new LinearLayoutManager(context));
        sceneTypeList.setAdapter(adapter);
        sceneTypeList.addOnItemTouchListener(new RecyclerItemTouchListener(context, sceneTypeList, new SceneTypeItemClickListener(
            SceneTypeChooseActivity.this)));
    }

}
