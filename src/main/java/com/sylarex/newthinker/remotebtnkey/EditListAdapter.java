/*
 * Binds the name strings on the add-custom-key screen to the home edit list item layout. Each row
 * shows its string and hides the item's selection mark, so no row ever appears selected.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class EditListAdapter extends CommonAdapter
{
    final AddCustomKeyAty activity;
    
    EditListAdapter(AddCustomKeyAty activity, Context context, List<String> mNames)
    {
        super(context, R.layout.home_edit_list_item, mNames);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position)
    {
        //设置文字
        helper.setText(R.id.item_name, (String)item);
        //隐藏选中标记
        helper.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
