/*
 * Lists recharge records (recordType 1) or spending records (recordType 2) in a RecyclerView with
 * pull-to-refresh and load-more. Pulling down and scrolling to the last item both call
 * loadRecords. loadRecords builds a FetchVoiceRecordTask for the current page and posts it through
 * RechargeRecordRefreshRunnable after 500 ms. records is the list handed to
 * ChargeHistoryRefreshAdapter. The refreshing state of refreshLayout also serves as the flag that
 * a load is running.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ChargeHistoryRefreshAdapter;
import com.sylarex.newthinker.data.RechargAndExpensesRecordData;
import com.sylarex.newthinker.utils.FetchVoiceRecordTask;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

/** 充值  消费列表 */
@SuppressLint("ValidFragment")
public class RechargeAndExpensesRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private RecyclerView recyclerView;
    //下拉刷新布局
    SwipeRefreshLayout refreshLayout;
    private Handler handler = new Handler();
    /**
     * Page number, starting at 1, sent with each request. onRefresh resets it to 1, while
     * load-more sends whatever value it holds.
     */
    int page = 1;
    private int pageSize = 20;
    private CommonToolbar toolbar;
    //充值记录  或者消费记录
    int recordType;
    //充值记录Adapter  或者消费列表
    ChargeHistoryRefreshAdapter adapter;
    List<RechargAndExpensesRecordData> records = new ArrayList<>();

    ViewPager viewPager;

    /**
     * recordType is also sent to the server as a string, so 1 becomes "1". Values other than 1 and
     * 2, such as the 0 left by the no-argument constructor, set no toolbar title.
     */
    public RechargeAndExpensesRecordFragment(ViewPager viewPager, int recordType) {
        //充值记录  或者消费记录
        this.recordType = recordType;
        this.viewPager = viewPager;
    }

    public RechargeAndExpensesRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharg_expense_fragment_layout, null);
        toolbar = (CommonToolbar) rootView.findViewById(R.id.viewbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.msg_xlist);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        adapter = new ChargeHistoryRefreshAdapter(getActivity(), records, recordType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // 设置下拉时圆圈的颜色
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        // 设置下拉监听
        refreshLayout.setOnRefreshListener(this);
        // 设置滑动监听
        recyclerView.addOnScrollListener(new HistoryScrollListener());
        // 显示刷新动画
        refreshLayout.setRefreshing(true);
        //充值记录  或者消费记录
        if (recordType == 1) {
            toolbar.setMainTitle(R.string.text_recharge_history);
        }
        if (recordType == 2) {
            toolbar.setMainTitle(R.string.text_expense_record);
        }

        toolbar.setLeftClick(new RechargeRecordLeftListener(this));
        // The spinner was turned on just above, so the scroll listener will not start a second
        // load before this first one finishes.
        loadRecords();
        return rootView;
    }

    //从服务器获取充值或消费记录
    private void loadRecords() {
        // Nothing is fetched at once. The task is wrapped in RechargeRecordRefreshRunnable and
        // posted on handler with a 500 ms delay, so a second call soon after posts a second
        // runnable rather than replacing the first.
        FetchVoiceRecordTask fetchVoiceRecordTask = new FetchVoiceRecordTask(recordType + "", page, pageSize,
                new RechargeRecordResponseHandler(this));
        handler.postDelayed(new RechargeRecordRefreshRunnable(this, fetchVoiceRecordTask), 500);

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Restarts from the first page. SwipeRefreshLayout has already turned the spinner on
        // before calling onRefresh.
        page = 1;
        loadRecords();
    }

    //列表滑动监听  用于加载更多数据
    private final class HistoryScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Last visible adapter position, updated on every scroll step and read when scrolling
         * stops.
         */
        int lastVisiblePosition;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Fires only when scrolling has stopped on the final item and no load is running.
                // For example, with 21 items and position 20 visible, 20 + 1 equals 21 and the
                // next load starts.
                if (lastVisiblePosition + 1 == adapter.getItemCount() && !refreshLayout.isRefreshing()) {
                    // RechargeRecordResponseHandler turns the spinner off on every result, so it marks a load in flight.
                    refreshLayout.setRefreshing(true);
                    adapter.changeMoreStatus(1);
                    loadRecords();
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Relies on the LinearLayoutManager set in onCreateView; with another layout manager
            // this cast fails.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    }

}
