package com.garrafen.support.jdplay.resource;

import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

import java.util.List;

/**
 * Pages of music resources. isLast: the entries are played rather than opened; the third flag:
 * more pages follow.
 */
public interface IJdMusicResourceListener {
    void onGetCategoryGroup(List<List<BCategory>> listOfList, boolean isLast);

    void onGetCategoryList(List<BCategory> categoryList, boolean isLast, boolean hasMore);

    void onGetSongList(List<EglSong> songList, boolean isLast, boolean hasMore);

    void onFail(int errCode, String errMessage);

    void onNoNet();
}
