/*
 * Lets the user search for a song and pick one for an alarm. onSearch sends a non-empty keyword to
 * the shared JdPlayControlPresenter's searchMusic, shows a loading HUD, and passes the activity to
 * a SongSearchCallback. Rows come from the songs list through SongAdapter, which marks the row at
 * selectedPosition as checked. The item click listener and the toolbar's right-hand button
 * listener both receive the activity.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayAddAlarmSongActivity extends BaseActivity {
    private static final String TAG = "JdPlayAddAlarmSongActivity";
    private CommonToolbar toolbar;
    private EditText searchEdit;
    private ListView songListView;

    List<EglSong> songs = new ArrayList<>();
    SongAdapter songAdapter;
    /**
     * -1 means no song is chosen, so no row matches it and every row shows as unchecked.
     */
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_add_alarm_song_view);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        searchEdit = (EditText) findViewById(R.id.search_content);
        songListView = (ListView) findViewById(R.id.song_listview);
        songAdapter = new SongAdapter();
        songListView.setAdapter(songAdapter);
        songListView.setOnItemClickListener(new SongItemClickListener(this));
        toolbar.setRightClick(new SongSelectRightListener(this));
    }

    /**
     * An empty or null keyword never reaches the presenter and only shows a toast.
     */
    public void onSearch(View view) {
        String key = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            SimpleHUD.showLoadingMessage(context, "正在搜索歌曲，请稍后...", true);
            JdPlayControlPresenter.getInstance(getApplication()).searchMusic(key, new SongSearchCallback(this));
        } else {
            ToastUtils.show(context, "搜索关键字不能为空");
        }
    }

    final class SongAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return songs.size();
        }

        @Override
        public final Object getItem(int position) {
            return songs.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Row ids are positions, so they change whenever the songs list is replaced.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            // Recycled rows keep their ViewHolder2 in the view tag; only new rows are inflated,
            // with a null parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(JdPlayAddAlarmSongActivity.this).inflate(R.layout.jdplay_list_item_select, null);
                holder = new ViewHolder2(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            String name = songs.get(position).getName();
            holder.nameText.setText(name);
            // Both branches set the icon because recycled rows may still show the checked image
            // from another position.
            if (selectedPosition == position) {
                holder.checkImage.setImageResource(R.drawable.jd_checkbox_checked);
            } else {
                holder.checkImage.setImageResource(R.drawable.jd_checkbox_nol);
            }
            return convertView;
        }


        /**
         * Caches the name and check views of one row so getView avoids repeated findViewById
         * calls.
         */
        final class ViewHolder2 {
            private View itemView;
            private TextView nameText;
            private ImageView checkImage;


            private ViewHolder2(View itemView) {
                this.itemView = itemView;
                nameText = (TextView) itemView.findViewById(R.id.name);
                checkImage = (ImageView) itemView.findViewById(R.id.right);
            }
        }
    }

}
