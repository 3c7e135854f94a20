/*
 * Reads one page of music entries from the external MediaStore audio table and turns each row into
 * an EglSong whose path JdPlay converts to a URL. The four-argument queryLocalMusic runs the
 * synchronous version on a new thread for each call and hands the result to the callback on that
 * thread. Pages follow date_added in ascending order, with LIMIT and OFFSET added to the
 * sort-order string.
 */
package com.garrafen.support.jdplay.sdk.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PhoneLocalMusicManager {
	private static final String TAG = "PhoneLocalMusicManager";

	/**
	 * Eager singleton, created when the class loads.
	 */
	private static PhoneLocalMusicManager mLocalMusicManager = new PhoneLocalMusicManager();

	private static Vector<String> paths = new Vector<String>();

	private PhoneLocalMusicManager() {
	}

	public static PhoneLocalMusicManager getInstance() {
		return mLocalMusicManager;

	}

	public interface ScannerCallBack {
		void onSuccess(List<EglSong> list);
	}

	/**
	 * The callback runs on the worker thread, not the caller's thread, and may receive null when
	 * nothing matched or the query failed.
	 */
	public void queryLocalMusic(final Context context, final int pageIndex, final int pageSize, final ScannerCallBack callBack) {
		Thread mWorkThread = new Thread(new Runnable() {

			@Override
			public void run() {
				List<EglSong> list = queryLocalMusic(context, pageIndex, pageSize);
				if (callBack != null) {
					callBack.onSuccess(list);
				}
			}
		});
		mWorkThread.start();
	}

	/**
	 * Columns fetched for each row; the lookups below go by column name, so their order here does
	 * not matter.
	 */
	private static final String[] PROJECTION = new String[] { MediaStore.Audio.Media.DATA,// 路径
			MediaStore.Audio.Media.TITLE, // 标题
			MediaStore.Audio.Media.ARTIST, // 艺术家
			MediaStore.Audio.Media.ALBUM, // 专辑
			MediaStore.Audio.Media.DATA, // 播放地址
			MediaStore.Audio.Media.ALBUM_ID,// albumid
			MediaStore.Audio.Media._ID// id

	};

	/**
	 * Returns null, not an empty list, when the cursor is null or empty or when the query throws
	 * before any row is read.
	 */
	public List<EglSong> queryLocalMusic(Context context, int pageIndex, int pageSize) {
		// Duplicate paths are dropped only within this page, because a new set is made on every
		// call.
		Vector<String> paths = new Vector<String>();
		Cursor cursor = null;
		List<EglSong> list = null;
		try {
			// pageIndex is zero-based: pageIndex 2 with pageSize 20 gives offset 40, so the sort
			// string becomes "date_added asc  limit 20 offset 40" and the page holds rows 41 to
			// 60.
			int offset = pageIndex * pageSize;
			String limit = " limit " + pageSize + " offset " + offset;
			String selection = MediaStore.Audio.Media.IS_MUSIC + "=1" + limit;
			Log.d(TAG, "sql:" + selection);
			// The page limit travels in the sort-order argument, so the page boundaries follow
			// date_added in ascending order.
			cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, // EXTERNAL_CONTENT_URI
					PROJECTION, // 字段
					MediaStore.Audio.Media.IS_MUSIC + "=1", // 只获得音乐
					null, // 参数
					"date_added" + " asc " + limit);// 排序

			int count = (cursor == null ? 0 : cursor.getCount());
			if (count > 0) {
				// The list is sized to the cursor's row count, which is at most pageSize.
				list = new ArrayList<EglSong>(count);
				while (cursor.moveToNext()) {

					final int MUSIC_NAME = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
					final int MUSIC_ARTIST_NAME = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
					final int ALBUM_NAME = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
					final int MUSIC_PATH = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
					final int ALBUM_ID = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
					// Column indexes are looked up again for every row.
					final long MUSIC_ID = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

					EglSong song = new EglSong();
					song.Name = cursor.getString(MUSIC_NAME);
					song.albumName = cursor.getString(ALBUM_NAME);
					song.singer = cursor.getString(MUSIC_ARTIST_NAME);
					song.songId = String.valueOf(MUSIC_ID);
					song.albumId = String.valueOf(cursor.getLong(ALBUM_ID));
					// The path is converted with dmsPathToUrl, but duplicates below are detected
					// on the raw file path, not on this URL.
					String path = JdPlay.getInstance().dmsPathToUrl(cursor.getString(MUSIC_PATH));
					song.Path = path;
					// Every local song gets the same fixed flags, 1, and an empty image path.
					song.isLocal = 1;
					song.sourceType = 1;
					song.imgPath = "";
					// Only the first row for each file path is kept, so a page can hold fewer
					// songs than pageSize.
					if (!paths.contains(cursor.getString(MUSIC_PATH))) {
						list.add(song);
						paths.add(cursor.getString(MUSIC_PATH));
					}

				}
			}
		} catch (Exception e) {
			// Any exception is printed, and whatever the list held so far is returned, which may
			// be a partial page.
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

}
