/*
 * Loads the same paged push history as HistryFragment but keeps two views of it. A RecyclerView
 * shows a flat list of HistoryData through RefreshAdapter, and an ExpandableListView shows period
 * groups through HistoryExpandAdapter; PushLoadCallback fills both. A swipe refresh restarts from
 * page 1, and a scroll listener requests the current page when the last row is visible. The
 * refresh spinner doubles as the in-flight marker: it is set before each load and cleared at the
 * start of every callback result.
 */
package com.sylarex.newthinker.account.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.HistoryExpandAdapter;
import com.sylarex.newthinker.adapter.RefreshAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.HistoryInfo;
import com.sylarex.newthinker.data.HistoryData;
import com.sylarex.newthinker.utils.GetPushMsgTask;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PushHistryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private ExpandableListView expandableListView;
    RefreshAdapter refreshAdapter;
    HistoryExpandAdapter historyAdapter;
    /**
     * Flat list of every parsed message in arrival order across pages; PushLoadCallback clears it
     * together with historyList when page 1 returns data.
     */
    List<HistoryData> dataList = new ArrayList<HistoryData>();
    List<HistoryInfo> historyList = new ArrayList<HistoryInfo>();
    private Handler handler = new Handler();
    int type;
    int page = 1;
    boolean keepLoading = true;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.push_hisory_fragment_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        expandableListView = (ExpandableListView) view.findViewById(R.id.expendablelistview);
        recyclerView = (RecyclerView) view.findViewById(R.id.msg_xlist);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(com.sylarex.newthinker.R.color.tab_text_color_sel);
        refreshAdapter = new RefreshAdapter(activity, dataList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(refreshAdapter);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());

        expandableListView.setGroupIndicator(null);
        historyAdapter = new HistoryExpandAdapter(activity, historyList, expandableListView);
        expandableListView.setAdapter(historyAdapter);

        // The spinner is shown before the first load so that the scroll listener does not start a
        // second request until PushLoadCallback clears it.
        refreshLayout.setRefreshing(true);
        if (type == 1) {
            loadHistory(2);
        } else {
            loadHistory(5);
        }
    }

    @Override
    public final void initData() {

    }

    void loadHistory(int flag) {
        // The flag travels with the callback, which reads the priority field only for flag 5.
        new GetPushMsgTask(activity, page, flag, new PushLoadCallback(PushHistryFragment.this, flag)).execute("");
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        if (type == 1) {
            loadHistory(2);
        } else {
            loadHistory(5);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Updated on every scroll and read once scrolling settles.
         */
        int lastVisiblePosition;

        LoadMoreScrollListener() {
            super();
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs when scrolling stops rather
            // than on every frame.
            if (newState == 0) {
                // Fires only when the last adapter row is visible: with 10 items,
                // lastVisiblePosition must be 9. The isRefreshing test skips this while a load is
                // running.
                if (lastVisiblePosition + 1 == refreshAdapter.getItemCount() && !refreshLayout.isRefreshing()) {
                    // PushLoadCallback turns the spinner off on every result, so it marks a load in flight.
                    refreshLayout.setRefreshing(true);
                    refreshAdapter.changeMoreStatus(1);
                    if (type == 1) {
                        loadHistory(2);
                    } else {
                        loadHistory(5);
                    }
                }

            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because setupViews installs a LinearLayoutManager on this
            // RecyclerView.
            lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
    }


}
