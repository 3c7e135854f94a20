/*
 * Manages push subscriptions for device IDs over the NDT_API transport and reports each outcome to
 * a caller-supplied listener. A singleton holds the shared state and a single-thread executor, and
 * each public init, subscribe, unsubscribe or check call queues a Runnable on that thread.
 * Subscribe and check first query a server group, chosen by whether the DID contains TOSEE or
 * TOUSA, and parse the reply into a subscribe-server list, its count and a server time;
 * unsubscribe reuses whatever such a query stored. Each command is &-separated key=value text with
 * an estimated server time, encrypted with iPN_StringEnc and sent to the group's servers in turn
 * from a random start. A decrypted reply first updates the stored server time, then its RET or
 * List field is read.
 */
package com.ixretro.tocopush;

import android.content.Context;
import android.os.SystemClock;

import com.ndt.ppcs_api.NDT_API;
import com.ndt.ppcs_api.WiPN_StringEncDec;
import com.ixretro.listener.OnChkListener;
import com.ixretro.listener.OnInitListener;
import com.ixretro.listener.OnSubListener;
import com.ixretro.listener.OnUnSubListener;
import com.ixretro.pushlibrary.LogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TOCOPushFCM {

    private static final String TAG = "PushFCM";

    /**
     * DID-to-channel pairs from the latest check reply; WiPN_ChkSubscribe clears and refills it,
     * and ChkRunnable hands callers a copy rather than this map.
     */
    Map<String, String> gSubscribed_DID_CH = new HashMap<>();

    /**
     * Shared encoder and decoder; every request and reply in this class passes through it, with a
     * per-group byte string taken from TOCOPush as its first argument.
     */
    private WiPN_StringEncDec iPNStringEncDec = new WiPN_StringEncDec();

    /**
     * Decrypted query replies, one per server group; WiPN_QueryByServer fills them and query()
     * parses them only when they contain Subs= after position 0.
     */
    private String QSTOSEEResponse = "";
    private String QSTOUSAResponse = "";
    /**
     * Set once a group's query reply has been parsed. While true, later subscribe and check calls
     * skip the query and reuse the stored server list and time; nothing in this class resets them.
     */
    private boolean isTOSEEQuery = false;
    private boolean isTOUSAQuery = false;
    /**
     * Server names parsed from the Subs= field per group; SubTOSEENum and SubTOUSANum hold the
     * count read from that field, and sends index these arrays only below that count.
     */
    private String[] SubTOSEEDID = null;
    private String[] SubTOUSADID = null;
    private int SubTOSEENum = 0;
    private int SubTOUSANum = 0;
    /**
     * Last server time per group, parsed as hexadecimal from a reply's UTCT field and advanced by
     * elapsed local seconds whenever a command is built.
     */
    private long UTCTTOSEEServerTime;
    private long UTCTTOUSAServerTime;
    /**
     * Local time in ms of the last reply from either server group. It is copied into
     * gGroupRecvTime for the group whose server time that reply stored.
     */
    private long gRecvTime;

    /**
     * Local time in ms at which each group's stored server time was received (0 = TOSEE, 1 =
     * TOUSA), used to age that server time.
     */
    private long[] gGroupRecvTime = new long[2];

    /**
     * Retry counter for receive timeouts, shared by the three command loops. Each loop resets it
     * to 0 when it leaves a server, so a new command starts from 0; sharing works because every
     * command runs on the single executor thread.
     */
    private int count = 0;

    /**
     * Last decrypted command reply, overwritten by each subscribe, unsubscribe or check reply.
     */
    private String SubServerResponse = "";

    /**
     * Transport handles for the query and for commands; when a send or receive fails they hold the
     * negative code instead of a handle.
     */
    private int QueryHandle = -1;
    private int SubHandle = -1;

    private Context mContext;
    /**
     * Single-thread executor: queued tasks run one after another in submission order, which lets
     * them share the fields above without locks.
     */
    private ExecutorService mSingleService;

    private static TOCOPushFCM mPushFCM;
    /**
     * Each public call stores its listener before queueing, so a task reports to whichever
     * listener of its kind was stored last, even one stored after the task was queued.
     */
    private OnInitListener mOnFCMInitListener;
    private OnSubListener mOnFCMSubListener;
    private OnUnSubListener mOnFCMUnSubListener;
    private OnChkListener mOnFCMChkListener;
    private String AG_Name = "FCM";
    /**
     * Static and written only by the constructor, so a later getFCMInstance call with another
     * token leaves it unchanged; it is sent as the INFO field of every command.
     */
    private static String FCM_Token = "";
    private String fcm_appName = "";

    private TOCOPushFCM(Context context, String appName, String fcm_token) {
        mContext = context;
        fcm_appName = appName;
        FCM_Token = fcm_token;

        if (mSingleService == null) {
            mSingleService = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Double-checked lazy singleton: the first call creates the instance and fixes its context,
     * app name and token, and later calls return that instance and ignore their arguments.
     */
    public static TOCOPushFCM getFCMInstance(Context context, String appName, String fcm_token) {
        if (mPushFCM == null) {
            synchronized (TOCOPushFCM.class) {
                if (mPushFCM == null) {
                    mPushFCM = new TOCOPushFCM(context, appName, fcm_token);
                }
            }
        }
        return mPushFCM;
    }

    /**
     * Queues NDT initialization; the listener gets whether it succeeded and the return code of the
     * final attempt.
     */
    public void tocoPushInit(OnInitListener listener) {
        mOnFCMInitListener = listener;
        mSingleService.execute(new InitRunnable());
    }

    /**
     * With a null or empty token the call returns before queueing, so the listener just stored is
     * never called for this request.
     */
    public void tocoPushSubscribe(String did, int ch, OnSubListener listener) {
        mOnFCMSubListener = listener;
        if (FCM_Token == null || FCM_Token.equals(""))
            return;
        mSingleService.execute(new SubscribeRunnable(did, ch));
    }

    /**
     * Same token guard as subscribe; the queued task initializes NDT again before it sends
     * anything.
     */
    public void tocoPushUnSubscribe(String did, int ch, OnUnSubListener listener) {
        mOnFCMUnSubListener = listener;
        if (FCM_Token == null || FCM_Token.equals(""))
            return;
        mSingleService.execute(new UnSubscribeRunnable(did, ch));
    }

    /**
     * Same token guard; the map the listener receives is empty unless both the group query and the
     * check succeed.
     */
    public void tocoPushChkSubscribe(String did, int ch, OnChkListener listener) {
        mOnFCMChkListener = listener;
        if (FCM_Token == null || FCM_Token.equals(""))
            return;
        mSingleService.execute(new ChkRunnable(did, ch));
    }

    /**
     * Runs on the caller's thread rather than the executor, so it does not wait for tasks still
     * queued.
     */
    public void tocoPushDeInit() {
        NDT_API.NDT_PPCS_DeInitialize();
    }

    public static String tocoSDKVersion(){
        return "1.0.3";
    }

    private class InitRunnable implements Runnable {
        @Override
        public void run() {
            int ret = 0;
            // Up to three attempts 100 ms apart. Because -1 also counts as success, the listener
            // can receive true together with ret -1.
            int iRetry = 3;
            boolean bOK = false;
            while (bOK == false && 0 < iRetry--) {
                ret = NDT_API.NDT_PPCS_Initialize(TOCOPush.getIEES(), 0, null, TOCOPush.getAEE128K());
                LogUtil.LOGI(TAG, String.format("NDT_API.NDT_PPCS_Initialize(%s, 0, null, ***) , ret : %d", TOCOPush.getIEES(), ret));
                // 0: success, -1: already initialized
                if (ret != 0 && ret != -1) {
                    LogUtil.LOGE(TAG, " NDT_PPCS_Initialize fail, ret:" + ret + ", 请查看 NDT 错误码", true);
                    SystemClock.sleep(100);
                } else {
                    LogUtil.LOGI(TAG, " NDT_PPCS_Initialize Success");
                    bOK = true;
                }
            }
            if (mOnFCMInitListener != null) {
                mOnFCMInitListener.onInitResult(bOK, ret);
            }
        }
    }

    /**
     * Carries the DID and channel to Subscribe on the executor thread.
     */
    private class SubscribeRunnable implements Runnable {
        private String mDid;
        private int mCH;

        private SubscribeRunnable(String did, int ch) {
            mDid = did;
            mCH = ch;
        }

        @Override
        public void run() {
            Subscribe(mDid, mCH);
        }
    }

    private class UnSubscribeRunnable implements Runnable {
        private String did;
        private int mCH;

        private UnSubscribeRunnable(String did, int ch) {
            this.did = did;
            mCH = ch;
        }

        @Override
        public void run() {
            UnSubscribe(did, mCH);
        }
    }

    private class ChkRunnable implements Runnable {
        private String mDid;
        private int mCH;

        private ChkRunnable(String did, int ch) {
            mDid = did;
            mCH = ch;
        }

        @Override
        public void run() {
            // Group choice matches Subscribe: TOSEE is tested first, a DID containing neither
            // string uses group 0, and one containing TOUSA uses group 1.
            int Server = 0;

            if (mDid.contains("TOSEE")) {
                Server = 0;
            } else if (mDid.contains("TOUSA")) {
                Server = 1;
            } else {
                Server = 0;
            }

            // Queries at most three times, and not at all once that group's flag is already set.
            if (Server == 0) {
                int iRetry = 3;
                while (false == isTOSEEQuery && 0 < iRetry--) {
                    query(0, mDid);
                }
            } else {
                int iRetry = 3;
                while (false == isTOUSAQuery && 0 < iRetry--) {
                    query(1, mDid);
                }
            }

            boolean isSuccess = false;
            if (Server == 0) {
                isSuccess = isTOSEEQuery;
            } else if (Server == 1) {
                isSuccess = isTOUSAQuery;
            }

            // The check runs whatever the query outcome; the map passed on is a fresh copy of
            // gSubscribed_DID_CH only when the query flag is set and ret is non-negative,
            // otherwise it stays empty.
            Map<String, String> mDID_CH = new HashMap<>();
            int ret = WiPN_ChkSubscribe(mDid, FCM_Token, Server, mCH);
            if (isSuccess && ret >= 0) {
                mDID_CH.putAll(gSubscribed_DID_CH);
            }

            if (mOnFCMChkListener != null) {
                mOnFCMChkListener.onChkResult(mDID_CH, ret);
            }
        }
    }

    /**
     * Resolves the group, makes sure its server list is loaded, then hands off to sendScribeCmd,
     * which reports the result itself. When no query succeeded, the listener gets false with ret
     * still 0.
     */
    private void Subscribe(String did, int ch) {

        // Server 0: TOSEE servers, 1: TOUSA servers
        int Server = 0;
        int ret = 0;
        if (did.contains("TOSEE")) {
            Server = 0;
        } else if (did.contains("TOUSA")) {
            Server = 1;
        } else {
            Server = 0;
        }

        if (Server == 0) {
            int iRetry = 3;
            while (false == isTOSEEQuery && 0 < iRetry--) {
                query(0, did);
            }
        } else {
            int iRetry = 3;
            while (false == isTOUSAQuery && 0 < iRetry--) {
                query(1, did);
            }
        }

        boolean isSuccess = false;
        if (Server == 0) {
            isSuccess = isTOSEEQuery;
        } else if (Server == 1) {
            isSuccess = isTOUSAQuery;
        }

        if (isSuccess) {
            sendScribeCmd(did, Server, ch);
        } else {
            if (mOnFCMSubListener != null) {
                mOnFCMSubListener.onSubResult(false, ret);
            }
        }
    }

    /**
     * Runs one query and, when the group's stored reply contains Subs=, parses it and sets the
     * group's flag. Failures only log and sleep 100 ms; the callers loop to retry.
     */
    private void query(int Server, String did) {
        int ret = -1;
        if (Server == 0) {
            ret = WiPN_QueryByServer(did, TOCOPush.getQEED(), Server, TOCOPush.getIEES(), TOCOPush.getAEE128K());

        } else if (Server == 1) {
            ret = WiPN_QueryByServer(did, TOCOPush.getQSAD(), Server, TOCOPush.getISAS(), TOCOPush.getASA128K());
        }

        // A negative result is a send or receive failure code from WiPN_QueryByServer, so a reply
        // stored by an earlier call is not parsed again.
        if (ret < 0) {
            LogUtil.LOGE(TAG, "WiPN_QueryByServer fail, ret:" + ret + ", 请查看错误码", true);
            SystemClock.sleep(100);
            return;
        }
        String QSResponse = "";
        if (Server == 0) {
            QSResponse = QSTOSEEResponse;
        } else if (Server == 1) {
            QSResponse = QSTOUSAResponse;
        }

        // Greater than 0 rather than not -1: a reply that starts with Subs= is treated as a
        // failure.
        if (QSResponse.indexOf("Subs=") > 0) {
            Split_String(Server, QSResponse);
            if (Server == 0) {
                isTOSEEQuery = true;
            } else if (Server == 1) {
                isTOUSAQuery = true;
            }
        } else {
            LogUtil.LOGE(TAG, "WiPN_QueryByServer fail, ret:" + ret + ", 请查看错误码QSResponse ： " + QSResponse, true);
            SystemClock.sleep(100);
            return;
        }
    }

    /**
     * Parses a reply shaped like ...Subs=N,name,...,name,UTCT=0xHEX&... into the group's count,
     * name array and server time, and pairs that time with gRecvTime. Example: for
     * A&Subs=2,s1,s2,UTCT=0x10& it stores 2, {s1, s2} and 16.
     */
    private void Split_String(int server, String getQSResponse) {
        LogUtil.LOGI(TAG, "Split_String:" + getQSResponse);

        String SubscribeServerString = getQSResponse.substring(getQSResponse.indexOf("Subs="));
        LogUtil.LOGI(TAG, " SubscribeServerString = " + SubscribeServerString);

        int subStart = SubscribeServerString.indexOf("=");
        int subEnd = SubscribeServerString.indexOf(",");
        // The count is the digits between = and the first comma after Subs=; it is not compared
        // with how many names follow.
        int SubNum = Integer.valueOf(SubscribeServerString.substring(subStart + 1, subEnd));
        if (server == 0) {
            SubTOSEENum = SubNum;
        } else if (server == 1) {
            SubTOUSANum = SubNum;
        }

        LogUtil.LOGI(TAG, " SubNum = " + SubNum);

        int didStart = getQSResponse.indexOf("UTCT=");
        int didEnd = didStart;
        // Starts just after that first comma and ends one character before UTCT=, which drops the
        // comma that precedes it; in the example this is index 9 to 14, giving s1,s2.
        String subDidString = getQSResponse.substring(getQSResponse.indexOf("Subs=") + subEnd + 1, didEnd - 1);
        LogUtil.LOGI(TAG, "subDidString = " + subDidString);
        if (server == 0) {
            SubTOSEEDID = subDidString.split(",");
        } else if (server == 1) {
            SubTOUSADID = subDidString.split(",");
        }

        // 5 is the length of UTCT=. The value runs to the last &, which also cuts off the NUL
        // characters that new String keeps from the zero-padded 1280-byte buffer.
        int utctStart = didEnd + 5;
        int utctEnd = getQSResponse.lastIndexOf("&");

        String UTCTstr = getQSResponse.substring(utctStart, utctEnd);
        LogUtil.LOGI(TAG, " UTCT:" + UTCTstr);
        if (server == 0) {
            // substring(2) drops the first two characters, the 0x prefix the outgoing commands
            // also use, before parsing the rest as hexadecimal.
            UTCTTOSEEServerTime = Long.parseLong(UTCTstr.substring(2), 16);
        } else if (server == 1) {
            UTCTTOUSAServerTime = Long.parseLong(UTCTstr.substring(2), 16);
        }
        // Pairs this server time with the receive time of the reply it came from, so elapsed time
        // is measured separately for each group.
        gGroupRecvTime[server] = gRecvTime;
    }

    /**
     * Up to three rounds, 200 ms apart, each sending the encrypted Subscribe command once to every
     * server of the group, starting after a random index. The first reply with RET OK closes its
     * handle, reports success and returns. Otherwise the listener finally gets false with the last
     * code: a receive code, a negative send result, or 0 when the last reply was not OK or the
     * group has no servers.
     */
    private void sendScribeCmd(String did, int Server, int ch) {

        int ret = 0;
        int iTryCount = 0;
        // The encrypted command always goes out as a full 1280-byte packet, and replies are
        // decrypted as 1280 bytes.
        byte[] senddatabuf = new byte[1280];
        byte[] recvdatabuf = new byte[1280];
        byte[] respbuf = new byte[1280];
        do {
            Arrays.fill(senddatabuf, (byte) 0x00);
            Arrays.fill(recvdatabuf, (byte) 0x00);
            Arrays.fill(respbuf, (byte) 0x00);

            int[] senddatasize = new int[1];
            int[] recvdatasize = new int[1];
            senddatasize[0] = senddatabuf.length;
            recvdatasize[0] = recvdatabuf.length;

            // ACT=Subscribe comes before UTCT here; each send appends its own UTCT=0x...& with a
            // freshly estimated time.
            String cmdString = "DID=" + did + "&CH=" + ch + "&AG=" + AG_Name + "&APP=" + fcm_appName + "&INFO=" + FCM_Token + "&ACT=Subscribe&";

            LogUtil.LOGI(TAG, cmdString);
            Random ran = new Random();
            ran.setSeed(System.currentTimeMillis());

            long gServerTime = 0;
            int SubNum = 0;
            String[] SubDIS = null;
            int nCurIndex = 0;
            if (Server == 0) {
                gServerTime = UTCTTOSEEServerTime;
                SubDIS = SubTOSEEDID;
                SubNum = SubTOSEENum;
            } else if (Server == 1) {
                gServerTime = UTCTTOUSAServerTime;
                SubDIS = SubTOUSADID;
                SubNum = SubTOUSANum;
            }
            if (SubNum != 0) {
                // Masking with Integer.MAX_VALUE clears the sign bit, so the remainder lies in [0,
                // SubNum). The index is advanced before each send, so with SubNum 3 and a start of
                // 2 the servers are tried as 0, 1, 2.
                nCurIndex = (ran.nextInt() & Integer.MAX_VALUE) % (SubNum);
            } else {
                nCurIndex = 0;
            }
            int i;
            for (i = 0; i < SubNum; i++) {
                try {
                    // Example: a stored server time of 0x10 received 3500 ms ago gives 16 + 3500 /
                    // 1000 = 19, sent as UTCT=0x13; integer division drops the partial second.
                    long iCurTimeMs = System.currentTimeMillis();
                    LogUtil.LOGI(TAG, gServerTime + "   " + gRecvTime);
                    // estimated server time in seconds since the last response
                    iCurTimeMs = gServerTime + (iCurTimeMs - gGroupRecvTime[Server]) / 1000;
                    String oneByoneCmd = cmdString + "UTCT=0x" + Long.toHexString(iCurTimeMs) + "&";
                    LogUtil.LOGI(TAG, oneByoneCmd);
                    if (Server == 0) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                    } else if (Server == 1) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                    }
                    nCurIndex = ++nCurIndex % SubNum;
                    if (Server == 0) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getIEES(), TOCOPush.getAEE128K());
                    } else if (Server == 1) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getISAS(), TOCOPush.getASA128K());
                    }

                    // A non-negative value is an open handle; every exit path below closes it
                    // exactly once, either before the success return or after the receive loop.
                    if (SubHandle >= 0) {

                        while (true) {
                            try {
                                // Waits up to 5000 ms for each attempt.
                                ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, recvdatabuf, recvdatasize, 5000);
                                if (0 == ret) {
                                    // Taken right after the reply arrives, so the server time
                                    // parsed below is aged from this moment on the next send.
                                    gRecvTime = System.currentTimeMillis();
                                    if (Server == 0) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), recvdatabuf, respbuf, 1280);
                                    } else if (Server == 1) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), recvdatabuf, respbuf, 1280);
                                    }


                                    SubServerResponse = new String(respbuf);
                                    LogUtil.LOGI(TAG, SubServerResponse);

                                    int UTCTStart = SubServerResponse.indexOf("UTCT=");
                                    int UTCTEnd = SubServerResponse.lastIndexOf("&");
                                    String str = SubServerResponse.substring(UTCTStart + 5, UTCTEnd);
                                    LogUtil.LOGI(TAG, str);
                                    if (Server == 0) {
                                        UTCTTOSEEServerTime = Long.parseLong(str.substring(2), 16);
                                    } else if (Server == 1) {
                                        UTCTTOUSAServerTime = Long.parseLong(str.substring(2), 16);
                                    }
                                    gGroupRecvTime[Server] = gRecvTime;

                                    // RET is read as the text between RET= and the first & of the
                                    // reply, so it parses correctly only when RET is the reply's
                                    // first field.
                                    int RETStart = SubServerResponse.indexOf("RET=");
                                    int RETEnd = SubServerResponse.indexOf("&");
                                    str = SubServerResponse.substring(RETStart + 4, RETEnd);
                                    LogUtil.LOGI(TAG, "str = " + str);
                                    if (str.equals("OK")) {
                                        LogUtil.LOGI(TAG, " DID:" + did + " 订阅成功.");
                                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                                        if (mOnFCMSubListener != null) {
                                            mOnFCMSubListener.onSubResult(true, ret);
                                        }
                                        count = 0;
                                        return;
                                    } else {
                                        LogUtil.LOGE(TAG, " DID:" + did + " 订阅失败！请看下面错误原因." + SubServerResponse, true);
                                        count = 0;
                                    }
                                    // A reply other than OK ends the receive loop for this server,
                                    // and the for loop moves on to the next one.
                                    break;
                                } else if (-27 == ret || -3 == ret || -29 == ret) {
                                    count++;
                                    if (count != 3) {
                                        continue;
                                    } else {
                                        count = 0;
                                        break;
                                    }
                                } else {
                                    count = 0;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                    } else {
                        LogUtil.LOGI(TAG, " Subscribe SendTo Fail,SubHandle = " + SubHandle);
                        ret = SubHandle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Holds after every round that ends without success, since the for loop has no break.
            if (i == SubNum) {
                LogUtil.LOGE(TAG, "" + did + " 订阅失败！", true);
            }
            SystemClock.sleep(200);
        } while (++iTryCount < 3);
        if (mOnFCMSubListener != null) {
            mOnFCMSubListener.onSubResult(false, ret);
        }
    }

    /**
     * Initializes NDT itself, three tries 100 ms apart, and returns without calling the listener
     * if that fails. It does not query: it uses the list and time stored by an earlier subscribe
     * or check, and with none stored SubNum is 0, so three empty rounds pass before the listener
     * gets false.
     */
    private void UnSubscribe(String did, int ch) {
        int Server = 0;
        if (did.contains("TOSEE")) {
            Server = 0;
        } else if (did.contains("TOUSA")) {
            Server = 1;
        } else {
            Server = 0;
        }
        int ret = 0;

        boolean isInit = false;
        int iRetry = 3;
        while (false == isInit && 0 < iRetry--) {
            ret = NDT_API.NDT_PPCS_Initialize(TOCOPush.getIEES(), 0, null, TOCOPush.getAEE128K());
            if (ret != 0 && ret != -1) {
                LogUtil.LOGE(TAG, "NDT_PPCS_Initialize fail, ret:" + ret + ", 请查看 NDT 错误码", true);
                SystemClock.sleep(100);
            } else {
                LogUtil.LOGI(TAG, "NDT_PPCS_Initialize Success");
                isInit = true;
            }
        }
        if (!isInit) {
            return;
        }

        int iTryCount = 0;
        byte[] senddatabuf = new byte[1280];
        byte[] recvdatabuf = new byte[1280];
        byte[] respbuf = new byte[1280];
        do {
            Arrays.fill(senddatabuf, (byte) 0x00);
            Arrays.fill(recvdatabuf, (byte) 0x00);
            Arrays.fill(respbuf, (byte) 0x00);
            int[] senddatasize = new int[1];
            int[] recvdatasize = new int[1];
            senddatasize[0] = senddatabuf.length;
            recvdatasize[0] = recvdatabuf.length;

            // Unlike the subscribe and check commands, ACT=UnSubscribe is appended after UTCT in
            // each send.
            String CmdString = "DID=" + did + "&CH=" + ch + "&AG=" + AG_Name + "&APP=" + fcm_appName + "&INFO=" + FCM_Token + "&";

            LogUtil.LOGI(TAG, "WiPN_UnSubscribe, Cmd:" + CmdString);

            Random ran = new Random();
            ran.setSeed(System.currentTimeMillis());
            long gServerTime = 0;
            int SubNum = 0;
            String[] SubDIS = null;
            int nCurIndex = 0;
            if (Server == 0) {
                gServerTime = UTCTTOSEEServerTime;
                SubDIS = SubTOSEEDID;
                SubNum = SubTOSEENum;
            } else if (Server == 1) {
                gServerTime = UTCTTOUSAServerTime;
                SubDIS = SubTOUSADID;
                SubNum = SubTOUSANum;
            }
            if (SubNum != 0) {
                nCurIndex = (ran.nextInt() & Integer.MAX_VALUE) % (SubNum);
            } else {
                nCurIndex = 0;
            }
            int nIndex;
            for (nIndex = 0; nIndex < SubNum; nIndex++) {
                try {
                    long iCurTimeMs = System.currentTimeMillis();
                    iCurTimeMs = gServerTime + (iCurTimeMs - gGroupRecvTime[Server]) / 1000;
                    String oneByoneCmd = CmdString + "UTCT=0x" + Long.toHexString(iCurTimeMs) + "&ACT=UnSubscribe&";
                    if (Server == 0) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                    } else if (Server == 1) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                    }
                    nCurIndex = ++nCurIndex % SubNum;
                    if (Server == 0) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getIEES(), TOCOPush.getAEE128K());

                    } else if (Server == 1) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getISAS(), TOCOPush.getASA128K());
                    }
                    // Receive, retry and handle-closing rules match sendScribeCmd; only the log
                    // text and the listener differ.
                    if (SubHandle >= 0) {
                        while (true) {
                            try {
                                ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, recvdatabuf, recvdatasize, 5000);
                                if (ret == 0) {
                                    gRecvTime = System.currentTimeMillis();
                                    if (Server == 0) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), recvdatabuf, respbuf, 1280);
                                    } else if (Server == 1) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), recvdatabuf, respbuf, 1280);
                                    }
                                    SubServerResponse = new String(respbuf);
                                    LogUtil.LOGI(TAG, SubServerResponse);

                                    int UTCTStart = SubServerResponse.indexOf("UTCT=");
                                    int UTCTEnd = SubServerResponse.lastIndexOf("&");
                                    String str = SubServerResponse.substring(UTCTStart + 5, UTCTEnd);
                                    LogUtil.LOGI(TAG, str);
                                    if (Server == 0) {
                                        UTCTTOSEEServerTime = Long.parseLong(str.substring(2), 16);
                                    } else if (Server == 1) {
                                        UTCTTOUSAServerTime = Long.parseLong(str.substring(2), 16);
                                    }
                                    gGroupRecvTime[Server] = gRecvTime;

                                    int RETStart = SubServerResponse.indexOf("RET=");
                                    int RETEnd = SubServerResponse.indexOf("&");
                                    LogUtil.LOGI(TAG, "Start : " + RETStart);
                                    LogUtil.LOGI(TAG, "end : " + RETEnd);
                                    str = SubServerResponse.substring(RETStart + 4, RETEnd);
                                    LogUtil.LOGI(TAG, " str = " + str);
                                    if (str.equals("OK")) {
                                        LogUtil.LOGI(TAG, " DID:" + did + " 取消订阅成功.");
                                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                                        if (mOnFCMUnSubListener != null) {
                                            mOnFCMUnSubListener.onUnSubResult(true, ret);
                                        }
                                        count = 0;
                                        return;
                                    } else {
                                        LogUtil.LOGE(TAG, "DID:" + did + " 取消订阅失败." + SubServerResponse, true);
                                        count = 0;
                                    }
                                    break;
                                } else if (-27 == ret || -3 == ret || -29 == ret) {
                                    count++;
                                    if (count != 3) {
                                        continue;
                                    } else {
                                        count = 0;
                                        break;
                                    }
                                } else {
                                    count = 0;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                    } else {
                        LogUtil.LOGE(TAG, " UnSubscribe SendTo Fail,UnSubHandle = " + SubHandle, true);
                        ret = SubHandle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (nIndex == SubNum) {
                LogUtil.LOGE(TAG, " 取消订阅失败！", true);
            }
            SystemClock.sleep(200);
        } while (++iTryCount < 3);

        // Reached after three rounds without an OK reply; ret is the last receive or send code, or
        // the init code when no server was tried.
        if (mOnFCMUnSubListener != null) {
            mOnFCMUnSubListener.onUnSubResult(false, ret);
        }
    }

    /**
     * Sends the encrypted DID=...& query to one of the given servers and waits for the reply,
     * which is decrypted into the group's response field. It returns a non-negative value on
     * success, or a negative code: the last send result when no server accepted the send,
     * otherwise the failing receive code.
     */
    private int WiPN_QueryByServer(String did, String[] Server, int serverCode, String IEES, String AEE128K) {
        QueryHandle = -1;
        // The query fits a 256-byte packet, unlike the 1280-byte commands.
        byte[] senddatabuf = new byte[256];
        byte[] recvdatabuf = new byte[1280];
        byte[] respbuf = new byte[1280];
        Arrays.fill(senddatabuf, (byte) 0x00);
        int[] recvdatasize = new int[1];
        recvdatasize[0] = recvdatabuf.length;
        String Cmd_Query = "DID=" + did + "&";
        if (serverCode == 0) {
            iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), Cmd_Query.getBytes(), senddatabuf, 256);
        } else if (serverCode == 1) {
            iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), Cmd_Query.getBytes(), senddatabuf, 256);
        }
        Random ran = new Random();
        ran.setSeed(System.currentTimeMillis());
        // Same random start as the command loops; it is advanced before each send, so every server
        // is tried once per send pass.
        int nCurIndex = (ran.nextInt() & Integer.MAX_VALUE) % (Server.length);
        int iCount = 0;
        // Each pass of this loop is either a send pass or one receive, and iCount bounds the
        // passes at three.
        while (iCount < 3)
            try {
                if (QueryHandle < 0) {
                    // Stops at the first non-negative handle; if every server fails, the handle
                    // stays negative and the next pass tries them all again.
                    for (int i = 0; i < Server.length; i++) {
                        nCurIndex = ++nCurIndex % Server.length;
                        QueryHandle = NDT_API.NDT_PPCS_SendToByServer(Server[nCurIndex], senddatabuf, 256, TOCOPush.getMD(), IEES, AEE128K);
                        LogUtil.LOGI(TAG, String.format(Locale.getDefault(), "WiPN_QueryByServer NDT_API.NDT_PPCS_SendToByServer(%s, Enc, %d, %d, %s, ***); , QueryHandle : %d", Server[nCurIndex], 256, TOCOPush.getMD(), IEES, QueryHandle));
                        if (QueryHandle >= 0) {
                            break;
                        }
                    }
                } else {
                    int ack_timeout = 10000;
                    LogUtil.LOGI(TAG, " 查询中...");
                    LogUtil.LOGI(TAG, " NDT_PPCS_SendTo() ret = " + QueryHandle);
                    Arrays.fill(recvdatabuf, (byte) 0x00);
                    recvdatasize[0] = recvdatabuf.length;
                    // Waits up to 10 s for the reply.
                    int ret = NDT_API.NDT_PPCS_RecvFrom(QueryHandle, recvdatabuf, recvdatasize, ack_timeout);
                    if (ret == 0) {
                        // Recorded for Split_String, which copies it into gGroupRecvTime for this
                        // group.
                        gRecvTime = System.currentTimeMillis();
                        if (serverCode == 0) {
                            iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), recvdatabuf, respbuf, 1280);
                            QSTOSEEResponse = new String(respbuf);
                            LogUtil.LOGI(TAG, "QSTOSEEResponse:" + QSTOSEEResponse);
                            LogUtil.LOGI(TAG, "WiPN Query Success");
                            break;
                        } else if (serverCode == 1) {
                            iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), recvdatabuf, respbuf, 1280);
                            QSTOUSAResponse = new String(respbuf);
                            LogUtil.LOGI(TAG, "QSTOUSAResponse:" + QSTOUSAResponse);
                            LogUtil.LOGI(TAG, "WiPN Query Success");
                        }
                        break;
                    } else if (-27 == ret || -3 == ret || -29 == ret) {
                        NDT_API.NDT_PPCS_CloseHandle(QueryHandle);
                        // A retried code raises iCount here and again at the bottom, so one
                        // timeout after a successful send (1, then 2, then 3) already ends the
                        // loop with the negative code.
                        if (++iCount == 3) {
                            LogUtil.LOGE(TAG, " Query Fail! ret = " + ret, true);
                            QueryHandle = ret;
                            break;
                        }
                        // a negative handle makes the next round send the query again
                        QueryHandle = ret;
                    } else if (-36 == ret) {
                        LogUtil.LOGI(TAG, "QueryServer already call CloseHandle() , ret = " + ret);
                        QueryHandle = ret;
                        break;
                    } else {
                        iCount = 0;
                        LogUtil.LOGE(TAG, " Query Fail! ret = " + ret, true);
                        NDT_API.NDT_PPCS_CloseHandle(QueryHandle);
                        QueryHandle = ret;
                        break;
                    }

                }
                iCount++;
                SystemClock.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Closes the handle on every exit, so a successful return value is a handle that is no
        // longer open; query() only tests its sign.
        NDT_API.NDT_PPCS_CloseHandle(QueryHandle);
        return QueryHandle;
    }

    /**
     * Stops at the first reply and returns 0 after rebuilding gSubscribed_DID_CH. A failed send
     * skips to the next server. With no reply from any server it returns the last receive or send
     * code, or -1 when SubNum is 0.
     */
    private int WiPN_ChkSubscribe(String did, String fcm_token, int Server, int ch) {

        int ret = -1;
        byte[] senddatabuf = new byte[1280];
        byte[] recvdatabuf = new byte[1280];
        byte[] respbuf = new byte[1280];
        Arrays.fill(senddatabuf, (byte) 0x00);
        Arrays.fill(recvdatabuf, (byte) 0x00);
        Arrays.fill(respbuf, (byte) 0x00);
        int[] senddatasize = new int[1];
        int[] recvdatasize = new int[1];
        senddatasize[0] = senddatabuf.length;
        recvdatasize[0] = recvdatabuf.length;

        // Same field layout as the subscribe command but with ACT=ChkSubscribe; the token comes
        // from the parameter, which ChkRunnable fills from FCM_Token.
        String CmdString = "DID=" + did + "&CH=" + ch + "&AG=" + AG_Name + "&APP=" + fcm_appName + "&INFO=" + fcm_token + "&ACT=ChkSubscribe&";
        LogUtil.LOGI(TAG, CmdString);

        Random ran = new Random();
        ran.setSeed(System.currentTimeMillis());
        long gServerTime = 0;
        int SubNum = 0;
        String[] SubDIS = null;
        int nCurIndex = 0;
        if (Server == 0) {
            gServerTime = UTCTTOSEEServerTime;
            SubDIS = SubTOSEEDID;
            SubNum = SubTOSEENum;
        } else if (Server == 1) {
            gServerTime = UTCTTOUSAServerTime;
            SubDIS = SubTOUSADID;
            SubNum = SubTOUSANum;
        }
        if (SubNum != 0) {
            nCurIndex = (ran.nextInt() & Integer.MAX_VALUE) % (SubNum);
        } else {
            nCurIndex = 0;
        }
        int i;
        for (i = 0; i < SubNum; i++) {
            try {
                long iCurTimeMs = System.currentTimeMillis();
                // Same server-time estimate as sendScribeCmd: stored seconds plus whole local
                // seconds since that group's last reply.
                iCurTimeMs = gServerTime + (iCurTimeMs - gGroupRecvTime[Server]) / 1000;
                String oneByoneCmd = CmdString + "UTCT=0x" + Long.toHexString(iCurTimeMs) + "&";
                LogUtil.LOGI(TAG, oneByoneCmd);
                if (Server == 0) {
                    iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                } else if (Server == 1) {
                    iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), oneByoneCmd.getBytes(), senddatabuf, senddatasize[0]);
                }
                nCurIndex = ++nCurIndex % SubNum;
                if (Server == 0) {
                    SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getIEES(), TOCOPush.getAEE128K());
                } else if (Server == 1) {
                    SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubDIS[nCurIndex], senddatabuf, 1280, TOCOPush.getMD(), TOCOPush.getISAS(), TOCOPush.getASA128K());
                }
                LogUtil.LOGI(TAG, String.format(Locale.getDefault(), "WiPN_ChkSubscribe NDT_API.NDT_PPCS_SendTo(%s, Enc, %d, %d); , SubHandle : %d", SubDIS[nCurIndex], 1280, TOCOPush.getMD(), SubHandle));
                if (SubHandle < 0) {
                    LogUtil.LOGE(TAG, " ChkSubscribe SendTo Fail,DID=" + SubDIS[nCurIndex] + "SubHandle = " + SubHandle, true);
                    ret = SubHandle;
                    continue;
                }
                while (true) {
                    try {
                        ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, recvdatabuf, recvdatasize, 5000);
                        if (ret == 0) {
                            gRecvTime = System.currentTimeMillis();
                            if (Server == 0) {
                                iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), recvdatabuf, respbuf, 1280);
                            } else if (Server == 1) {
                                iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), recvdatabuf, respbuf, 1280);
                            }
                            SubServerResponse = new String(respbuf);
                            LogUtil.LOGI(TAG, " resp:" + SubServerResponse);
                            int UTCTStart = SubServerResponse.indexOf("UTCT=");
                            int UTCTEnd = SubServerResponse.lastIndexOf("&");
                            String UTCTstr = SubServerResponse.substring(UTCTStart + 5, UTCTEnd);
                            if (Server == 0) {
                                UTCTTOSEEServerTime = Long.parseLong(UTCTstr.substring(2), 16);
                            } else if (Server == 1) {
                                UTCTTOUSAServerTime = Long.parseLong(UTCTstr.substring(2), 16);
                            }
                            gGroupRecvTime[Server] = gRecvTime;

                            // List holds "DID:CH" pairs separated by commas
                            int ListStart = SubServerResponse.indexOf("List=");
                            int ListEnd = SubServerResponse.indexOf("&");
                            // List is read from List= to the first &, so it must be the reply's
                            // first field. Example: List=D1:0,D2:3& gives {D1=0, D2=3}; a repeated
                            // DID keeps its last channel, and entries without a colon, such as the
                            // single empty entry of an empty list, are skipped.
                            String str = SubServerResponse.substring(ListStart + 5, ListEnd);
                            LogUtil.LOGI(TAG, "str = " + str);
                            String[] DID_CH = str.split(",");
                            // Cleared only after a reply arrives, so a failed check leaves the
                            // previous pairs in place; ChkRunnable copies them only when ret is
                            // non-negative.
                            gSubscribed_DID_CH.clear();
                            for (int j = 0; j < DID_CH.length; j++) {
                                String[] did_ch = DID_CH[j].split(":");
                                if (did_ch.length > 1) {
                                    gSubscribed_DID_CH.put(did_ch[0], did_ch[1]);
                                    System.out.println(did_ch[0] + ":" + did_ch[1]);
                                }
                            }
                            NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                            return 0;
                        } else if (-27 == ret || -3 == ret || -29 == ret) {
                            count++;
                            if (count != 3) {
                                continue;
                            } else {
                                count = 0;
                                break;
                            }
                        } else {
                            count = 0;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NDT_API.NDT_PPCS_CloseHandle(SubHandle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // As in sendScribeCmd, this holds whenever the loop runs to its end without a reply.
        if (i == SubNum) {
            LogUtil.LOGE(TAG, " ChkSubscribe 失败！", true);
        }
        return ret;
    }

}
