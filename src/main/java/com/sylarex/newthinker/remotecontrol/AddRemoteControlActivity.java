/*
 * Hosts the add-remote flow as a view pager of fragments. For air conditioners, an
 * intelligent-match page and its result page come first, followed by the brand list and the
 * code-test page that every type gets. The fragments share the activity's handler and one timeout
 * task, which the broadcast handler removes once a set result arrives. onMyReceive passes the
 * smart-match response to the match fragment. On success it closes the activity unless an
 * air-conditioner code library is still being downloaded; on full or repeat it shows a toast.
 */
package com.sylarex.newthinker.remotecontrol;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.remotecontrol.fragment.BrandsListFrg;
import com.sylarex.newthinker.remotecontrol.fragment.IntelligentMatchFrg;
import com.sylarex.newthinker.remotecontrol.fragment.IntelligentMatchResultFrg;
import com.sylarex.newthinker.remotecontrol.fragment.TestCodeFragment;
import com.sylarex.newthinker.utils.CodeDbManager;
import com.sylarex.newthinker.utils.IrLibDownloader;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddRemoteControlActivity extends BaseActivity{
	
	public AddDevType devType;
	public CommonViewPager viewPager;
	private List<Fragment> fragments;
	private FragmentAdapter adapter;

	private NetTimeoutMessageTask timeoutTask;
	private IntelligentMatchFrg intelligentMatchFrg;
	private IntelligentMatchResultFrg intelligentMatchResultFrg;
	private boolean isDoing = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_room_device_choose);
		// If the extra is missing, index 20 is used. An index outside AddDevType.values() throws
		// ArrayIndexOutOfBoundsException.
		devType = AddDevType.values()[getIntent().getIntExtra("devType", 20)];
		initView();
	}

	@Override
	public void initView() {
		viewPager = (CommonViewPager)findViewById(R.id.room_device_choose_viewpager);
		timeoutTask = new NetTimeoutMessageTask(context);
		// Created first because BrandsListFrg is given this same instance.
		TestCodeFragment testCodeFragment = new TestCodeFragment(handler, timeoutTask);
		fragments = new ArrayList<Fragment>();
		// Page order matters: for air conditioners the test-code page ends up at index 3, which
		// onMyReceive reads by position.
		if(devType == AddDevType.AirCondition){
			intelligentMatchResultFrg = new IntelligentMatchResultFrg(handler,timeoutTask);
			intelligentMatchFrg = new IntelligentMatchFrg(viewPager,intelligentMatchResultFrg);
			fragments.add(intelligentMatchFrg);
			fragments.add(intelligentMatchResultFrg);
		}
		fragments.add(new BrandsListFrg(testCodeFragment,handler,timeoutTask));
		fragments.add(testCodeFragment);
		adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setScanScroll(false);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("onSmartMatchResponse");
		intentFilter.addAction("thinkerSubSetOk");
		intentFilter.addAction("thinkerSubSetFull");
		intentFilter.addAction("thinkerSubSetRepeat");
		setBroadcastRegister(intentFilter);
	}

	@Override
	public void onMyReceive(Intent paramIntent) {
        switch (paramIntent.getAction()) {
		case "onSmartMatchResponse":
			intelligentMatchFrg.handleMatchResult(paramIntent);
			break;
		case "thinkerSubSetOk":
			Log.e("AddRemoteControlActivit", "onMyReceive:  thinkerSubSetOk");
			// isDoing is set and never cleared, so only the first success broadcast is handled and
			// later ones return at once.
			if(isDoing) {
				return;
			}
			isDoing = true;
			SimpleHUD.dismiss();
			// Removing the timeout task stops its pending callback once a reply has come.
			handler.removeCallbacks(timeoutTask);
			int id = paramIntent.getIntExtra("subId",0);
			boolean isExist = false;

			List<DeviceInfo> deviceInfos = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
			for(DeviceInfo deviceInfo : deviceInfos){
				// Looks for the new sub-device id among all of the current home's devices,
				// accepting only the DATABASE main type.
				if(deviceInfo.mDeviceId == id && deviceInfo.mMainType == DeviceMainType.DATABASE){
					if(devType == AddDevType.AirCondition){
						TestCodeFragment tempFrg = (TestCodeFragment) fragments.get(3);
						int fileId = tempFrg.getKeyFileId();
						// For example, key file id 12 gives ir_12.db in the app's database
						// directory.
						String dbFileName = String.format("ir_%d.db", fileId);
						File f = getDatabasePath(dbFileName);
						// A download starts if the file is missing or lacks a "code" table;
						// setting isExist then keeps the activity open.
						if (!f.exists()) {
							new IrLibDownloader(context)
									.download(fileId);
							isExist = true;
						} else {
							CodeDbManager dbHelper = new CodeDbManager(context, dbFileName);
							boolean tempResult = dbHelper.hasTable("code");
							if (!tempResult) {
								new IrLibDownloader(context)
										.download(fileId);
								isExist = true;
							}

						}
					}
					break;
				}
			}
			if(isExist) {
				return;
			}
			// Reached when no download was started, including for non-air-conditioner types and
			// ids that are not found.
			finish();
			return;//Equivalent to break
		// Full and repeat results keep the activity open and leave isDoing unchanged.
		case "thinkerSubSetFull":
			SimpleHUD.dismiss();
			handler.removeCallbacks(timeoutTask);
			ToastUtils.show(context, R.string.text_device_full);
			return;
		case "thinkerSubSetRepeat":
			SimpleHUD.dismiss();
			handler.removeCallbacks(timeoutTask);
			ToastUtils.show(context, R.string.text_device_repeat);
			return;
		default:
			return;
		}
	}
}
