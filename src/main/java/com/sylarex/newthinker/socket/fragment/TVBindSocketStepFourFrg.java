/*
 * Shows the final page of the socket-binding walkthrough, where a prompt and picture are picked by
 * stepIndex and the next button closes the hosting activity. Only the constructor that takes a
 * pager and an index sets stepIndex, and the no-argument constructor leaves it at 0, so that path
 * shows the first entries.
 */
package com.sylarex.newthinker.socket.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class TVBindSocketStepFourFrg extends BaseFragment {
    private TextView tipText;
    private ImageView image;
    private Button nextButton;
    private int stepIndex = 0;
    private CommonViewPager viewPager;
    /**
     * The prompt array and the image array are indexed in parallel: entry 0 goes with stepIndex 0
     * and entry 1 with any other value.
     */
    private int[] promptIds = new int[]{
            R.string.text_wifi_socket_bind_tv_prompt_4,
            R.string.text_wifi_socket_bind_stb_prompt_4,
    };
    private int[] imageIds = new int[]{
            R.drawable.icon_socket_binding_tv_step4,
            R.drawable.icon_socket_binding_stb_step4,
    };

    public TVBindSocketStepFourFrg() {
        super();
    }

    public TVBindSocketStepFourFrg(CommonViewPager viewPager, int stepIndex) {
        this.viewPager = viewPager;
        this.stepIndex = stepIndex;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tv_bind_socket_step_four, null);
    }

    @Override
    protected final void setupViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tip);
        image = (ImageView) view.findViewById(R.id.img);

        nextButton = (Button) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        // Any non-zero stepIndex picks entry 1, so 1, 2 or -1 all show the second prompt and never
        // read past the two-element arrays.
        tipText.setText(stepIndex == 0 ? promptIds[0] : promptIds[1]);
        image.setImageResource(stepIndex == 0 ? imageIds[0] : imageIds[1]);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // The next button ends the whole hosting activity rather than moving the pager, so
                // this is the last page.
                getActivity().finish();
                break;
        }
    }

}
