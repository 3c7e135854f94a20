/*
 * Shows a full-width popup holding a grid of room-name buttons, and a second button that opens
 * RoomManagerActivity. A single shared instance is built by getInstance and cleared by onDestory.
 * Callers feed it room names through setnames and a ViewPager through setViewPagerAndPosition,
 * then open it with setLocation. Tapping a room reports its index to the RoomSelectListener,
 * stores it in mposition and closes the popup.
 */
package com.sylarex.newthinker.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.RoomManagerActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomEditPopuWondow extends PopupWindow implements View.OnClickListener {

    private View rootView;

    /**
     * The one shared popup; it stays in place until onDestory sets it back to null.
     */
    private static volatile RoomEditPopuWondow instance = null;
    private AppCompatActivity context;
    private GridView room_g_show;
    private GridViewAdapter adapter;
    private List<RoomInfo> names = new ArrayList<RoomInfo>();
    RoomSelectListener listener;
    /**
     * Index of the room last shown or chosen: set from the pager in setLocation, or from a grid
     * click.
     */
    int mposition;
    private ViewPager mViewPager;

    private RoomEditPopuWondow(AppCompatActivity context, RoomSelectListener listener) {
        this.context = context;
        rootView = View.inflate(context, R.layout.popuwindow_layout, null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.listener = listener;
        rootView.findViewById(R.id.pop_edit_room).setOnClickListener(this);
        room_g_show = (GridView) rootView.findViewById(R.id.room_g_show);
        adapter = new GridViewAdapter();
        room_g_show.setAdapter(adapter);
    }

    /**
     * Double-checked creation. Only the first call's context and listener are used, so later calls
     * get the existing popup even when they pass a different activity or listener, until onDestory
     * runs.
     */
    public static RoomEditPopuWondow getInstance(AppCompatActivity context, RoomSelectListener listener) {
        if (instance == null) {
            synchronized (RoomEditPopuWondow.class) {
                if (instance == null) {
                    instance = new RoomEditPopuWondow(context, listener);
                }
            }
        }
        return instance;
    }


    /**
     * Needs setViewPagerAndPosition to have been called first, because it reads mViewPager's
     * current page into mposition. Anchors the popup's top-left corner 50 px from the left edge,
     * and 50dp plus the status-bar height from the top, so it sits below that bar.
     */
    public void setLocation(View viewLocation) {
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.showAtLocation(viewLocation, Gravity.LEFT | Gravity.TOP, 50, DensityUtil.dip2px(context, 50) + getStatusBarheight(context));
        mposition = mViewPager.getCurrentItem();
    }

    /**
     * Makes the grid the given height minus 49dp, leaving that room for the rest of the layout.
     * For example, if 49dp converts to 98 px, a height of 800 gives a grid 702 px tall.
     */
    public void setWindowHeight(int height) {
        ViewGroup.LayoutParams ps = room_g_show.getLayoutParams();
        ps.height = height - DensityUtil.dip2px(context, 49);
        room_g_show.setLayoutParams(ps);
    }

    /**
     * Reads the platform's status_bar_height dimension. It returns 0 when the resource id isn't
     * found.
     */
    private int getStatusBarheight(Context context) {
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * Slides the content down by one parent height over 1000 ms. The popup is dismissed only in
     * onAnimationEnd, so it stays visible until the slide has finished.
     */
    public void dismissWindow() {
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(1000);
        anim.setStartOffset(0);
        anim.start();
        rootView.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                RoomEditPopuWondow.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.pop_edit_room:
                // Copies currentHome into editHome before RoomManagerActivity starts.
                GlobalData.editHome = GlobalData.currentHome;
                Intent intent = new Intent();
                intent.setClass(context, RoomManagerActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }

    public static void onDestory() {
        instance = null;
    }

    public interface RoomSelectListener {
        void onRoomSelect(int position);
    }

    public void setViewPagerAndPosition(ViewPager viewPager, int position) {
        this.mViewPager = viewPager;
        this.mposition = position;
    }

    /**
     * Copies the given rooms into this popup's own list, so later changes to the caller's list
     * don't reach the grid until setnames is called again.
     */
    public void setnames(List<RoomInfo> names) {
        this.names.clear();
        this.names.addAll(names);
        adapter.notifyDataSetChanged();
    }

    public int getsize() {
        if (names == null) {
            return 0;
        } else {
            return names.size();
        }
    }

    class GridViewAdapter extends BaseAdapter {
        Holder holder;

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row through its Holder tag. The click listener is set again on each
         * bind, so a recycled button reports the position it now shows and not the one it was
         * first made for.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (null == view) {
                view = View.inflate(context, R.layout.room_popup_gridview_item_list, null);
                holder = new Holder();
                holder.pop_edit_btn = (Button) view.findViewById(R.id.pop_edit_btn);
                view.setTag(holder);
            }
            holder = (Holder) view.getTag();
            holder.pop_edit_btn.setText(names.get(position).mName);
            holder.pop_edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("onClick", " position" + ":" + position);
                    // With no listener, a tap still closes the popup, but neither reports nor
                    // stores the position.
                    if (listener != null) {
                        listener.onRoomSelect(position);
                        mposition = position;
                    }
                    RoomEditPopuWondow.this.dismiss();
                }
            });
            return view;
        }
    }

    class Holder {
        Button pop_edit_btn;
    }
}
