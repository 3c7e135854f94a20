/*
 * Builds the key views of remote-control screens and appends them to a list the caller owns. Each
 * public method picks a layout table and hands it to create; code-library TVs and set-top boxes
 * also get a matching table of codes. create makes one GYRoundShapeButton per table cell, fills in
 * its key info and sizes it through place, and it adds the pad keys on the row under the grid when
 * asked. Nothing in the list is cleared, so each call adds its keys after any already there.
 */
package com.sylarex.newthinker.utils;

import android.support.v7.app.AppCompatActivity;

import com.gl.DeviceMainType;
import com.gl.KeyType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.FunctionKeyType;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.newthinker.view.GYRoundShapeButton;

import java.util.List;
import java.util.Locale;

/**
 * Draws the keys of a remote control: each kind of remote has its keys on a grid four keys wide,
 * a key's place (viewRect) one grid cell. A key of a custom remote sends the code of its key type,
 * one of a code-library TV or set-top box the number of the library's table for its kind; the
 * number pad (61) and the channel list (60) keys of TVs and set-top boxes open their screens instead. The
 * keys are made for the remote's screen, for choosing quick keys and for choosing an action, in
 * edit mode when asked.
 */
public class RcCreateUtils {
    /**
     * Grid width in keys. A cell is the screen width divided by this, so a table row longer than
     * this would place keys past the right edge of the screen.
     */
    private static final int COLUMNS = 4;
    private static final int CHANNEL = 60;
    private static final int NUMBERS = 61;

    /**
     * Layout of a custom TV remote. It has no code table, so each key sends its KeyType ordinal.
     */
    private static final KeyType[][] TV = {
            {KeyType.CTL_SWITCH, KeyType.CTL_AVTV, KeyType.CTL_HOME, KeyType.CTL_MUTE},
            {KeyType.CTL_VOL_UP, KeyType.CTL_UP, KeyType.CTL_MENU, KeyType.CTL_CH_UP},
            {KeyType.CTL_LEFT, KeyType.CTL_OK, KeyType.CTL_RIGHT, KeyType.CTL_RETURN},
            {KeyType.CTL_VOL_DOWN, KeyType.CTL_DOWN, KeyType.CTL_EXIT, KeyType.CTL_CH_DOWN}};
    private static final KeyType[][] STB = {
            {KeyType.CTL_SWITCH, KeyType.CTL_SET, KeyType.CTL_HOME, KeyType.CTL_MUTE},
            {KeyType.CTL_VOL_UP, KeyType.CTL_UP, KeyType.CTL_MENU, KeyType.CTL_CH_UP},
            {KeyType.CTL_LEFT, KeyType.CTL_OK, KeyType.CTL_RIGHT, KeyType.CTL_RETURN},
            {KeyType.CTL_VOL_DOWN, KeyType.CTL_DOWN, KeyType.CTL_COLLECT, KeyType.CTL_CH_DOWN}};
    /** Code-library TVs: the table has no home, return and exit; mode, sleep and screen (30) stand there. */
    private static final KeyType[][] TV_LIBRARY = {
            {KeyType.CTL_SWITCH, KeyType.CTL_AVTV, KeyType.CTL_MODE, KeyType.CTL_MUTE},
            {KeyType.CTL_VOL_UP, KeyType.CTL_UP, KeyType.CTL_MENU, KeyType.CTL_CH_UP},
            {KeyType.CTL_LEFT, KeyType.CTL_OK, KeyType.CTL_RIGHT, KeyType.CTL_SLEEP},
            {KeyType.CTL_VOL_DOWN, KeyType.CTL_DOWN, KeyType.CTL_MODE, KeyType.CTL_CH_DOWN}};
    /**
     * Codes for TV_LIBRARY, cell for cell: the key at [row][column] sends TV_CODES[row][column].
     * Both tables must keep the same shape, or create reads past the end of a row.
     */
    private static final int[][] TV_CODES = {{0, 31, 3, 37}, {33, 25, 29, 35}, {27, 32, 28, 4}, {34, 26, 30, 36}};
    /**
     * The key whose code equals this is labelled with the TV-screen text instead of its key-type
     * name.
     */
    private static final int TV_SCREEN = 30;
    /** Code-library set-top boxes: the table has no home; exit stands there. */
    private static final KeyType[][] STB_LIBRARY = {
            {KeyType.CTL_SWITCH, KeyType.CTL_SET, KeyType.CTL_EXIT, KeyType.CTL_MUTE},
            {KeyType.CTL_VOL_UP, KeyType.CTL_UP, KeyType.CTL_MENU, KeyType.CTL_CH_UP},
            {KeyType.CTL_LEFT, KeyType.CTL_OK, KeyType.CTL_RIGHT, KeyType.CTL_RETURN},
            {KeyType.CTL_VOL_DOWN, KeyType.CTL_DOWN, KeyType.CTL_COLLECT, KeyType.CTL_CH_DOWN}};
    /**
     * Codes for STB_LIBRARY, matched cell for cell in the same way as TV_CODES.
     */
    private static final int[][] STB_CODES = {{12, 45, 22, 33}, {15, 17, 23, 13}, {19, 21, 20, 28}, {16, 18, 34, 14}};
    /**
     * Five rows, so these keys reach one cell further down than the four-row tables. IPTV remotes
     * get no pad keys.
     */
    private static final KeyType[][] IPTV = {
            {KeyType.CTL_SWITCH, KeyType.CTL_HOME, KeyType.CTL_MENU, KeyType.CTL_MUTE},
            {KeyType.CTL_VOL_UP, KeyType.CTL_UP, KeyType.CTL_SET, KeyType.CTL_RETURN},
            {KeyType.CTL_LEFT, KeyType.CTL_OK, KeyType.CTL_RIGHT, KeyType.CTL_EXIT},
            {KeyType.CTL_VOL_DOWN, KeyType.CTL_DOWN, KeyType.CTL_PLAY_STOP, KeyType.CTL_DEL},
            {KeyType.CTL_BACKWARD, KeyType.CTL_PRE, KeyType.CTL_NEXT, KeyType.CTL_FORWARD}};
    private static final KeyType[][] FAN = {
            {KeyType.CTL_SWITCH, KeyType.CTL_WIND_SPEED, KeyType.CTL_WIND_CLASS, KeyType.CTL_TIME},
            {KeyType.CTL_WIND, KeyType.CTL_SLEEP, KeyType.CTL_COOL_WIND, KeyType.CTL_LIGHT}};
    private static final KeyType[][] SOUNDBOX = {
            {KeyType.CTL_SWITCH, KeyType.CTL_MUTE, KeyType.CTL_VOL_UP, KeyType.CTL_VOL_DOWN},
            {KeyType.CTL_PRE, KeyType.CTL_PLAY_STOP, KeyType.CTL_NEXT, KeyType.CTL_MODE}};
    private static final KeyType[][] AC_FAN = {
            {KeyType.CTL_SWITCH, KeyType.CTL_MODE, KeyType.CTL_WIND_SPEED, KeyType.CTL_TIME},
            {KeyType.CTL_COOL, KeyType.CTL_HEAT, KeyType.CTL_WIND_DIR, KeyType.CTL_SLEEP}};
    private static final KeyType[][] AIR_PURIFIER = {
            {KeyType.CTL_SWITCH, KeyType.CTL_MODE, KeyType.CTL_WIND_SPEED, KeyType.CTL_TIME},
            {KeyType.CTL_PURITY, KeyType.CTL_DEODORATE, KeyType.CTL_FRESH, KeyType.CTL_O2}};
    private static final KeyType[][] LIGHT = {
            {KeyType.CTL_LIGHT_ON, KeyType.CTL_LIGHT_OFF, KeyType.CTL_LIGHT, KeyType.CTL_MODE}};
    /**
     * Three keys, so the fourth cell of the row stays empty.
     */
    private static final KeyType[][] CURTAIN = {
            {KeyType.CTL_CURTAIN_OPEN, KeyType.CTL_CURTAIN_STOP, KeyType.CTL_CURTAIN_CLOSE}};
    private static final KeyType[][] ONE_KEY = {{KeyType.CTL_SWITCH}};

