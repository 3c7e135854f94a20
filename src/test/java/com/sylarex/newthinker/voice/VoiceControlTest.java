package com.sylarex.newthinker.voice;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.VoiceControlMessageBean;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;
import com.sylarex.standin.web.CloudApi;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {

    /**
     * Wraps one recognition candidate under the key the recognizer listener reads its results
     * from.
     */
    private static Bundle said(String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return b;
    }

    /**
     * Flattens each message to "type:message"; in the asserts, type 1 marks the user's quoted
     * words and type 2 the app's own lines.
     */
    private static List<String> bubbles(VoiceControlActivity v) {
        List<String> out = new ArrayList<>();
        for (VoiceControlMessageBean m : v.messages) {
            out.add(m.type + ":" + m.message);
        }
        return out;
    }

    /** Main > voice, an order said switches the home's lamp; the answer is shown and spoken. */
    @Test
    public void spokenOrderSwitchesTheLampAndTheAnswerIsSpoken() throws Exception {
        ServicesTour t = ServicesTour.login("voice@home.test").home("Flat");
        CloudApi.home(GlobalData.currentHome.mHomeId).device("{\"device_id\":1,\"md5\":\"m1\",\"name\":\"Lamp\",\"main_type\":\"sylarex\",\"property\":{\"sw\":0}}");
        t.click(R.id.voice_btn).click(R.id.voice_ripple_view);
        VoiceControlActivity v = (VoiceControlActivity) t.top();
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // A partial result comes first, as from a real recognizer, yet only the final text becomes
        // a line on the screen.
        recognizer.triggerOnPartialResults(said("turn on"));
        recognizer.triggerOnResults(said("turn on the lamp"));
        // Three lines are expected: the greeting, the quoted order and the reply.
        answers(t, v, 3);
        assertEquals(Arrays.asList("2:" + v.getString(R.string.text_voice_tip_EN), "1:\"turn on the lamp\"", "2:OK, Lamp is on"), bubbles(v));
        assertEquals("1", CloudApi.home(GlobalData.currentHome.mHomeId).devices.get(0).getAsJsonObject("property").get("sw").getAsString());
        // the device's speech engine comes up (Robolectric's never calls back by itself)
        ShadowTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Fired by hand because the shadow never reports init by itself; the answer is checked as
        // spoken only after this.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("OK, Lamp is on", engine.getLastSpokenText());
    }

    /** Voice > settings, Chinese picked: the greeting is Chinese, Mandarin is heard and the order goes as Chinese. */
    @Test
    public void chineseChosenInTheSettingsIsHeardAndAnswered() throws Exception {
        ServicesTour t = ServicesTour.login("zh@home.test").home("Flat");
        // The lamp starts switched on, so the Chinese order to close it has something to do.
        CloudApi.home(GlobalData.currentHome.mHomeId).device("{\"device_id\":1,\"md5\":\"m1\",\"name\":\"台灯\",\"main_type\":\"sylarex\",\"property\":{\"sw\":1}}");
        t.click(R.id.voice_btn).click(R.id.setting_btn).click(R.id.rl_simplefied_chinese);
        // Finishing the settings screen goes back to the voice screen, and follow then picks it up
        // as the top screen.
        t.top().finish();
        VoiceControlActivity v = (VoiceControlActivity) t.follow().click(R.id.voice_ripple_view).top();
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The language picked in the settings reaches the recognizer as its language extra.
        assertEquals("zh-CN", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognizer.triggerOnPartialResults(said("关闭"));
        recognizer.triggerOnResults(said("关闭台灯"));
        answers(t, v, 3);
        assertEquals(Arrays.asList("2:你好，有什么可以帮你？", "1:\"关闭台灯\"", "2:好的，已关闭台灯"), bubbles(v));
    }

    /** Nothing recognised, and a voice service that can't be reached: each gets the screen's own spoken answer. */
    @Test
    public void noMatchAndUnreachableServiceAreAnswered() throws Exception {
        ServicesTour t = ServicesTour.login("err@home.test").home("Flat");
        VoiceControlActivity v = (VoiceControlActivity) t.click(R.id.voice_btn).click(R.id.voice_ripple_view).top();
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // A no-match error gets the screen's own tip as the second line, after the greeting.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        t.follow();
        assertEquals("2:" + v.getString(R.string.text_voice_tip_error7_EN), bubbles(v).get(1));
        WebStandIn.stop();
        t.click(R.id.voice_ripple_view).click(R.id.voice_ripple_view);
        recognizer.triggerOnPartialResults(said("turn on the lamp"));
        recognizer.triggerOnResults(said("turn on the lamp"));
        // Four lines: the greeting, the no-match tip, the quoted order and the failure answer.
        answers(t, v, 4);
        assertEquals("2:" + v.getString(R.string.text_voice_control_faild), bubbles(v).get(3));
        ShadowTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Both answers are spoken in order once init is reported, so texts asked for before the
        // engine was up are kept.
        assertEquals(Arrays.asList(v.getString(R.string.text_voice_tip_error7_EN), v.getString(R.string.text_voice_control_faild)), engine.getSpokenTextList());
    }

    /** Runs the app until the voice service's answer, the screen's n-th line, is on it. */
    private static void answers(ServicesTour t, VoiceControlActivity v, int n) throws InterruptedException {
        // At most 50 rounds of 100 ms, about 5 seconds; on a timeout it returns without failing,
        // so the assertion after the call reports it.
        for (int i = 0; i < 50 && v.messages.size() < n; i++) {
            Thread.sleep(100);
            t.follow();
        }
    }
}
