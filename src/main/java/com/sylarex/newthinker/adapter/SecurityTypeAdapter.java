/*
 * Shows SecurityType entries as rows with an icon, a name and a checkbox, all filled from fields
 * stored on each entry. A tap on the row or on the checkbox is passed to the listener with the row
 * position. The adapter never writes isChoose, so the shown check state matches the data only
 * after the caller updates the entries and the rows are bound again.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.SecurityType;

import java.util.ArrayList;
import java.util.List;

public class SecurityTypeAdapter extends RecyclerView.Adapter<SecurityTypeAdapter.SecurityTypeHolder> {
    /**
     * The empty list is replaced by the constructor's list, which is kept by reference, so edits
     * to that list appear once the adapter is notified.
     */
    private List<SecurityType> datas = new ArrayList<>();
    private Context mContext;

    OnItemClickListener listener;

    public SecurityTypeAdapter(Context mContext, List<SecurityType> datas,OnItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public SecurityTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slave_action_choose_item, parent, false);
        return new SecurityTypeHolder(mView);
    }

    @Override
    public void onBindViewHolder(SecurityTypeHolder holder, final int position) {
        // drawable and name hold resource ids that are resolved through the context on every bind.
        holder.securityImg.setImageDrawable(mContext.getResources().getDrawable(datas.get(position).drawable));
        holder.securityTv.setText(mContext.getResources().getString(datas.get(position).name));
        holder.securityRab.setChecked(datas.get(position).isChoose);
        // New listeners are created on each bind and capture this position. They are the only
        // click wiring for the row, since the holder sets none.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.securityRab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SecurityTypeHolder extends ViewHolder {
        RelativeLayout layout;
        TextView securityTv;
        ImageView securityImg;
        CheckBox securityRab;

        public SecurityTypeHolder(View view) {
            super(mContext, view);
            layout = (RelativeLayout) view.findViewById(R.id.rl_slave_info);
            securityTv = (TextView) view.findViewById(R.id.item_name);
            securityImg = (ImageView) view.findViewById(R.id.item_icon);
            securityRab = (CheckBox) view.findViewById(R.id.selected_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
