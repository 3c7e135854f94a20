/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * builds a text report from the app version name, the memory class, each declared field of Build
 * and the stack trace. It writes the report to a timestamped file on external storage when that
 * storage is mounted. When APKUtils.isDebuggable reports false, it also uploads the report and
 * waits for the upload to finish. It then hands the crash to the handler that was the default
 * before init, or kills the process if there was none.
 */
package com.sylarex.newthinker.start;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily by getInstance and never replaced, so each caller shares one handler.
     */
    private static CrashHandler instance;
    /**
     * Created on the first crash and reused by CrashUploadTask to build the upload file name, so
     * it is set before the task runs.
     */
    private DateFormat dateFormat;
    /**
     * Set by init; every report step reads it, so init must run before any crash.
     */
    private Context context;
    private String folderName;
    /**
     * Handler that was the default before init, or null if there was none.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance != null) {
            return instance;
        }
        return (instance = new CrashHandler());
    }

    public final void init(Context context) {
        this.context = context;
        this.folderName = "/ExampleApp";
        // Keeping the previous handler only when it is not this one stops a second init call from
        // making the handler delegate to itself, which would recurse without end.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != this) {
            this.defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        String versionName = getVersionName();
        String buildInfo = getBuildInfo();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The trace is printed into an in-memory StringWriter, so the report gets the full text,
        // including cause chains.
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String stackTrace = stringWriter.toString();
        StringBuilder builder = new StringBuilder();
        builder.append("APP Version:").append(versionName).append("\r\n");
        // "activity" is the ActivityManager service name, and getMemoryClass gives the app's heap
        // limit in megabytes.
        builder.append("memorySize:").append(((ActivityManager) this.context.getSystemService("activity")).getMemoryClass()).append("\r\n");
        builder.append(buildInfo);
        builder.append(stackTrace);
        String crashInfo = builder.toString();
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        }
        // The pattern yields "crash-" plus fourteen digits for year to second, so two crashes
        // within the same second share one name and the later one overwrites the earlier file.
        String fileName = "crash" + "-" + this.dateFormat.format(new Date()) + ".log";
        // Only the exact state "mounted" allows writing; in any other state no file is written,
        // but upload and delegation still happen.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + this.folderName + "/crash/";
            builder = new StringBuilder();
            builder.append(dirPath).append(fileName);
            String filePath = builder.toString();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // Any failure here, such as a directory that mkdirs could not create, is caught
                // and printed, so the crash still reaches the upload and finishCrash.
                FileOutputStream outputStream = new FileOutputStream(new File(filePath));
                try {
                    outputStream.write(crashInfo.getBytes());
                } finally {
                    outputStream.close();
                }
                Log.e("MyCrashHandler", " save.............................ok");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Debuggable builds skip the upload and go straight to delegation.
        if (APKUtils.isDebuggable(this.context)) {
            finishCrash(thread, throwable);
            return;
        }
        try {
            // get() blocks the crashing thread until the upload returns; without it finishCrash
            // could end the process before the request is sent.
            new CrashUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, crashInfo).get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finishCrash(thread, throwable);
    }

    private void finishCrash(Thread thread, Throwable throwable) {
        // Passing the crash on keeps the platform's normal crash behaviour; with no earlier
        // handler the process is killed directly.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Reads each static field of Build by reflection into one "name=value" line. get(null) works
     * because the fields are static. The first exception, for example a null value on toString,
     * ends the loop, and the lines gathered so far are returned.
     */
    private static String getBuildInfo() {
        StringBuffer buffer = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            int count = fields.length;
            int index = 0;
            while (index < count) {
                Field field = fields[index];
                field.setAccessible(true);
                buffer.append(field.getName() + "=" + field.get(null).toString());
                buffer.append("\n");
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * Falls back to "None" if the package lookup fails.
     */
    private String getVersionName() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "None";
        }
    }

    private final class CrashUploadTask extends AsyncTask<String, Integer, Void> {
        private CrashUploadTask() {
        }

        @Override
        protected final Void doInBackground(String... params) {
            try {
                String uploadUrl = "http://crash-log.example/thinker/upload/log/android_np.php";
                long time = System.currentTimeMillis();
                // nextInt(899999) returns 0 to 899998, so adding 100001 gives a six-digit number
                // from 100001 to 999999. Together with the date and the millisecond time, this
                // keeps upload names distinct.
                String fileName = "crash_" + dateFormat.format(new Date()) + "_" + (new Random().nextInt(899999) + 100001) + "_" + time + ".log";
                // params[0] is the report text. It is passed to OkHttpUtil.buildUploadRequest with
                // the part name "myFile" and the generated name, sent synchronously on the task's
                // thread, and the response body is logged.
                String result = OkHttpUtil.getClient().newCall(OkHttpUtil.buildUploadRequest(uploadUrl, "myFile", fileName, params[0])).execute().body().string();
                Log.e("MyCrashHandler", " result:" + result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
