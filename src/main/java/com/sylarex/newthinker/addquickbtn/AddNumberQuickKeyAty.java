/*
 * Screen with a ten-digit keypad and a back button that adds one quick key to the host device
 * being edited. onCreate reads isCustom, type and order from the starting intent, hands four
 * broadcast actions to the base class and then wires the views; the values read there decide the
 * key chosen in onClick. A digit tap picks a key code, builds a DeviceQuickInfo carrying order and
 * that code, sends it as an INSERT for the current home and edited host through the shared
 * GlobalData handle, and finishes with result code 12. The back button closes the screen without
 * sending anything.
 */
package com.sylarex.newthinker.addquickbtn;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;
import com.gl.KeyType;

public class AddNumberQuickKeyAty extends BaseActivity {

    private CommonToolbar toolbar;
    private ImageView num1View, num2View, num3View, num4View, num5View;
    private ImageView num6View, num7View, num8View, num9View, num0View;
    private ImageView backView;

    /**
     * Read from the "order" extra (default 1) and narrowed to a byte when sent, so values above
     * 127 wrap, e.g. 200 becomes -56.
     */
    private int order;
    /**
     * Selects one of two built-in code tables in onClick: 0 picks one table, any other value the
     * other; ignored when isCustom is true.
     */
    private int type = 0;
    /**
     * When true, digits map to the KeyType.CTL_0 to CTL_9 ordinals and type plays no part.
     */
    private boolean isCustom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_num_key);
        Intent intent = getIntent();
        isCustom = intent.getBooleanExtra("isCustom", false);
        type = intent.getIntExtra("type", 0);
        order = getIntent().getIntExtra("order", 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerKeyGetOk");
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerKeySetOk");
        filter.addAction("onThinkerStudyResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_num_key);

        num1View = (ImageView) findViewById(R.id.num1);
        num2View = (ImageView) findViewById(R.id.num2);
        num3View = (ImageView) findViewById(R.id.num3);
        num4View = (ImageView) findViewById(R.id.num4);
        num5View = (ImageView) findViewById(R.id.num5);
        num6View = (ImageView) findViewById(R.id.num6);
        num7View = (ImageView) findViewById(R.id.num7);
        num8View = (ImageView) findViewById(R.id.num8);
        num9View = (ImageView) findViewById(R.id.num9);
        num0View = (ImageView) findViewById(R.id.num0);
        backView = (ImageView) findViewById(R.id.back);
        // All eleven views share this activity as listener; onClick tells them apart by view id.
        num1View.setOnClickListener(this);
        num2View.setOnClickListener(this);
        num3View.setOnClickListener(this);
        num4View.setOnClickListener(this);
        num5View.setOnClickListener(this);
        num6View.setOnClickListener(this);
        num7View.setOnClickListener(this);
        num8View.setOnClickListener(this);
        num9View.setOnClickListener(this);
        num0View.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays 0 only if the id matches no case, but every view registered in initView has one.
        byte key = 0;
        switch (view.getId()) {
            case R.id.num1:
                if (isCustom) {
                    key = (byte) KeyType.CTL_1.ordinal();
                    break;
                }
                // Built-in codes: with type 0, digits 1 to 9 give 5 to 13 and 0 gives 15; with any
                // other type, digits 1 to 9 give 0 to 8 and 0 gives 9. Example: type 0 and digit 4
                // yields 8.
                key = (byte) (type != 0 ? 0 : 5);
                break;
            case R.id.num2:
                if (isCustom) {
                    key = (byte) KeyType.CTL_2.ordinal();
                    break;
                }
                key = (byte) (type != 0 ? 1 : 6);
                break;
            case R.id.num3:
                if (isCustom) {
                    key = (byte) KeyType.CTL_3.ordinal();
                    break;
                }
                key = (byte) (type != 0 ? 2 : 7);
                break;
            case R.id.num4:
                if (isCustom) {
                    key = (byte) KeyType.CTL_4.ordinal();
                    break;
                }
                key = (byte) (type != 0 ? 3 : 8);
                break;
            case R.id.num5:
                if (isCustom) {
                    key = (byte) KeyType.CTL_5.ordinal();
                    break;
                }
                key = (byte) (type != 0 ? 4 : 9);
                break;
            case R.id.num6:
                if (isCustom) {
                    key = (byte) KeyType.CTL_6.ordinal();
                    break;
                }
                // From here the ternaries test type == 0 with swapped branches, which selects the
                // same table as the type != 0 form above.
                key = (byte) (type == 0 ? 10 : 5);
                break;
            case R.id.num7:
                if (isCustom) {
                    key = (byte) KeyType.CTL_7.ordinal();
                    break;
                }
                key = (byte) (type == 0 ? 11 : 6);
                break;
            case R.id.num8:
                if (isCustom) {
                    key = (byte) KeyType.CTL_8.ordinal();
                    break;
                }
                key = (byte) (type == 0 ? 12 : 7);
                break;
            case R.id.num9:
                if (isCustom) {
                    key = (byte) KeyType.CTL_9.ordinal();
                    break;
                }
                key = (byte) (type == 0 ? 13 : 8);
                break;
            case R.id.num0:
                if (isCustom) {
                    key = (byte) KeyType.CTL_0.ordinal();
                    break;
                }
                key = (byte) (type == 0 ? 15 : 9);
                break;
            case R.id.back:
                finish();
                // Returns before the insert, so leaving by back sends nothing and never sets
                // result 12.
                return;
        }
        // The first field is fixed at 0; order is narrowed to a byte as noted on its field.
        DeviceQuickInfo info = new DeviceQuickInfo(0, (byte) order, key);
        // Dereferences currentHome and editHost, so both must be set before this screen opens or a
        // NullPointerException is thrown.
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info);
        // Only this path sets 12, so a caller can tell an inserted key apart from a back press.
        setResult(12);
        finish();
    }
}
