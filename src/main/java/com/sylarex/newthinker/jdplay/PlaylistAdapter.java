/*
 * Binds one playlist row for the popup. It shows a one-based index, the song name and the singers,
 * and colours all three red for the popup's selectedIndex, otherwise in the theme colour. Rows
 * read from popup.songs by position; that is the same list the popup passes to the constructor.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.garrafen.support.jdplay.api.data.JdSong;

import java.util.List;

final class PlaylistAdapter extends CommonAdapter<JdSong> {
    final PlaylistPopupWindow popup;

    PlaylistAdapter(PlaylistPopupWindow popup, Context context, List<JdSong> songs) {
        super(context, R.layout.jdplay_popup_playlist_item, songs);
        this.popup = popup;
    }

    @Override
    public final void convert(ViewHolder holder, JdSong song, int position) {
        // Reads the song from the popup's list rather than the song parameter. Because the popup
        // hands its own list to the constructor, both refer to the same entry.
        final JdSong item = popup.songs.get(position);
        // Positions start at 0, so the first row shows "1".
        holder.setText(R.id.song_index, String.valueOf(position + 1));
        holder.setText(R.id.song_name, item.song_name);
        holder.setText(R.id.song_singer,
                TextUtils.isEmpty(item.singers) ? "" : "— " + item.singers);

        // The colour is set on every bind, because rows are reused; a reused row that was once
        // highlighted would otherwise stay red.
        int color = ContextCompat.getColor(mContext, R.color.jdplay_color_popup_item_title_color);
        if (popup.selectedIndex == position) {
            color = Color.rgb(255, 0, 0);
        }
        ((TextView) holder.getView(R.id.song_index)).setTextColor(color);
        ((TextView) holder.getView(R.id.song_name)).setTextColor(color);
        ((TextView) holder.getView(R.id.song_singer)).setTextColor(color);
    }
}
