/*
 * Lists the edited device's keys in a three-column grid so the user can pick one as a quick key.
 * setupViews loads the key list from rcHandle, binds it to the adapter and installs a touch
 * listener that forwards item taps to CustomQuickKeyClickListener, which is handed this fragment;
 * onClick stays empty because taps arrive through that listener.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CustomKeyAadapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.KeyInfo;

import java.util.List;

@SuppressLint("ValidFragment")
public class AddCustomQuickFrg extends BaseFragment {

  private RecyclerView keyRecycler;
  private CustomKeyAadapter keyAdapter;
  List<KeyInfo> keyInfos;

  int keyType;

  public AddCustomQuickFrg(int keyType) {
    this.keyType = keyType;
  }

  public AddCustomQuickFrg() {

  }

  @Override
  public final View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.custom_remote_btn_layout, null);
  }

  @Override
  protected final void setupViews(View v) {
    keyRecycler = (RecyclerView) v.findViewById(R.id.btn_list);

    // The list is read once, when views are set up, and this same list object is passed to the
    // adapter.
    keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
        GlobalData.editHost.mDeviceId);
    keyAdapter = new CustomKeyAadapter(activity, R.layout.remote_key_item, keyInfos, false);

    // The decoration gets the same column count, 3, as the GridLayoutManager below, with 30 as its
    // second argument.
    keyRecycler.addItemDecoration(new GridSpacingDecoration(3, 30));
    GridLayoutManager manager = new GridLayoutManager(activity, 3);
    keyRecycler.setLayoutManager(manager);
    keyRecycler.setAdapter(keyAdapter);

    keyRecycler.addOnItemTouchListener(
        new RecyclerItemTouchListener(activity, keyRecycler, new CustomQuickKeyClickListener(this)));
  }

  @Override
  public final void initData() {

  }

  @Override
  public void onClick(View v) {

  }
}
