/*
 * Shows each phone number as a row's name, with the value cleared and the icon and check box
 * hidden.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.ArrayList;

/**
 * The phone numbers the GSM module sends alarms to.
 */
public class PhoneNumListAdapter extends CommonAdapter<String> {

    public PhoneNumListAdapter(Context context, ArrayList<String> numbers) {
        super(context, R.layout.foundation_list_item, numbers);
    }

    @Override
    public void convert(ViewHolder holder, String number, int position) {
        holder.setText(R.id.item_name, number);
        holder.setText(R.id.item_value, "");
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        holder.getView(R.id.item_check).setVisibility(View.GONE);
    }
}