    private static void create(AppCompatActivity activity, List<BaseView> keys, KeyType[][] rows,
                               boolean withPadKeys, boolean edit) {
        // A null code table makes every key send its KeyType ordinal.
        create(activity, keys, rows, null, withPadKeys, edit);
    }

    private static void create(AppCompatActivity activity, List<BaseView> keys, KeyType[][] rows, int[][] numbers,
                               boolean withPadKeys, boolean edit) {
        // On a 1080-pixel-wide screen a cell is 270 px, the bar size is 67 and the margin in place
        // is 33. Integer division drops the remainder, so up to 3 px at the right edge stay
        // unused.
        int cell = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int barSize = cell / 4;
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length; column++) {
                KeyType type = rows[row][column];
                BaseView key = new GYRoundShapeButton(activity, true, barSize, type);
                // The key type sets the icon and the view type, while the code is what gets sent.
                // Two cells of one type can therefore send different codes, as the two CTL_MODE
                // cells of TV_LIBRARY do (3 and 30).
                int code = numbers == null ? type.ordinal() : numbers[row][column];
                key.rcKeyInfo = new BaseView.RcKeyInfo(code, type);
                // The tables are compared by reference, so only the TV code table gets the special
                // label. Its cell [3][2] has code 30, so it reads the TV-screen text instead of
                // "Mode".
                place(key, type.ordinal(), numbers == TV_CODES && code == TV_SCREEN
                        ? activity.getString(R.string.text_default_tv_screen) : label(type.name()), column, row, cell, edit);
                keys.add(key);
            }
        }
        // The pad keys go on the row just below the grid: the number pad in column 0 and the
        // channel list in column 1. They use the round-button view type and carry rcFunKeyInfo
        // instead of rcKeyInfo.
        if (withPadKeys) {
            FunctionKeyType[] functions = {FunctionKeyType.CTL_NUM, FunctionKeyType.CTL_CHANNEL};
            int[] codes = {NUMBERS, CHANNEL};
            for (int i = 0; i < functions.length; i++) {
                BaseView key = new GYRoundShapeButton(activity, true, barSize, functions[i]);
                key.rcFunKeyInfo = new BaseView.RcFunKeyInfo(codes[i]);
                place(key, KeyType.CTL_ROUND_BTN.ordinal(), label(functions[i].name()), i, rows.length, cell, edit);
                keys.add(key);
            }
        }
    }

    /**
     * Sets the view's type, label and edit flag, then its rectangle: the cell at (column, row),
     * inset on each side by an eighth of the cell. With cell 270, column 1 and row 2 give left
     * 303, top 573, right 507 and bottom 777.
     */
    private static void place(BaseView key, int viewType, String name, int column, int row, int cell,
                              boolean edit) {
        key.viewType = viewType;
        key.viewName = name;
        key.isEditState = edit;
        int margin = cell / 8;
        key.viewRect.set(column * cell + margin, row * cell + margin, (column + 1) * cell - margin,
                (row + 1) * cell - margin);
    }

    /** "CTL_VOL_UP" as "Vol up". */
    static String label(String keyName) {
        // Locale.US keeps the lower-casing the same whatever the device locale is. The name must
        // keep at least one character after the prefix, or charAt(0) throws
        // StringIndexOutOfBoundsException. For example, "CTL_WIND_SPEED" gives "Wind speed".
        String words = keyName.replaceFirst("^CTL_", "").replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /**
     * Code-library TV keys; the result is the same as createTvKeys with an edit flag.
     */
    public static void createTvKeyViews(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        create(a, keys, TV_LIBRARY, TV_CODES, true, edit);
    }

    public static void createStbKeyViews(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        create(a, keys, STB_LIBRARY, STB_CODES, true, edit);
    }

    public static void createIptvKeyViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, IPTV, false, false);
    }

    /**
     * Custom TV layout, never in edit mode; its keys send their KeyType ordinals.
     */
    public static void createTvKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, TV, true, false);
    }

    public static void createTvKeys(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        create(a, keys, TV_LIBRARY, TV_CODES, true, edit);
    }

    public static void createStbKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, STB, true, false);
    }

    public static void createStbKeys(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        create(a, keys, STB_LIBRARY, STB_CODES, true, edit);
    }

    public static void createIptvKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, IPTV, false, false);
    }

    public static void createFanKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, FAN, false, false);
    }

    public static void createSoundboxKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, SOUNDBOX, false, false);
    }

    public static void createAcFanKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AC_FAN, false, false);
    }

    public static void createAirPurifierKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AIR_PURIFIER, false, false);
    }

    /** For the edited remote's quick keys: a code-library remote's keys carry the library's numbers. */
    public static void createTvViews(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        // Needs GlobalData.editHost to be set, because its main type picks the table. Any main
        // type other than DATABASE gets the custom layout with ordinal codes.
        boolean library = GlobalData.editHost.mMainType == DeviceMainType.DATABASE;
        create(a, keys, library ? TV_LIBRARY : TV, library ? TV_CODES : null, true, edit);
    }

    public static void createStbViews(AppCompatActivity a, List<BaseView> keys, boolean edit) {
        boolean library = GlobalData.editHost.mMainType == DeviceMainType.DATABASE;
        create(a, keys, library ? STB_LIBRARY : STB, library ? STB_CODES : null, true, edit);
    }

    public static void createIptvViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, IPTV, false, false);
    }

    /**
     * Projector remotes use the IPTV layout unchanged.
     */
    public static void createIptvProjectorViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, IPTV, false, false);
    }

    /**
     * A single power key in the top-left cell.
     */
    public static void createOneKeyViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, ONE_KEY, false, false);
    }

    public static void createLightViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, LIGHT, false, false);
    }

    public static void createFanViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, FAN, false, false);
    }

    public static void createSoundboxViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, SOUNDBOX, false, false);
    }

    public static void createAcFanViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AC_FAN, false, false);
    }

    public static void createAirPurifierViews(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AIR_PURIFIER, false, false);
    }

    /**
     * Same layout as the one-argument createTvKeys.
     */
    public static void createCustomTvKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, TV, true, false);
    }

    public static void createCustomStbKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, STB, true, false);
    }

    public static void createCustomIptvKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, IPTV, false, false);
    }

    public static void createCustomFanKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, FAN, false, false);
    }

    public static void createCustomSoundboxKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, SOUNDBOX, false, false);
    }

    public static void createCustomLightKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, LIGHT, false, false);
    }

    public static void createCustomCurtainKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, CURTAIN, false, false);
    }

    public static void createCustomAcFanKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AC_FAN, false, false);
    }

    public static void createCustomOneKeyKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, ONE_KEY, false, false);
    }

    public static void createCustomAirPurifierKeys(AppCompatActivity a, List<BaseView> keys) {
        create(a, keys, AIR_PURIFIER, false, false);
    }
}
