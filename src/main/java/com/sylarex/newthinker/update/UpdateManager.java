/*
 * Checks a remote endpoint for a newer build of the app, then offers, downloads and installs it.
 * startUpdateCheck runs UpdateInfoTask, which fetches the update JSON and parses it into this
 * object's fields. Its completion step compares the version with the installed one and then starts
 * DownloadCheckTask, runs a quiet auto-download, or reports that no update exists.
 * DownloadCheckTask shows an install prompt for a complete local file, or else a download prompt.
 * The download path runs DownloadApkTask, which resumes a partial file by byte range and reports
 * progress. The fields are shared with the package's dialog listeners, which read the parsed data
 * and set the progress views and the cancelled flag.
 */
package com.sylarex.newthinker.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.PermissionUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 检测软件更新
 */

public final class UpdateManager {

    AppCompatActivity activity;
    int latestVersionCode;
    String latestVersionName;
    String changeLogText;
    JSONArray changeLog;
    String apkUrl;
    String updateTips;
    String appName;
    /**
     * Update APKs are stored here as "Update_" + latestVersionName + ".apk"; the trailing slash is
     * needed because names are appended directly.
     */
    String downloadDir = Environment.getExternalStorageDirectory() + "/NewThinker/";
    /*
     * 安装包的路径
     * */
    String apkPath = "";

    /* 是否取消更新 */
    boolean cancelled = false;
    /**
     * Set by DownloadClickListener before a download with progress starts; it is touched only
     * while downloading is true.
     */
    ProgressBar progressBar;
    Dialog progressDialog = null;
    /**
     * This flag and allowNoUpdateDialog must both be true, and silentCheck false, for the "already
     * newest" alert to appear.
     */
    boolean showNoUpdateDialog;
    boolean allowNoUpdateDialog;
    /**
     * When true, failures show no toast, a newer version is recorded in preferences, and a version
     * already recorded may be auto-downloaded on Wi-Fi instead of prompting.
     */
    boolean silentCheck;
    /**
     * True means a progress dialog is showing for this download; false marks a quiet download
     * whose completion shows an install prompt instead.
     */
    boolean downloading = false;
    /**
     * Read only when the update check completes; once it is set, the result is dropped without any
     * dialog.
     */
    boolean aborted;

    public UpdateManager(AppCompatActivity act) {
        WeakReference<AppCompatActivity> wrActivity = new WeakReference<>(act);
        this.activity = wrActivity.get();
        // 显示没有更新的对话框
        this.showNoUpdateDialog = true;
        this.allowNoUpdateDialog = true;
        this.silentCheck = false;
        this.aborted = false;
    }

    public final void abort() {
        aborted = true;
    }

