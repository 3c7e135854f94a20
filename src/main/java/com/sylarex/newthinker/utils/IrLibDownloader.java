/*
 * Downloads an infrared code library as a database file. download builds a POST URL from the
 * stored "IP" preference, starts a DownloadTask on a new thread and shows a progress dialog. The
 * task writes the response body to ir_<id>.db under the app's database path, then sends message 2
 * or 3 to DownloadHandler. That handler reads this object's package-private fields (context,
 * progressTool, autoDismiss, callback) to update the dialog and notify the caller.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.progress.ProgressTool;
import com.sylarex.newthinker.widget.progress.ProgressToolOption;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class IrLibDownloader {
    Context context;

    ProgressTool progressTool;

    Handler handler = new DownloadHandler(this);
    /**
     * These codes must match the cases in DownloadHandler: 2 for success and 3 for failure.
     */
    private final int successMsg = 2;
    private final int failMsg = 3;

    /**
     * Stays true only with the one-argument constructor; the callback constructor sets it false,
     * and it is passed as-is to showSuccess.
     */
    boolean autoDismiss = true;
    DownloadCallback callback;

    public IrLibDownloader(Context context) {
        // Keeps the application context for string lookups, while the progress dialog is built
        // from the given context.
        this.context = context.getApplicationContext();
        progressTool = new ProgressTool(context);
        initProgress(context);
    }

    public IrLibDownloader(Context context, DownloadCallback callback) {
        this.context = context;
        autoDismiss = false;
        this.callback = callback;
        initProgress(context);
    }

    private void initProgress(Context context) {
        progressTool = new ProgressTool(context);
        ProgressToolOption option = new ProgressToolOption();
        option.longTimeout = 1600;
        option.shortTimeout = 1000;
        option.waittingTimeout = 0;
        option.showImage = true;
        progressTool.setOption(option);
    }

    public interface DownloadCallback {
        void onFinish();
    }


    public void download(int libId) {
        StringBuilder stringBuilder = new StringBuilder();
        // The host is the stored "IP" preference or its built-in default, on fixed port 5656.
        stringBuilder.append("http://").append(SharePrefUtil.getString(context, "IP", "203.0.113.10")).append(":5656/smart/down_new_aclib.php");
        Log.e("DownLoadAirCodeUtils", " url:" + stringBuilder.toString());
        DownloadTask downloadTask = new DownloadTask(libId,
                stringBuilder.toString());
        // The download runs on its own thread; the dialog is shown right after start, and the
        // result arrives later through handler.
        new Thread(downloadTask).start();
        progressTool.showDialog(context.getResources().getString(R.string.text_irlib_download_tip), false, false, null, null, true);
    }

    final class DownloadTask implements Runnable {

        int libId;

        public String url;
        public boolean cancelled = false;
        String fileName = null;

        public DownloadTask(int id, String url) {
            // For example, id 7 gives ir_7.db.
            fileName = String.format("ir_%d.db", id);
            this.url = url;
            libId = id;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                File dbDir = context.getDatabasePath(this.fileName);
                URL url = new URL(this.url);
                conn = (HttpURLConnection) url
                        .openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(3000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                StringBuffer buffer = new StringBuffer();
                // Form-encoded body: libId 7 sends num=7 followed by the fixed md5 field.
                buffer.append("num=").append(String.format("%d", libId)).append("&md5=123456");

                byte[] data = buffer.toString().getBytes();
                conn.getOutputStream().write(data);
                // getOutputStream has already opened the connection, so this call has no further
                // effect.
                conn.connect();
                inputStream = conn.getInputStream();
                String path = dbDir.getAbsolutePath();
                Log.e("DownLoadAirCodeUtils", " path:" + path);
                File f = new File(path);

                outputStream = new FileOutputStream(f);

                byte[] buffer2 = new byte[1024];
                int readCount = 0;
                // read returns -1 at end of stream, which ends the loop; cancelled is checked
                // after each chunk of up to 1024 bytes is written.
                while ((readCount = inputStream.read(buffer2)) > 0) {
                    outputStream.write(buffer2, 0, readCount);

                    if (this.cancelled) {
                        break;
                    }
                }
                outputStream.close();

                inputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Returning from the catch skips the success message, while finally still closes
                // the streams and disconnects.
                handler.sendEmptyMessage(failMsg);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(failMsg);
                return;
            } finally {
                // Streams already closed on the normal path are closed again here without effect;
                // on the error paths, this is their only close.
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            handler.sendEmptyMessage(successMsg);
        }

        private void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
