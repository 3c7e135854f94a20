/*
 * Lists the keys that can be added to a custom remote in a four-column sectioned grid. customTypes
 * pairs the i-th string of text_custom_key_name with the i-th KeyType value. The grid's spans come
 * from the adapter's sections, and taps are recognised by a gesture detector and passed on to
 * SectionTapListener.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.CustomType;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.remotebtnkey.adapter.KeypadAdapter;
import com.sylarex.newthinker.sectionrecyclerview.SectionSpanSizeLookup;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

/*
 * custom key type chooser
 */
public class CunstomKeyTypeChooseAty extends BaseActivity {

    private CommonToolbar toolbar;
    private List<CustomType> customTypes;
    RecyclerView keyList;
    KeypadAdapter keyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        keyList = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(R.string.text_add_key);
        toolbar.setRightTextVisible(false);
        customTypes = new ArrayList<>();
        //all key
        String[] keys = getResources().getStringArray(R.array.text_custom_key_name);
        // Name and key type are matched by index, so the string array must follow KeyType's order
        // and can be no longer than KeyType.values(), or the lookup throws.
        for (int i = 0; i < keys.length; i++) {
            CustomType type = new CustomType();
            type.name = keys[i];
            type.keyType = KeyType.values()[i];
            customTypes.add(type);
        }
        findViewById(R.id.ll_parent).setBackgroundColor(getResources().getColor(R.color.white));

        keyAdapter = new KeypadAdapter(context);
        keyList.setAdapter(keyAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        // Section headers can span the whole row while keys take one of the four columns.
        manager.setSpanSizeLookup(new SectionSpanSizeLookup(keyAdapter, manager));
        keyList.setLayoutManager(manager);
        // Taps go through a GestureDetector instead of a plain item click, so scroll gestures are
        // not taken as selections.
        keyList.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new SectionTapListener(CunstomKeyTypeChooseAty.this))));
    }


}
