/*
 * Shows push history as a pull-to-refresh expandable list grouped by period. setupViews binds a
 * HistoryExpandAdapter and a GroupExpandListener to the histories list and starts the first load.
 * Refresh resets page to 1 before loading, while load-more reuses the current page, which
 * HistoryLoadCallback advances after each non-empty page.
 */
package com.sylarex.newthinker.account.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.HistoryExpandAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.HistoryInfo;
import com.sylarex.newthinker.utils.GetPushMsgTask;
import com.sylarex.newthinker.view.listview.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HistryFragment extends BaseFragment implements MyExpandableListView.IXExpandableListViewListener {
    MyExpandableListView listView;
    HistoryExpandAdapter adapter;
    /**
     * Mutated in place by HistoryLoadCallback and GroupExpandListener; it exists before setupViews
     * hands it to the adapter.
     */
    List<HistoryInfo> histories = new ArrayList<HistoryInfo>();
    private Handler handler = new Handler();
    int type;// 为 1 时按 2、3 类型加载，否则按 5、6 类型加载
    int page = 1;
    /**
     * Cleared by HistoryLoadCallback just before it issues the follow-up load with flag 3 or 6, so
     * later pages do not repeat that request.
     */
    boolean keepLoading = true;

    public HistryFragment() {}

    /**
     * The marker argument is ignored; calling this constructor only selects type 1.
     */
    public HistryFragment(byte marker) {
        type = 1;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.hisory_fragment_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        listView = (MyExpandableListView) view.findViewById(R.id.expendablelistview);
        listView.setGroupIndicator(null);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        adapter = new HistoryExpandAdapter(activity, histories, listView);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new GroupExpandListener(this));
        if (type == 1) {
            loadHistory(2);
        } else {
            loadHistory(5);
        }
    }

    @Override
    public final void initData() {

    }

    /**
     * 加载历史记录
     */
    void loadHistory(int flag) {
        // page is read when the task is built, so callers must reset or advance it before calling.
        new GetPushMsgTask(activity, page, flag, new HistoryLoadCallback(HistryFragment.this)).execute("");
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
    public void onLoadMore() {
        if (type == 1) {
            loadHistory(2);
        } else {
            loadHistory(5);
        }
    }
}
