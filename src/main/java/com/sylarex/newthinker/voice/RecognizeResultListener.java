/*
 * Receives recognizer results from VoiceControlTask on whatever thread calls back, and hands each
 * one to a RecognizeResultTask that runs on the activity's UI thread.
 */
package com.sylarex.newthinker.voice;

import com.sylarex.newthinker.utils.VoiceControlTask;

final class RecognizeResultListener implements VoiceControlTask.VoiceControlCallback {

	final VoiceControlActivity activity;

	RecognizeResultListener(VoiceControlActivity voiceControlActivity) {
		activity = voiceControlActivity;
	}

	@Override
	public final void onVoiceResult(String result){
		activity.runOnUiThread(new RecognizeResultTask(this, result));
	}
}
