/*
 * Shows a list of strings where the first row uses a title layout and every later row uses a tip
 * layout. getItemViewType marks only position 0 as the title, onCreateViewHolder inflates the
 * layout for that type into a VH1, and onBindViewHolder sets the row's text from the list entry at
 * the same position. The constructor keeps the list reference it is given, which supplies both the
 * count and the texts.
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

public class VoiceTipsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_TIPS = 2;
    /**
     * The constructor replaces this with the caller's list, and the context argument is dropped.
     */
    private List<String> datas = new ArrayList<>();


    public VoiceTipsFragmentAdapter(Context context, List<String> datas) {

        this.datas= datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Title rows and tip rows are both held by VH1, so only the layout file differs.
        if (viewType == ITEM_TYPE_TITLE) {
            holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_tip_title, parent, false));
        }else {
            holder = new VoiceTipsFragmentAdapter.VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_tip_content, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Text is set according to the holder's class, so every row passes through this branch.
        if (holder instanceof  VoiceTipsFragmentAdapter.VH1) {
            VoiceTipsFragmentAdapter.VH1 holder1 = (VoiceTipsFragmentAdapter.VH1) holder;
            holder1.tv.setText(datas.get(position));
        }
        if (holder instanceof  VoiceTipsFragmentAdapter.VH2) {
            VoiceTipsFragmentAdapter.VH2 holder1 = (VH2) holder;
            holder1.tv.setText(datas.get(position));
        }

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list asks for no rows, so no title appears; a list with one item shows only the
        // title.
        if (position == 0) {
            return ITEM_TYPE_TITLE;
        } else {
            return ITEM_TYPE_TIPS;
        }
    }

    /**
     * Each layout must contain a TextView with id item_name, because setText is called on it
     * directly.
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
