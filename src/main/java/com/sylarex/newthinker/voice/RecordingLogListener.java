/*
 * Receives recording start and stop callbacks through ConnectionCallback and only logs them under
 * the VoiceControlActivity tag; it changes no activity state.
 */
package com.sylarex.newthinker.voice;

import android.util.Log;

import com.sylarex.newthinker.callback.ConnectionCallback;

final class RecordingLogListener implements ConnectionCallback {

	final VoiceControlActivity activity;

	RecordingLogListener(VoiceControlActivity voiceControlActivity) {
		activity = voiceControlActivity;
	}

	@Override
	public final void onRecordingStopped() {
		Log.d("VoiceControlActivity", "onRecordingStopped()");
	}

	@Override
	public final void onRecordingStarted() {
		Log.d("VoiceControlActivity", "onRecordingStarted()");
	}

}
