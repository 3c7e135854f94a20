/*
 * Builds and shows a bottom-anchored dialog listing the homes in GlobalData.homeInfos, with a
 * check icon on the current choice. The content is a card holding the inflated list layout.
 * Tapping a row dismisses the dialog and reports the row position to HomeChooseListener. The
 * settings button dismisses it and opens HomeManagerActivity, and the cancel button only
 * dismisses. HomeListAdapter reads the same shared list for both its row count and its row names,
 * so a reported position is an index into that list.
 */
package com.sylarex.newthinker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.HomeManagerActivity;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

public class HomeEditDilagUtils {

    /**
     * Returns the dialog whether or not it was shown. curChoose is the list position that gets the
     * selected icon; a value outside the list marks no row.
     */
    public static Dialog createCustomDialog(final AppCompatActivity activity, final HomeChooseListener listener, int curChoose) {
        CardView mainView = (CardView) LayoutInflater.from(activity).inflate(R.layout.list_dialog_layout, null);
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_item_dialog_layout, null);
        mainView.addView(layout);
        final Dialog dialog = new Dialog(activity, R.style.CustomDialogNewT);

        //得到listView并填充数据以及设置它的一个监听事件
        RecyclerView listView = (RecyclerView) layout.findViewById(R.id.home_list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(new HomeListAdapter(activity, curChoose));
        layout.findViewById(R.id.btn_home_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, HomeManagerActivity.class));
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, listView, new OnItemClickListenerImp() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is dismissed before the callback runs. With a null listener the tap
                // only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.homeChoose(position);
                }
            }
        }));

        // The window is anchored to the bottom, and these attributes are applied through
        // onWindowAttributesChanged before the content view is set.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The card and list are sized to 96 percent of the display width, truncated: a 1080 px
        // display gives 1036 px.
        int width = (int) (display.getWidth() * 0.96);
        mainView.setMinimumWidth(width);
        layout.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.onWindowAttributesChanged(layoutParams);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(mainView);
        if (activity instanceof Activity) {
            // Showing is skipped for a finishing activity, but the dialog is still built and
            // returned.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    public interface HomeChooseListener {
        void homeChoose(int index);
    }

    /**
     * currentIndex is fixed at construction, so the selected icon moves only if a new adapter is
     * created.
     */
    public static class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> {

        private Context context;
        private int currentIndex;

        public HomeListAdapter(Context context, int index) {
            this.context = context;
            this.currentIndex = index;
        }

        @Override
        public HomeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_edit_list_item, parent, false);
            return new HomeListHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeListHolder holder, int position) {
            if (position == currentIndex) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // Row names come from the same shared list that getItemCount sizes, at the same
            // position.
            holder.homeName.setText(GlobalData.homeInfos.get(position).mName);
        }

        @Override
        public int getItemCount() {
            return GlobalData.homeInfos.size();
        }

        class HomeListHolder extends ViewHolder {
            ImageView selectedIcon;
            TextView homeName;

            public HomeListHolder(View itemView) {
                super(HomeListAdapter.this.context, itemView);
                selectedIcon = (ImageView) itemView.findViewById(R.id.item_slected);
                homeName = (TextView) itemView.findViewById(R.id.item_name);
            }
        }
    }
}
