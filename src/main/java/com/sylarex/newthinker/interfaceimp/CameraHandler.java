/*
 * Process-wide Handler that reacts to camera events in one of two modes chosen by init. In mode 0
 * it works with a CameraChannel and MonitorExt: it starts monitoring, shows toasts for the handled
 * result codes, broadcasts WRONG_PASSWORD locally, and hides the loading bar once a 98 frame
 * message arrives. In any other mode it drives the player held by YingShiCameraUtils: it adjusts
 * video level, stops playback on error and reports success states. Callers obtain the singleton,
 * call init (and optionally enableLoadingBar) before messages are posted, and call reset to
 * release the view references.
 */
package com.sylarex.newthinker.interfaceimp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.MonitorExt;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.ui.util.YingShiCameraUtils;

public class CameraHandler extends Handler {
	/**
	 * Kept so the CameraUtils and YingShiCameraUtils singletons can be fetched on every message.
	 */
	private Application application;
	private Context context;

	private ProgressBar progressBar;

	/**
	 * Set by enableLoadingBar and cleared by the first 98 message, so the monitor background is
	 * removed only once per enable.
	 */
	private boolean loadingNeeded = false;
	private CameraChannel camera;
	private MonitorExt monitor;
	/**
	 * Defaults to 0 until init runs, so messages that arrive before init take the MonitorExt
	 * branch.
	 */
	private int mode;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile CameraHandler instance = null;

	/**
	 * The application passed on the first call is kept; arguments on later calls are ignored.
	 */
	public static CameraHandler getInstance(Application application) {
		if (instance == null) {
			synchronized (CameraHandler.class) {
				if (instance == null) {
					instance = new CameraHandler(application);
				}
			}
		}
		return instance;
	}

	private CameraHandler(Application application) {
		this.application = application;
		this.context = application.getApplicationContext();
	}

	/**
	 * Returns the singleton, so it can be chained before init or setProgressBar. A missing bar is
	 * only logged, because it may be supplied later.
	 */
	public final CameraHandler enableLoadingBar() {
		if (this.progressBar == null) {
			Log.e("CameraHandler", "setNeed loadBar == null");
		}
		this.loadingNeeded = true;
		return instance;
	}

	public final void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	
	/**
	 * Replaces all four targets together; the handler only reads them when a message is handled,
	 * so it must be called before events are posted.
	 */
	public final void init(CameraChannel camera, MonitorExt monitor, int mode,
					 ProgressBar progressBar) {
		this.camera = camera;
		this.monitor = monitor;
		this.mode = mode;
		this.progressBar = progressBar;
	}

	@Override
	public void handleMessage(Message msg) {
		// mode 0 drives a MonitorExt view, any other mode the YingShi player
		if (mode == 0) {
			Log.e("CameraHandler", "handleMessage: msg.what =  " + msg.what);
			switch (msg.what) {
				// Runs only when a camera was set by init.
				case 2:
					if (this.camera != null) {
						CameraUtils.getInstance(this.application)
								.startMonitor(this.monitor, this.camera);
					}
					break;
				case 4:
					ToastUtils.show(this.context, R.string.text_unknow_dev);
					break;
				case 5:
					// Sent locally, so only receivers registered with LocalBroadcastManager in
					// this process hear it.
					LocalBroadcastManager.getInstance(this.context).sendBroadcast
							(new Intent("WRONG_PASSWORD"));
					break;
				case 6:
					ToastUtils.show(this.context, R.string.text_request_time_out);
					break;
				case 8:
					ToastUtils.show(this.context, R.string.text_connect_fial);
					break;
				// 98 matches the what that CameraCallbackListener posts for each decoded frame, so
				// the first picture hides the loading indicators.
				case 98:
					if (this.monitor != null && this.loadingNeeded) {
						this.monitor.setBackgroundDrawable(null);
						this.loadingNeeded = false;
					}
					if (this.progressBar != null) {
						this.progressBar.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		} else {
			switch (msg.what) {
				// Video level is set only when camera info, player and device info all exist;
				// otherwise the method returns before calling super.handleMessage.
				case 100:
					if (YingShiCameraUtils.getInstance(this.application).mCameraInfo != null
							&& YingShiCameraUtils.getInstance(this.application)
							.mEZPlayer != null
							&& YingShiCameraUtils.getInstance(this.application)
							.mDeviceInfo != null) {
						YingShiCameraUtils.getInstance(this.application).setVideoLevel();
					} else {
						return;
					}
					break;
				case 103:
					// Playback is stopped before the error is inspected, so every 103 ends the
					// stream whether or not msg.obj holds an ErrorInfo.
					YingShiCameraUtils.getInstance(this.application).stopRealPlay();
					if (msg.obj != null) {
						Log.e("CameraHandler", "handleMessage: " + ((ErrorInfo) msg.obj).errorCode);
						switch (((ErrorInfo) msg.obj).errorCode) {
							// These two error codes trigger the same WRONG_PASSWORD broadcast as
							// mode 0 message 5; any other code shows a play-failure toast.
							case 400035:
							case 400036:
								LocalBroadcastManager.getInstance(this.context)
										.sendBroadcast
												(new Intent("WRONG_PASSWORD"));
								break;
							default:
								ToastUtils.show(this.context, R.string.realplay_play_fail);
								break;
						}
					}
					break;
				case 102:
					if (this.progressBar != null) {
						this.progressBar.setVisibility(View.GONE);
					}
					YingShiCameraUtils.getInstance(this.application).handlePlaySuccess();
					break;
				case 105:
					YingShiCameraUtils.getInstance(this.application).handleSetVedioModeSuccess();
					break;
				case 106:
					ToastUtils.show(this.context, R.string.realplay_set_vediomode_fail);
					break;
				case 126:
					Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_CONNECTION_START");
					break;
				case 127:
					Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_CONNECTION_SUCCESS");
					break;
				case 125:
					Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_PLAY_START");
					if (this.progressBar != null) {
						this.progressBar.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		}
		super.handleMessage(msg);
	}

	/**
	 * Drops only the view references; camera, mode and the loading flag remain as they were.
	 */
	public final void reset() {
		this.progressBar = null;
		this.monitor = null;
	}
}
