package com.garrafen.support.jdplay.request;

import com.garrafen.support.jdplay.api.IJdPlayMessageListener;
import com.garrafen.support.jdplay.api.JdPlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备端请求管理,注意默认情况下此类会在子线程运行，回调应该放到主线程里
 * 下层事件接口，所有详细接口都使用此接口来实现
 *
 */
public class JdPlayRequestManager implements IJdPlayMessageListener {
    private final String TAG = "JDPlayRequestManager";
    private static JdPlayRequestManager instance;
    private ExecutorService mThreadPool = null;
    public List<AbsBaseJdPlayRequest> mAbsRequests = new ArrayList<>();


    public static JdPlayRequestManager getInstance() {
        if (instance == null) {
            instance = new JdPlayRequestManager();
        }
        return instance;
    }

    private JdPlayRequestManager() {
        // There is one worker thread, so requests are published one at a time in submission order.
        mThreadPool = Executors.newSingleThreadExecutor();
        JdPlay.getInstance().addMessageListener(this);
    }

    public void sendRequest(final AbsBaseJdPlayRequest request) {
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The timeout clock starts before publishing, so time spent in publishString
                // counts toward it.
                request.onStartReqeust();
                // The list is shared with onMessageArrived, which may run on another thread, so
                // always access it under this lock. The lock is held across publishing so a reply
                // cannot be matched before the request is in the list.
                synchronized (mAbsRequests) {
                    int value = JdPlay.publishString(
                            "default",
                            "/DC/", request.getType(), request.getAction(), request.getArgs() == null ? "" : request.getArgs(), 0);
                    // The message id is carried in the upper 16 bits of the publish result
                    int msgId = (value >> 16) & 0xFFFF;
                    // msgId must be set before the request joins the list, because onMessageArrived
                    // matches by it. It is stored as a signed short to match the incoming id.
                    request.setMsgId((short) msgId);
                    mAbsRequests.add(request);
                }
            }
        });
    }

    @Override
    public void onPublishFailed(String playerName, int reasonCode) {

    }

    @Override
    public void onPublished(String playerName, int messageId) {

    }

    @Override
    public void onMessageArrived(int channelId, long uid, short msgId, int nameSpace, int nameId, String jsonString) {
        synchronized (mAbsRequests) {
            for (int i = 0; i < mAbsRequests.size(); i++) {
                AbsBaseJdPlayRequest request = mAbsRequests.get(i);
                // Requests finished elsewhere, e.g. by timeout, are pruned on each incoming
                // message; i-- keeps the index on the next element after a removal.
                if (request.isFinished()) {
                    mAbsRequests.remove(i);
                    i--;
                    continue;
                }

                // The loop continues after a match, so every pending request with the same msgId
                // receives the message.
                if (request.proResponse(nameSpace, nameId, jsonString, msgId)) {
                    mAbsRequests.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onMMPlayEvent(int data1, int data2) {

    }


}
