/*
 * Turns one recognizer result string into a spoken reply and a new conversation row. It runs on
 * the UI thread because it touches the adapter and the RecyclerView. A result of exactly "Fail" is
 * replaced by a localized failure string, and anything else is parsed as JSON and its "txt" field
 * is used. In both paths the text is converted for Traditional Chinese, spoken, appended as a type
 * 2 message, and the list scrolls to the last row.
 */
package com.sylarex.newthinker.voice;

import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.VoiceControlMessageBean;
import com.sylarex.newthinker.utils.VoiceControlUtil;
import com.gl.LanguageType;

import org.json.JSONObject;

final class RecognizeResultTask implements Runnable{
	
	final RecognizeResultListener outer;
    final String text;

	RecognizeResultTask(RecognizeResultListener recordResultListener, String txt) {
		outer = recordResultListener;
		text = txt;
	}
	
	@Override
	public final void run() {
        Log.e("PushHistryFragment", " result:" + text);
        if (!text.equals("Fail")) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                Log.e("PushHistryFragment", " result:" + text);
                String str = jsonObject.getString("txt");

                if (outer.activity.languageType == LanguageType.TRADITIONAL_CHINESE) {
                    str = VoiceControlUtil.convertText(str);
                }
                outer.activity.speakText(str);

                outer.activity.messages.add(new VoiceControlMessageBean(2,str));
                outer.activity.messageAdapter.notifyDataSetChanged();
                outer.activity.recyclerView.scrollToPosition(outer.activity.messageAdapter.getItemCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String answer = outer.activity.context.getString(R.string.text_voice_control_faild);
            if (outer.activity.languageType == LanguageType.TRADITIONAL_CHINESE) {
                answer = VoiceControlUtil.convertText(answer);
            }
            outer.activity.speakText(answer);

            outer.activity.messages.add(new VoiceControlMessageBean(2, answer));
            outer.activity.messageAdapter.notifyDataSetChanged();
            outer.activity.recyclerView.scrollToPosition(outer.activity.messageAdapter.getItemCount() - 1);
        }
	}
}
