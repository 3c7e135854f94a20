/*
 * Runs a voice-control screen. Speech is captured either by the Baidu recognizer, whose callbacks
 * arrive through RecognizerEventListener.Callback, or by the platform recognition activity, whose
 * result returns in onActivityResult. Partial and final text appear as chat bubbles in a
 * RecyclerView, and final text is sent as an order through VoiceControlTask. Recognition errors
 * add a spoken reply bubble, using the Baidu synthesizer or the platform TextToSpeech. The
 * messages list is shared with the adapter and must be followed by notifyDataSetChanged after each
 * change. The awaitingNewMessage flag is set by prepareRecognizer and cleared by the first result,
 * which decides whether a bubble is added or the last one is overwritten.
 */
package com.sylarex.newthinker.voice;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.VoiceControlAdapter;
import com.sylarex.newthinker.adapter.VoiceTipsFragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.VoiceControlMessageBean;
import com.sylarex.newthinker.been.VoiceControlOrderBean;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.Rate;
import com.sylarex.newthinker.renderer.CircleProgressRenderer;
import com.sylarex.newthinker.renderer.Renderer;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.VoiceControlTask;
import com.sylarex.newthinker.utils.VoiceControlUtil;
import com.sylarex.newthinker.view.VoiceRippleView;
import com.sylarex.newthinker.voice.baidu.RecognizerEventListener;
import com.sylarex.newthinker.voice.baidu.VoiceRecognizer;
import com.sylarex.newthinker.voice.speak.BaseSynthesizer;
import com.sylarex.newthinker.voice.speak.NonBlockSynthesizer;
import com.sylarex.newthinker.voice.speak.SynthesizerConfig;
import com.sylarex.newthinker.voice.speak.UiMessageListener;
import com.gl.LanguageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceControlActivity extends BaseActivity implements RecognizerEventListener.Callback {
    /**
     * Created in onCreate with a NonBlockSynthesizer and freed in onDestroy. Its speak and stop
     * return codes go through reportError.
     */
    protected BaseSynthesizer synthesizer;
    /**
     * Started with recognizerParams on each startRecognizer call, so any pid change made in
     * onResume takes effect on the next start.
     */
    protected VoiceRecognizer recognizer;
    private RelativeLayout titleBar;
    private ImageView closeButton;
    private ImageView settingButton;
    RecyclerView recyclerView;
    RecyclerView tipRecyclerView;
    private Renderer renderer;
    VoiceRippleView rippleView;
    VoiceControlAdapter messageAdapter;
    private VoiceTipsFragmentAdapter tipsAdapter;
    //是否处于说话状态
    boolean speaking = false;
    //是否等待增加新的对话框，决定是否增加新列
    boolean awaitingNewMessage = false;
    /**
     * Mirrors the LANGUAGE_FIRST_SET preference as read by loadLanguage. When true, onClick stores
     * the current language before opening settings.
     */
    private boolean useSystemLanguage = true;
    /**
     * True only when VoiceControlUtil reports both a non-Chinese language and an available speech
     * recognizer. It also picks the progress stroke colour. startSystemRecognizer sets it false
     * once the platform recognizer turns out to be missing.
     */
    boolean speechReady = false;
    boolean useSystemTts = false;
    /**
     * Null until loadLanguage runs, so it is read by the pid choice and the error messages only
     * after that call.
     */
    LanguageType languageType;
    //百度合成请求配置
    protected String appId = "YOUR_APP_ID";
    protected String apiKey = "YOUR_API_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";
    protected TtsMode ttsMode = TtsMode.ONLINE;
    TextToSpeech textToSpeech = null;
    /**
     * Passed whole to recognizer.start each time, so the "pid" entry is rewritten in place rather
     * than rebuilding the map.
     */
    protected Map<String, Object> recognizerParams = new HashMap<>();
    /**
     * The same list instance is handed to VoiceControlAdapter. Type 1 entries hold recognized user
     * text and type 2 entries hold spoken error replies.
     */
    List<VoiceControlMessageBean> messages = new ArrayList<>();
    private List<String> tips = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_control);
        // Both checks must pass; a non-Chinese language without a recognizer, or the reverse,
        // leaves this false.
        speechReady = VoiceControlUtil.isNonChineseLanguage() &&
                VoiceControlUtil.hasSpeechRecognizer(context);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        tipRecyclerView = (RecyclerView) findViewById(R.id.tip_recyclerview);
        rippleView = (VoiceRippleView) findViewById(R.id.voice_ripple_view);
        initTitleBar(titleBar);
        closeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        //初始化文字转换语音
        textToSpeech = new TextToSpeech(context, new TtsInitListener(this));
        rippleView.setRecordingListener(new RecordingLogListener(this));
        rippleView.setRippleSampleRate(Rate.LOW);
        rippleView.setRippleDecayRate(Rate.HIGH);
        rippleView.setBackgroundRippleRatio(1.4);

        rippleView.setRecordDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_record),
                ContextCompat.getDrawable(context, R.drawable.icon_voice_recording));
        rippleView.setIconSize(60);
        // This second call leaves 1.2 as the ratio in effect, replacing the 1.4 set above.
        rippleView.setBackgroundRippleRatio(1.2);
        rippleView.setOnClickListener(new RecordButtonClickListener(this));

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(this, R.color.white));
        fillPaint.setAntiAlias(true);

        Paint fillPaint2 = new Paint();
        fillPaint2.setStyle(Paint.Style.FILL);
        // Because & binds tighter than |, this keeps the RGB bits and forces the alpha to 0x40.
        // For example, 0xFFFFFFFF becomes 0x40FFFFFF, about a quarter opacity.
        fillPaint2.setColor(ContextCompat.getColor(this, R.color.white) & 0x00ffffff | 0x40000000);
        fillPaint2.setAntiAlias(true);

        Paint centerFill = new Paint();
        centerFill.setAntiAlias(true);
        centerFill.setColor(0xFFFFFFFF);
        centerFill.setStyle(Paint.Style.FILL);

        Paint strokeFill = new Paint();
        // When speechReady is true the progress stroke is transparent, so only the fills show;
        // otherwise the accent colour draws it.
        strokeFill.setColor(ContextCompat.getColor(this,
                speechReady ? android.R.color.transparent : R.color.colorAccent));
        strokeFill.setStrokeWidth(20);
        strokeFill.setAntiAlias(true);
        strokeFill.setStrokeCap(Paint.Cap.SQUARE);
        strokeFill.setStyle(Paint.Style.STROKE);
        renderer = new CircleProgressRenderer(fillPaint, fillPaint2, centerFill, strokeFill, 10000.0);
        if (renderer instanceof CircleProgressRenderer) {
            ((CircleProgressRenderer) renderer).setStrokeWidth(20);
        }
        rippleView.setRenderer(renderer);

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter reads the same messages list, which is empty at this point. Bubbles are
        // added later by the recognition callbacks.
        messageAdapter = new VoiceControlAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(messageAdapter);

        tipRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tipRecyclerView.setHasFixedSize(true);
        tipRecyclerView.setLayoutAnimation(animationController);
        tipsAdapter = new VoiceTipsFragmentAdapter(context, tips);
        tipRecyclerView.setAdapter(tipsAdapter);
        tipRecyclerView.setVisibility(View.VISIBLE);
        // loadLanguage must run before the pid choice below, because languageType is still null
        // until then.
        loadLanguage();
        checkPermissions();
        //语音识别
        RecognizerEventListener oralListener = new RecognizerEventListener(this.handler, this);
        recognizer = new VoiceRecognizer(this, oralListener);
        // Recognizer options sent on every start: DNN voice detection, a 2000 ms endpoint timeout
        // and volume reporting, which feeds onVolume. The sound entries pass raw resource ids.
        recognizerParams.put("vad", "dnn");
        recognizerParams.put("decoder", 0);
        recognizerParams.put("vad.endpoint-timeout", 2000);
        recognizerParams.put("accept-audio-volume", true);
        recognizerParams.put("sound_start", R.raw.bdspeech_recognition_start);
        recognizerParams.put("sound_end", R.raw.bdspeech_speech_end);
        recognizerParams.put("sound_success", R.raw.bdspeech_recognition_success);
        recognizerParams.put("sound_error", R.raw.bdspeech_recognition_error);
        recognizerParams.put("sound_cancel", R.raw.bdspeech_recognition_cancel);
        //设置语言
        if (languageType == LanguageType.SIMPLIFIED_CHINESE || languageType == LanguageType.TRADITIONAL_CHINESE) {
            recognizerParams.put("pid", 1536);
        } else {
            recognizerParams.put("pid", 1737);
        }
        //语音合成
        LoggerProxy.printable(true);
        // Synthesizer status messages go to the same handler used by the recognizer listener and
        // reportError.
        UiMessageListener msgListener = new UiMessageListener(this.handler);
        Map<String, String> params = new HashMap<>();
        //发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "5");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        // Parameter values are strings; the speaker, volume, speed and pitch values above are
        // written as the text "0" and "5".
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        SynthesizerConfig config = new SynthesizerConfig(this.appId, this.apiKey, this.secretKey,
                this.ttsMode, params, msgListener);
        this.synthesizer = new NonBlockSynthesizer(this, config, this.handler);
        Log.e("VoiceControlActivity", "bindDatas: ");
        // The tips list was handed to tipsAdapter while still empty, so it is filled here and the
        // adapter is notified below. The first entry is a title and the remaining five are wrapped
        // in quotes.
        tips.clear();
        tips.addAll(new ArrayList<String>(Arrays.asList(context.getString(R.string.text_voice_tip_title),
                "\"" + context.getString(R.string.text_voice_tip1) + "\"",
                "\"" + context.getString(R.string.text_voice_tip2) + "\"",
                "\"" + context.getString(R.string.text_voice_tip3) + "\"",
                "\"" + context.getString(R.string.text_voice_tip4) + "\"",
                "\"" + context.getString(R.string.text_voice_tip5) + "\""
        )));
        tipRecyclerView.setVisibility(View.VISIBLE);
        // The tip list starts visible and the conversation list hidden; the code here does not
        // switch them back.
        recyclerView.setVisibility(View.GONE);
        RecyclerView mRecyclerView = tipRecyclerView;
        Log.e("VoiceControlActivity", "runLayoutAnimation: ");
        // The layout animation is set again and scheduled after notifyDataSetChanged so the newly
        // filled tip rows animate in from the bottom.
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mRecyclerView.getContext(), R.anim.layout_animation_from_bottom));
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    void loadLanguage() {
        // Defaults to true, so a fresh install follows the system language.
        useSystemLanguage = SharePrefUtil.getBoolean(context, "LANGUAGE_FIRST_SET", true);
        Log.e("VoiceControlActivity", " isUseSystemDefaultLanguage:::" + useSystemLanguage);
        if (useSystemLanguage) {
            languageType = VoiceControlUtil.getLanguageType();
        } else {
            // Any stored value other than 0 selects English. For example, a stored 2 gives
            // ENGLISH, while 0 gives Traditional Chinese only if the system language is
            // Traditional Chinese and Simplified Chinese otherwise.
            if (SharePrefUtil.getInt(context, "LANGUAGE_TYPE", 0) == 0) {
                if (VoiceControlUtil.getLanguageType() == LanguageType.TRADITIONAL_CHINESE) {
                    languageType = LanguageType.TRADITIONAL_CHINESE;
                } else {
                    languageType = LanguageType.SIMPLIFIED_CHINESE;
                }
            } else {
                languageType = LanguageType.ENGLISH;
            }
        }
        Log.e("VoiceControlActivity", " isUseSystemDefaultLanguage:::" + useSystemLanguage + " languageType:" + languageType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10011 is the request code used by startSystemRecognizer. Cancelled or empty results are
        // ignored.
        if (requestCode == 10011
                && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results.size() > 0) {
                String text = results.get(0);

                if (rippleView.isRecording()) {
                    rippleView.stopRecording();
                }

                // The order is sent with the raw recognized text, before any Traditional Chinese
                // conversion, which only affects the displayed bubble.
                sendVoiceOrder(text);

                if (languageType == LanguageType.TRADITIONAL_CHINESE) {
                    text = VoiceControlUtil.convertText(text);
                }
                Log.e("VoiceControlActivity", "onResult: " + text);
                // A bubble is added only if prepareRecognizer armed the flag. Otherwise nothing is
                // added and the list is just refreshed.
                if (awaitingNewMessage) {
                    messages.add(new VoiceControlMessageBean(1,
                            "\"" + text + "\""));
                    awaitingNewMessage = false;
                }
                messageAdapter.notifyDataSetChanged();
                // Scrolls to the last row so the newest bubble is visible; with an empty list this
                // is position -1.
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void messageDeal(Message msg) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.setting_btn:
                // When the screen follows the system language, the language it resolved to is
                // saved as LANGUAGE_TYPE by enum ordinal before the settings screen opens.
                if (useSystemLanguage) {
                    SharePrefUtil.putInt(context, "LANGUAGE_TYPE", languageType.ordinal());
                }
                // Request code 10 is not handled in onActivityResult. The new choice is instead
                // read back by onResume when this screen returns.
                startActivityForResult(new Intent(context, VoiceLanguageSetAty.class), 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the preferences each time the screen returns to the foreground, then re-chooses
        // the pid with the same rule as onCreate.
        loadLanguage();
        //设置语言
        if (languageType == LanguageType.SIMPLIFIED_CHINESE || languageType == LanguageType.TRADITIONAL_CHINESE) {
            recognizerParams.put("pid", 1536);
        } else {
            recognizerParams.put("pid", 1737);
        }
        Log.e("VoiceControlActivity", " languageType:::" + languageType);
    }

    /**
     * 开始百度语音识别
     */
    protected final void startRecognizer() {
        //传入识别参数
        recognizer.start(recognizerParams);
    }

    /**
     * A return code of 0 passes silently. Any other code is posted to the handler as a Message
     * whose obj holds the code and method name.
     */
    private void reportError(int ret, String msg) {
        String errorMsg;
        if (ret != 0) {
            errorMsg = "error code :" + ret + " method:" + msg
                    + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ";
            Message message = Message.obtain();
            message.obj = errorMsg;
            handler.sendMessage(message);
        }
    }

    final void speakText(String text) {
        speaking = true;
        // The platform engine is used only when all three hold: network available, useSystemTts
        // set, and English. Every other case goes to the Baidu synthesizer.
        if (NetWortUtil.isNetworkAvailable(context) && useSystemTts && languageType == LanguageType.ENGLISH) {
            // QUEUE_ADD appends the utterance after anything already playing instead of
            // interrupting it.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            reportError(synthesizer.speak(text), "speak");
        }
    }

    /** A new utterance: its first partial result adds the user's bubble. */
    final void prepareRecognizer() {
        // Cleared by the first onPartialResult or by a platform result in onActivityResult,
        // whichever comes first.
        awaitingNewMessage = true;
        startRecognizer();
    }

    /** Recording began while an answer was being spoken: the answer is cut and listening starts over. */
    final void restartRecognizer() {
        stopSpeaking();
        // When speechReady is true only the speech is cut; the Baidu recognizer is not restarted
        // here.
        if (!speechReady) {
            stopRecognizer();
            startRecognizer();
        }
    }

    final void stopRecognizer() {
        recognizer.stop();
    }

    final void stopSpeaking() {
        // The flag is cleared before stopping, and a nonzero result from the synthesizer's stop is
        // reported like a failed speak.
        speaking = false;
        reportError(synthesizer.stop(), "stop");
    }

    final void startSystemRecognizer() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please start your voice");
        try {
            // The result returns in onActivityResult under request code 10011.
            startActivityForResult(intent, 10011);
        } catch (ActivityNotFoundException e) {
            //没有系统语音识别时改用百度识别
            speechReady = false;
            startRecognizer();
        }
    }

    @Override
    protected void onDestroy() {
        // Both engines are released before super.onDestroy. textToSpeech is nulled so the guard
        // prevents a second shutdown.
        recognizer.release();
        synthesizer.release();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        Log.i("VoiceControlActivity", "onDestory");
        super.onDestroy();
    }

    void checkPermissions() {
        String[] items = new String[]{
                permission.RECORD_AUDIO,
                permission.ACCESS_NETWORK_STATE,
                permission.INTERNET,
                permission.READ_PHONE_STATE,
                permission.WRITE_EXTERNAL_STORAGE,
                permission.MODIFY_AUDIO_SETTINGS,
                permission.WRITE_SETTINGS,
                permission.ACCESS_WIFI_STATE,
                permission.CHANGE_WIFI_STATE
        };
        // Only permissions not yet granted are collected. When all are granted, no request is
        // made.
        List<String> requested_permissions_list = new ArrayList<String>();
        for (String item : items) {
            if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
                requested_permissions_list.add(item);
            }
        }
        // The array is sized to the list so toArray fills it directly instead of allocating a new
        // one.
        String[] request_permissions = new String[requested_permissions_list.size()];
        if (!requested_permissions_list.isEmpty()) {
            ActivityCompat.requestPermissions(this, requested_permissions_list.toArray(request_permissions), 123);
        }
    }

    @Override
    public final void onEnd() {
        // The ripple stops only if it is still recording, since onResult or onError may already
        // have stopped it.
        if (rippleView.isRecording()) {
            rippleView.stopRecording();
        }
        Log.e("VoiceControlActivity", "onEnd: ");
    }

    @Override
    public final void onResult(String text) {
        if (rippleView.isRecording()) {
            rippleView.stopRecording();
        }

        // The order gets the untranslated text. The Traditional Chinese conversion below only
        // changes what is displayed.
        sendVoiceOrder(text);

        if (languageType == LanguageType.TRADITIONAL_CHINESE) {
            text = VoiceControlUtil.convertText(text);
        }
        Log.e("VoiceControlActivity", "onResult: " + text);
        // Overwrites the last bubble rather than adding one, so it relies on onPartialResult
        // having added the user's bubble first. With an empty list this get would fail.
        messages.get(messages.size() - 1).setMessage("\"" + text + "\"");
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public final void onPartialResult(String result) {
        Log.e("VoiceControlActivity", "onPartialResult: " + result);
        if (languageType == LanguageType.TRADITIONAL_CHINESE) {
            result = VoiceControlUtil.convertText(result);
        }
        // The first partial result of an utterance creates a type 1 bubble. Later partials
        // overwrite that same last entry, so the bubble grows in place.
        if (awaitingNewMessage) {
            messages.add(new VoiceControlMessageBean(1,
                    "\"" + result + "\""));
            awaitingNewMessage = false;
        } else {
            messages.get(messages.size() - 1).setMessage("\"" + result + "\"");
        }
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    private void sendVoiceOrder(String text) {
        Log.e("VoiceControlActivity", "handleOrder: -------------------> ");
        // A new task is built for each order, and its result goes to a RecognizeResultListener
        // bound to this activity.
        VoiceControlTask task = new VoiceControlTask(new RecognizeResultListener(this));
        // Only ENGLISH sends "EN"; both Chinese variants send "CN". GlobalData.currentHome must be
        // set before any order is sent.
        if (languageType == LanguageType.ENGLISH) {
            task.sendOrder(new VoiceControlOrderBean(text, GlobalData.currentHome.mHomeId, "EN"));
        } else {
            task.sendOrder(new VoiceControlOrderBean(text, GlobalData.currentHome.mHomeId, "CN"));
        }
    }

    @Override
    public final void onVolume(int volumePercent, int volume) {
        // Only the raw volume drives the ripple; volumePercent is just logged.
        Log.e("VoiceControlActivity", "volumePercent  = " + volumePercent + " ; volume = " + volume);
        if (rippleView.isRecording()) {
            rippleView.setVolume(volume);
        }
    }

    @Override
    public final void onError(int errorType, int errorCode) {
        Log.e("VoiceControlActivity", "onError: ");
        if (rippleView.isRecording()) {
            rippleView.stopRecording();
        }
        // Each branch adds one type 2 bubble in the current language and speaks it. For example,
        // errorType 3 with errorCode 3102 in ENGLISH adds the error3101_EN string. Any errorType
        // besides 3 and 7 gets the generic message.
        switch (errorType) {
            case 3:
                switch (errorCode) {
                    case 3101:
                    case 3102:
                        switch (languageType) {
                            case SIMPLIFIED_CHINESE:
                                messages.add(new VoiceControlMessageBean(2,
                                        context.getString(R.string.text_voice_tip_error3101_zh_CN)));
                                break;
                            case TRADITIONAL_CHINESE:
                                messages.add(new VoiceControlMessageBean(2, context.getString(R.string.text_voice_tip_error3101_zh_HK)));

                                break;
                            case ENGLISH:
                                messages.add(new VoiceControlMessageBean(2,
                                        context.getString(R.string.text_voice_tip_error3101_EN)));

                                break;
                        }
                        break;
                    default:
                        switch (languageType) {
                            case SIMPLIFIED_CHINESE:
                                messages.add(new VoiceControlMessageBean(2,
                                        context.getString(R.string.text_voice_tip_error3_zh_CN)));
                                break;
                            case TRADITIONAL_CHINESE:
                                messages.add(new VoiceControlMessageBean(2,
                                        context.getString(R.string.text_voice_tip_error3_zh_HK)));
                                break;
                            case ENGLISH:
                                messages.add(new VoiceControlMessageBean(2,
                                        context.getString(R.string.text_voice_tip_error3_EN)));
                                break;
                        }
                        break;
                }
                // Speaks the bubble just added, by reading its message field from the end of the
                // list.
                speakText(messages.get(messages.size() - 1).message);
                messageAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                break;
            case 7:
                switch (languageType) {
                    case SIMPLIFIED_CHINESE:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error7_zh_CN)));
                        break;
                    case TRADITIONAL_CHINESE:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error7_zh_HK)));
                        break;
                    case ENGLISH:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error7_EN)));
                        break;
                }
                // Same pattern as the type 3 branch: speak the newly added reply, then refresh and
                // scroll.
                speakText(messages.get(messages.size() - 1).message);
                messageAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                break;
            //识别错误
            default:
                switch (languageType) {
                    case SIMPLIFIED_CHINESE:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error_zh_CN)));
                        break;
                    case TRADITIONAL_CHINESE:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error_zh_HK)));
                        break;
                    case ENGLISH:
                        messages.add(new VoiceControlMessageBean(2,
                                context.getString(R.string.text_voice_tip_error_EN)));
                        break;
                }
                // If languageType matched none of the three cases, nothing was added, and this
                // line speaks whatever bubble was last.
                speakText(messages.get(messages.size() - 1).message);
                messageAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                break;
        }
    }
}
