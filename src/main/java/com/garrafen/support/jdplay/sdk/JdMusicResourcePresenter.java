/*
 * Fetches music catalogue pages through a remote resource model and starts playback through the
 * PlayListController singleton. Each fetch passes a freshly built listener. The listener blanks
 * unusable image paths in the returned categories or songs and forwards them to the view's
 * setMusicResource with the model's isFirst and isLast flags, while errors go to onOperationFail.
 * getMusicResourceMore passes no category, so it depends on the same model instance that served
 * the earlier getMusicResource call.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.resource.IJdMusicResourceListener;
import com.garrafen.support.jdplay.resource.IJdMusicResourceModel;
import com.garrafen.support.jdplay.resource.JdMusicResourceModelRemote;
import com.garrafen.support.jdplay.resource.PlayListController;

import java.util.List;

public class JdMusicResourcePresenter implements JdMusicResourceContract.Presenter {
    private static final String TAG = "JdMusicResourcePresente";
    JdMusicResourceContract.View mView;
    private Context mContext;
    private IJdMusicResourceModel mJdMusicResourceModel;

    public JdMusicResourcePresenter(Context context, JdMusicResourceContract.View view) {
        mContext = context;
        mView = view;
        // Created once per presenter and reused for the first fetch and for every later page
        // request.
        mJdMusicResourceModel = new JdMusicResourceModelRemote(mContext);
    }

    private IJdMusicResourceListener createJdMusicResourceListener() {
        return new IJdMusicResourceListener() {

            @Override
            public void onGetCategoryGroup(List<List<BCategory>> listOfList, boolean isLast) {
            }

            @Override
            public void onGetCategoryList(List<BCategory> categoryList, boolean isFirst, boolean isLast) {
                Log.d(TAG, "onGetCategoryList size=" + categoryList.size() + " last=" + isFirst + " more=" + isLast);
                mView.setMusicResource(replaceBCategoryUnUseImagePath(categoryList), isFirst, isLast);
            }

            @Override
            public void onGetSongList(List<EglSong> songList, boolean isFirst, boolean isLast) {
                Log.d(TAG, "onGetSongList size=" + songList.size() + " last=" + isFirst + " more=" + isLast);
                mView.setMusicResource(replaceEglSongUnUseImagePath(songList), isFirst, isLast);
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                mView.onOperationFail(errCode, errMessage);
            }

            @Override
            public void onNoNet() {
                // A missing network gets its own code, -8, with a fixed literal message.
                mView.onOperationFail(-8, "no net");
            }
        };
    }

    @Override
    public void getMusicResource(BCategory category) {
        mJdMusicResourceModel.getMusicResource(category, createJdMusicResourceListener());
    }

    @Override
    public void getMusicResourceMore() {
        mJdMusicResourceModel.getMusicResourceMore(createJdMusicResourceListener());
    }

    @Override
    public void play(List<EglSong> songList, int index) {
        // Fixed source arguments are passed along with the caller's list, and index picks the song
        // inside songList to start with.
        PlayListController.getInstance().play(songList, "OpenSdk", "-1", "-1", "", "", index);
    }

    @Override
    public void play(BCategory category) {
        PlayListController.getInstance().play(category);
    }

    /**
     * Edits the songs in place and returns the same list, so the caller's objects change too. A
     * song whose path starts with "R.drawable." ends up with an empty path, while a URL or an
     * empty path is left as it is.
     */
    final List<EglSong> replaceEglSongUnUseImagePath(List<EglSong> songList) {
        for (EglSong song : songList) {
            // 网络歌曲图片为R.drawable.*的图片路径，由于本地ImageView没这些资源，故替换为空字符串，使用默认图
            if (!TextUtils.isEmpty(song.getImgPath()) && song.getImgPath().startsWith("R.drawable.")) {
                song.setImgPath("");
            }
        }

        return songList;
    }

    final List<BCategory> replaceBCategoryUnUseImagePath(List<BCategory> categoryList) {
        for (BCategory category : categoryList) {
            if (!TextUtils.isEmpty(category.getImagePath()) && category.getImagePath().startsWith("R.drawable.")) {
                category.setImagePath("");
            }
        }

        return categoryList;
    }
}
