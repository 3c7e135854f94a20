package com.sylarex.newthinker.jdplay.fragment;

import com.garrafen.support.jdplay.sdk.JdMusicResourceContract;
import com.garrafen.support.jdplay.sdk.JdMusicResourcePresenter;

import java.util.List;

/**
 * A page of online music. Pages that list the speaker's resources through the presenter get its
 * results here; web pages list none.
 */
public abstract class JdPlayBaseOnlineFragment extends JdPlayBaseFragment implements JdMusicResourceContract.View {
    JdMusicResourcePresenter presenter;

    @Override
    public void setMusicResource(List<?> dataSet, boolean isLast, boolean hasMore) {
    }

    @Override
    public void onOperationFail(int code, String msg) {
    }
}
