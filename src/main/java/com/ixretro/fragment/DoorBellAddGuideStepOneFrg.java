/*
 * First step of the add flow: inflates the guide layout and plays a frame animation, built from an
 * array resource, on the preview image. On next it opens step two, passing along the
 * IS_TOSEE_CAMERA flag it received in its own arguments.
 */
package com.ixretro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.utils.animutils.AnimationsContainer;

/**
 * <p>Fragment for adding device guide -- Step 1
 */
public class DoorBellAddGuideStepOneFrg extends BaseFragment
{
	private Button nextButton = null;
	private ImageView shineImage = null;
	private AnimationsContainer.FrameAnimation shineAnimation = null;

	private boolean isToSee = false;

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_doorbell_add_guide_one, null);
		return view;		
	}

	@Override
	protected final void setupViews(View view) {
		nextButton = (Button)view.findViewById(R.id.next_btn);
		shineImage = (ImageView)view.findViewById(R.id.img_show);
		nextButton.setOnClickListener(this);
		shineAnimation = AnimationsContainer.create(R.array.shine_anim, 1).attachTo(shineImage);
		shineAnimation.start();

		// getArguments must be non-null here; the flag defaults to false when the key is missing.
		isToSee = getArguments().getBoolean("IS_TOSEE_CAMERA", false);
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.next_btn:
			DoorBellAddGuideStepTwoFrg twoFrg = new DoorBellAddGuideStepTwoFrg();
			Bundle bundle = new Bundle();
			// The flag is forwarded unchanged, so each later step sees the same camera flag this
			// step received.
			bundle.putBoolean("IS_TOSEE_CAMERA", isToSee);
			twoFrg.setArguments(bundle);
			replaceFragment(twoFrg);
			break;
		}
	}

}
