/*
 * Shows the second walkthrough page, with a prompt and picture picked by stepIndex, and makes the
 * next button move the shared pager forward to the third page.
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
public class TVBindSocketStepTwoFrg extends BaseFragment {
    private TextView tipText;
    private ImageView image;
    private Button nextButton;
    private int stepIndex = 0;
    private CommonViewPager viewPager;
    private int[] promptIds = new int[]{
            R.string.text_wifi_socket_bind_tv_prompt_2,
            R.string.text_wifi_socket_bind_stb_prompt_2,
    };
    private int[] imageIds = new int[]{
            R.drawable.icon_socket_binding_tv_step2,
            R.drawable.icon_socket_binding_stb_step2,
    };

    public TVBindSocketStepTwoFrg() {
        super();
    }

    /**
     * The pager passed here is the one the next button drives, and it must be non-null for that
     * click to work.
     */
    public TVBindSocketStepTwoFrg(CommonViewPager viewPager, int stepIndex) {
        this.viewPager = viewPager;
        this.stepIndex = stepIndex;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tv_bind_socket_step_two, null);
    }

    @Override
    protected final void setupViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tip);
        image = (ImageView) view.findViewById(R.id.img);

        nextButton = (Button) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        // A stepIndex of 0 picks the first entry of each array and any other value picks the
        // second.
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
                // Index 2 is the third page of the shared pager.
                viewPager.setCurrentItem(2);
                break;
        }
    }

}
