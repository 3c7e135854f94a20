/*
 * Declares a paged browse of music resources: a presenter loads a BCategory, then more pages, or
 * plays a song list or a category. The view gets each page together with its paging flags.
 */
package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

import java.util.List;

/**
 * Browsing the device's music resources page by page.
 */
public interface JdMusicResourceContract {
    interface View {
        /**
         * The list is untyped (List<?>), so the view must check element types itself; isLast and
         * hasMore arrive as separate flags.
         */
        void setMusicResource(List<?> dataSet, boolean isLast, boolean hasMore);

        void onOperationFail(int code, String msg);
    }

    interface Presenter {
        void getMusicResource(BCategory category);

        void getMusicResourceMore();

        void play(List<EglSong> songList, int index);

        void play(BCategory category);
    }
}
