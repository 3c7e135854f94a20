/*
 * Binds each preset scene row in AddDefaultSceneAty to its icon, name and description. A disabled
 * preset gets a grey name and shows its description as a hint, while an enabled one hides the
 * hint.
 */
package com.sylarex.newthinker.scene;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.DefaultSceneInfo;

import java.util.List;

final class DefaultSceneAdapter extends CommonAdapter {
    final AddDefaultSceneAty activity;

    DefaultSceneAdapter(AddDefaultSceneAty activity, Context context, List list) {
        super(context, R.layout.scene_action_set_item, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DefaultSceneInfo data = (DefaultSceneInfo) item;
        holder.setBackgroundRes(R.id.item_icon, data.mImgResId);
        holder.setText(R.id.item_name, data.mName);
        holder.setText(R.id.item_hint, data.mDescription);
        // isEnable drives both the name color and the hint visibility, so the two always change
        // together.
        holder.setTextColorRes(R.id.item_name, data.isEnable ? R.color.gl_black_80 : R.color.gray_text);
        holder.getView(R.id.item_hint).setVisibility(data.isEnable ? View.GONE : View.VISIBLE);
    }
}
