/*
 * Read-only lookups in a fixed IR library SQLite file that resolve brands, models, formats and id
 * mappings per device type. Every method opens the database through the helper, runs one query,
 * reads the first row or all rows, and then closes the cursor and the database. Calls are
 * therefore independent and no connection is kept between them. Missing rows give defaults rather
 * than errors: -1 for id lookups, an empty list, or a data object whose fields were left unset.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.been.FormatsTableData;
import com.sylarex.newthinker.been.IRLibBrandData;
import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.been.ModelTableData;

import java.util.ArrayList;
import java.util.List;

public final class IrLibDbManager {

    private IrLibOpenHelper dbHelper;

    public IrLibDbManager(Context context) {
        dbHelper = new IrLibOpenHelper(context);
    }

    /**
     * Returns one entry per brands row for the device, in query order with no sort; an unknown
     * device yields an empty list. model_list is copied as the raw string.
     */
    public final List<IRLibBrandData> getBrandsByDevice(int device) {
        List<IRLibBrandData> beenList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("brands", new String[]{"brandname", "ebrandname", "model_list"}, "" +
                "device_id=?", new String[]{String.valueOf(device)}, null, null, null);
        while (cursor.moveToNext()) {
            IRLibBrandData brandData = new IRLibBrandData();
            brandData.brandName = cursor.getString(cursor.getColumnIndex("brandname"));
            brandData.brandEName = cursor.getString(cursor.getColumnIndex("ebrandname"));
            brandData.modeList = cursor.getString(cursor.getColumnIndex("model_list"));
            beenList.add(brandData);
        }
        cursor.close();
        db.close();
        return beenList;
    }

    /**
     * Maps a pid to its id in table p38, using only the first matching row; -1 means no row.
     * findP64Id and findP12Id follow the same pattern on their own tables, so their results can be
     * compared directly.
     */
    public final int findP38Id(int pid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("p38", new String[]{"id"}, "pid=?",
                new String[]{String.format("%d", pid)}, null, null, null);
        int id = -1;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    public final int findP64Id(int pid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("p64", new String[]{"id"}, "pid=?", new String[]
                {String.format("%d", pid)}, null, null, null);
        int id = -1;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    public final int findP12Id(int pid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("p12", new String[]{"id"}, "pid=?", new String[]{String.format
                ("%d", pid)}, null, null, null);
        int id = -1;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    /**
     * The column list is one comma-joined string, which SQLite reads as three columns, so
     * getColumnIndex still finds each one. The values are read as text and parsed with
     * Integer.valueOf, so a non-numeric or null value throws NumberFormatException. With no
     * matching row, the returned object keeps its default fields.
     */
    public final ModelTableData getModelByCode(String code, int device) {
        ModelTableData data = new ModelTableData();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("model", new String[]{"m_format_id,m_keyfile,m_key_squency"},
                "m_code=? and device_id" +
                        "=?", new String[]{code, String.valueOf(device)}, null, null, null);
        if (cursor.moveToNext()) {
            data.m_format_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex
                    ("m_format_id")));
            data.m_key_sequence = Integer.valueOf(cursor.getString(cursor.getColumnIndex
                    ("m_key_squency")));
            data.m_keyfile = Integer.valueOf(cursor.getString(cursor.getColumnIndex("m_keyfile")));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Same as getModelByCode but keyed by format id, which is passed through as text unchanged. It
     * fills only the key file and key sequence and leaves m_format_id unset.
     */
    public final ModelTableData getModelByFormat(String id, int device) {
        ModelTableData data = new ModelTableData();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("model", new String[]{"m_keyfile,m_key_squency"}, "m_format_id=? " +
                "and device_id=?", new String[]{id, String.valueOf(device)}, null, null, null);
        if (cursor.moveToNext()) {
            data.m_key_sequence = Integer.valueOf(cursor.getString(cursor.getColumnIndex
                    ("m_key_squency")));
            data.m_keyfile = Integer.valueOf(cursor.getString(cursor.getColumnIndex("m_keyfile")));
        }
        cursor.close();
        db.close();
        return data;
    }

    public final ModelTableData getModelByKeyfile(int keyfile, int device) {
        ModelTableData data = new ModelTableData();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String keyfileStr;

        // Key files are compared as text, so the formatting decides the match. Device 1 uses plain
        // digits and every other device pads to three, so keyfile 7 becomes "7" or "007", while
        // 1234 stays "1234" in both cases.
        if (device == 1) {
            keyfileStr = String.format("%d", keyfile);
        } else {
            keyfileStr = String.format("%03d", keyfile);
        }

        Cursor cursor = db.query("model", new String[]{"m_format_id,m_key_squency"},
                "m_keyfile=? and device_id=?", new String[]{keyfileStr, String
                        .valueOf(device)}, null, null, null);
        if (cursor.moveToNext()) {
            data.m_key_sequence = Integer.valueOf(cursor.getString(cursor.getColumnIndex
                    ("m_key_squency")));
            data.m_format_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex
                    ("m_format_id")));
        } else {
            // The miss is logged in the three-digit form even for device 1, and the returned
            // object keeps its default fields.
            Log.e("dbManager", "nothing+++++++++++" + String.format("%03d", keyfile));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Fetches format_string and c3rv for one format id and device, storing c3rv in the crv3 field.
     * With no row, both fields stay unset.
     */
    public final FormatsTableData getFormatById(int id, int device) {
        FormatsTableData data = new FormatsTableData();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("formats", new String[]{"format_string,c3rv"}, "fid=? and " +
                "device_id=?", new String[]{String.format("%d", id), String.valueOf(device)}, null,
                null, null);
        if (cursor.moveToNext()) {
            data.format_string = cursor.getString(cursor.getColumnIndex("format_string"));
            data.crv3 = cursor.getString(cursor.getColumnIndex("c3rv"));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Scans every format row of the device and keeps only those with a non-empty matchs value, so
     * a null or empty value drops the row. fid is read as an integer and stored as its decimal
     * string.
     */
    public final ArrayList<IntelligentMatchBeen> getIntelligentMatches(int device) {
        ArrayList<IntelligentMatchBeen> intelligentMatchBeens = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("formats", new String[]{"fid", "matchs", "format_name", "format_string", "c3rv"},
                "device_id=?", new String[]{String.valueOf(device)}, null, null, null);
        while (cursor.moveToNext()) {
            String matches = cursor.getString(cursor.getColumnIndex("matchs"));
            if (!TextUtils.isEmpty(matches)) {
                IntelligentMatchBeen tempBeen = new IntelligentMatchBeen();
                tempBeen.setMatch(matches);
                tempBeen.setFid("" + cursor.getInt(cursor.getColumnIndex("fid")));
                tempBeen.setFormatName(cursor.getString(cursor.getColumnIndex("format_name")));
                tempBeen.setFormatString(cursor.getString(cursor.getColumnIndex("format_string")));
                tempBeen.setC3rv(cursor.getString(cursor.getColumnIndex("c3rv")));
                intelligentMatchBeens.add(tempBeen);
            }
        }
        cursor.close();
        db.close();
        return intelligentMatchBeens;
    }

    /**
     * Reverse mapping from id to pid in table p3000, returning -1 when no row matches.
     * findP15000Pid does the same on p15000.
     */
    public final int findP3000Pid(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("p3000", new String[]{"pid"}, "id=?", new String[]
                {String.format("%d", id)}, null, null, null);
        int pid = -1;
        if (cursor.moveToNext()) {
            pid = cursor.getInt(cursor.getColumnIndex("pid"));
        }
        cursor.close();
        db.close();
        return pid;
    }

    public final int findP15000Pid(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("p15000", new String[]{"pid"}, "id=?", new String[]
                {String.format("%d", id)}, null, null, null);
        int pid = -1;
        if (cursor.moveToNext()) {
            pid = cursor.getInt(cursor.getColumnIndex("pid"));
        }
        cursor.close();
        db.close();
        return pid;
    }

    private final class IrLibOpenHelper extends SQLiteOpenHelper {
        public IrLibOpenHelper(Context context) {
            // Version 1 with no-op callbacks, so the helper never creates or alters tables. Every
            // query depends on tables already present in this file, and if a table is absent the
            // query throws SQLiteException.
            super(context, "irlib_20181213.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

}
