/*
 * Toggles voice capture when the record button is clicked, driving the ripple animation and the
 * activity's recognizer together. Stopping halts the recognizer only when the system speech path
 * is not ready. Starting swaps the tips list for the conversation and seeds a language-specific
 * greeting into an empty conversation. It then either starts the system recognizer or prepares the
 * other one, and checks permissions last.
 */
package com.sylarex.newthinker.voice;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.VoiceControlMessageBean;

final class RecordButtonClickListener implements View.OnClickListener {

	final VoiceControlActivity activity;

	RecordButtonClickListener(VoiceControlActivity voiceControlActivity) {
		activity = voiceControlActivity;
	}

	@Override
	public final void onClick(View view) {
        if(activity.rippleView.isRecording()){
            activity.rippleView.stopRecording();
            if ( ! activity.speechReady) {
                activity.stopRecognizer();
            }
        }else{
            activity.rippleView.startRecording();
            activity.tipRecyclerView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);

            // The greeting is added only on the first start. Other language types add nothing, but
            // the adapter is still refreshed.
            if (activity.messages.size() == 0) {
                switch (activity.languageType) {
                    case SIMPLIFIED_CHINESE:
                        activity.messages.add(new VoiceControlMessageBean(2, activity.context.getString(R.string.text_voice_tip_zh_CN)));
                        break;

                    case TRADITIONAL_CHINESE:
                        activity.messages.add(new VoiceControlMessageBean(2, activity.context.getString(R.string.text_voice_tip_zh_HK)));
                        break;

                    case ENGLISH:
                        activity.messages.add(new VoiceControlMessageBean(2, activity.context.getString(R.string.text_voice_tip_EN)));
                        break;

                    default:
                        break;
                }
                activity.messageAdapter.notifyDataSetChanged();
            }


            // If a reply is still being spoken, the recognizer is also restarted 100 ms later on
            // the activity handler, on top of the start below.
            if (activity.speaking) {
                activity.handler.postDelayed(new RecordRestartTask(this), 100);
            }

            if ( activity.speechReady) {
                activity.startSystemRecognizer();
            } else {
                activity.prepareRecognizer();

            }
            activity.checkPermissions();
        }
	}
}
