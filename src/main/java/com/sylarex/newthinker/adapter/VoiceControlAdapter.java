/*
 * Shows a list of voice messages, using each message's type as its view type to choose a send or a
 * receive layout. Both layouts are bound the same way, with the message text in item_name.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.VoiceControlMessageBean;

import java.util.List;

/**
 * The voice dialogue: what the user said (type 1) on one side, the answers (type 2) on the other.
 */
public class VoiceControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<VoiceControlMessageBean> messages;

    public VoiceControlAdapter(Context context, List<VoiceControlMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the send layout; every other type, not just 2, gets the receive layout.
        int layout = viewType == 1 ? R.layout.item_voice_send_layout : R.layout.item_voice_receive_layout;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_name)).setText(messages.get(position).message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
