/*
 * Shows recharge or charge records, followed by one footer row that drives paging. getItemCount,
 * getItemViewType and onBindViewHolder all treat the position equal to the list size as the
 * footer. getItemCount adds the footer only when records exist. The caller appends to the shared
 * list and then calls changeMoreStatus with 0, 1 or 2 to switch the footer's text, spinner and
 * visibility.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.RechargAndExpensesRecordData;
import com.sylarex.newthinker.utils.TimeUtils;

import java.util.List;

/**
 * The phone-alarm account's recharges (type 1) or charged calls (type 2), newest loaded first,
 * with a footer that asks to pull up for more (0), shows loading (1) or hides when there is no
 * more (2).
 */
public class ChargeHistoryRefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int NO_LOAD_MORE = 2;
    private final Context context;
    private final List<RechargAndExpensesRecordData> records;
    private final int recordType;
    /**
     * Footer state: 0 shows the pull-up hint, 1 shows loading and 2 hides the footer. It starts at
     * 0.
     */
    private int loadMoreStatus;

    public ChargeHistoryRefreshAdapter(Context context, List<RechargAndExpensesRecordData> records, int recordType) {
        this.context = context;
        this.records = records;
        this.recordType = recordType;
    }

    public void changeMoreStatus(int status) {
        loadMoreStatus = status;
        // Rebinds every row so that the footer picks up the new state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 5 records the count is 6, and position 5 is the footer. An empty list shows neither
        // rows nor a footer.
        return records.isEmpty() ? 0 : records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == records.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.load_more_footview_layout : R.layout.foundation_list_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == records.size()) {
            // Status 2 hides the whole footer. Statuses 0 and 1 keep it, and only 1 shows the
            // spinner and the loading text.
            view.findViewById(R.id.loadLayout).setVisibility(loadMoreStatus == NO_LOAD_MORE ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.pbLoad).setVisibility(loadMoreStatus == 1 ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.tvLoadText)).setText(
                    loadMoreStatus == 1 ? R.string.text_loading_more : R.string.text_pull_up_load);
            return;
        }
        RechargAndExpensesRecordData record = records.get(position);
        view.findViewById(R.id.item_icon).setVisibility(View.GONE);
        view.findViewById(R.id.item_check).setVisibility(View.GONE);
        // Type 1 shows a recharge as + followed by the money. Any other type shows - followed by
        // the consumed amount.
        String amount = recordType == 1 ? "+" + record.getMoney() : "-" + record.getConsume();
        ((TextView) view.findViewById(R.id.item_name)).setText(record.getName() == null ? amount : record.getName() + "  " + amount);
        ((TextView) view.findViewById(R.id.item_value)).setText(TimeUtils.formatTime(String.valueOf(record.getTime())));
    }
}
