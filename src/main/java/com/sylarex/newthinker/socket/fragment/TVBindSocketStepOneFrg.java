/*
 * Shows the first page of the socket-binding walkthrough, with a prompt picked by stepIndex, and
 * makes the next button open the socket chooser. The chooser is started through the hosting
 * activity, so the chosen socket comes back to that activity and not to this fragment.
 */
package com.sylarex.newthinker.socket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.socket.SocketChooseActivity;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class TVBindSocketStepOneFrg extends BaseFragment {
    private TextView tipText;
    private ImageView image;
    private Button nextButton;
    private int stepIndex = 0;
    private CommonViewPager viewPager;
    private int[] promptIds = new int[]{
            R.string.text_wifi_socket_bind_tv_prompt_1,
            R.string.text_wifi_socket_bind_stb_prompt_1,
    };

    public TVBindSocketStepOneFrg() {
        super();
    }

    /**
     * The pager and index are supplied by whoever builds the walkthrough pages, and stepIndex 0
     * selects the first prompt while any other value selects the second.
     */
    public TVBindSocketStepOneFrg(CommonViewPager viewPager, int stepIndex) {
        this.viewPager = viewPager;
        this.stepIndex = stepIndex;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tv_bind_socket_step_one, null);
    }

    @Override
    protected final void setupViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tip);
        image = (ImageView) view.findViewById(R.id.img);

        nextButton = (Button) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        // Only the tip text is set here, so the image keeps whatever the layout declares.
        tipText.setText(stepIndex == 0 ? promptIds[0] : promptIds[1]);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                Intent intent = new Intent(activity, SocketChooseActivity.class);
                // The request goes through getActivity(), so its result with request code 1
                // reaches the activity's onActivityResult, and this fragment's own handler is
                // never called.
                getActivity().startActivityForResult(intent, 1);
                break;
        }
    }

}
