/*
 * Builds a dialog anchored to the bottom of the screen that shows a vertical list from any
 * RecyclerView adapter inside a card, plus a cancel button that dismisses it. create does all the
 * work in one call: it inflates a fixed layout, wires the list and its touch listener, and hides
 * the settings button. It then moves the window to the bottom and sizes the content to 96% of the
 * screen width. Item taps reach the PopupClickListener through RecyclerItemTouchListener, which
 * also receives the dialog.
 */
package com.sylarex.newthinker.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.callback.PopupClickListener;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

/**
 * 自定义Item Dialog（列表形式）
 */
public class CustomItemDialog extends Dialog {
    protected CustomItemDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomItemDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomItemDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * Overwritten by each create call; the cancel button's listener reads this field when
         * tapped, so it dismisses the most recently created dialog.
         */
        CustomItemDialog dialog;

        /**
         * 构建对话框
         *
         * @param context   activity
         * @param adapter   适配器
         * @param itemClick 点击事件监听器
         * @return Dialog
         */
        public CustomItemDialog create(final AppCompatActivity context, RecyclerView.Adapter adapter, PopupClickListener itemClick) {
            CardView cardView = (CardView)LayoutInflater.from(context).inflate(R.layout.list_dialog_layout, null);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_item_dialog_layout, null);
            cardView.addView(layout);
            dialog = new CustomItemDialog(context, R.style.CustomDialogNewT);
            RecyclerView recyclerView = layout.findViewById(R.id.home_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Item taps go to itemClick through this listener, which is also handed the dialog.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, itemClick, dialog));
            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The settings button in this shared layout is always hidden for this dialog.
            layout.findViewById(R.id.btn_home_set).setVisibility(View.GONE);
            //将dialog的window设置到屏幕底部。
            Window window = dialog.getWindow();
            // getAttributes returns the window's own attribute object, so the fields below change
            // it directly, and onWindowAttributesChanged then reports the change.
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.x = 0;
            windowParams.y = -1000;
            windowParams.gravity = Gravity.BOTTOM;
            int width = context.getWindowManager().getDefaultDisplay().getWidth();
            // A 1080-pixel-wide display gives 1036 pixels, since 1036.8 is truncated by the cast.
            int dialogWidth = (int) (width * 0.96);
            cardView.setMinimumWidth(dialogWidth);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            dialog.onWindowAttributesChanged(windowParams);
            //触摸对话框以外的区域是否可以关闭该Dialog，默认是True
            dialog.setCanceledOnTouchOutside(true);
            // The back key also cancels the dialog, matching the outside-tap setting above.
            dialog.setCancelable(true);
            dialog.setContentView(cardView);
            return dialog;
        }
    }
}
