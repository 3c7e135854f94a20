/*
 * Manages push subscriptions through the DPS_API and NDT_API native libraries behind a lazily
 * created singleton. Each public call stores its listener and queues a Runnable on one
 * single-thread executor, so init, subscribe, unsubscribe and check tasks run one at a time in the
 * order they were submitted. Subscribe and check first run query, which goes through
 * WiPN_QueryByServer and Split_String to fill the per-family subscribe-server DIDs, their count
 * and a server UTC time; the DID text picks the family ("TOUSA" gives 1, otherwise 0). Each
 * command then stamps an estimated server time, is encrypted with iPN_StringEnc, sent with
 * NDT_PPCS_SendToByServer, and its decrypted reply is parsed for UTCT, RET or List. The DPS token
 * is cached in SharedUtils under "DPS_TOKEN" and shared by all commands.
 */
package com.ixretro.tocopush;

import android.content.Context;
import android.os.SystemClock;

import com.dps.ppcs_api.DPS_API;
import com.ndt.ppcs_api.NDT_API;
import com.ndt.ppcs_api.WiPN_StringEncDec;
import com.ixretro.listener.OnChkListener;
import com.ixretro.listener.OnInitListener;
import com.ixretro.listener.OnSubListener;
import com.ixretro.listener.OnUnSubListener;
import com.ixretro.pushlibrary.LogUtil;
import com.ixretro.pushlibrary.SharedUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton whose fields are written by the queued tasks on the executor thread and read again by
 * later tasks, so the query results, server times and retry counter carry over from one call to
 * the next.
 */
public class TOCOPushDPS {
    private static final String TAG = "PushDPS";
    private Context mContext;
    private ExecutorService mSingleService;
    /**
     * Shared instance created by getDPSInstance; it holds the Context from the first call for its
     * whole lifetime.
     */
    private static TOCOPushDPS mPushDPS;
    /**
     * Token sent as INFO= in every command; it is reloaded from SharedUtils or newly acquired by
     * InitRunnable and Subscribe, and ChkRunnable reloads it only when it is empty.
     */
    private static String DPS_token = "";

    /**
     * Last server UTC value per family, parsed as hex seconds from the "UTCT=0x..." field of query
     * and command replies; the send paths add the elapsed seconds to it before stamping a command.
     */
    private long UTCTTOUSAServerTime, UTCTTOSEEServerTime;
    /**
     * Time of the last reply from either family; besides setRecvTime it is only logged.
     */
    private long gRecvTime;
    /**
     * Local wall-clock time of the last successful reply from each server family.
     */
    private long gTOSEERecvTime, gTOUSARecvTime;

    /**
     * Each public method overwrites its listener before queueing, and a task reads the field only
     * when it reports, so a second call of the same kind made before the first task finishes sends
     * both results to the newer listener.
     */
    private OnInitListener mOnDPSInitListener;
    private OnSubListener mOnDPSSubListener;
    private OnUnSubListener mOnDPSUnSubListener;
    private OnChkListener mOnDPSChkListener;

    /**
     * DID to channel pairs parsed from the last ChkSubscribe reply's List field; it is cleared
     * before each refill and copied by ChkRunnable into a new map.
     */
    private Map<String, String> gSubscribed_DID_CH = new HashMap<String, String>();

    /**
     * One encoder/decoder instance used for every command and reply, always on the executor
     * thread.
     */
    private WiPN_StringEncDec iPNStringEncDec = new WiPN_StringEncDec();
    /**
     * Decoded query replies per family, written by WiPN_QueryByServer and read by query. The flags
     * are only ever set to true in this class, so once a family has been queried successfully,
     * later Subscribe and check calls skip the query.
     */
    private String QSTOSEEResponse = "", QSTOUSAResponse = "";
    private boolean isTOSEEQuery = false, isTOUSAQuery = false;

    /**
     * Last decoded reply from a subscribe server; ChkSubscribe trims it, while the subscribe and
     * unsubscribe paths keep the trailing zero characters.
     */
    private String SubServerResponse = "";
    /**
     * Filled by Split_String. The loops run SubXxxNum times and index the DID array modulo that
     * count, so the count must not exceed the array length.
     */
    private String[] SubTOSEEDID = null, SubTOUSADID = null;
    private int SubTOSEENum = 0, SubTOUSANum = 0;
    /**
     * Handle from the most recent SendToByServer call, shared by the check, subscribe and
     * unsubscribe paths and closed after each server attempt.
     */
    private int SubHandle = -1;
    /**
     * Consecutive retryable receive errors (-27, -29, -3). It is shared by the three receive
     * loops; reaching 3, or hitting any other error, resets it to 0 and moves on to the next
     * server.
     */
    private int count = 0;

