/*
 * Prepares bundled database files in the app's database folder on a background thread. It deletes
 * two older library files and copies irlib_20181213.db from a raw resource if that file is
 * missing. It copies the TV and IPTV library sets listed in DbCodeDevData when tv_3000.db or
 * iptv_001.db is missing. Each copy streams a raw resource to its target path and deletes the
 * partial file if the copy fails.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.DbCodeDevData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class DataBaseCopyTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] objects) {
        File idb2018 = appContext.getDatabasePath("irlib_2018.db");
        File idb20180903se = appContext.getDatabasePath("irlib_20180903_se.db");
        File idb20181213 = appContext.getDatabasePath("irlib_20181213.db");
        File idbtv33000 = appContext.getDatabasePath("tv_3000.db");
        File iptv = appContext.getDatabasePath("iptv_001.db");
        if (idb2018.exists()&& idb2018.isFile()) {
            idb2018.delete();
        }
        if (idb20180903se.exists()&& idb20180903se.isFile()) {
            idb20180903se.delete();
        }

        Log.e("DataBaseCopyUtil", " newPath:" + idb20181213.getPath());
        // mkdirs on the file path creates the database directory and its parents, then delete
        // removes the leaf directory named after the file, leaving the parent in place for
        // FileOutputStream.
        if (!idb20181213.exists()) {
            idb20181213.mkdirs();
            idb20181213.delete();
            this.copyFile(appContext, R.raw.irlib_20181213, idb20181213.toString());
        }
        DbCodeDevData dbCodeData = null;
        // Only tv_3000.db is checked, so while it exists no file of the TV set is copied again,
        // even if another one is missing.
        if(!idbtv33000.exists()) {
            dbCodeData = new DbCodeDevData();

            // tvLibsNumber and tvLibsStrings are parallel arrays: the raw resource at index i is
            // written to the database file named at index i.
            for (int i = 0; i < dbCodeData.tvLibsNumber.length; i++) {
                int number = dbCodeData.tvLibsNumber[i];
                String name = dbCodeData.tvLibsStrings[i];
                File path = appContext.getDatabasePath(name);
                this.copyFile(appContext, number, path.toString());
            }
        }

        if (!iptv.exists()) {
            Log.e("DataBaseCopyUtil", " copyIPTV");
            // DbCodeDevData is built at most once per run and reused if the TV branch already
            // created it.
            if (dbCodeData == null) {
                dbCodeData = new DbCodeDevData();
            }
            for (int i = 0; i < dbCodeData.ipTvLibsNumber.length; i++) {
                int number = dbCodeData.ipTvLibsNumber[i];
                String name = dbCodeData.iptvLibsStrings[i];
                File path = appContext.getDatabasePath(name);
                this.copyFile(appContext, number, path.toString());
            }
        }
        return null;
    }

    private Context appContext;

    public DataBaseCopyTask(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private static void copyFile(Context context, int resId, String newPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getResources().openRawResource(resId);
            // FileOutputStream replaces any existing file at newPath.
            fos = new FileOutputStream(newPath);
            int readsize = 0;
            byte[] buffer = new byte[8 * 1024];
            // read returns -1 at end of stream, and only the bytes actually read go out from the 8
            // KiB buffer.
            while ((readsize = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, readsize);
            }

            fos.close();
            is.close();
        } catch (Exception ex){
            Log.e("DataBaseCopyUtil", " copy failed:" + newPath, ex);
            // Deleting the partial file leaves the target missing, which is the state the
            // existence checks in doInBackground look for on the next run.
            new File(newPath).delete();
        } finally {
            // The finally block closes again in case the exception came before the normal closes,
            // and it ignores any error from closing.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
