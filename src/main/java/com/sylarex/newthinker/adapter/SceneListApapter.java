/*
 * Lists scenes by name and reports two kinds of tap to a listener: one on the row and one on the
 * scene icon, each with the bound position. The check view shows only when edit mode is on and the
 * edit type is SCENE_DEL. Its state comes from checkStates, looked up by scene id.
 */
package com.sylarex.newthinker.adapter;

import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.gl.MacroInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.enumdata.SceneEditType;

import java.util.List;

/**
 * The home's scenes: tapping the icon runs a scene, tapping the row opens it. While deleting,
 * each row shows a check, set for the scenes whose ids are checked.
 */
public class SceneListApapter extends CommonAdapter<MacroInfo> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onInnerViewClick(View v, int position);
    }

    private final OnItemClickListener listener;
    /**
     * Keyed by macro id, not by position, so checks follow their scenes when the list order
     * changes.
     */
    private SparseBooleanArray checkStates = new SparseBooleanArray();
    private boolean inEditMode;
    private SceneEditType editType = SceneEditType.SCENE_NOTHING;

    public SceneListApapter(AppCompatActivity activity, List<MacroInfo> macros, OnItemClickListener listener) {
        super(activity, R.layout.scene_list_item, macros);
        this.listener = listener;
    }

    /**
     * Keeps the caller's array itself, so later changes the caller makes appear when rows are next
     * bound; this call does not rebind.
     */
    public void setCheckStates(SparseBooleanArray checkStates) {
        this.checkStates = checkStates;
    }

    public void setEdit(boolean inEditMode, SceneEditType editType) {
        this.inEditMode = inEditMode;
        this.editType = editType;
        notifyDataSetChanged();
    }

    /**
     * Rows keep their old check visibility until the next bind, because nothing is notified here.
     */
    public void setEditWithoutNotifyDataSetChanged(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    @Override
    public void convert(ViewHolder holder, MacroInfo macro, final int position) {
        holder.setText(R.id.item_name, macro.mName);
        CheckBox check = holder.getView(R.id.item_check);
        // Edit mode with any other type, or delete type without edit mode, hides the check.
        boolean deleting = inEditMode && editType == SceneEditType.SCENE_DEL;
        check.setVisibility(deleting ? View.VISIBLE : View.GONE);
        // Set even while hidden; an id missing from the array reads as false.
        check.setChecked(checkStates.get(macro.mMacroId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.getView(R.id.scene_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInnerViewClick(v, position);
            }
        });
    }
}
