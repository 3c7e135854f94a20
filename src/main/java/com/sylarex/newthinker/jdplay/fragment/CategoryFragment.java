/*
 * Lists either subcategories or songs for the category passed in the arguments, loading them
 * through a JdMusicResourcePresenter that is given this fragment. onCreateView builds the list and
 * schedules CategoryLoadRunnable 400 ms later. setMusicResource and onOperationFail receive the
 * results but never touch views; they post messages to CategoryHandler, which appends rows and
 * updates the list on the handler's thread. Pulling from the end triggers CategoryLoadMoreListener
 * for the next page. Tapping a song plays the whole list from that row, while tapping a category
 * in a category list opens a child fragment chosen by its song-list type.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.api.data.resource.SongListType;
import com.garrafen.support.jdplay.sdk.JdMusicResourcePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends JdPlayBaseOnlineFragment implements AdapterView.OnItemClickListener {
    private View rootView;

    /**
     * Read once in onCreateView; CategoryLoadRunnable reads the "BCategory" parcelable from it
     * again when it sends the first request.
     */
    Bundle args;
    private Object category;

    TextView tipsView;
    ProgressBar progressBar;
    PullToRefreshListView listView;
    CategoryAdapter adapter;
    View loadingView;
    /**
     * Rows shared by the adapter, CategoryHandler and onItemClick, holding BCategory or EglSong
     * objects; this code only appends to it, each page going after the rows already listed.
     */
    List<Object> items;

    /**
     * Taken from the latest non-empty result; it decides whether rows show the next arrow and
     * whether a tap plays music or opens another fragment.
     */
    private boolean isSongList;
    /**
     * Created along with the fragment, so result messages and the delayed first load all run on
     * the thread that constructed it.
     */
    private Handler handler = new CategoryHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.jdplay_category_view, (ViewGroup) null);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.list_view);
        this.loadingView = this.rootView.findViewById(R.id.loading_view);
        this.tipsView = (TextView) this.rootView.findViewById(R.id.tips);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);

        // Recreated on every onCreateView, so a rebuilt view starts empty; the emptiness of this
        // list then decides whether an empty result counts as no data or as the end of data.
        this.items = new ArrayList();
        this.adapter = new CategoryAdapter();
        listView.getRefreshableView().setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // Pulling is used only to load more; CategoryHandler switches to PULL_FROM_END only after
        // a page whose loadMore flag was true.
        this.listView.setOnRefreshListener(new CategoryLoadMoreListener(this));

        this.args = this.getArguments();
        this.presenter = new JdMusicResourcePresenter(this.getActivity().getApplicationContext(), this);
        this.category = this.args == null ? null : (BCategory) this.args.getParcelable("BCategory");
        // Waits 400 ms before the first request; the runnable shows the loading dialog and
        // requests this category, or null when there are no arguments.
        this.handler.postDelayed(new CategoryLoadRunnable(this), 400L);
        return this.rootView;
    }

    @Override
    public void setMusicResource(List<?> objs, boolean isSongList, boolean loadMore) {
        Log.e("CategoryFragment", "setMusicResource  loadMore: " + loadMore + "   objs:" + (objs == null ? null : objs.size()));
        // Non-empty results become message 1 with arg1 = 1 when more pages exist. An empty or null
        // result becomes message 2 (error view) if nothing is listed yet, otherwise message 3
        // (toast only). Example: a first page with 0 rows shows data_empty; a later empty page
        // after 40 listed rows only toasts no_more_data.
        if (objs != null && objs.size() != 0) {
            this.isSongList = isSongList;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = objs;
            msg.arg1 = loadMore ? 1 : 0;
            this.handler.sendMessage(msg);
        } else if (this.items.size() == 0) {
            this.handler.sendMessage(this.handler.obtainMessage(2, this.getString(R.string.data_empty)));
        } else {
            this.handler.sendMessage(this.handler.obtainMessage(3, this.getString(R.string.no_more_data)));
        }

    }

    @Override
    public void onOperationFail(int errorCode, String errMsg) {
        Log.e("CategoryFragment", "onOperationFail: " + errorCode + " " + errMsg);
        // Failures reuse message 2, so the list is replaced by the tips view showing load_fail
        // followed by this text and the code.
        this.handler.sendMessage(this.handler.obtainMessage(2, "errMsg " + errMsg + "  erroCode:" + errorCode));
    }

    /**
     * Reads items directly, so it depends on CategoryHandler calling notifyDataSetChanged after
     * each append.
     */
    final class CategoryAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return CategoryFragment.this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return CategoryFragment.this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            CategoryFragment.ViewHolder2 holder;
            View currentView;
            // Rows are recycled through the ViewHolder2 stored in the view's tag; a new row is
            // inflated only when there is no convertView.
            if (convertView == null) {
                currentView = LayoutInflater.from(CategoryFragment.this.getContext()).inflate(R.layout.jdplay_category_list_item, (ViewGroup) null);
                holder = new CategoryFragment.ViewHolder2(currentView);
                currentView.setTag(holder);
            } else {
                currentView = convertView;
                holder = (CategoryFragment.ViewHolder2) convertView.getTag();
            }

            TextView nameView = null;
            ImageView imageView = null;
            Button addNextButton = null;
            String imgPath = null;
            ImageView nextView = holder.nextView;
            byte visibility;
            // 4 is View.INVISIBLE and 0 is View.VISIBLE: song lists hide the next arrow but keep
            // its space, and category lists show it.
            if (CategoryFragment.this.isSongList) {
                visibility = 4;
            } else {
                visibility = 0;
            }

            nextView.setVisibility(visibility);
            Object item = CategoryFragment.this.items.get(position);
            // Category rows hide the add-next button. Song rows show it and get a new
            // AddNextPlayClickListener bound to this row's item, replacing the listener from the
            // row's earlier use.
            if (item instanceof BCategory) {
                BCategory category = (BCategory) item;
                nameView = holder.nameView;
                nameView.setText(category.getName());
                addNextButton = holder.addNextButton;
                addNextButton.setVisibility(View.GONE);
                imgPath = category.getImagePath();
            } else if (item instanceof EglSong) {
                EglSong song = (EglSong) item;
                nameView = holder.nameView;
                nameView.setText(song.getName());
                addNextButton = holder.addNextButton;
                addNextButton.setVisibility(View.VISIBLE);
                addNextButton.setOnClickListener(new AddNextPlayClickListener(this, item, CategoryFragment.this));
                imgPath = song.getImgPath();
            }

            // The tag lets the load listener ignore images that finish after the view was recycled.
            imageView = holder.imageView;
            imageView.setTag(imgPath);
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageLoadListener imageLoadListener = new ImageLoadListener(this, holder);
            // If the item is neither type, imgPath stays null and ImageLoadListener never applies
            // a bitmap for it.
            imageLoader.displayImage(imgPath, new ImageViewAware(imageView), imageLoadListener);
            return currentView;
        }
    }

    /**
     * Holds the four child views of jdplay_category_list_item, so a recycled row needs no
     * findViewById calls.
     */
    static final class ViewHolder2 {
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        BCategory category;
        // Indexes by the id l, which getItemId makes equal to the adapter position; the position
        // argument i is not used.
        Object item = this.items.get((int) l);
        // In a song list, tapping a song copies every row into a new list and plays it starting at
        // the tapped index. The copy requires every row to be an EglSong.
        if (this.isSongList) {
            if (item instanceof EglSong) {
                List<EglSong> allSongs = new ArrayList();
                for (Object object : this.items) {
                    allSongs.add((EglSong) object);
                }
                this.presenter.play(allSongs, (int) l);
            } else if (item instanceof BCategory) {
                category = (BCategory) item;
                this.presenter.play(category);
            }
        }
        if (!this.isSongList && (item instanceof BCategory)) {
            category = (BCategory) item;
            // The Migu type opens MiguWebviewFragment and MusicLrts opens LrtsFragment; any other
            // type opens another CategoryFragment. Each is given the category in its arguments and
            // stacked through addFragment.
            JdPlayBaseFragment fragment = (category.getSongListType() != SongListType.Migu.getId()) ? (category.getSongListType() != SongListType.MusicLrts.getId()) ? new CategoryFragment() : new LrtsFragment() : new MiguWebviewFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("BCategory", category);
            fragment.setArguments(arguments);
            addFragment(fragment);
        }
    }
}
