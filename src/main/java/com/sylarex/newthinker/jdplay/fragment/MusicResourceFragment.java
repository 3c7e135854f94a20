/*
 * Entry screen that only wires clicks and keeps no data. The back image, the local view and the
 * online view each get a listener holding this fragment: MusicResourceBackListener,
 * OpenLocalMusicListener and OpenCategoryListener.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylarex.newthinker.R;

public class MusicResourceFragment extends JdPlayBaseFragment {
    private final String logTag = this.getClass().getSimpleName();
    private ImageView backButton;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the layout parameters of the root in
        // jdplay_resource_layout are not resolved against a container.
        this.rootView = inflater.inflate(R.layout.jdplay_resource_layout, null);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.activity_back);
        this.backButton.setOnClickListener(new MusicResourceBackListener(this));
        this.rootView.findViewById(R.id.local).setOnClickListener(new OpenLocalMusicListener(this));
        this.rootView.findViewById(R.id.online).setOnClickListener(new OpenCategoryListener(this));
        return this.rootView;
    }
}
