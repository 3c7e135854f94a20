/*
 * Checks whether the selected playback device has an update and starts one, reporting results to a
 * single registered UpdateCallBack. init stores the context and registers a JdPlay message
 * listener that parses replies of type 1, action 59 as JSON and routes them by their "code".
 * checkUpdate sends operation 55 and startUpdate sends operation 57 through JdPlayRequest, whose
 * own callbacks are empty, so the check's outcome reaches UpdateCallBack through the listener.
 * init must run before checkUpdate, because checkUpdate needs the stored context.
 */
package com.garrafen.support.jdplay.sdk.manager;

import android.content.Context;
import android.util.Log;

import com.garrafen.support.jdplay.api.IJdPlayMessageListener;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdateManager {
	
	public static final int OTA_RESULT_NO_UPDATE = 0;
	public static final int OTA_RESULT_WAIT_DOWNLOAD = 1;
	private static final String TAG = "DeviceUpdateManager";
	private static DeviceUpdateManager instance = null;
	/**
	 * Single callback slot: setUpdateCallBack replaces any earlier one, and while it is null the
	 * listener drops every reply.
	 */
	UpdateCallBack mUpdateCallBack;
	private Context mContext;

	public void init(Context context) {
		mContext = context;
		JdPlay.getInstance().addMessageListener(new IJdPlayMessageListener() {
			@Override
			public void onPublishFailed(String topic, int error) {
			}

			@Override
			public void onPublished(String topic, int error) {
			}

			@Override
			public void onMMPlayEvent(int eventId, int extra) {

			}

			@Override
			public void onMessageArrived(int msgID, long utcTime, short repeatCount, int type, int action, String value) {
				Log.d(TAG, "onMessageArrived>>>action>" + action + ">value>" + value);
				// Only type 1, action 59 messages are handled; all others are only logged.
				if (type == 1) {
					if (action == 59) {
						try {
							final JSONObject object = new JSONObject(value);
							int code = object.getInt("code");
							// A code of 0 calls onNoUpdate, 1 passes the "value" string to
							// onHasUpdate, and any other code, such as 2, passes "value" to
							// onUpdateMsg.
							switch (code) {
							case OTA_RESULT_NO_UPDATE:
								if (mUpdateCallBack != null) {
									mUpdateCallBack.onNoUpdate();
								}
								break;
							case OTA_RESULT_WAIT_DOWNLOAD:
								if (mUpdateCallBack != null) {
									mUpdateCallBack.onHasUpdate(object.getString("value"));
								}
								break;
							default://遇到错误
								if (mUpdateCallBack != null) {
									mUpdateCallBack.onUpdateMsg(object.getString("value"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			}
		});
	}

	/**
	 * Lazy singleton: the first call creates the instance, and later calls return the same one.
	 */
	public static DeviceUpdateManager getInstance() {
		if (instance == null) {
			instance = new DeviceUpdateManager();
		}
		return instance;
	}

	public void setUpdateCallBack(UpdateCallBack updateCallBack) {
		mUpdateCallBack = updateCallBack;
	}

	/**
	 * Set a callback before calling this, because an offline device is reported at once through
	 * onNoDevice and no request is sent.
	 */
	public void checkUpdate() {
		if (!JdDeviceManager.getInstance(mContext).isSelectedDeviceOnline()) {
			mUpdateCallBack.onNoDevice();
			return;
		}
		request(55);
	}

	private void request(int operation) {
		// Sends a type 1 request with an empty payload; failure, timeout and disconnect all fall
		// into empty handlers, so none of them reaches UpdateCallBack.
		new JdPlayRequest(1, operation, "", new JdplayCallback() {

			@Override
			public void onDeviceDisConnected() {
			}

			@Override
			public void onFail() {
			}

			@Override
			public void onSuccess(JdplayEvent response) {
			}

			@Override
			public void onTimeOut() {
			}

		}).doRequest();
	}

	private DeviceUpdateManager() {
	}

	public interface UpdateCallBack {
		void onNoUpdate();

		void onHasUpdate(String version);

		void onNoDevice();

		void onUpdateMsg(String msg);
	}

	/**
	 * Unlike checkUpdate, this sends its request without checking that the device is online.
	 */
	public void startUpdate() {
		request(57);
	}
}
