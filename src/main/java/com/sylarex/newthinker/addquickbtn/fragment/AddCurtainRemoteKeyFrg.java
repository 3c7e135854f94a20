/*
 * Shows open, stop and close curtain buttons with the device's current curtain position and turns
 * the chosen button into a quick key. setupViews reads the slave state once; onClick inserts a
 * DeviceQuickInfo for curtainIndex with the matching KeyType ordinal, then finishes the host
 * activity.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.DevConnectState;
import com.gl.DeviceQuickInfo;
import com.gl.KeyType;
import com.gl.SlaveStateInfo;

@SuppressLint("ValidFragment")
public class AddCurtainRemoteKeyFrg extends BaseFragment {

  /**
   * curtainIndex is written into each DeviceQuickInfo as a byte; the no-arg constructor leaves it
   * at 0.
   */
  public AddCurtainRemoteKeyFrg(int curtainIndex) {
    this.curtainIndex = curtainIndex;
  }

  public AddCurtainRemoteKeyFrg() {
    
  }

  private ImageView openBtn, stopBtn, closeBtn;
  private TextView progressText;
  private SeekBar progressBar;
  private int curtainIndex;
  private SlaveStateInfo slaveState;

  @Override
  public final View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.rc_add_curtain_remotekey_layout, null);
  }

  @Override
  protected final void setupViews(View v) {

    openBtn = (ImageView) v.findViewById(R.id.open_btn);
    stopBtn = (ImageView) v.findViewById(R.id.stop_btn);
    closeBtn = (ImageView) v.findViewById(R.id.close_btn);
    progressText = (TextView) v.findViewById(R.id.progress_text);
    progressBar = (SeekBar) v.findViewById(R.id.curtain_progress);

    openBtn.setOnClickListener(this);
    stopBtn.setOnClickListener(this);
    closeBtn.setOnClickListener(this);

    slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
        GlobalData.editHost.mDeviceId);
    // When the device is offline, the text and seek bar keep their layout values; otherwise a
    // state of 40 shows "40%" and sets the bar to 40.
    if (slaveState.mOnline != DevConnectState.OFFLINE) {
      progressText.setText(slaveState.mCurtainState + "%");
      progressBar.setProgress(slaveState.mCurtainState);
    }
  }

  @Override
  public void onClick(View v) {
    DeviceQuickInfo deviceQuickInfo = null;
    switch (v.getId()) {
      case R.id.open_btn:
        // The stored key code is the ordinal of the KeyType constant, so its position in that enum
        // is what gets saved.
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) curtainIndex, (byte) KeyType.CTL_CURTAIN_OPEN.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        // finish runs only inside these three cases; a click on any other view with this listener
        // inserts nothing and leaves the screen open.
        activity.finish();
        break;
      case R.id.stop_btn:
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) curtainIndex, (byte) KeyType.CTL_CURTAIN_STOP.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        activity.finish();
        break;
      case R.id.close_btn:
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) curtainIndex, (byte) KeyType.CTL_CURTAIN_CLOSE.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        activity.finish();
        break;
    }
  }

  @Override
  public final void initData() {

  }
}
