/*
 * Shows history messages in a RecyclerView with one extra footer row at the end that reports the
 * load-more state. getItemCount adds the footer row only when there is data. getItemViewType marks
 * the last position as the footer, so onCreateViewHolder inflates the footer layout there. Callers
 * add messages with AddHeaderItem or AddFooterItem, and switch the footer between
 * PULLUP_LOAD_MORE, LOADING_MORE and NO_LOAD_MORE with changeMoreStatus. Each of these calls
 * redraws the whole list.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.HistoryData;
import com.sylarex.newthinker.utils.TimeUtils;

import java.util.List;

public class RefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * The caller's list is stored, not copied, and AddHeaderItem and AddFooterItem add to it in
     * place.
     */
    List<HistoryData> mDatas;
    LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //没有加载更多
    public static final int NO_LOAD_MORE = 2;

    //上拉加载更多状态-默认为0
    private int mLoadMoreStatus = 0;

    //1. 构造函数
    public RefreshAdapter(Context context, List<HistoryData> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = data;
    }

//创建ViewHolder 创建两种类型，一种Footer类型，一种Item类型
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.history_mag_item, parent, false);
            RecyclerView.ViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
        //type == TYPE_FOOTER 返回Footer
        else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            RecyclerView.ViewHolder holder = new FooterViewHolder(view);
            return holder;
        }
        return null;
    }


//5.根据条目位置返回viewType，供onCreateViewHolder()方法使用
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            // With 3 messages the count is 4, so position 3 is the footer and positions 0 to 2 are
            // messages. With no messages the count is 0, so no footer is ever requested.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
//7.创建ViewHolder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvContent ;
        TextView mTvYear ;
        TextView mTvTime ;
        ImageView arrow;

        public ItemViewHolder(View view) {
            super(view);
            mTvContent = view.findViewById(R.id.mas_content);
            mTvYear = view.findViewById(R.id.text_msg_year);
            mTvTime = view.findViewById(R.id.text_msg_time);
            arrow = view.findViewById(R.id.img_url_show);
        }
    }
//8.FootView布局初始化
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mPbLoad;
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        public FooterViewHolder(View view) {
            super(view);
            mPbLoad = view.findViewById(R.id.pbLoad);
            mTvLoadText =  view.findViewById(R.id.tvLoadText);
            mLoadLayout = view.findViewById(R.id.loadLayout);
        }
    }

//6.数据绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        //判断是不是普通 Item 如果是 对其更新数据
        if (viewholder instanceof ItemViewHolder){
            ItemViewHolder viewHolder = (ItemViewHolder) viewholder;
            // Item positions equal list indexes because the footer is the only extra row and it
            // comes last.
            HistoryData item = mDatas.get(position);
            viewHolder.mTvContent.setText(item.getMsg());
            String time = TimeUtils.formatDateTime(item.getTime());
            // The date is characters 0 to 9 and the time is characters 11 to 18 of the formatted
            // string, so formatDateTime must return at least 19 characters or substring throws.
            viewHolder.mTvYear.setText(time.substring(0,10)); //set year time
            viewHolder.mTvTime.setText(time.substring(11, 19));   //set min time
            //有链接时显示箭头
            if(!item.getUrl().equals("")){
                viewHolder.arrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.arrow.setVisibility(View.GONE);
            }
        }
    // creat footView with setting text ,progress & view
        else if (viewholder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder)viewholder;

            // NO_LOAD_MORE hides the whole footer layout. PULLUP_LOAD_MORE and LOADING_MORE
            // show that layout again.
            switch (mLoadMoreStatus){
                case PULLUP_LOAD_MORE:
                    holder.mLoadLayout.setVisibility(View.VISIBLE);
                    // The progress bar shows only while the status is LOADING_MORE.
                    holder.mPbLoad.setVisibility(View.GONE);
                    holder.mTvLoadText.setText(R.string.text_pull_up_load);
                    break;
                case LOADING_MORE:
                    holder.mLoadLayout.setVisibility(View.VISIBLE);
                    holder.mPbLoad.setVisibility(View.VISIBLE);
                    holder.mTvLoadText.setText(R.string.text_loading_more);
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    holder.mLoadLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }



//2.返回条目的总数(+1为了viewHolder显示Progress)
    @Override
    public int getItemCount() {
        if(mDatas.size() == 0){
            return 0;
        }
        return mDatas.size()+1;
    }
//3.在头部新增条目
    public void AddHeaderItem(List<HistoryData> items) {
        // Inserting at index 0 shifts every existing message down, and notifyDataSetChanged
        // redraws all rows because no range notification is sent.
        mDatas.addAll(0, items);
        notifyDataSetChanged();
    }
//4.在尾部新增条目
    public void AddFooterItem(List<HistoryData> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }
//更改加载更多状态
    public void changeMoreStatus(int status) {
        // Any int is stored. A value other than the three constants leaves the footer as the
        // recycled holder last drew it, because the switch's default case does nothing.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}
