/*
 * Runs initialization and release of the base synthesizer on its own HandlerThread so the caller
 * is not blocked, while speak and stop still run on the caller's thread. The constructor starts
 * the thread and queues the init message. release queues the release message and then lets the
 * thread quit.
 */
package com.sylarex.newthinker.voice.speak;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 定义handle可以做到非阻塞调用，类似异步
 */
public final class NonBlockSynthesizer extends BaseSynthesizer {

    private HandlerThread thread = new HandlerThread("NonBlockSyntherizer-thread");
    private Handler workHandler;  //转发函数的

    /**
     * 调用父类的release，在工作线程中执行
     */
    void superRelease() {
        // Gives SynthesizerHandler a way to reach the base release, because release here is
        // overridden to only queue work.
        super.release();
    }

    /**
     * 构造方法，synthesizerConfig内有必要参数
     *
     * @param context     上下文
     * @param config      参数配置
     * @param speakHandle 接收状态消息的Handler，可以为null
     */
    public NonBlockSynthesizer(Context context, SynthesizerConfig config, Handler speakHandle) {
        super(context, speakHandle);
        thread.start();
        workHandler = new SynthesizerHandler(this, this.thread.getLooper());

        //将初始化设置放在Handle中
        sendToHandler(SynthesizerHandler.ACTION_INITIALIZE, config);
    }

    /**
     * 替换父类的release，在工作线程中释放后退出线程
     */
    @Override
    public final void release() {
        sendToHandler(SynthesizerHandler.ACTION_RELEASE, null);
        if (Build.VERSION.SDK_INT >= 18) {
            // quitSafely still delivers messages already queued, so the release queued above runs
            // first. Below API 18 the handler quits the looper itself after releasing.
            thread.quitSafely();
        }
    }


    private void sendToHandler(int signal, Object param) {
        Message message = Message.obtain();
        message.what = signal;
        message.obj = param;
        workHandler.sendMessage(message);
    }

}
