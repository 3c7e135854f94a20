/*
 * Registers an account on a device through JdPlayRequest and reports the result to the contract's
 * View. The two-argument register handles only the VENDOR vendor. It derives an email from the
 * name, then a password from that email as a salted MD5 hex digest, and passes both to the
 * four-argument register, with the email also used as the nickname. Any other vendor fails
 * immediately with code -1. Only a response code of exactly 0 counts as success, and the View then
 * receives the email and password that were sent.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.util.Log;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class JdSmartRegisterPresenter implements JdSmartRegisterContract.Presenter {

    JdSmartRegisterContract.View mView;
    private Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdSmartRegisterPresenter(Context ctx, JdSmartRegisterContract.View view) {
        mContext = ctx;
        mView = view;
        mTimeOut =  mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void register(String vendor, String name) {
        // Because the constant is the receiver, a null vendor simply takes the failure branch, and
        // the comparison is case-sensitive.
        if(VENDOR.equals(vendor)) {
            // The email is the name plus a fixed suffix, so the same name always yields the same
            // email and, through createEmailPwd, the same password.
            String email = name + "_user@mail.example";
            String pass = createEmailPwd(email);
            register(vendor, email, pass, email);
        }
        else{
            // The request is rejected without contacting the device, and the view gets -1 with a
            // fixed message.
            mView.onRegisterFail(-1, "非Midea,暂不支持此方式注册");
        }
    }

    @Override
    public void register(String vendor, String email, String pwd, String nick) {
        try {
            // The JSON payload keys are vendor, email, pwd and nickName.
            JSONObject c = new JSONObject();
            c.put("vendor", vendor);
            c.put("email", email);
            c.put("pwd", pwd);
            c.put("nickName", nick);
            JdPlayRequest request = new JdPlayRequest(1, 90, c.toString(), new JdplayCallback() {
                @Override
                public void onSuccess(JdplayEvent response) {
                    int status = response.getCode();
                    // Unlike login, only exactly 0 is success, so a positive code such as 1 is
                    // reported through onRegisterFail.
                    if(status == 0)
                        mView.onRegisterSuccess(email,pwd);
                    else
                        mView.onRegisterFail(response.getCode(),response.getData());
                }

                @Override
                public void onDeviceDisConnected() {
                    mView.onRegisterFail(-3,mOff_Line);
                }

                @Override
                public void onTimeOut() {
                    mView.onRegisterFail(-2 ,mTimeOut);
                }

                @Override
                public void onFail() {
                    mView.onRegisterFail(-1,mOperation_Fail);
                }
            });

            request.doRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String VENDOR = "midea";
    /**
     * A single static digest is shared by every md5 call and is created once in the static block
     * below.
     */
    private static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    public static String createEmailPwd(String email) {
        Log.d("createEmailPwd", "createEmailPwd:"+email);
        // A fixed salt is appended to the email before hashing, so changing it would change every
        // derived password.
        return md5(email + "SALT_PLACEHOLDER");
    }

    public static  String md5(String textContent) {
        byte[] bytes = textContent.getBytes(Charset.forName("UTF-8"));
        // Calling digest() finishes the hash and resets the MessageDigest, so the next md5 call
        // starts from an empty state.
        digest.update(bytes);
        byte[] md5bytes = digest.digest();
        String result = bytesToHexString(md5bytes);
        return result;
    }

    /**
     * 将字节码转换为16进制字符串
     */
    private static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        if (bArray == null || bArray.length <= 0)
            return null;

        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF turns the signed byte into the range 0 to 255, so -1 becomes 255
            // and prints as "ff" instead of a negative value.
            int v = bArray[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero, so 10 gives "a" and is written as "0a",
            // which keeps two characters per byte and makes a 16-byte MD5 result exactly 32 hex
            // characters.
            if (hv.length() < 2)
                sb.append(0);
            sb.append(hv);
        }
        return sb.toString();
    }
}
