/*
 * Shows a voice panel with two lists: a tips list that is visible at first and animated in, and a
 * conversation list that replaces it once the user interacts. A VoiceRippleView drawn by a
 * CircleProgressRenderer serves as the record control. Clicking it toggles recording, and the view
 * reports start and stop back to this fragment, which shows a toast for each. onViewCreated must
 * run before onClick, because it assigns the views and adapters that onClick uses. The close
 * button hides the fragment and empties both lists.
 */
package com.sylarex.newthinker.voice;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.VoiceFragmentAdapter;
import com.sylarex.newthinker.adapter.VoiceTipsFragmentAdapter;
import com.sylarex.newthinker.callback.ConnectionCallback;
import com.sylarex.newthinker.enumdata.Rate;
import com.sylarex.newthinker.renderer.CircleProgressRenderer;
import com.sylarex.newthinker.renderer.Renderer;
import com.sylarex.newthinker.view.VoiceRippleView;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragment extends Fragment implements View.OnClickListener, ConnectionCallback {
    private ImageView closeButton;
    private ImageView voiceButton;
    private RecyclerView recyclerView;
    private VoiceFragmentAdapter adapter;
    /**
     * Backing list for the conversation adapter. The close button clears it and notifies the
     * adapter, so a reopened panel starts empty.
     */
    private List<String> items = new ArrayList<>();
    private RecyclerView tipRecyclerView;
    private VoiceTipsFragmentAdapter tipsAdapter;
    /**
     * Backing list for the tips adapter. All three click cases clear it and refresh tipsAdapter.
     */
    private List<String> tipItems = new ArrayList<>();
    private VoiceRippleView rippleView;
    private Renderer renderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // attachToRoot is false so that the fragment manager, not the inflater, adds the view to
        // parent.
        View mainView = inflater.inflate(R.layout.fragment_voice_layout, parent, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View mainView, Bundle savedInstanceState) {
        Log.e("VoiceFragment", "onViewCreated: ");
        super.onViewCreated(mainView, savedInstanceState);
        closeButton = (ImageView) mainView.findViewById(R.id.close_btn);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerview);
        tipRecyclerView = (RecyclerView) mainView.findViewById(R.id.tip_recyclerview);
        rippleView = (VoiceRippleView) mainView.findViewById(R.id.voice_ripple_view);
        voiceButton = (ImageView) mainView.findViewById(R.id.voice_btn);

        // This animation is applied only to the tips list, so only tip rows animate in when that
        // list is laid out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        adapter = new VoiceFragmentAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        tipRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tipRecyclerView.setHasFixedSize(true);
        tipRecyclerView.setLayoutAnimation(controller);
        tipsAdapter = new VoiceTipsFragmentAdapter(getActivity(), tipItems);
        tipRecyclerView.setAdapter(tipsAdapter);
        tipRecyclerView.setVisibility(View.VISIBLE);

        // configure wave recorder
        rippleView.setRippleSampleRate(Rate.LOW);
        rippleView.setRippleDecayRate(Rate.HIGH);
        rippleView.setBackgroundRippleRatio(1.4);
        // Routes the ripple view's recording start and stop events to onRecordingStarted and
        // onRecordingStopped below.
        rippleView.setRecordingListener(this);
        rippleView.setRecordDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ui_icon_lighton_black_selectl),
                ContextCompat.getDrawable(getContext(), R.drawable.ui_icon_lighton_black_selectl));
        rippleView.setIconSize(10);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        paint.setAntiAlias(true);

        Paint rippleRenderPaint = new Paint();
        rippleRenderPaint.setStyle(Paint.Style.FILL);
        // Keeps the primary colour's RGB and forces alpha to 0x40, about 25% opaque. For example,
        // 0xFF3F51B5 becomes 0x403F51B5, so ripples show as a faint tint of the main circle.
        rippleRenderPaint.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary) & 0x00FFFFFF | 0x40000000);
        rippleRenderPaint.setAntiAlias(true);

        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.FILL);

        Paint progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        progressPaint.setStrokeWidth(0);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStyle(Paint.Style.STROKE);

        renderer = new CircleProgressRenderer(paint, rippleRenderPaint, iconPaint, progressPaint, 2000);
        if (renderer instanceof CircleProgressRenderer) {
            ((CircleProgressRenderer) renderer).setStrokeWidth(10);
        }
        rippleView.setRenderer(renderer);
        // The ripple view, the close button and the voice button all share onClick below, which
        // dispatches on view id.
        rippleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // Hiding keeps the fragment and its views alive, so clearing both lists afterwards
                // resets what the panel shows when it appears again.
                getFragmentManager().beginTransaction().hide(this).commit();
                items.clear();
                tipItems.clear();
                adapter.notifyDataSetChanged();
                tipsAdapter.notifyDataSetChanged();
                break;
            case R.id.voice_ripple_view:
                Toast.makeText(getActivity(), 0.0 + "", Toast.LENGTH_SHORT).show();
                tipItems.clear();
                tipsAdapter.notifyDataSetChanged();
                tipRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Toggles on the view's own recording state; the resulting start or stop is
                // reported through the recording callbacks below.
                if (rippleView.isRecording()) {
                    rippleView.stopRecording();
                } else {
                    rippleView.startRecording();
                }
                break;
            // Unlike the ripple view, this button only swaps the lists and does not start
            // recording.
            case R.id.voice_btn:
                tipItems.clear();
                tipsAdapter.notifyDataSetChanged();
                tipRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onRecordingStopped() {
        Toast.makeText(getActivity(), "停止了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRecordingStarted() {
        Toast.makeText(getActivity(), "开始了", Toast.LENGTH_SHORT).show();
    }
}
