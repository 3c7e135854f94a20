/*
 * Base for a request sent to the selected device, which ends in at most one outcome: a reply or a
 * timeout. doRequest checks that a device is online and hands the request to JdPlayRequestManager.
 * The manager starts the timeout through onStartReqeust, publishes the message and records the
 * returned msgId. A reply is routed back through proResponse. The isFinished flag lets only the
 * first of reply or timeout through, and either one is then posted to a Handler on the main
 * looper.
 */
package com.garrafen.support.jdplay.request;

import android.os.Handler;
import android.os.Looper;

import com.garrafen.support.jdplay.api.JdPlay;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbsBaseJdPlayRequest {
    private final String TAG = AbsBaseJdPlayRequest.class.getSimpleName();
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    @Deprecated
    private String format;
    private int msgId;
    private int type;
    private int action;
    private String args;
    protected Handler mHandler;
    public static final int DEFAULT_TIME_OUT = 10 * 1000;

    int timeOut = DEFAULT_TIME_OUT;
    /**
     * Claimed with compareAndSet by whichever of reply or timeout comes first; the other sees true
     * and delivers nothing.
     */
    protected AtomicBoolean isFinished = new AtomicBoolean(false);
    ICallBack mCallBack;

    public boolean isFinished() {
        return isFinished.get();
    }

    public AbsBaseJdPlayRequest(ICallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * With no online device nothing is sent, and onDeviceDisConnected runs at once on the caller's
     * thread, not through the Handler.
     */
    public void doRequest() {
        if (JdPlay.getInstance().isOnlineSelectDevice())
            JdPlayRequestManager.getInstance().sendRequest(AbsBaseJdPlayRequest.this);
        else if (mCallBack != null) mCallBack.onDeviceDisConnected();
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    protected void onStartReqeust() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String simpleName = AbsBaseJdPlayRequest.this.getClass().getSimpleName();
                    // Each request's thread sleeps the full timeOut even after a reply arrives and
                    // is not cancelled, so only the flag check below stops a late timeout. timeOut
                    // is read when the sleep starts, so setTimeOut after that has no effect.
                    Thread.sleep(timeOut);
                    // Report a timeout only if no response has finished the request meanwhile
                    if (mCallBack != null && isFinished.compareAndSet(false, true)) {
                        isFinished.set(true);
                        createHandler();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallBack.onTimeOut();
                            }
                        });
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created lazily; both branches end up bound to the main looper, because on the main thread
     * new Handler() binds to the current looper.
     */
    final void createHandler() {
        if (mHandler != null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler = new Handler();
        }
    }

    /**
     * 回调对应Request
     *
     * @param type
     * @param action
     * @param result
     * @param msgId
     */
    protected boolean proResponse(final int type, final int action, final String result, int msgId) {
        boolean handle = false;
        // A matching msgId returns true even when the timeout already won, so the manager removes
        // the request from its list either way.
        if (AbsBaseJdPlayRequest.this.msgId == msgId) {
            createHandler();

            // mHandler is created before onResponse is posted, so subclasses may post on it;
            // onResponse itself runs on the main looper.
            if (isFinished.compareAndSet(false, true)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(type, action, result);
                    }
                });
            }
            isFinished.set(true);
            handle = true;
        }
        return handle;
    }

    protected abstract void onResponse(int type, int action, String result);

    /**
     * onTimeOut arrives on the main looper; onDeviceDisConnected arrives on the thread that called
     * doRequest.
     */
    public interface ICallBack<T> {
        void onDeviceDisConnected();

        void onSuccess(T t);

        void onFail();

        void onTimeOut();
    }

}
