/*
 * Shows a list of strings as a RecyclerView whose rows alternate between a receive layout and a
 * send layout by position. getItemViewType picks the type from the position's parity,
 * onCreateViewHolder inflates the matching layout into a VH1, and onBindViewHolder puts the string
 * at that position into the holder's text view. The constructor keeps the list reference it is
 * given, so the same list supplies both the count and the texts.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_RECEIVE = 1;
    public static final int ITEM_TYPE_SEND = 2;
    /**
     * The constructor replaces this with the caller's list, and the context argument is not
     * stored.
     */
    private List<String> datas = new ArrayList<>();


    public VoiceFragmentAdapter(Context context, List<String> datas) {

        this.datas= datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both view types are built as VH1, so only the inflated layout differs.
        if (viewType == ITEM_TYPE_RECEIVE) {
            holder = new VoiceFragmentAdapter.VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_receive_layout, parent, false));
        }else {
            holder = new VoiceFragmentAdapter.VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_send_layout, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding checks the holder's class, not the view type, so rows of both layouts take this
        // branch.
        if (holder instanceof  VoiceFragmentAdapter.VH1) {
            VoiceFragmentAdapter.VH1 holder1 = (VoiceFragmentAdapter.VH1) holder;
            holder1.tv.setText(datas.get(position));
        }
        if (holder instanceof  VoiceFragmentAdapter.VH2) {
            VoiceFragmentAdapter.VH2 holder1 = (VoiceFragmentAdapter.VH2) holder;
            holder1.tv.setText(datas.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Even positions (0, 2, 4 …) are receive rows and odd positions are send rows.
        if (position % 2 == 0) {
            return ITEM_TYPE_RECEIVE;
        } else {
            return ITEM_TYPE_SEND;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Both holder classes look up a TextView with id item_name, so each inflated layout needs that
     * id for binding to set text.
     */
    public class VH1 extends RecyclerView.ViewHolder {
        TextView tv;

        public VH1(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_name);

        }
    }

    public class VH2 extends RecyclerView.ViewHolder {
        TextView tv;

        public VH2(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_name);
        }
    }
}