    /**
     * Performs a blocking GET on the calling thread, so it must run off the main thread, as
     * UpdateInfoTask runs it. The locale query maps Chinese to "zht" for Taiwan or Hong Kong and
     * "zhs" otherwise; other languages pass their lowercase code, so English gives "en". It
     * returns the response body, or null on an I/O failure.
     */
    public static String fetchUpdateInfo() {
        String result;
        Log.e("UpdateManager", "getUpdateContext: ");
        //打开网络连接，获得更新内容
        String mUrl;
        String language = Locale.getDefault().getLanguage().toLowerCase();
        switch (language) {
            case "zh":
                String country = Locale.getDefault().getCountry().toLowerCase();
                switch (country) {
                    case "tw":
                    case "hk":
                        language = "zht";
                        break;
                    default:
                        language = "zhs";
                }
                break;
            default:
                language = Locale.getDefault().getLanguage().toString().toLowerCase();
                break;
        }
        mUrl = "http://updates.example/thinker/np/updatenewapk.php?locale=" + language;

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        Request request = new Request.Builder()
                .url(mUrl)
                .method("GET", null)
                .build();

        try {
            result = client.newCall(request).execute().body().string();
            Log.e("UpdateManager", "getUpdateContext: result = " + result);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns null when there is no activity or the package lookup fails.
     */
    private PackageInfo getCurrentPackageInfo() {
        if (activity != null) {
            try {
                return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void startUpdateCheck() {
        // The single empty string is ignored; the task reads nothing from its parameters.
        new UpdateInfoTask().execute(new String[]{""});
    }

    /**
     * Accepts an archive only if it parses, carries at least one signature, has this app's package
     * name, and has a certificate set equal to the installed app's. The comparison ignores order:
     * {A} against {A} passes and {A,B} against {A} fails.
     */
    private static boolean isSignedLikeCurrentApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo currentInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return currentInfo.signatures != null
                    && new HashSet<>(Arrays.asList(currentInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The flag is stored before the task starts, because the task's callbacks read it to choose
     * between the progress-dialog flow and the quiet flow.
     */
    final void downloadApk(String apkUrl, boolean pShowProgress) {
        downloading = pShowProgress;
        new DownloadApkTask().execute(new String[]{apkUrl});
    }

    /**
     * Fetches and parses the update info off the main thread, storing the results in the outer
     * fields. The background step always returns an empty string, so the completion step reads the
     * fields rather than its argument.
     */
    final class UpdateInfoTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchAndParseUpdate();
        }

        private String fetchAndParseUpdate() {
            Log.e("UpdateManager", "doInBackground: ");
            String result = fetchUpdateInfo();
            // On a network failure the fields keep their previous values; on a fresh manager
            // latestVersionName is still null, so completion reports failure.
            if (result == null) return "";
            try {
                Object json = new JSONTokener(result).nextValue();
                JSONObject jsonArray = (JSONObject) json;
                latestVersionCode = jsonArray.getInt("versionCode");
                // Only the last path segment is kept, so a value such as "x/2.1" becomes "2.1" and
                // the APK path built from it stays directly inside downloadDir.
                latestVersionName = new File(jsonArray.getString("versionName")).getName();
                changeLog = jsonArray.getJSONArray("changeLog");
                apkUrl = jsonArray.getString("apkUrl");
                updateTips = jsonArray.getString("updateTips");
                appName = jsonArray.getString("appName");
                changeLogText = "";
                // Each change-log entry becomes one CRLF-terminated line; for example, entries
                // "Fix A" and "Add B" give "Fix A", CRLF, "Add B", CRLF.
                for (int i = 0; i < changeLog.length(); i++) {
                    changeLogText += changeLog.get(i) + "\r\n";
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // A null version name is the failure signal checked in onPostExecute.
                latestVersionName = null;
            }
            return "";
        }

        @Override
        protected final void onPostExecute(Object _obj) {
            String result = (String) _obj;
            Log.e("UpdateManager", "onPostExecute: ");
            // An aborted check ends here, before any dialog or download.
            if (aborted) {
                return;
            }
            // All parsed text fields must be present; otherwise a visible check shows the
            // update-failed toast.
            if (latestVersionName != null && changeLogText != null && apkUrl != null && updateTips != null && appName != null) {
                int newestVersion = SharePrefUtil.getInt(activity, "NewestVersion", 0);
                // A silent check that finds this version already recorded in NewestVersion prompts
                // no more. It may only auto-download, and only when the Wi-Fi auto-download
                // preference is on, the version is newer than the installed one, Wi-Fi is
                // connected and storage permission is held.
                if (silentCheck && newestVersion == latestVersionCode) {
                    if (SharePrefUtil.getBoolean(activity, "WIFI_AUTO_DOWNLOAD", false)
                            && latestVersionCode > getCurrentPackageInfo().versionCode
                            && NetWortUtil.isWifiConnected(activity)
                            && PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 检查是否已经下载
                        String localFileName = downloadDir + "Update_" + latestVersionName + ".apk";
                        Log.e("UpdateManager", " isAlreadyDownloaded:  localFileName = " + localFileName);
                        boolean fileExists = new File(localFileName).exists();
                        // Only a missing file starts a quiet download with no progress dialog; an
                        // existing file of any size is left as it is.
                        if (!fileExists) {
                            downloadApk(apkUrl, false);
                        }
                    }
                    // Returns whether or not a download started, so a version that is already
                    // recorded never reaches the prompts below.
                    return;
                }
                // For example, a server versionCode of 12 against an installed 11 goes on to the
                // prompt, while 11 or lower falls to the no-update branch.
                if (latestVersionCode > getCurrentPackageInfo().versionCode) {
                    if (silentCheck) {
                        // Recording the version makes the next silent check with the same version
                        // take the quiet branch above.
                        SharePrefUtil.putInt(activity, "NewestVersion", latestVersionCode);
                        SharePrefUtil.putString(activity, "VersionUpdateLog", changeLogText);
                    }
                    if (!activity.isFinishing()) {
                        // The local-file check needs network access to read the remote size, so it
                        // runs as its own task before any dialog appears.
                        new DownloadCheckTask().execute(new String[0]);
                    }

                } else if (!activity.isFinishing() && showNoUpdateDialog && allowNoUpdateDialog) {
                    if (!silentCheck) {
                        DialogUtils.showAlertDialog(
                                activity,
                                R.string.text_upgrade_app_newest,
                                DialogType.Common,
                                new DismissClickListener(this), null,
                                false, R.string.text_confirm, R.string.text_cancel);
                    }
                }
            } else if (!silentCheck && !activity.isFinishing()) {
                ToastUtils.show(activity, R.string.text_updata_fail);
            }
            super.onPostExecute(_obj);
        }
    }

    // 获取远程文件大小，失败返回 -1
    private static int getFileLength(URL downloadUrl) {
        // Stays -1 if the connection fails; getContentLength also returns -1 when the server sends
        // no length, so both cases give -1.
        int fileTotleLength = -1;
        try {
            HttpURLConnection fileConn = (HttpURLConnection) downloadUrl.openConnection();
            // Timeouts are 5 s to connect and 3 s per read.
            fileConn.setConnectTimeout(5000);
            fileConn.setReadTimeout(3000);
            //连接
            fileConn.connect();
            fileTotleLength = fileConn.getContentLength();
            //断开
            fileConn.disconnect();
            return fileTotleLength;
        } catch (IOException e) {
            e.printStackTrace();
            return fileTotleLength;
        }
    }

    /**
     * Chooses the next prompt: an install prompt when a complete local file exists, otherwise the
     * download prompt with the change log.
     */
    private final class DownloadCheckTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            return isApkDownloaded();
        }

        @Override
        protected final void onPostExecute(Object _obj) {
            boolean isDownloaded = (Boolean) _obj;
            if (isDownloaded) {
                // The version name fills the format placeholder in the title string.
                String title = String.format(activity.getString(R.string.text_already_download_update_title), latestVersionName);
                String msg = activity.getString(R.string.text_already_downloaded) + "\n" + changeLogText;
                DialogUtils.showConfirmDialog(
                        activity,
                        title, msg,
                        new InstallClickListener(UpdateManager.this), true,
                        R.string.text_install, R.string.cancel);
            } else {
                // In the download prompt, the positive button starts the download flow and the
                // negative one only closes the prompt.
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
                builder.setTitle(updateTips).setMessage(changeLogText);
                builder.setPositiveButton(
                        activity.getString(R.string.text_download),
                        new DownloadClickListener(UpdateManager.this, apkUrl));
                builder.setNegativeButton(
                        activity.getString(R.string.text_upgrade_later),
                        new CancelClickListener(UpdateManager.this));
                Dialog dialog = builder.create(DialogType.Common);
                // Outside taps do not dismiss the prompt, so the user has to choose a button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            super.onPostExecute(_obj);
        }

        /**
         * A file counts as complete only when its length equals the server's Content-Length. For
         * example, 2,048,000 local bytes against 2,048,000 remote gives true, 1,000,000 local
         * bytes gives false, and an unknown remote length of -1 never matches an existing file.
         */
        private Boolean isApkDownloaded() {
            // 检查是否已经下载
            String localFileName = downloadDir + "Update_" + latestVersionName + ".apk";
            Log.e("UpdateManager", " isAlreadyDownloaded:  localFileName = " + localFileName);

            long alreadySize;

            URL downloadUrl = null;
            try {
                downloadUrl = new URL(apkUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            //获取文件大小
            long fileTotleLength = getFileLength(downloadUrl);

            File alreadyFile = new File(localFileName);
            if (!alreadyFile.exists()) {//文件不存在，不需要走断点！
                return false;
            }

            alreadySize = alreadyFile.length();
            Log.e("UpdateManager", "alreadySize:" + alreadySize + " ; fileTotleLength = " + fileTotleLength);
            if (alreadySize == fileTotleLength) {//已下载完，不需要重新下载！
                return true;
            } else {//文件存在，可是文件不完整，需要走断点！
                return false;
            }
        }
    }

    /**
     * Downloads the APK in the background with resume support, then installs it in progress mode
     * or offers installation in quiet mode. The background step returns "yes" for a complete file,
     * "no" for errors or a 416 response, and an empty string when cancelled or for other status
     * codes.
     */
    final class DownloadApkTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            return downloadFile((String[]) objects);
        }

        @Override
        protected final void onPostExecute(Object _obj) {
            String result = (String) _obj;
            // In progress mode the dialog is dismissed before the outcome is checked, so it closes
            // on success, failure and cancel alike.
            if (downloading) {
                progressDialog.dismiss();//关闭ProgressDialog

                // Any result other than "yes", including the empty result of a cancelled download,
                // shows the failure toast.
                if (result.equals("yes")) {
                    //启动安装
                    File apkfile = new File(apkPath);
                    if (!apkfile.exists()) {
                        ToastUtils.show(activity, R.string.text_apk_no_found);
                        return;
                    }
                    // The downloaded file is installed only if it carries this app's package name
                    // and signing certificates; otherwise it is deleted.
                    if (!isSignedLikeCurrentApp(activity, apkfile)) {
                        apkfile.delete();
                        ToastUtils.show(activity, R.string.text_updata_fail);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri apkUri = FileProvider.getUriForFile(activity, "com.sylarex.newthinker.fileprovider", apkfile);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        activity.startActivity(install);
                    } else {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                } else {
                    ToastUtils.show(activity, R.string.text_updata_fail);
                }
            } else {
                // In quiet mode the download ran without a dialog, so completion asks whether to
                // install now through InstallAfterDownloadListener, which uses the apkPath set
                // during the download.
                String title = String.format(activity.getString(R.string.text_already_download_update_title), latestVersionName);
                String msg = activity.getString(R.string.text_already_download_update_under_wifi);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                DialogUtils.showConfirmDialog(
                        activity,
                        title, msg,
                        new InstallAfterDownloadListener(UpdateManager.this), true,
                        R.string.text_install, R.string.cancel);
            }
        }

        @Override
        protected final void onProgressUpdate(Object[] _values) {
            Integer[] progress = (Integer[]) _values;
            if (downloading) {
                // progressBar exists only in progress mode, so quiet downloads skip the update.
                progressBar.setProgress(progress[0]);
            }
            super.onProgressUpdate(progress);
        }

        /**
         * Uses params[0] as the source URL and returns a result string rather than throwing: every
         * exception becomes "no".
         */
        private String downloadFile(String... params) {
            String result = "";
            Log.e("UpdateManager", "doInBackground:  下载地址：" + params[0]);

            long fileTotleLength, alreadySize;//下载文件总大小，已下载大小

            URL downloadUrl;
            try {
                downloadUrl = new URL(params[0]);
                //获取文件大小
                fileTotleLength = getFileLength(downloadUrl);

                boolean externalStorageExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (externalStorageExist) {
                    // apkPath is set here on the background thread and read later by onPostExecute
                    // and InstallAfterDownloadListener.
                    apkPath = downloadDir + "Update_" + latestVersionName + ".apk";

                    File dir = new File(downloadDir);
                    if (!dir.exists()) {
                        // mkdir creates only the last directory level; if it fails, the length
                        // check below is skipped and the request starts from byte 0.
                        dir.mkdir();
                    }

                    File targetFile = new File(apkPath);

                    if (dir.exists()) {
                        // A missing file reports length 0, so a fresh download requests the whole
                        // file from byte 0.
                        alreadySize = targetFile.length();
                        Log.e("UpdateManager", "alreadySize:" + alreadySize + " ; fileTotleLength = " + fileTotleLength);
                        // For example, a stored 3,000,000-byte file with a remote size of
                        // 3,000,000 returns "yes" without sending any request.
                        if (alreadySize == fileTotleLength) {//已下载完，不需要重新下载！
                            return "yes";
                        }
                    } else {
                        alreadySize = 0;
                    }

                    HttpURLConnection fileConn = (HttpURLConnection) downloadUrl.openConnection();
                    try {
                        fileConn.setConnectTimeout(5000);
                        fileConn.setReadTimeout(3000);
                        // Requests the bytes from alreadySize onward, for example "bytes=1500000-"
                        // after 1,500,000 bytes have been stored.
                        fileConn.addRequestProperty(
                                "range",
                                "bytes=" + alreadySize + "-");
                        //连接
                        fileConn.connect();
                        int code = fileConn.getResponseCode();
                        Log.e("UpdateManager", "code:" + code);
                        //断点续传处理
                        if (code == 206 || code == 200) {
                            // A 200 status means the server ignored the range and is sending the
                            // whole file, so counting restarts at 0.
                            if (code == 200) {
                                alreadySize = 0;
                            }
                            InputStream is = fileConn.getInputStream();
                            FileOutputStream fos = null;
                            try {
                                // The append flag follows the status: 206 appends to the partial
                                // file, while 200 overwrites it.
                                fos = new FileOutputStream(targetFile, code == 206);

                                int len;
                                byte[] bt = new byte[1024];
                                // 取消时 result 保持为空
                                while (!cancelled) {
                                    // A read of 0 or less is treated as the end of the stream and
                                    // marks the download complete.
                                    len = is.read(bt);
                                    if (len <= 0) {
                                        result = "yes";
                                        break;
                                    }
                                    alreadySize += len;
                                    // Gives the percent of the total; for example, 1,536,000 of
                                    // 3,072,000 bytes gives 50.
                                    publishProgress(new Integer[]{(int) (((float) alreadySize / fileTotleLength) * 100)});
                                    fos.write(bt, 0, len);
                                }
                            } finally {
                                if (fos != null) {
                                    fos.close();
                                }
                                is.close();
                            }

                            return result;
                        } else if (code == 416) {
                            result = "no";
                        }
                    } finally {
                        // The connection is released on every path out of the try, including the
                        // return after the read loop.
                        fileConn.disconnect();
                    }

                } else {
                    // Without mounted external storage nothing is written, and the download fails.
                    result = "no";
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("UpdateManager", " msg:" + e.getMessage());
                result = "no";
            }
            return result;
        }
    }
}
