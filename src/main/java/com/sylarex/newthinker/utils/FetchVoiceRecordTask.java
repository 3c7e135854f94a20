/*
 * Posts the current user name, an MD5 of the remote session, a page and an amount to one of two
 * server scripts, and hands the raw reply text to a callback. The constructor picks the endpoint
 * from the record type, doInBackground runs requestRecords off the main thread, and onPostExecute
 * delivers the string on the UI thread. The reply is "Fail" whenever the request throws before the
 * body has been read.
 */
package com.sylarex.newthinker.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 获取语音充值/消费记录
 */

public final class FetchVoiceRecordTask extends AsyncTask {
    private int page;
    private String url;
    private int amount;
    private VoiceRecordCallback listener;
    /**
     * The "1" default is overwritten by every constructor call; "1" selects the charge endpoint
     * and any other value selects the consume endpoint.
     */
    private String recordType = "1";

    public interface VoiceRecordCallback {
        void onResult(String json);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestRecords();
    }

    @Override
    protected void onPostExecute(Object o) {
        String result = (String) o;

        listener.onResult(result);
        super.onPostExecute(result);
    }

    public FetchVoiceRecordTask(String type, int page, int amount, VoiceRecordCallback listener) {
        this.recordType = type;
        this.page = page;
        this.amount = amount;
        this.listener = listener;
        // The type must not be null, since equals is called on it directly.
        if (this.recordType.equals("1")) {
            this.url = "http://www.vendor.example/thinker/router/voice/fetch_charge.php";
        } else {
            this.url = "http://www.vendor.example/thinker/router/voice/fetch_consume.php";
        }
    }

    private String requestRecords() {
        String result = "Fail";
        try {
            URL sendUrl = new URL(url);
            StringBuffer params = new StringBuffer();
            String username = GlobalData.soLib.api.getCurUsername();
            String session = new String(GlobalData.soLib.userHandle.userGetRemoteSession());
            // The session bytes become a string and are hashed with MD5Generator, so only the hash
            // goes into the body.
            session = MD5Generator.md5(session);
            // Values are appended without URL encoding, e.g.
            // username=bob&session=<hash>&page=2&amount=10.
            params.append("username=")
                .append(username)
                .append("&session=")
                .append(session)
                .append("&page=")
                .append(String.valueOf(page))
                .append("&amount=")
                .append(String.valueOf(amount));
            HttpURLConnection conn = (HttpURLConnection) sendUrl.openConnection();
            // Allows 10 s to connect but only 3 s of waiting on any single read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            byte[] bypes = params.toString().getBytes();
            // Getting the output stream already opens the connection, so the later connect() has
            // no further effect.
            conn.getOutputStream().write(bypes);
            conn.connect();
            InputStream inStream = conn.getInputStream();
            StringBuilder jsonData = new StringBuilder();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));
            // Lines are joined with no separator, so newlines in the reply are dropped.
            String line = bReader.readLine();
            while (line != null) {
                jsonData.append(line);
                line = bReader.readLine();
            }
            inStream.close();
            result = jsonData.toString();
        } catch (MalformedURLException e) {
            Log.e("MalformedURLException", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
