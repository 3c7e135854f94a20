/*
 * Lists intelligent-match results above a fixed tip footer, each row with a test button and a
 * confirm control. setupViews wraps the row adapter in a HeaderAndFooterWrapper and picks a
 * database type and type name from the host's device type. showResults then loads new rows. In
 * each row the confirm button starts hidden and unclickable while a confirm text takes taps, and
 * the test button's listener receives both views.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.been.ModelTableData;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.sylarex.newthinker.utils.IrLibDbManager;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.gl.DatabaseType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IntelligentMatchResultFrg extends BaseFragment {
    private RecyclerView resultList;
    private HeaderAndFooterWrapper wrapper;
    AddRemoteControlActivity remoteActivity;
    Handler handler;
    String remoteTypeName = "";
    NetTimeoutMessageTask delayedTask;
    private ResultAdapter adapter;
    int databaseType;
    IrLibDbManager helper;
    ModelTableData tableData = new ModelTableData();
    /**
     * Backing list passed to ResultAdapter when it is constructed.
     */
    private ArrayList<IntelligentMatchBeen> matchResults = new ArrayList<IntelligentMatchBeen>();

    public IntelligentMatchResultFrg(Handler handler, NetTimeoutMessageTask delayedTask) {
        this.handler = handler;
        this.delayedTask = delayedTask;
    }

    /**
     * Fragments from this constructor have null handler and delayedTask.
     */
    public IntelligentMatchResultFrg() {
    }


    @Override
    public final View createView(LayoutInflater inflater) {
        // The host must be an AddRemoteControlActivity. setupViews relies on remoteActivity being set
        // here.
        remoteActivity = (AddRemoteControlActivity) activity;
        View mainView = inflater.inflate(R.layout.framgnent_intellingent_matchresult, null);
        return mainView;
    }

    @Override
    protected final void setupViews(View view) {
        resultList = (RecyclerView) view.findViewById(R.id.result_list);
        resultList.setLayoutManager(new LinearLayoutManager(remoteActivity));

        adapter = new ResultAdapter(activity);
        // The RecyclerView gets the wrapper, not ResultAdapter, so footer positions are counted
        // and change notices must go to the wrapper.
        wrapper = new HeaderAndFooterWrapper<>(adapter);

        resultList.setAdapter(wrapper);

        // Inflated against resultList but not attached, so it gets RecyclerView layout params; the
        // wrapper then adds it as the footer.
        View tip = LayoutInflater.from(remoteActivity).inflate(R.layout.match_result_tip_layout, resultList, false);
        wrapper.addFootView(tip);

        String[] types = remoteActivity.getResources().getStringArray(R.array.remote_type);

        // Entries 0 to 3 of remote_type serve as the air-conditioner, TV, set-top box and IPTV
        // names. Any other device type leaves databaseType at 0 and remoteTypeName empty.
        switch (remoteActivity.devType) {
            case AirCondition:
                databaseType = DatabaseType.AC.ordinal();
                remoteTypeName = types[0];
                break;
            case TV:
                databaseType = DatabaseType.TV.ordinal();
                remoteTypeName = types[1];
                break;
            case STB:
                databaseType = DatabaseType.STB.ordinal();
                remoteTypeName = types[2];
                break;
            case IPTV:
                databaseType = DatabaseType.IPTV.ordinal();
                remoteTypeName = types[3];
                break;
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The rows go to ResultAdapter, but the wrapper is what the list shows, so the wrapper is the
     * one notified.
     */
    public final void showResults(List<IntelligentMatchBeen> match) {
        adapter.setDatas(match);
        wrapper.notifyDataSetChanged();
    }

    final class ResultAdapter extends CommonAdapter {
        final IntelligentMatchResultFrg fragment = IntelligentMatchResultFrg.this;

        public ResultAdapter(Context context) {
            super(context, R.layout.match_result_item, matchResults);
        }

        @Override
        public final void convert(ViewHolder holder, Object matchItem, int position) {
            IntelligentMatchBeen data = (IntelligentMatchBeen) matchItem;
            holder.setText(R.id.text_result_name, data.getFormatName());
            Button btnTest = (Button) holder.getView(R.id.btn_result_test);
            Button btnConfirm = (Button) holder.getView(R.id.btn_confirm);
            TextView tvConfirm = (TextView) holder.getView(R.id.text_confirm);
            btnConfirm.setOnClickListener(new IntelligentMatchSubmitListener(this, data));
            tvConfirm.setOnClickListener(new TestFirstClickListener(this));
            // Before testing, taps reach tvConfirm's TestFirstClickListener, not the submit
            // listener on btnConfirm. Set after the listeners, which make a view clickable, and
            // reset because a recycled row may have been tested.
            btnConfirm.setClickable(false);
            tvConfirm.setClickable(true);
            btnConfirm.setVisibility(View.INVISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            btnTest.setOnClickListener(new SendCodeClickListener(this, btnConfirm, tvConfirm, data));

        }
    }

}
