/*
 * Lists songs stored on the phone in a pull-to-refresh list. onCreateView wires the list, the back
 * button and the title, and 400 ms later runs LocalMusicRefreshTask. loadLocalMusic shows the
 * loading dialog and asks PhoneLocalMusicManager for up to 30 songs from offset, passing a
 * LocalMusicScanCallback. songs is the data LocalMusicAdapter shows, and each row's add-next
 * button gets its own LocalMusicAddNextPlayClickListener.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.manager.PhoneLocalMusicManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicFragment extends JdPlayBaseFragment implements AdapterView.OnItemClickListener {
    private View rootView;

    private ImageView backButton;
    private TextView titleView;
    private TextView tipsView;
    private ProgressBar progressBar;

    PullToRefreshListView listView;
    LocalMusicAdapter adapter;
    View loadingView;

    /**
     * Rows shown by LocalMusicAdapter; recreated in onCreateView, so a rebuilt view starts empty.
     */
    List<EglSong> songs = new ArrayList();

    /**
     * Start index for the next query; loadLocalMusic reads it but does not change it.
     */
    int offset = 0;

    Handler handler = new LocalMusicHandler(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the category list layout, so the ids list_view, loading_view, tips and
        // progressBar are the same ones CategoryFragment uses.
        this.rootView = inflater.inflate(R.layout.jdplay_category_view, (ViewGroup) null);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.list_view);
        this.loadingView = this.rootView.findViewById(R.id.loading_view);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.activity_back);
        this.tipsView = (TextView) this.rootView.findViewById(R.id.tips);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);

        this.songs = new ArrayList();
        this.adapter = new LocalMusicAdapter();
        this.listView.getRefreshableView().setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnRefreshListener(new LocalMusicRefreshListener(this));
        // This replaces the fragment itself as item click listener, so taps go to
        // LocalMusicItemClickListener and the empty onItemClick below is not reached through the
        // list.
        this.listView.setOnItemClickListener(new LocalMusicItemClickListener(this));
        this.backButton.setOnClickListener(new LocalMusicBackListener(this));
        this.titleView.setText("手机本地音乐");
        // Deferred by 400 ms, like CategoryFragment's first load.
        this.handler.postDelayed(new LocalMusicRefreshTask(this), 400L);
        return this.rootView;
    }

    // Queries up to 30 local songs starting at the current offset.
    static void loadLocalMusic(LocalMusicFragment fragment) {
        // Static so helper classes holding the fragment can call it. The dialog is shown before
        // the query starts, and the query always asks for a page of 30: with offset 0 that is
        // songs 0 to 29.
        fragment.showProgress(fragment.getString(R.string.tip), fragment.getString(R.string.loading));
        PhoneLocalMusicManager.getInstance().queryLocalMusic(fragment.getActivity(), fragment.offset, 30, new LocalMusicScanCallback(fragment));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    final class LocalMusicAdapter extends BaseAdapter {
        /**
         * Explicit reference to the outer fragment, available to listeners that are given this
         * adapter.
         */
        final LocalMusicFragment fragment = LocalMusicFragment.this;

        @Override
        public final int getCount() {
            return LocalMusicFragment.this.songs.size();
        }

        @Override
        public final Object getItem(int position) {
            return LocalMusicFragment.this.songs.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            LocalMusicFragment.ViewHolder2 holder;
            View currentView;
            if (convertView == null) {
                currentView = LayoutInflater.from(LocalMusicFragment.this.getContext()).inflate(R.layout.jdplay_category_list_item, (ViewGroup) null);
                holder = new LocalMusicFragment.ViewHolder2(currentView);
                currentView.setTag(holder);
            } else {
                currentView = convertView;
                holder = (LocalMusicFragment.ViewHolder2) convertView.getTag();
            }

            // Local rows always hide the next arrow but keep its space. They always show the
            // add-next button, with a listener bound to this row's song that replaces any listener
            // from the row's earlier use.
            holder.nextView.setVisibility(View.INVISIBLE);
            EglSong song = LocalMusicFragment.this.songs.get(position);
            holder.nameView.setText(song.getName());
            holder.addNextButton.setVisibility(View.VISIBLE);
            holder.addNextButton.setOnClickListener(new LocalMusicAddNextPlayClickListener(this, song));
            // An image is requested only for a non-empty path, and it loads straight into the
            // row's image view with no tag check.
            if (!TextUtils.isEmpty(song.getImgPath())) {
                ImageLoader.getInstance().displayImage(song.getImgPath(), holder.imageView);
            }

            return currentView;
        }
    }

    /**
     * Holds the same four views as CategoryFragment.ViewHolder2 from the shared row layout. Being
     * an inner class, each holder also keeps a reference to the fragment.
     */
    final class ViewHolder2 {
        public Button addNextButton;
        public ImageView imageView;
        public TextView nameView;
        public ImageView nextView;

        public ViewHolder2(View view) {
            this.nameView = (TextView) view.findViewById(R.id.category_name);
            this.imageView = (ImageView) view.findViewById(R.id.category_img);
            this.nextView = (ImageView) view.findViewById(R.id.next);
            this.addNextButton = (Button) view.findViewById(R.id.add_next_play);
        }
    }
}