    /**
     * Private so that instances come only from getDPSInstance; each instance owns one
     * single-thread executor that serialises all queued work.
     */
    private TOCOPushDPS(Context context){
        mContext = context;
        if(mSingleService == null){
            mSingleService = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Double-checked creation under the class lock; the context argument is used only by the call
     * that creates the instance, and later calls ignore it.
     */
    public static TOCOPushDPS getDPSInstance(Context context){
        if (mPushDPS == null){
            synchronized (TOCOPushDPS.class){
                if (mPushDPS == null){
                    mPushDPS = new TOCOPushDPS(context);
                }
            }
        }
        return mPushDPS;
    }

    /**
     * DPS Init Step
     */
    public void tocoPushInit(OnInitListener onInitListener){
        // Queued behind any earlier task, so init completes before a subscribe submitted after it
        // starts.
        mOnDPSInitListener = onInitListener;
        mSingleService.execute(new InitRunnable());
    }

    /**
     * do DPS subscribe
     */
    public void tocoPushSubscribe(String did, int channelID, OnSubListener onSubListener){
        mOnDPSSubListener = onSubListener;
        // The DID and channel travel inside the Runnable; only the listener is stored on the
        // instance.
        mSingleService.execute(new SubscribeRunnable(did, channelID));
    }

    /**
     * cancel DPS subscribe
     */
    public void tocoPushUnSubscribe(String did, int channelID, OnUnSubListener onUnSubListener){
        mOnDPSUnSubListener = onUnSubListener;
        // Unsubscribe runs on the same executor, so it waits for any queued subscribe or check to
        // finish.
        mSingleService.execute(new UnSubscribeRunnable(did,channelID));
    }

    /**
     * check DPS subscribe
     */
    public void tocoPushChkSubscribe(String did, int channelID, OnChkListener onChkListener){
        // The check result arrives through onChkResult as a map of DID to channel.
        mOnDPSChkListener = onChkListener;
        mSingleService.execute(new ChkRunnable(did, channelID));
    }

    /**
     * DeInit DPS
     */
    public void tocoPushDeInit(){
        // Runs directly on the calling thread rather than on the executor, so it is not ordered
        // after tasks that are still queued.
        NDT_API.NDT_PPCS_DeInitialize();
    }

    /**
     * init class
     */
    private class InitRunnable implements Runnable{
        @Override
        public void run() {
            // Three independent phases (DPS init, NDT init, token), each tried up to 3 times with
            // 100 ms pauses; a failed phase does not stop the next one from running.
            boolean dpsBool = false, ndtBool = false;
            int ret = 0;
            int i = 0, j= 0, n = 0;
            // The loop exits as soon as dpsBool is set, or after 3 failed attempts.
            while ( !dpsBool && i < 3 ){
                // The credentials come straight from TOCOPush getters and are passed through
                // unchanged.
                ret = DPS_API.DPS_Initialize(TOCOPush.getDEES(), TOCOPush.getDP(), TOCOPush.getDEEK(), 0);
                LogUtil.LOGE("dps_init_deinit", "PushDPS Subscribe DPS_Initialize, ret : "+ret, false);
                // -2 counts as success as well
                if ( ret != 0 && ret != -2 )
                {
                    LogUtil.LOGE(TAG, "DPS_Initialize fail, ret:" + ret + ", 请查看 DPS 错误码", true);
                    SystemClock.sleep(100);
                    i++;
                    continue;
                }
                else
                {
                    LogUtil.LOGI(TAG, "DPS_Initialize Success");
                    dpsBool = true;
                }
            }
            while ( !ndtBool && j < 3 ){
                // The NDT layer is initialised with the IEES/AEE128K pair; UnSubscribe repeats
                // this same call before sending.
                ret = NDT_API.NDT_PPCS_Initialize(TOCOPush.getIEES(), 0, null, TOCOPush.getAEE128K());
                // -1 counts as success as well
                if ( ret != 0 && ret != -1 )
                {
                    LogUtil.LOGE(TAG, "NDT_PPCS_Initialize fail, ret:" + ret + ", 请查看 NDT 错误码", true);
                    SystemClock.sleep(100);
                    j++;
                    continue;
                }
                else
                {
                    LogUtil.LOGI(TAG, "NDT_PPCS_Initialize Success");
                    ndtBool = true;
                }
            }
            // A cached token skips acquisition entirely; in that case ret still holds the NDT init
            // result when the listener is called.
            DPS_token = SharedUtils.getString(mContext, "DPS_TOKEN");
            while (DPS_token.length() == 0 && n< 3){
                // The buffer is 48 bytes and is zeroed so that unused bytes stay 0.
                byte[] tokenPacket = new byte[48];
                Arrays.fill(tokenPacket, (byte)0);
                LogUtil.LOGI(TAG, " Initialize, ret = " + ret);
                LogUtil.LOGI(TAG, " Acquiring New Token!");
                // A negative return is treated as failure; zero or positive means the buffer holds
                // a token.
                ret = DPS_API.DPS_TokenAcquire(tokenPacket, 48);
                if ( ret < 0 )
                {
                    LogUtil.LOGE(TAG,"DPS_TokenAcquire fail, ret:" + ret + ", 请查看 DPS 错误码", true);
                    SystemClock.sleep(100);
                    n++;
                    continue;
                }
                else
                {
                    LogUtil.LOGI(TAG, " DPS_TokenAcquire:" + ret);
                    // Keeps the first 48 - 16 = 32 bytes, which are decoded with the default
                    // charset; any zero bytes among them become NUL characters in the string.
                    byte[] recv_token = Arrays.copyOf(tokenPacket, tokenPacket.length - 16);//取有效内容
                    DPS_token = new String(recv_token);
                    LogUtil.LOGI(TAG, " Acquired Token:" + DPS_token);
                    // Persisted so that Subscribe and ChkRunnable can reuse it without acquiring
                    // it again.
                    SharedUtils.setString(mContext, "DPS_TOKEN", DPS_token);
                    LogUtil.LOGI(TAG, "Acquired new DPS_Token:" + DPS_token);
                    break;
                }
            }
            if (mOnDPSInitListener != null){
                // Reports success only if all three phases succeeded. The code passed is the last
                // step's ret; for example, with a cached token and NDT init returning -1, this
                // reports (true, -1).
                mOnDPSInitListener.onInitResult(dpsBool && ndtBool && DPS_token.length() > 0, ret);
            }
        }
    }


    /**
     * Carries one subscribe request's arguments onto the executor thread.
     */
    class SubscribeRunnable implements Runnable{
        private String mDid;
        private int mCH;

        private SubscribeRunnable(String did, int channel) {
            mDid = did;
            mCH = channel;
        }

        @Override
        public void run() {
            Subscribe(mDid, mCH);
        }
    }

    /**
     * do subscribe
     * @param did
     */
    private void Subscribe(String did, int channelID){
        // i counts token attempts and j counts query attempts, each capped at 3.
        int i = 0, j = 0;
        int ret = 0;
        // A DID containing neither marker stays on family 0.
        int servertype = 0;// 0: TOSEE server, 1: TOUSA server
        if(did.contains("TOSEE")){
            servertype = 0;
        }else if(did.contains("TOUSA")){
            servertype = 1;
        }
        // Reloaded on every subscribe, so a token stored by an earlier init or subscribe is picked
        // up here.
        DPS_token = SharedUtils.getString(mContext, "DPS_TOKEN");
        while ( DPS_token.length() == 0 && i < 3 ){
            byte[] tokenPacket = new byte[48];
            Arrays.fill(tokenPacket, (byte)0);
            LogUtil.LOGI(TAG, " Initialize, ret = " + ret);
            LogUtil.LOGI(TAG, " Acquiring New Token!");
            ret = DPS_API.DPS_TokenAcquire(tokenPacket, 48);
            if ( ret < 0 )
            {
                LogUtil.LOGE(TAG,"DPS_TokenAcquire fail, ret:" + ret + ", 请查看 DPS 错误码", true);
                SystemClock.sleep(100);
                i++;
                continue;
            }
            else
            {
                LogUtil.LOGI(TAG, " DPS_TokenAcquire:" + ret);
                byte[] recv_token = Arrays.copyOf(tokenPacket, tokenPacket.length - 16);//取有效内容
                DPS_token = new String(recv_token);
                LogUtil.LOGI(TAG, " Acquired Token:" + DPS_token);
                SharedUtils.setString(mContext, "DPS_TOKEN", DPS_token);
                LogUtil.LOGI(TAG, "Acquired new DPS_Token:" + DPS_token);
                break;
            }
        }
        // Without a token the listener is told of the failure and the method returns.
        if ( DPS_token == null || DPS_token.equals(""))
        {
            if (mOnDPSSubListener != null){
                mOnDPSSubListener.onSubResult(false, ret);
            }
            return;
        }
        // Queries up to 3 times until the family flag is set; if an earlier call already set it,
        // no query is sent and the stored server list is reused.
        if(servertype == 0) {//必须先查询
            while (j < 3 && !isTOSEEQuery) {
                query(servertype, did);
                j++;
            }
        }else if(servertype == 1){
            while (j < 3 && !isTOUSAQuery) {
                query(servertype, did);
                j++;
            }
        }
        // Without a successful query, the failure is reported with ret from the token step, which
        // is 0 when the token came from the cache.
        if((servertype == 0 && isTOSEEQuery) || (servertype == 1 && isTOUSAQuery)){
            sendScribeCmd(did, servertype, channelID);
        }else {
            if (mOnDPSSubListener != null){
                mOnDPSSubListener.onSubResult(false, ret);
            }
        }
    }

    /**
     * check subscribe
     * @param did
     * @param DPS_token
     * @param ss
     */
    private int WiPN_ChkSubscribe(String did, String DPS_token, int ss, int channelID){
        // Tries each subscribe server of the family once, starting at a random one, and stops at
        // the first decoded reply.
        int m = 0;
        // Timeout argument passed to every RecvFrom call in this method.
        int to = 5000;
        int recv_ret = -1;
        byte[] SendBuf = new byte[1280];
        byte[] RecvBuf = new byte[1280];
        byte[] SRecvBuf = new byte[1280];
        Arrays.fill(SendBuf,(byte)0);Arrays.fill(RecvBuf,(byte)0);Arrays.fill(SRecvBuf,(byte)0);
        int[] SendBufLen = new int[1],RecvBufLen = new int[1];
        SendBufLen[0] = 1280;
        RecvBufLen[0] = 1280;
        // The ChkSubscribe command; the UTCT field and a closing '&' are appended for each server
        // because the time estimate changes between attempts.
        String Cmd = "DID=" + did + "&CH=" + channelID + "&AG=DPS&APP=" + TOCOPush.getADN() + "&INFO=" + DPS_token +"&ACT=ChkSubscribe&";
        LogUtil.LOGI(TAG, Cmd);
        // Seeded from the clock so that successive calls begin at different servers.
        Random rand = new Random();
        rand.setSeed(System.currentTimeMillis());
        int IndexSubscribe = 0,SubscribeNum = 0;
        long UTCTTOServerTimeSubscribe = 0;
        String[] SubscribeDID = null;
        if(ss == 0){
            UTCTTOServerTimeSubscribe = UTCTTOSEEServerTime;
            SubscribeDID = SubTOSEEDID;
            SubscribeNum = SubTOSEENum;
        }else if(ss == 1){
            UTCTTOServerTimeSubscribe = UTCTTOUSAServerTime;
            SubscribeDID = SubTOUSADID;
            SubscribeNum = SubTOUSANum;
        }
        if(SubscribeNum == 0){
            IndexSubscribe = 0;
        }else {
            // Masking clears the sign bit before the modulo. For example, with 3 servers the start
            // is 0 to 2, and because the index is advanced before sending, a start of 2 tries
            // servers 0, 1 and 2 in that order.
            IndexSubscribe =  (rand.nextInt()&0x7FFFFFFF) % SubscribeNum;
        }
        // With zero servers nothing is sent and the method returns -1.
        for (m = 0;m<SubscribeNum;m++){
            try {
                long currtime = System.currentTimeMillis();
                // Estimates the server clock as the last reported server time plus whole seconds
                // elapsed since the last reply from that family. For example, 0x5f000000 with 12500 ms elapsed
                // gives 0x5f00000c, which is sent as "UTCT=0x5f00000c".
                long subTime = UTCTTOServerTimeSubscribe + (currtime - (ss == 1 ? gTOUSARecvTime : gTOSEERecvTime))/1000;
                String servertime = Long.toHexString(subTime);
                servertime ="UTCT=0x"+servertime;
                String SendCmd = Cmd + servertime + '&';
                LogUtil.LOGI(TAG, SendCmd);
                if (ss == 0){
                    // Encrypted with the family's key into the fixed 1280-byte buffer.
                    iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                } else if (ss == 1){
                    iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                }
                // Round-robin step; it is only reached when SubscribeNum > 0, so the modulo cannot
                // divide by zero.
                IndexSubscribe = (IndexSubscribe + 1)%SubscribeNum;
                if(ss == 0) {
                    // Always sends the full 1280 bytes; the family picks both the key pair and the
                    // server list.
                    SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubscribeDID[IndexSubscribe],SendBuf,1280,TOCOPush.getMD(),TOCOPush.getIEES(),TOCOPush.getAEE128K());
                }else if(ss == 1){
                    SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubscribeDID[IndexSubscribe],SendBuf,1280,TOCOPush.getMD(),TOCOPush.getISAS(),TOCOPush.getASA128K());
                }
                // A negative handle is kept as the result code, and the loop moves on to the next
                // server without receiving.
                if (SubHandle < 0) {
                    LogUtil.LOGI(TAG, " ChkSubscribe SendTo Fail,DID=" + SubscribeDID[IndexSubscribe] + "SubHandle = " + SubHandle);
                    recv_ret = SubHandle;
                    continue;
                }
                // Receives repeatedly on one handle. A parse exception is caught inside this loop,
                // so the loop calls RecvFrom again on the same handle.
                while (true) {
                    try {
                        recv_ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, RecvBuf, RecvBufLen, to);
                        if (recv_ret == 0) {
                            // Recorded before parsing, so the next time estimate for this family
                            // counts from this reply.
                            setRecvTime(ss);
                            if (ss == 0) {
                                iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                            } else if (ss == 1) {
                                iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                            }
                            // trim strips the trailing zero characters left in the 1280-byte
                            // buffer.
                            SubServerResponse = new String(SRecvBuf).trim();
                            LogUtil.LOGI(TAG, " resp:" + SubServerResponse);
                            // The time runs from "UTCT=" to the last '&', and substring(2) drops
                            // "0x". For example, "...UTCT=0x10&" yields 16.
                            int sendTimeStart = SubServerResponse.indexOf("UTCT=");
                            int sendTimeEnd  = SubServerResponse.lastIndexOf("&");
                            String strUTCTTOServerTIme = SubServerResponse.substring(sendTimeStart + 5, sendTimeEnd);
                            if (ss == 0) {
                                UTCTTOSEEServerTime = Long.parseLong(strUTCTTOServerTIme.substring(2), 16);
                            } else if (ss == 1){
                                UTCTTOUSAServerTime = Long.parseLong(strUTCTTOServerTIme.substring(2), 16);
                            }
                            // List runs from "List=" to the first '&' in the whole reply, so List
                            // must come before every other field. For example,
                            // "List=A:1,B:2&UTCT=0x10&" yields {A=1, B=2}.
                            int start = SubServerResponse.indexOf("List=");
                            int end = SubServerResponse.indexOf("&");
                            String str = SubServerResponse.substring(start + 5, end);
                            LogUtil.LOGI(TAG, "str = " + str);
                            String[] arrayStr = str.split(",");
                            gSubscribed_DID_CH.clear();
                            // Items without a ':' are skipped, and a repeated DID keeps the
                            // channel of its last occurrence.
                            for (String item : arrayStr){
                                String[] pair = item.split(":");
                                if (pair.length > 1){
                                    gSubscribed_DID_CH.put(pair[0], pair[1]);
                                    LogUtil.LOGI(TAG, pair[0] + ":" + pair[1]);
                                }
                            }
                            // The first decoded reply ends the method with 0, even if the list is
                            // empty; the remaining servers are not tried.
                            NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                            return 0;//found
                        } else if (recv_ret == -27 || recv_ret == -29 || recv_ret == -3) {
                            // retryable receive errors
                            count++;
                            // After three retryable errors in a row, this server is given up and
                            // its handle closed.
                            if (count == 3) {
                                count = 0;
                                break;
                            }
                        }else{
                            // Any other non-zero code abandons this server immediately.
                            count = 0;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closes the handle after the receive loop gives up, before the next server is
                // tried.
                NDT_API.NDT_PPCS_CloseHandle(SubHandle);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Reached only after every server was tried without a decoded reply.
        if(m == SubscribeNum){
            LogUtil.LOGI(TAG, " ChkSubscribe 失败！");
        }
        // Returns 0 on the first decoded reply. Otherwise it returns the last send or receive
        // code, or -1 when there are no servers.
        return recv_ret;
    }

    /**
     * query subscribe
     * @param servertype
     * @param did
     */
    private void query(int servertype, String did){
        // Each family has its own query-server list and credential pair; any other servertype is
        // treated as a failed query.
        int ret = 0;
        if(servertype == 0) {
            ret = WiPN_QueryByServer(did, TOCOPush.getQEED(), servertype, TOCOPush.getIEES(), TOCOPush.getAEE128K());
        }else if(servertype == 1) {
            ret = WiPN_QueryByServer(did, TOCOPush.getQSAD(), servertype, TOCOPush.getISAS(), TOCOPush.getASA128K());
        }else {
            ret = -1;
        }
        // A failed query just pauses 100 ms; the caller's loop decides whether to try again.
        if ( ret < 0 )
        {
            LogUtil.LOGE(TAG,"WiPN_QueryByServer fail, ret:" + ret + ", 请查看错误码", true);
            SystemClock.sleep(100);
        }
        else
        {
            // Reads the reply that WiPN_QueryByServer stored for this family.
            String searchresultString = "";
            if(servertype == 0) {
                searchresultString = QSTOSEEResponse;
            }else if(servertype == 1){
                searchresultString = QSTOUSAResponse;
            }
            // The "Subs=" marker must appear after position 0. Only then is the reply parsed into
            // the server list and the family flag set, so a reply without it leaves the flag false
            // for the next attempt.
            if(searchresultString.indexOf("Subs=") > 0) {//检测订阅服务器返回的报文信息中是否有订阅标识
                Split_String(servertype, searchresultString);
                if (servertype == 0) {
                    isTOSEEQuery = true;
                } else if (servertype == 1) {
                    isTOUSAQuery = true;
                }
            }else {
                LogUtil.LOGE(TAG, "WiPN_QueryByServer fail, ret:" + ret + ", 请查看错误码QSResponse ： " + searchresultString, true);
                SystemClock.sleep(100);
            }
        }
    }

    /**
     * send subscribe
     * @param did
     * @param ss
     * @param channelID
     */
    private void sendScribeCmd(String did, int ss, int channelID){
        // Up to three rounds (j), each walking all of the family's servers once, with a 200 ms
        // pause between rounds.
        int j = 0, m = 0;
        int recv_ret = 0;
        // Timeout argument for each RecvFrom call while waiting for a subscribe reply.
        int sub_To = 5000;//订阅等待时间
        do {
            byte[] SendBuf = new byte[1280];
            byte[] RecvBuf = new byte[1280];
            byte[] SRecvBuf = new byte[1280];
            Arrays.fill(SendBuf, (byte) 0);
            Arrays.fill(RecvBuf, (byte) 0);
            Arrays.fill(SRecvBuf, (byte) 0);
            int[] SendBufLen = new int[1], RecvBufLen = new int[1];
            SendBufLen[0] = 1280;
            RecvBufLen[0] = 1280;
            // In this command ACT=Subscribe comes before the UTCT field appended in the loop.
            String Cmd = "DID=" + did + "&CH=" + channelID + "&AG=DPS&APP=" + TOCOPush.getADN()
                    + "&INFO=" + DPS_token + "&ACT=Subscribe&";
            LogUtil.LOGI(TAG, Cmd);
            Random rand = new Random();
            rand.setSeed(System.currentTimeMillis());
            String[] SubscribeDID = null;
            int IndexSubscribe = 0, SubscribeNum = 0;
            long UTCTTOServerTimeSubscribe = 0;
            // Reread on every round, so a server time updated during the previous round is used.
            if (ss == 0) {
                UTCTTOServerTimeSubscribe = UTCTTOSEEServerTime;
                SubscribeDID = SubTOSEEDID;
                SubscribeNum = SubTOSEENum;
            } else if (ss == 1) {
                UTCTTOServerTimeSubscribe = UTCTTOUSAServerTime;
                SubscribeDID = SubTOUSADID;
                SubscribeNum = SubTOUSANum;
            }
            if (SubscribeNum == 0){
                IndexSubscribe = 0;
            }else {
                IndexSubscribe = (rand.nextInt() & 0x7FFFFFFF) % SubscribeNum;
            }
            for (m = 0; m < SubscribeNum; m++) {
                try {
                    long currtime = System.currentTimeMillis();
                    // Same estimate as in ChkSubscribe: the last server time plus whole seconds
                    // since this family's last reply.
                    long subTime = UTCTTOServerTimeSubscribe + (currtime - (ss == 1 ? gTOUSARecvTime : gTOSEERecvTime)) / 1000;
                    // Logs the base server time next to the global receive time.
                    LogUtil.LOGI(TAG, UTCTTOServerTimeSubscribe + "   " + gRecvTime);
                    String servertime = Long.toHexString(subTime);
                    servertime = "UTCT=0x" + servertime;
                    String SendCmd = Cmd + servertime + '&';
                    LogUtil.LOGI(TAG, SendCmd);
                    if (ss == 0) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                    } else if (ss == 1) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                    }
                    // Advances before sending, so the first server tried is the one after the
                    // random start.
                    IndexSubscribe = (IndexSubscribe + 1) % SubscribeNum;
                    if (ss == 0) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubscribeDID[IndexSubscribe], SendBuf, 1280, TOCOPush.getMD(), TOCOPush.getIEES(), TOCOPush.getAEE128K());
                    } else if (ss == 1) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(SubscribeDID[IndexSubscribe], SendBuf, 1280, TOCOPush.getMD(), TOCOPush.getISAS(), TOCOPush.getASA128K());
                    }
                    // Only a non-negative handle is used for receiving; otherwise its code becomes
                    // recv_ret.
                    if (SubHandle >= 0) {
                        while (true) {
                            try {
                                recv_ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, RecvBuf, RecvBufLen, sub_To);
                                if (recv_ret == 0) {
                                    // Updates the family's receive time, which the next command's
                                    // time estimate uses.
                                    setRecvTime(ss);
                                    if (ss == 0) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                                    } else if (ss == 1) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                                    }
                                    // Kept untrimmed; the parsing below depends only on indexOf
                                    // and lastIndexOf of the markers.
                                    SubServerResponse = new String(SRecvBuf);
                                    LogUtil.LOGI(TAG, SubServerResponse);
                                    // Refreshes the family's server time from the reply, even when
                                    // RET is not OK.
                                    int start = SubServerResponse.indexOf("UTCT=");
                                    int end = SubServerResponse.lastIndexOf("&");
                                    String ServerTime = SubServerResponse.substring(start + 5, end);
                                    LogUtil.LOGI(TAG, ServerTime);
                                    if (ss == 0) {
                                        UTCTTOSEEServerTime = Long.parseLong(ServerTime.substring(2), 16);
                                    } else if (ss == 1){
                                        UTCTTOUSAServerTime = Long.parseLong(ServerTime.substring(2), 16);
                                    }
                                    // RET runs from "RET=" to the first '&' in the reply. For
                                    // example, "RET=OK&UTCT=0x10&" gives "OK".
                                    int start1 = SubServerResponse.indexOf("RET=");
                                    int end1 = SubServerResponse.indexOf("&");
                                    String str = SubServerResponse.substring(start1 + 4, end1);
                                    LogUtil.LOGI(TAG, "str = " + str);
                                    // Only an OK reply reports success, with recv_ret 0; any other
                                    // RET is logged, and the next server is tried.
                                    if (str.equals("OK")) {
                                        LogUtil.LOGI(TAG, " DID:" + did + " 订阅成功.");
                                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                                        if (mOnDPSSubListener != null){
                                            mOnDPSSubListener.onSubResult(true, recv_ret);
                                        }
                                        count = 0;
                                        return;
                                    } else {
                                        LogUtil.LOGE(TAG, " DID:" + did + " 订阅失败！请看下面错误原因." + SubServerResponse, true);
                                    }
                                    count = 0;
                                    break;
                                } else if (recv_ret == -27 || recv_ret == -29 || recv_ret == -3) {
                                    // retryable receive errors
                                    count++;
                                    // Three retryable errors in a row end this server attempt.
                                    if (count == 3) {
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
                        // Closed after any exit from the receive loop except the OK return, which
                        // closes its handle itself.
                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                    } else {
                        LogUtil.LOGE(TAG, " Subscribe SendTo Fail,SubHandle = " + SubHandle, true);
                        // A failed send becomes the code reported if no later attempt succeeds.
                        recv_ret = SubHandle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after every server in the round was tried without an OK.
            if (m == SubscribeNum){
                LogUtil.LOGI(TAG, did + "  订阅失败！");
            }
            // Pause before the next round; after the third round the loop ends.
            SystemClock.sleep(200);
            j++;
        }while (j < 3);
        // Reports failure with the last send or receive code. With an empty server list that code
        // is 0, because nothing was sent.
        if (mOnDPSSubListener != null){
            mOnDPSSubListener.onSubResult(false, recv_ret);
        }
    }

    /**
     * do unsubscribe class
     */
    class UnSubscribeRunnable implements Runnable{
        /**
         * Request arguments; the family is worked out in run rather than in the constructor.
         */
        private String did;
        private int mCH;

        private UnSubscribeRunnable(String did, int ch) {
            this.did = did;
            mCH = ch;
        }

        @Override
        public void run() {
            // Same rule as Subscribe: a DID containing neither marker uses family 0.
            int servertype = 0;// 0: TOSEE server, 1: TOUSA server
            if(did.contains("TOSEE")){
                servertype = 0;
            }else if(did.contains("TOUSA")){
                servertype = 1;
            }
            UnSubscribe(did,servertype,mCH);
        }
    }

    /**
     * do UnSubscribe
     * @param did
     * @param ss
     * @param channelID
     */
    private void UnSubscribe(String did, int ss, int channelID){
        // First re-initialises NDT up to 3 times, then runs up to three unsubscribe rounds.
        boolean b_success = false;
        int i = 0, j= 0;
        int ret = 0;
        // Always uses the IEES/AEE128K pair, whichever family the DID belongs to; -1 is accepted,
        // as in InitRunnable.
        while ( b_success == false && i < 3 ){
            ret = NDT_API.NDT_PPCS_Initialize(TOCOPush.getIEES(), 0, null, TOCOPush.getAEE128K());
            // -1 counts as success as well
            if ( ret != 0 && ret != -1 )
            {
                LogUtil.LOGE(TAG, "NDT_PPCS_Initialize fail, ret:" + ret + ", 请查看 NDT 错误码", true);
                SystemClock.sleep(100);
                i++;
                continue;
            }
            else
            {
                LogUtil.LOGI(TAG, "NDT_PPCS_Initialize Success");
                b_success = true;
            }
        }
        // When NDT cannot be initialised, the failure is reported with the last init code and
        // nothing is sent.
        if ( b_success == false )
        {
            if (mOnDPSUnSubListener != null){
                mOnDPSUnSubListener.onUnSubResult(false, ret);
            }
            return ;
        }
        // Timeout argument for each RecvFrom call while waiting for an unsubscribe reply.
        int UnSubscribe_To = 5000;//订阅等待时间
        do {
            byte[] SendBuf = new byte[1280];
            byte[] RecvBuf = new byte[1280];
            byte[] SRecvBuf = new byte[1280];
            Arrays.fill(SendBuf, (byte) 0);
            Arrays.fill(RecvBuf, (byte) 0);
            Arrays.fill(SRecvBuf, (byte) 0);
            int[] SendBufLen = new int[1], RecvBufLen = new int[1];
            SendBufLen[0] = 1280;
            RecvBufLen[0] = 1280;
            // This command ends with '&'; the UTCT field and then ACT=UnSubscribe are appended per
            // server, so here ACT follows UTCT.
            String Cmd = "DID=" + did+ "&CH=" + channelID + "&AG=DPS&APP=" + TOCOPush.getADN() + "&INFO=" + DPS_token +"&";
            LogUtil.LOGI(TAG, "WiPN_UnSubscribe, Cmd:" + Cmd);
            Random rand = new Random();
            rand.setSeed(System.currentTimeMillis());
            int IndexUnSubscribe = 0, UnSubscribeNum = 0,m = 0;
            long UTCTTOServerTimeSubscribe = 0;
            String[] UnSubscribeDID = null;
            // No query is made here; the server list, count and time come from an earlier
            // Subscribe or check. With no earlier query the count is 0, so three empty rounds run
            // and the failure carries the NDT init code.
            if (ss == 0) {
                UTCTTOServerTimeSubscribe = UTCTTOSEEServerTime;
                UnSubscribeDID = SubTOSEEDID;
                UnSubscribeNum = SubTOSEENum;
            } else if (ss == 1) {
                UTCTTOServerTimeSubscribe = UTCTTOUSAServerTime;
                UnSubscribeDID = SubTOUSADID;
                UnSubscribeNum = SubTOUSANum;
            }
            if (UnSubscribeNum == 0){
                IndexUnSubscribe =0;
            }else {
                // Random start point, masked to non-negative, as in the subscribe path.
                IndexUnSubscribe = (rand.nextInt() & 0x7FFFFFFF) % UnSubscribeNum;
            }
            for (m = 0; m < UnSubscribeNum; m++) {
                try {
                    long currtime = System.currentTimeMillis();
                    // Estimated server time, computed in the same way as for subscribe.
                    long subTime = UTCTTOServerTimeSubscribe + (currtime - (ss == 1 ? gTOUSARecvTime : gTOSEERecvTime)) / 1000;
                    String servertime = Long.toHexString(subTime);
                    servertime = "UTCT=0x" + servertime;
                    String SendCmd = Cmd + servertime + "&ACT=UnSubscribe&";
                    if (ss == 0) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                    } else if (ss == 1) {
                        iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(), SendCmd.getBytes(), SendBuf, SendBufLen[0]);
                    }
                    // Round-robin step before the send, so a start of k tries server k+1 first.
                    IndexUnSubscribe = (IndexUnSubscribe + 1) % UnSubscribeNum;
                    if (ss == 0) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(UnSubscribeDID[IndexUnSubscribe], SendBuf, 1280, TOCOPush.getMD(), TOCOPush.getIEES(), TOCOPush.getAEE128K());
                    } else if (ss == 1) {
                        SubHandle = NDT_API.NDT_PPCS_SendToByServer(UnSubscribeDID[IndexUnSubscribe], SendBuf, 1280, TOCOPush.getMD(), TOCOPush.getISAS(), TOCOPush.getASA128K());
                    }
                    if (SubHandle >= 0) {
                        while (true) {
                            try {
                                // ret is reused for receive codes, so the final failure report
                                // carries the latest send or receive result.
                                ret = NDT_API.NDT_PPCS_RecvFrom(SubHandle, RecvBuf, RecvBufLen, UnSubscribe_To);
                                if (ret == 0) {
                                    // Recorded before parsing, so later commands for this family
                                    // count from this reply.
                                    setRecvTime(ss);
                                    if (ss == 0) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                                    } else if (ss == 1) {
                                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(), RecvBuf, SRecvBuf, 1280);
                                    }
                                    SubServerResponse = new String(SRecvBuf);
                                    LogUtil.LOGI(TAG, SubServerResponse);
                                    int start = SubServerResponse.indexOf("UTCT=");
                                    int end = SubServerResponse.lastIndexOf("&");
                                    // Server time taken from between "UTCT=" and the last '&',
                                    // with the "0x" dropped before hex parsing.
                                    String ServerTime = SubServerResponse.substring(start + 5, end);
                                    LogUtil.LOGI(TAG, ServerTime);
                                    if (ss == 0) {
                                        UTCTTOSEEServerTime = Long.parseLong(ServerTime.substring(2), 16);
                                    } else if (ss == 1){
                                        UTCTTOUSAServerTime = Long.parseLong(ServerTime.substring(2), 16);
                                    }
                                    // RET value from "RET=" to the first '&'; the indexes are
                                    // logged to help trace replies that are shaped differently.
                                    int start1 = SubServerResponse.indexOf("RET=");
                                    int end1 = SubServerResponse.indexOf("&");
                                    LogUtil.LOGI(TAG, "start : " + start1);
                                    LogUtil.LOGI(TAG, "end : " + end1);
                                    String str = SubServerResponse.substring(start1 + 4, end1);
                                    LogUtil.LOGI(TAG, "str = " + str);
                                    // OK closes the handle, reports success and returns without
                                    // trying the other servers or rounds.
                                    if (str.equals("OK")) {
                                        LogUtil.LOGI(TAG, " DID:" + did + " 取消订阅成功.");
                                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                                        if (mOnDPSUnSubListener != null) {
                                            mOnDPSUnSubListener.onUnSubResult(true, ret);
                                        }
                                        count = 0;
                                        return;
                                    } else {
                                        LogUtil.LOGE(TAG, "DID:" + did + " 取消订阅失败." + SubServerResponse, true);
                                    }
                                    count = 0;
                                    break;
                                }else if(ret == -27 || ret == -29 || ret == -3) {
                                    // retryable receive errors
                                    count++;
                                    // Three retryable errors in a row end the attempt on this
                                    // server.
                                    if (count == 3) {
                                        count = 0;
                                        break;
                                    }
                                }else {
                                    count = 0;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Releases the handle before the next server is tried.
                        NDT_API.NDT_PPCS_CloseHandle(SubHandle);
                    } else {
                        LogUtil.LOGE(TAG, " UnSubscribe SendTo Fail,UnSubHandle = " + SubHandle, true);
                        // The failed send code becomes ret for the final report.
                        ret = SubHandle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (m == UnSubscribeNum){
                LogUtil.LOGE(TAG, "取消订阅失败！", true);
            }
            // 200 ms pause between rounds; j limits the method to three rounds.
            SystemClock.sleep(200);
            j++;
        } while (j < 3);
        // Reached only when no server answered with OK in any of the three rounds.
        if (mOnDPSUnSubListener != null){
            mOnDPSUnSubListener.onUnSubResult(false, ret);
        }
    }

    /**
     * do check class
     */
    private class ChkRunnable implements Runnable{
        /**
         * Request arguments for one check.
         */
        private String mDid;
        private int mCH;

        private ChkRunnable(String did, int channelID) {
            mDid = did;
            mCH = channelID;
        }

        @Override
        public void run() {
            // Only reloads the cached token, without acquiring a new one; if none is stored, the
            // command carries an empty INFO value.
            if (DPS_token == null || DPS_token.equals("")){
                DPS_token = SharedUtils.getString(mContext, "DPS_TOKEN");
            }
            int i = 0, servertype = 0;
            if(mDid.contains("TOSEE")){
                servertype = 0;
            }else if(mDid.contains("TOUSA")){
                servertype = 1;
            }
            // Query up to 3 times unless the family flag is already set.
            if(servertype == 0) {//必须先查询
                while (i < 3 && !isTOSEEQuery) {
                    query(servertype, mDid);
                    i++;
                }
            }else {
                while (i < 3 && !isTOUSAQuery) {
                    query(servertype, mDid);
                    i++;
                }
            }
            // Picks the flag of this DID's family.
            boolean b_query_success = false;
            if (servertype == 0){
                b_query_success = isTOSEEQuery;
            } else if (servertype == 1){
                b_query_success = isTOUSAQuery;
            }
            int ret = 0;
            // Fresh map for the listener: it stays empty when the query or the check fails, and
            // otherwise holds a copy that later checks cannot clear.
            Map<String, String> gResult = new HashMap<>();
            if (b_query_success){
                // WiPN_ChkSubscribe returns 0 on a decoded reply and a negative code otherwise.
                ret = WiPN_ChkSubscribe(mDid, DPS_token, servertype, mCH);
                if (ret >= 0){
                    //did and channel
                    gResult.putAll(gSubscribed_DID_CH);
                }
            }
            // ret stays 0 when the query failed, so the listener then sees an empty map with code
            // 0.
            if (mOnDPSChkListener != null){
                mOnDPSChkListener.onChkResult(gResult, ret);
            }
        }
    }


    /**
     * do queryByServer
     */
    private int WiPN_QueryByServer(String did, String[] query_server, int ServerType, String id, String appkey) {
        // h caps the loop at three iterations, each counting a send phase or a receive attempt.
        int h = 0;
        // The query carries only "DID=<did>&", encrypted into a 256-byte buffer with the family
        // key.
        byte[] WiPNQuerybuf = new byte[256];//用于存放send的信息
        Arrays.fill(WiPNQuerybuf,(byte)0);
        String s = "DID=" + did + "&";
        if (ServerType == 0) {
            iPNStringEncDec.iPN_StringEnc(TOCOPush.getGEEEDK().getBytes(),s.getBytes(),WiPNQuerybuf,256);
        } else if (ServerType == 1) {
            iPNStringEncDec.iPN_StringEnc(TOCOPush.getGSAEDK().getBytes(),s.getBytes(),WiPNQuerybuf,256);
        }
        int QueryHandle = -1;
        Random rand = new Random();
        rand.setSeed(System.currentTimeMillis());
        // Random start in the query-server list; the send phase advances it before each send.
        int Index = (rand.nextInt()&0x7FFFFFFF) % query_server.length;
        // h counts both send rounds and receive retries
        while (h < 3)
        {
            try{
                // A non-negative handle means a send succeeded and a reply is awaited; a negative
                // one sends the query again.
                if ( QueryHandle >= 0 )
                {
                    LogUtil.LOGI(TAG, " 查询中...");
                    LogUtil.LOGI(TAG, " NDT_PPCS_SendTo() ret = "+QueryHandle);
                    byte[] RecvBuf = new byte[1280];
                    byte[] SRecvBuf = new byte[1280];
                    int[] RecvBufLen = new int[1];
                    Arrays.fill(RecvBuf,(byte)0);
                    RecvBufLen[0] = 1280;
                    // The receive timeout argument here is 10000, larger than the subscribe paths'
                    // 5000.
                    int Recv_ret = NDT_API.NDT_PPCS_RecvFrom(QueryHandle,RecvBuf,RecvBufLen,10000);
                    // Closes the handle on every failure except -36, which the log treats as
                    // already closed; on success it stays open until the close after the loop.
                    if ( Recv_ret != 0 && Recv_ret != -36 )
                    {
                        NDT_API.NDT_PPCS_CloseHandle(QueryHandle);
                    }
                    if ( Recv_ret == 0 )
                    {
                        // Stamps the family's receive time that the later subscribe time estimates
                        // depend on.
                        setRecvTime(ServerType);
                        if (ServerType == 0) {
                            iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(),RecvBuf,SRecvBuf,1280);
                            // The whole 1280-byte decode becomes the string, trailing zero
                            // characters included; query only looks for "Subs=".
                            QSTOSEEResponse = new String(SRecvBuf);
                            LogUtil.LOGI(TAG, "QSTOSEEResponse:" + QSTOSEEResponse);
                            LogUtil.LOGI(TAG, "WiPN Query Success");
                        }else if (ServerType == 1){
                            iPNStringEncDec.iPN_StringDnc(TOCOPush.getGSAEDK().getBytes(),RecvBuf,SRecvBuf,1280);
                            QSTOUSAResponse = new String(SRecvBuf);
                            LogUtil.LOGI(TAG, "QSTOUSAResponse:" + QSTOUSAResponse);
                            LogUtil.LOGI(TAG, "WiPN Query Success");
                        }
                        iPNStringEncDec.iPN_StringDnc(TOCOPush.getGEEEDK().getBytes(),RecvBuf,SRecvBuf,1280);
                        break;
                    }
                    else if (  (Recv_ret == -27)
                            || (Recv_ret == -29)
                            || (Recv_ret == -3)
                            )
                    {
                        // retryable receive errors
                        h++;
                        // Retryable codes increment h here and again at the end of the iteration.
                        // For example, send at h=0, then -27 at h=1, gives h=2 and then 3, so the
                        // loop ends with -27.
                        if (h == 3)
                        {
                            LogUtil.LOGE(TAG, " Query Fail! ret = " + Recv_ret, true);
                            QueryHandle = Recv_ret;
                            break;
                        }
                        // Storing the negative code makes the next iteration send the query again,
                        // starting from the next server.
                        QueryHandle = Recv_ret;
                    }
                    else if ( -36 == Recv_ret )
                    {
                        LogUtil.LOGE(TAG, " QueryServer already call CloseHandle().", true);
                        QueryHandle = Recv_ret;
                        break;
                    }
                    else
                    {
                        LogUtil.LOGE(TAG, " Query Fail! ret = " + Recv_ret, true);
                        QueryHandle = Recv_ret;
                        break;
                    }
                }
                else
                {
                    // Tries every query server once, starting after Index, and stops at the first
                    // non-negative handle.
                    for( int i=0; i < query_server.length; i++)
                    {
                        Index = ( Index  + 1 ) % query_server.length ;
                        QueryHandle = NDT_API.NDT_PPCS_SendToByServer(query_server[Index],WiPNQuerybuf,256,TOCOPush.getMD(),id,appkey);
                        LogUtil.LOGI(TAG, " QueryHandle:"+QueryHandle);
                        if ( QueryHandle >= 0 )
                        {
                            break;
                        }
                    }
                }
                // Counts this iteration and waits 200 ms; a successful receive breaks out before
                // this line.
                h++;
                SystemClock.sleep(200);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Returns the handle (non-negative) on success or the last negative code; query treats any
        // negative value as failure.
        NDT_API.NDT_PPCS_CloseHandle(QueryHandle);
        return QueryHandle;
    }

    /**
     * parse subscribe server count, server list and server time
     * @param SSType
     * @param SearchResultString
     */
    private void Split_String(int SSType,String SearchResultString){
        // Parses "Subs=<count>,<did>,...,UTCT=0x<hex>&". For example, "...Subs=2,S1,S2,UTCT=0x10&"
        // sets the count to 2, the DIDs to [S1, S2] and the time to 16.
        LogUtil.LOGI(TAG, "Split_String:" + SearchResultString);
        String SubscribeServerString = SearchResultString.substring(SearchResultString.indexOf("Subs="));
        LogUtil.LOGI(TAG, " SubscribeServerString = " + SubscribeServerString);
        // The count runs from the first '=' to the first ',' after "Subs=".
        int start = SubscribeServerString.indexOf("=");
        int end = SubscribeServerString.indexOf(",");
        String subDidNumString = SubscribeServerString.substring(start + 1, end);
        int subNum = Integer.valueOf(subDidNumString);
        if(SSType == 0) {
            SubTOSEENum = subNum;
        }else if(SSType == 1) {
            SubTOUSANum = subNum;
        }
        LogUtil.LOGI(TAG, " SubNum = " + subNum);
        start = SubscribeServerString.indexOf("UTCT=");
        // The DID list runs from after that comma up to one character before "UTCT=", dropping the
        // comma that separates them.
        String subDidString = SubscribeServerString.substring(end + 1, start - 1);
        LogUtil.LOGI(TAG, " subDidString = " + subDidString);
        if(SSType == 0) {
            SubTOSEEDID = subDidString.split(",");
        }else if(SSType == 1) {
            SubTOUSADID = subDidString.split(",");
        }
        // The time is taken from the whole reply: from its first "UTCT=" up to its last '&'.
        start = SearchResultString.lastIndexOf("&");
        end = SearchResultString.indexOf("UTCT=") + 5;
        String subServerTime = SearchResultString.substring(end, start);
        LogUtil.LOGI(TAG, " UTCT:" + subServerTime);
        if(SSType == 0) {
            UTCTTOSEEServerTime = Long.parseLong(subServerTime.substring(2), 16);
        }else if(SSType == 1){
            UTCTTOUSAServerTime = Long.parseLong(subServerTime.substring(2), 16);
        }
    }

    /**
     * record the receive time of a reply from the given server family
     */
    private void setRecvTime(int ss) {
        // One timestamp updates both the global and the family time, so the two stay equal for
        // that family.
        gRecvTime = System.currentTimeMillis();
        if (ss == 0) {
            gTOSEERecvTime = gRecvTime;
        } else if (ss == 1) {
            gTOUSARecvTime = gRecvTime;
        }
    }

    /**
     * get DPS version
     */
    public static String tocoSDKVersion() {
        // Fixed version string returned without calling either native library.
        return "1.0.3";
    }
}
