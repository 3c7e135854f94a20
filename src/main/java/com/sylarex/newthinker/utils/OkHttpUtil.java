/*
 * Builds OkHttp requests and shares one lazily created OkHttpClient. buildRequest is the only
 * builder that signs its call. It stamps the URL with the current Unix time in seconds and adds a
 * sign header computed by md5Hex from that same value. The other builders take a caller-supplied
 * URL, attach a GET, raw-string, form, empty or multipart body, and add a Connection: close
 * header. None of the builders execute the request.
 */
package com.sylarex.newthinker.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttp封装请求
 */

public class OkHttpUtil {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    /**
     * Created on the first getClient call and reused afterwards, so every caller shares its
     * connection pool and dispatcher.
     */
    private static OkHttpClient sharedClient;

    /**
     * synchronized so that two threads calling at once cannot both see null and each build a
     * client.
     */
    public static synchronized OkHttpClient getClient() {
        if (sharedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            // Lets OkHttp retry after a failed connection attempt. The 20-second connect, read and
            // write limits set above still apply to each attempt.
            builder.retryOnConnectionFailure(true);
            sharedClient = builder.build();
        }
        return sharedClient;
    }

    public static Request buildRequest(String json) {
        // Epoch seconds, read once. The same value goes into the time query parameter and into the
        // string hashed for the sign header, so both must come from this single read or they would
        // disagree. The header holds the upper-cased MD5 hex of a fixed string followed by these
        // seconds.
        int seconds = (int) (System.currentTimeMillis() / 1000);
        String uri = "https://api.vendor.example/thinker/AppInf/interface.php?time="
                + seconds + "&random=" + "21344";
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        return new Request.Builder()
                .url(uri)
                .header("sign", md5Hex("YOUR_APP_SECRET21344" + seconds).toUpperCase())
                .post(body)
                .build();
    }

    /**
     * Builds an Okhttp Request object with the provided url.
     *
     * @param url address of remote resource
     * @return Okhttp3 request.
     */
    public static Request buildGetRequest(String url) {
        // Connection: close asks the server to end the connection after the response, instead of
        // leaving it open in the shared client's pool.
        return new Request.Builder()
                .url(url)
                .header("Connection", "close")
                .build();
    }

    /**
     * Builds an Okhttp Request object with the provided url.
     *
     * @param url      address of remote resource
     * @param jsonData data to be posted
     * @return Okhttp3 request.
     */
    public static Request buildPostRequest(String url, String jsonData) {
        // The string is posted unchanged under the form-urlencoded media type, so it must already
        // be in the encoding the server expects.
        RequestBody body = RequestBody.create(FORM_TYPE, jsonData);
        return new Request.Builder()
                .url(url)
                .post(body)
                .header("Connection", "close")
                .build();
    }

    /**
     * 构建表单请求，跳过空值
     */
    public static Request buildFormRequest(String url, HashMap dataMap) {

        // The raw map is read as String keys and values. A value of any other type fails with
        // ClassCastException when the loop reads it.
        Set<HashMap.Entry<String, String>> notMapEntries = dataMap.entrySet();
        FormBody.Builder builder = new FormBody.Builder();

        for (HashMap.Entry<String, String> entry : notMapEntries) {
            String status = entry.getKey();
            String value = (entry.getValue() == null) ? null : entry.getValue();
            // Drops null values, empty strings and the literal text "null". Example: {a="1", b="",
            // c="null"} posts only a=1, and a map where every value is dropped posts an empty
            // form.
            if (value != null && !value.equals(null) && !value.equals("") && !value.equals("null")) {
                builder.add(status, value);
            }
        }
        RequestBody body = builder.build();

        return new Request.Builder()
                .url(url)
                .post(body)
                .header("Connection", "close")
                .build();
    }


    public static Request buildEmptyPostRequest(String url) {
        // OkHttp's post() requires a non-null body, so a zero-length body with no media type is
        // sent instead.
        RequestBody body = RequestBody.create(null, "");
        return new Request.Builder()
                .post(body)
                .url(url)
                .header("Connection", "close")
                .build();
    }

    public static Request buildUploadRequest(String url, String fileName, String imgName, String
            filePath) {
        RequestBody fileBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), filePath);
        // Builds a single form-data part. fileName is the field name, imgName is the file name the
        // server sees, and the part is typed application/octet-stream.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData(fileName, imgName, fileBody))
                .build();
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .header("Connection", "close")
                .build();
    }


    /**
     * MD5加密字符串
     *
     * @param str 需要加密的字符串
     * @return 经过加密后的字符串
     */
    private static String md5Hex(String str) {
        try {
            // getInstance throws NoSuchAlgorithmException only when no provider offers MD5. That
            // case is caught below and the method returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            // MD5 always gives 16 bytes, which become 32 hex characters below.
            byte[] digestBytes = messageDigest.digest();
            final char[] HEX = {
                    '0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F'
            };
            char[] cs = new char[2 * digestBytes.length];
            int pos = 0;
            for (byte b : digestBytes) {
                // b is sign-extended to int, so >>> 4 keeps high bits that & 0xF then clears.
                // Example: byte 0xAB (-85) gives 0xA and then 0xB, written as "AB".
                cs[pos++] = HEX[b >>> 4 & 0xF];
                cs[pos++] = HEX[b & 0xF];
            }
            return new String(cs);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
