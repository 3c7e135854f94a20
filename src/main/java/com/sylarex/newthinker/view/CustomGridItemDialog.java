/*
 * Builds a centred dialog that shows adapter items as a grid inside a card. The calls must follow
 * an order: initLayout inflates the caller's layout and finds its RecyclerView and title views,
 * and both setTitleText and create depend on those references. create attaches the adapter, an
 * optional divider and the item touch listener, then sizes the content to three quarters of the
 * screen width. Item taps reach the PopupClickListener through RecyclerItemTouchListener, which
 * also receives the dialog.
 */
package com.sylarex.newthinker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.callback.PopupClickListener;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

/**
 * 自定义Item Dialog（网格形式）
 */
public class CustomGridItemDialog extends Dialog {
    protected CustomGridItemDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomGridItemDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomGridItemDialog(Context context) {
        super(context);
    }

    /**
     * create reuses the views found by initLayout instead of inflating new ones, so initLayout
     * must run before it.
     */
    public static class Builder {
        private Activity context;
        private View contentView;
        private TextView titleTv;
        private CommonAdapter adapter;
        private PopupClickListener onItemClick;
        private RecyclerView recyclerView;
        CustomGridItemDialog dialog;

        public Builder(Activity context) {
            this.context = context;
        }
        /**
         * 加载布局并设置List
         *
         * @param layoutId 布局
         * @param numberRow 每行显示条目数
         * @return Builder
         */
        public Builder initLayout(int layoutId, int numberRow) {
            // The layout must contain item_list, item_name, title and line views, which this
            // Builder looks up without null checks.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            recyclerView = contentView.findViewById(R.id.item_list);
            // numberRow becomes the grid's span count, so a value of 4 puts four items on each
            // row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, numberRow));
            titleTv = contentView.findViewById(R.id.item_name);
            return this;
        }

        /**
         * 设置条目点击事件监听器
         *
         * @param clickListener PopupClickListener
         * @return Builder
         */
        public Builder setClickListener(PopupClickListener clickListener) {
            this.onItemClick = clickListener;
            return this;
        }

        /**
         * 传入Adapter
         *
         * @param adapter CommonAdapter
         * @return Builder
         */
        public Builder setListAdapter(CommonAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * 设置标题
         *
         * @param title text string
         * @return Builder
         */
        public Builder setTitleText(String title) {
            // Depends on initLayout for contentView and titleTv; the title and its line are shown
            // only when this is called, otherwise they keep the visibility the layout defines.
            contentView.findViewById(R.id.title).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            titleTv.setText(title);
            return this;
        }

        /**
         * 构建对话框
         *
         * @param drawable    是否显示分割线
         * @param clickEffect 点击效果显示
         * @return Dialog
         */
        public CustomGridItemDialog create(boolean drawable, boolean clickEffect) {
            CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.list_dialog_layout, null);
            cardView.addView(contentView);
            dialog = new CustomGridItemDialog(context, R.style.CustomDialogNewT);
            // The adapter set by setListAdapter is attached only here, so it must be supplied
            // before create.
            recyclerView.setAdapter(adapter);
            if (drawable) {
                // The divider is added only when drawable is true, drawn in the theme line colour.
                recyclerView.addItemDecoration(new DrawableDividerDecoration(context, 1.0f, context.getResources().getColor(R.color.theme_line_bg)));
            }
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, onItemClick, dialog,
                    clickEffect));
            //将dialog的window显示在屏幕中间
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            int width = context.getWindowManager().getDefaultDisplay().getWidth();
            // A 1080-pixel-wide display gives an 810-pixel dialog; the cast drops any fraction.
            // The card gets this as its minimum width and the content as its exact width.
            int dialogWidth = (int) (width * 0.75);
            cardView.setMinimumWidth(dialogWidth);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(layoutParams);
            //触摸对话框以外的区域是否可以关闭该Dialog，默认是True
            dialog.setCanceledOnTouchOutside(true);
            // The back key can also cancel the dialog.
            dialog.setCancelable(true);
            dialog.setContentView(cardView);
            return dialog;
        }
    }
}
