/*
 * Completes text-to-speech setup: once the engine reports success and setLanguage(Locale.US)
 * returns anything but LANG_NOT_SUPPORTED, the activity loads its language settings; otherwise
 * nothing happens.
 */
package com.sylarex.newthinker.voice;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {

	final VoiceControlActivity activity;

	TtsInitListener(VoiceControlActivity voiceControlActivity) {
		activity = voiceControlActivity;
	}

	@Override
	public final void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = activity.textToSpeech.setLanguage(Locale.US);
			if (result != TextToSpeech.LANG_NOT_SUPPORTED) {
				activity.loadLanguage();
			}
		}
	}
}
