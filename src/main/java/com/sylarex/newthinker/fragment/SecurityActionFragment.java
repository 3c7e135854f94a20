/*
 * Shows the actions of the security mode being edited in a list with two footers: an add row and a
 * tip text. loadActions rebuilds the list from GlobalData.securityActions through
 * GatherUtil.bindDeviceInfos and refreshes the wrapper. Tapping the add row copies the current
 * actions into GlobalData.editActions and opens the scene action list in security mode for a
 * result. Any returning result triggers a reload. Adding is refused with an alert while
 * GlobalData.editSecurityModeType is null.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ActionListAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.scene.SceneActionListActivity;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;

import java.util.ArrayList;
import java.util.List;

public class SecurityActionFragment extends BaseFragment {
    private HeaderAndFooterWrapper wrapper;
    private RecyclerView listView;
    private ActionListAdapter adapter;
    /**
     * This is the same list object handed to the adapter in setupViews; it is cleared and refilled
     * in place, never reassigned.
     */
    private List<MarcoActionInfo> actions = new ArrayList<>();

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_slave_action_layout, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        listView = (RecyclerView) rootView.findViewById(R.id.list_view);
        adapter = new ActionListAdapter(activity, actions);
        wrapper = new HeaderAndFooterWrapper(adapter);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView holds the wrapper, not the adapter, so the footers render and change
        // notifications must go to the wrapper.
        listView.setAdapter(wrapper);
        // 创建添加按钮
        View addView = LayoutInflater.from(activity).inflate(R.layout.add_secutiry_devices_footer_layout, listView, false);
        wrapper.addFootView(addView);
        TextView tip = new TextView(activity);
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setPadding(10, 10, 10, 10);
        tip.setText(R.string.text_security_tip3);
        wrapper.addFootView(tip);
        // The listener is on the footer's root view, so onClick acts only if that root carries the
        // id ll_footer_add.
        addView.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 无需初始化数据
    }

    /**
     * setupViews must have run first, since wrapper is assigned only there.
     */
    public final void loadActions() {
        actions.clear();
        actions.addAll(GatherUtil.bindDeviceInfos(activity, GlobalData.securityActions));
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs whatever the request code or result code is, including a cancelled
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        // 返回需要刷新
        loadActions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_footer_add:
                if (GlobalData.editSecurityModeType == null) {
                    DialogUtils.showAlertDialog(activity, R.string.text_nono_securitymode_choosed, DialogType.Common, new OnDialogBtnClickListenerImp(),
                            null, false, R.string.text_confirm, R.string.text_cancel);
                    return;
                }
                // editActions is cleared first so that it holds exactly the current security
                // actions when the action list screen opens.
                GlobalData.editActions.clear();
                GlobalData.editActions.addAll(GlobalData.securityActions);
                Intent intent = new Intent(activity, SceneActionListActivity.class);
                intent.putExtra("fromSecurity", true);
                // Request code 10 is not checked when the result comes back.
                startActivityForResult(intent, 10);
                break;
        }
    }
}
