/*
 * Reads a named SQLite database file through a helper that creates no tables, so lookups only see
 * tables and rows already in the file. hasTable checks the schema for a table, and getCode fetches
 * one stored string by numeric id.
 */
package com.sylarex.newthinker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CodeDbManager {
    private CodeOpenHelper dbHelper;

    public CodeDbManager(Context context, String dataBaseName) {
        this.dbHelper = new CodeOpenHelper(context, dataBaseName);
    }

    /**
     * Counts matching entries in the schema table. A null name or any database error is swallowed
     * and yields false.
     */
    public final boolean hasTable(String tableName) {
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select count(*) as c from Sqlite_master  where type ='table' and name =? ", new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    public final String getCode(int id) {
        String code = null;
        String position = String.format("%d", id);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor =
                db.query("code", new String[]{"code"}, "id=?", new String[]{position}, null,
                        null, null);
        if (cursor.moveToNext()) {
            code = cursor.getString(cursor.getColumnIndex("code"));
        }
        cursor.close();
        // The database is closed after each lookup, and the next call reopens it through
        // getReadableDatabase. A missing id returns null.
        db.close();
        return code;
    }

    private final class CodeOpenHelper extends SQLiteOpenHelper {
        public CodeOpenHelper(Context context, String dataBaseName) {
            // Version 1 with an empty onCreate and an onUpgrade that only calls it, so the helper
            // never changes the schema.
            super(context, dataBaseName, null, 1);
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
