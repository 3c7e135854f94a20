/*
 * Loads music categories and songs from the device one page at a time. getMusicResource(BCategory)
 * turns a category into a RequestParam, using a default of type All when the category is null.
 * getMusicResource(RequestParam) sends that param as a type 2, command 25 JdPlayRequest and stores
 * it in mLastRequestParam. While more pages remain, the reply callback advances that stored
 * param's page index, so getMusicResourceMore fetches the next page. Replies are routed by their
 * format prefix to onGetCategoryList or onGetSongList.
 */
package com.garrafen.support.jdplay.resource;

import android.content.Context;
import android.util.Log;

import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.api.data.resource.MusicSource;
import com.garrafen.support.jdplay.api.data.resource.PageInfo;
import com.garrafen.support.jdplay.api.data.resource.RequestParam;
import com.garrafen.support.jdplay.api.data.resource.SongListType;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

import java.util.List;

public class JdMusicResourceModelRemote implements IJdMusicResourceModel {

    private static final String TAG = "JdMusicR..M..Remote";
    /**
     * Starts as null, so getMusicResourceMore needs an earlier getMusicResource call. Each reply
     * callback changes the page info of this same object.
     */
    RequestParam mLastRequestParam;
    private Context mContext;

    public JdMusicResourceModelRemote(Context context) {
        mContext = context;
    }

    @Override
    public int getMusicResourceMore(IJdMusicResourceListener listener) {
        return getMusicResource(mLastRequestParam, listener);
    }

    @Override
    public int getMusicResource(BCategory category, IJdMusicResourceListener listener) {
        RequestParam requestParam;
        // A null category is replaced by a new BCategory that has only its song list type set to
        // All.
        if (category == null) {
            category = new BCategory();
            category.setSongListType(SongListType.All.getId());
        }
        requestParam = createRequestParam(category);
        return getMusicResource(requestParam, listener);
    }

    public int getMusicResource(RequestParam requestParam, IJdMusicResourceListener listener) {

        // Sets the version to 2 on every send, which also changes the caller's object.
        requestParam.setVersion(2);
        mLastRequestParam = requestParam;
        JdPlayRequest request = new JdPlayRequest(2,
                25, JsonUtils.objectToJson(requestParam), new JdplayCallback() {
            @Override
            public void onDeviceDisConnected() {
                Log.d(TAG, "onDeviceDisConnected: ");
                // Failure codes passed to the listener are -4 for offline, -2 for timeout and -1
                // for unknown, or otherwise the reply's own nonzero code with its data as the
                // message.
                listener.onFail(-4, "device offline");
            }

            @Override
            public void onTimeOut() {
                Log.w(TAG, "onTimeOut: ");
                listener.onFail(-2, "timeout");
            }

            @Override
            public void onSuccess(JdplayEvent reply) {
                if (reply.getCode() != 0) {
                    listener.onFail(reply.getCode(), reply.getData());
                    return;
                }
                // Markers in the format string: ":last" goes to the listener as isLast, and ":end"
                // prevents isHasMore from being true.
                boolean isLast = reply.getFormat().contains(":last");
                boolean isEnd = reply.getFormat().contains(":end");
                boolean isHasMore;
                if (reply.getFormat().startsWith("categroup")) {
                    //未启用
                } else if (reply.getFormat().startsWith("category")) {
                    List<BCategory> jsonToArrayList = JsonUtils.jsonToArrayList(reply.getData(), BCategory.class);
                    // More pages are reported only when there is no ":end", page info exists, and
                    // the page was full or did not parse. With a page size of 20 and 20 items,
                    // isHasMore is true and the index goes from 0 to 1. With 7 items it is false
                    // and the index stays the same.
                    isHasMore = !isEnd && requestParam.getPageInfo() != null
                            && (jsonToArrayList == null || jsonToArrayList.size() >= requestParam.getPageInfo().getPageSize());
                    if (isHasMore) {
                        // The shared param is changed in place so that the next
                        // getMusicResourceMore asks for the following page.
                        requestParam.getPageInfo().edit().putPageIndex(requestParam.getPageInfo().getPageIndex() + 1).commit();
                    }
                    listener.onGetCategoryList(jsonToArrayList, isLast, isHasMore);
                } else if (reply.getFormat().startsWith("songs")) {
                    // Songs use the same paging rule as categories above.
                    List<EglSong> jsonToArrayList = JsonUtils.jsonToArrayList(reply.getData(), EglSong.class);
                    isHasMore = !isEnd && requestParam.getPageInfo() != null
                            && (jsonToArrayList == null || jsonToArrayList.size() >= requestParam.getPageInfo().getPageSize());
                    if (isHasMore) {
                        requestParam.getPageInfo().edit().putPageIndex(requestParam.getPageInfo().getPageIndex() + 1).commit();
                    }
                    listener.onGetSongList(jsonToArrayList, isLast, isHasMore);
                }
            }

            @Override
            public void onFail() {
                listener.onFail(-1, "unknown");
            }
        });
        // A timeout is set on the request; when it expires, onTimeOut reports -2.
        request.setTimeOut(20 * 1000);
        request.doRequest();
        // The return value is always 0; results arrive only through the listener.
        return 0;
    }

    /**
     * Copies the category's id, name, level, type and ext1 into a new RequestParam, with the
     * category set as the parent, and derives the music source from its song list type. Page info
     * is attached only when that type allows paging. Otherwise getPageInfo stays null and replies
     * never report more pages.
     */
    private RequestParam createRequestParam(BCategory categroup) {
        RequestParam.Editor record = new RequestParam().edit();
        record.putId(categroup.getId());
        record.putName(categroup.getName());
        // ext1 is stored as its string form, or as "" when it is null, while putTransportable
        // below receives the raw object.
        record.putExt1(categroup.getExt1() == null ? "" : categroup.getExt1().toString());
        record.putLevel(categroup.getNextlevel());
        record.putMusicSourceId(MusicSource.valueOf(SongListType.valueOf(categroup.getSongListType())).getId());
        record.putParent(categroup);
        record.putType(categroup.getSongListType());

        boolean enablePage = SongListType.valueOf(categroup.getSongListType()).isAvailablePage();
        if (enablePage) {
            record.putPageInfo(new PageInfo().edit().putAvailablePage(enablePage).commit());
        }
        record.putTransportable(categroup.getExt1());
        return record.commit();
    }

    /**
     * Builds a one-line debug text; the page index and page size are appended only when page info
     * is present.
     */
    public static String logRequestParam(RequestParam requestParam) {
        String string = "";
        string += " id=" + requestParam.getId();
        string += " getName=" + requestParam.getName();
        string += " getLevel=" + requestParam.getLevel();
        string += " musicsource.getId=" + requestParam.getMusicSource().getId();
        string += " getType=" + requestParam.getType();
        string += " getExt1=" + requestParam.getExt1();
        if (requestParam.getPageInfo() != null) {
            string += " getPageIndex=" + requestParam.getPageInfo().getPageIndex();
            string += " getPageSize=" + requestParam.getPageInfo().getPageSize();
        }
        return string;
    }
}
