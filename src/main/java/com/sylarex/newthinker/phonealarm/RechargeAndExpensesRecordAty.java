/*
 * Lists recharge or expense records page by page; the MSG_TYPE extra picks which, defaulting to 1.
 * Each load builds a fetch task for the current page and starts it 500 ms later, and
 * RechargeHistoryCallback then fills records, updates the adapter and advances page. Pull to
 * refresh resets page to 1. Scrolling to rest on the last row loads the next page, but only while
 * the previous page came back full.
 */
package com.sylarex.newthinker.phonealarm;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ChargeHistoryRefreshAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.RechargAndExpensesRecordData;
import com.sylarex.newthinker.utils.FetchVoiceRecordTask;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 充值与消费记录页面
 */

public class RechargeAndExpensesRecordAty extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ChargeHistoryRefreshAdapter adapter;

    int messageType = 1;// 1 充值 2消费
    /**
     * Next page to request, counted from 1; the callback raises it only after a full page arrives.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Shared with the adapter and the callback.
     */
    List<RechargAndExpensesRecordData> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_and_expense_record_layout);
        messageType = getIntent().getIntExtra("MSG_TYPE", 1);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.viewbar);
        initTitleBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.msg_xlist);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        adapter = new ChargeHistoryRefreshAdapter(context, records, messageType);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener());

        // The spinner is on before the first load, so the load-more check, which needs it off,
        // cannot fire meanwhile.
        refreshLayout.setRefreshing(true);
        if (messageType == 1) {
            toolbar.setMainTitle(R.string.text_recharge_history);
        }
        if (messageType == 2) {
            toolbar.setMainTitle(R.string.text_expense_record);
        }

        loadRecords();
    }

    private void loadRecords() {
        // messageType is sent as text, "1" or "2", and each load gets a new task carrying the page
        // value of that moment.
        FetchVoiceRecordTask task = new FetchVoiceRecordTask(messageType + "", page, pageSize, new RechargeHistoryCallback(this));
        handler.postDelayed(new RechargeHistoryLoadRunnable(this, task), 500);

    }

    @Override
    public void onRefresh() {
        // Existing rows stay until the callback clears them on a non-empty first page.
        page = 1;
        loadRecords();
    }

    private final class LoadMoreScrollListener extends
            RecyclerView.OnScrollListener {
        /**
         * Last visible adapter position, updated on each scroll and checked when scrolling stops.
         */
        int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager l = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            lastVisiblePosition = l.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,
                                         int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // After two full pages, page is 3, and 40 == 2 * 20 allows a load. If page 3 then
                // returns 5 rows, page stays 3 and 45 != 40, so no further load starts.
                if ((lastVisiblePosition + 1) == adapter.getItemCount()
                        && !refreshLayout.isRefreshing()
                        && records.size() == (page - 1) * pageSize) {
                    // 加载更多
                    adapter.changeMoreStatus(1);
                    refreshLayout.setRefreshing(true);
                    loadRecords();
                }
            }
        }
    }
}
