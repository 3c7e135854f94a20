/*
 * Lists every host time zone as a label built from a fixed offset table and the zone's name, and
 * shows the labels in a RecyclerView. The toolbar's back button and the system back key both go to
 * one TimezoneLeftClickListener. Row taps go to TimezoneItemClickListener, and both listeners are
 * handed this activity.
 */
package com.sylarex.newthinker.devinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.TopGetTimeZoneTypeEnum;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.Arrays;

/**
 * Time-zone list of the device in GlobalData.editHost; a confirmed choice is set on the device and
 * returned (code 84) as "GMT_TIME_ZONE".
 */
public class TimezoneAty extends BaseActivity {

    /**
     * Holds one label per TopGetTimeZoneTypeEnum value, in ordinal order, so a row position is
     * also the zone's ordinal.
     */
    String[] timezoneNames;
    /**
     * Kept in a field so that onBackPressed can run the same action as the toolbar's left button.
     */
    private TimezoneLeftClickListener leftListener;

    /** The zone's offset from GMT as a sign plus "H:MM" or "HH:MM", e.g. "+8:00", "-3:30". */
    static String getGmtOffset(int ordinal) {
        // The ordinal is turned back into the enum value and looked up in TimeZoneTypeSwitchMap,
        // whose case number picks the offset string; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        switch (TimeZoneTypeSwitchMap.$SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.values()[ordinal].ordinal()]) {
            case 1: return "+14:00";
            case 2: return "+13:00";
            case 3: case 4: case 5: return "+12:00";
            case 6: return "+11:00";
            case 7: case 8: case 9: return "+10:30";
            case 10: case 11: case 12: return "+10:00";
            case 13: case 14: return "+9:30";
            case 15: case 16: case 17: return "+9:00";
            case 18: return "+8:30";
            case 19: case 20: case 21: return "+8:00";
            case 22: return "+7:30";
            case 23: case 24: return "+7:00";
            case 25: return "+6:30";
            case 26: return "+6:00";
            case 27: return "+5:30";
            case 28: case 29: case 30: return "+5:00";
            case 31: return "+4:30";
            case 32: case 33: case 34: return "+4:00";
            case 35: return "+3:30";
            case 36: case 37: return "+3:00";
            case 38: case 39: case 40: case 41: case 42: case 43: case 44: return "+2:00";
            case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52: case 53: case 54: return "+1:00";
            case 58: case 59: return "-1:00";
            case 60: case 61: return "-2:00";
            case 62: return "-2:30";
            case 63: case 64: return "-3:00";
            case 65: return "-3:30";
            case 66: case 67: case 68: return "-4:00";
            case 69: case 70: case 71: return "-5:00";
            case 72: case 73: return "-6:00";
            case 74: case 75: return "-7:00";
            case 76: case 77: return "-8:00";
            case 78: case 79: return "-9:00";
            case 80: case 81: return "-10:00";
            case 82: return "-11:00";
            case 83: return "-12:00";
            // Any case number not listed above, such as 55 to 57, gives the zero offset.
            default: return "+0:00";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone);
        initView();
    }

    @Override
    public void initView() {
        TopGetTimeZoneTypeEnum[] zones = TopGetTimeZoneTypeEnum.values();
        timezoneNames = new String[zones.length];
        for (int i = 0; i < zones.length; i++) {
            // An offset of "+5:30" gives "GMT+5:30 " followed by the enum constant's name.
            timezoneNames[i] = "GMT" + getGmtOffset(i) + " " + zones[i].name();
        }
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.topbar);
        toolbar.setMainTitle(R.string.text_time_zone);
        leftListener = new TimezoneLeftClickListener(this);
        toolbar.setLeftClick(leftListener);
        RecyclerView list = (RecyclerView) findViewById(R.id.timezone_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Arrays.asList wraps the array itself, so the adapter shows exactly the strings built
        // above.
        list.setAdapter(new CommonAdapter<String>(context, R.layout.item_timezone, Arrays.asList(timezoneNames)) {
            @Override
            public void convert(ViewHolder holder, String name, int position) {
                holder.setText(R.id.name, name);
            }
        });
        list.addOnItemTouchListener(new RecyclerItemTouchListener(context, list, new TimezoneItemClickListener(this)));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the toolbar's handler and not through the default behaviour, so both
        // ways of leaving act the same.
        leftListener.leftClick();
    }
}
