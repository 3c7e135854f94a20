/*
 * Camera smart-config guide page that reuses the box and socket layout with a camera picture and
 * tip. Next-button clicks go to CameraGuideClickListener, so the fragment's own onClick stays
 * empty.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;

@SuppressLint("ValidFragment")
public class CamerSmartCongifGuideFrg extends BaseFragment {
    private ImageView guideImage;
    private TextView guideText;
    private boolean initialized;

    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.boxandsocket_power_frg, null);
    }

    protected final void setupViews(View parentView) {
        // The listener is given this fragment so the click can act on the page that owns it.
        parentView.findViewById(R.id.next_btn).setOnClickListener(new CameraGuideClickListener(this));
        guideImage = (ImageView) parentView.findViewById(R.id.guide_img);
        guideText = (TextView) parentView.findViewById(R.id.text_box_guide);
        // The picture is set as the view background, not as the image resource that
        // BoxAndSocketGuideFrg uses for the same view.
        guideImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcamera_pic));
        guideText.setText(R.string.text_smart_config_tip);
        // Becomes true only after every view has been bound and filled in setupViews.
        this.initialized = true;
    }

    public final void initData() {
    }

    public void onClick(View view) {
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }
}
