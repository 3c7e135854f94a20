/*
 * Shows the current song list as a full-screen popup over a dimmed backdrop. The owner fills it
 * through setSongs and marks the playing row through setSelectedIndex, and both refresh the
 * adapter. Item taps, the close and clear buttons and backdrop touches are handled by separate
 * listener classes. Each of those listeners is given this popup, which also holds the
 * PlaylistCallback. Opening slides the container up and fades the backdrop in. dismiss plays the
 * reverse animations and leaves the real close to dismissImmediately.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.garrafen.support.jdplay.api.data.JdSong;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private TextView titleText;
    private TextView clearText;
    RecyclerView songList;
    View container;
    private TextView closeText;
    /**
     * The adapter holds this same list instance, so setSongs changes it in place instead of
     * replacing it.
     */
    List<JdSong> songs = new ArrayList<>();
    /**
     * Compared with each row position in PlaylistAdapter. It defaults to 0, so the first song is
     * highlighted until this is set.
     */
    int selectedIndex;
    CommonAdapter<JdSong> adapter;
    PlaylistCallback callback;

    public PlaylistPopupWindow(Context context, PlaylistCallback callback) {
        this.context = context;
        this.callback = callback;
        this.contentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.jdplay_popup_playlist_layout, null);
        this.container = contentView.findViewById(R.id.container);
        this.titleText = (TextView) contentView.findViewById(R.id.play_list_title);
        this.clearText = (TextView) contentView.findViewById(R.id.clear_play_list);
        this.songList = (RecyclerView) contentView.findViewById(R.id.device_list);
        this.songList.setLayoutManager(new LinearLayoutManager(context));

        adapter = new PlaylistAdapter(this, context, songs);
        songList.setAdapter(adapter);
        GestureTouchListener listener =
                new GestureTouchListener(new GestureDetector(context, new ItemTapListener(this)));
        // Item taps are detected with a GestureDetector attached to the list, not with per-row
        // click listeners.
        this.songList.addOnItemTouchListener(listener);

        this.closeText = (TextView) contentView.findViewById(R.id.close);
        closeText.setOnClickListener(new DismissClickListener(this));
        clearText.setOnClickListener(new MenuActionClickListener(this));

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // The popup's own background is transparent. The dimming comes from the content view's
        // colour, black at alpha 0x70 (about 44%).
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setBackgroundColor(0x70000000);

        // The content view fills the screen, so touches on the dimmed area around the container
        // reach this listener.
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }

    // Lets AnimationEndListener close the window once the exit animation has finished.
    static void dismissImmediately(PlaylistPopupWindow popup) {
        popup.superDismiss();
    }

    public final void setSongs(List<JdSong> songs) {
        // A null list simply leaves the popup empty. The title gets the count; for example, 12
        // songs are formatted into play_list_title as 12.
        this.songs.clear();
        if (songs != null) {
            this.songs.addAll(songs);
        }
        this.titleText.setText(context.getString(R.string.play_list_title, this.songs.size()));
        this.adapter.notifyDataSetChanged();
    }

    public final void setSelectedIndex(int index) {
        // No range check is made; an index outside the list matches no row, so nothing is
        // highlighted.
        this.selectedIndex = index;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Plays the exit animations; the window itself is closed when they end.
     */
    @Override public final void dismiss() {
        // Only the container's slide-down has the end listener, so the window stays open until
        // that animation finishes.
        Animation exitAnim = AnimationUtils.loadAnimation(context, R.anim.jdplay_sween_bottom_down);
        exitAnim.setAnimationListener(new AnimationEndListener(this));
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.jdplay_fade_out);
        this.contentView.startAnimation(alphaAnim);
        this.container.startAnimation(exitAnim);
    }

    @Override public final void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first so its views are attached before the entry animations start.
        super.showAtLocation(parent, gravity, x, y);
        Animation slideInAnim = AnimationUtils.loadAnimation(context, R.anim.jdplay_sween_bottom_up);
        this.container.startAnimation(slideInAnim);
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.jdplay_fade_in);
        this.contentView.startAnimation(alphaAnim);
    }

    public interface PlaylistCallback {
        void onSongPlay(int index);

        void onSongRemove(int index);

        void onClear();
    }

    /**
     * Skips the overridden dismiss, so the window closes without replaying the exit animation. It
     * is reached only through dismissImmediately.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
