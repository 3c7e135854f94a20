/*
 * First guide page: it shows an image for the device type it was given and moves the pager to
 * index 1 when next is pressed.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class GuidePowerFrg extends BaseFragment {

    private CommonViewPager viewPager;
    private AddDevType devType;

    /**
     * Both the pager and the type are required, because this class has no no-argument constructor.
     */
    public GuidePowerFrg(CommonViewPager viewPager, AddDevType devType) {
        this.viewPager = viewPager;
        this.devType = devType;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_power_frg, null);
    }

    @Override
    protected final void setupViews(View view) {
        Log.e("GuidePowerFrg", "GuidePowerFrg++++++++++++++++++++++");
        ImageView typeImage = (ImageView) view.findViewById(R.id.type_img);
        // Only Thinker and ThinkerPro set an image; any other type keeps whatever image the layout
        // defines.
        switch (devType) {
            case Thinker:
                typeImage.setImageResource(R.drawable.guide_thinker_img1);
                break;
            case ThinkerPro:
                typeImage.setImageResource(R.drawable.icon_thinker_pro);
                break;
        }
        view.findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
