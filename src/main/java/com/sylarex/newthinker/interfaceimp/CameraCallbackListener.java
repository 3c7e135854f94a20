/*
 * Bridges camera SDK callbacks onto an Android Handler, so the work runs on that handler's thread
 * instead of the callback thread. Each callback becomes one Message whose what field carries the
 * event kind: 98 for a decoded frame, 99 for frame statistics, and otherwise the session result
 * code, channel result code or IO control type passed in. All of these share one number space, so
 * the receiving handler tells them apart by value alone. The channel number and any payload travel
 * in the message's Bundle.
 */
package com.sylarex.newthinker.interfaceimp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.IRegisterIOTCListener;

public final class CameraCallbackListener implements CameraListener, IRegisterIOTCListener {

	/**
	 * Must not be null; every forwarding callback calls obtainMessage on it.
	 */
	private Handler handler;

	public CameraCallbackListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void receiveFrameData(Camera camera, int sessionChannel, Bitmap bmp) {
		// The bitmap is not forwarded; the receiver only learns that a frame arrived.
		Message msg = this.handler.obtainMessage();
		msg.what = 98;
		this.handler.sendMessage(msg);
	}

	@Override
	public final void receiveFrameInfo(Camera camera, int avChannel, long bitRate,
			int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
		// Statistics with zero bit rate, frame rate and frame count are dropped, so a 99 message
		// implies some data actually flowed.
		if (bitRate > 0 || frameRate > 0 || frameCount > 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);
			Message msg = this.handler.obtainMessage();
			msg.what = 99;
			msg.setData(bundle);
			this.handler.sendMessage(msg);
		}
	}

	@Override
	public final void receiveSessionInfo(Camera camera, int resultCode) {
		Bundle bundle = new Bundle();
		Message msg = this.handler.obtainMessage();
		// The raw result code becomes what, with an empty bundle.
		msg.what = resultCode;
		msg.setData(bundle);
		this.handler.sendMessage(msg);
	}

	@Override
	public final void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("avChannel", avChannel);
		Message msg = this.handler.obtainMessage();
		msg.what = resultCode;
		msg.setData(bundle);
		this.handler.sendMessage(msg);
	}

	@Override
	public final void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
			byte[] data) {
		Bundle bundle = new Bundle();
		bundle.putInt("avChannel", avChannel);
		bundle.putByteArray("data", data);
		Message msg = this.handler.obtainMessage();
		// The IO control type becomes what, and the raw bytes are passed under the key "data".
		msg.what = avIOCtrlMsgType;
		msg.setData(bundle);
		this.handler.sendMessage(msg);
	}

	@Override
	public final void OnSnapshotComplete() {
	}

	@Override
	public final void
	receiveFrameDataForMediaCodec(Camera camera, int avChannel,
			byte[] frameData, int frameSize, int frameIndex,
			byte[] frameInfo, boolean keyFrame, int codecId) {
	}

	
}
