/*
 * Lets the user scan for Wi-Fi networks, pick one and send its SSID and password to the current
 * host device. A scan click sends a GetWifiList command and shows a loading dialog. updateWifiList
 * then replaces the list shown in the card. Tapping a row fills the SSID field through
 * WifiItemClickListener, and saveWifiSettings sends a SettingWan command built from both fields.
 * The list and the two edit fields are package-visible so the adapter and listener can reach them.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.WifiElement;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.OuterWorkSettingAty;
import com.sylarex.newthinker.devinfo.WiFiManagerAty;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WirelessConnectionsFrg extends BaseFragment {

	/**
	 * wifi配置时间 20s
	 */
	private final int timeoutMs = 20000;
	/**
	 * Set in createView and used in setupViews as the adapter and layout manager context, so
	 * createView must run first.
	 */
	private OuterWorkSettingAty outerSetting;
	private RecyclerView recyclerView;
	private CommonAdapter<WifiElement> adapter;
	EditText ssidEdit, pawEdit;
	private CardView listCard;
	/**
	 * Shared by reference with WifiItemClickListener, which indexes it by the tapped position.
	 */
	List<WifiElement> wifiList = new ArrayList<>();

	@Override
	protected final void setupViews(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.listview);
		ssidEdit = (EditText) view.findViewById(R.id.wifiName);
		pawEdit = (EditText) view.findViewById(R.id.wifiPaw);
		listCard = (CardView) view.findViewById(R.id.cd_list);
		adapter = new WifiListAdapter(this, outerSetting, wifiList);
		recyclerView.setLayoutManager(new LinearLayoutManager(outerSetting));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, recyclerView,
		                                                                  new WifiItemClickListener(this)));
		// The scan button is the only view given this fragment as click listener, so onClick
		// handles it without checking ids.
		view.findViewById(R.id.scanf_btn).setOnClickListener(this);
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		outerSetting = (OuterWorkSettingAty) activity;
		return inflater.inflate(R.layout.wireless_connections_frg, null);
	}

	@Override
	public final void initData() {
	}

	/**
	 * 更新wifi列表
	 */
	public final void updateWifiList(List<WifiElement> list) {
		// The card is shown on the first list delivery.
		if (listCard.getVisibility() == View.INVISIBLE) {
			listCard.setVisibility(View.VISIBLE);
		}
		// The field is replaced, not copied into, so the listener's position lookup matches what
		// the adapter shows.
		wifiList = list;
		adapter.setDatas(wifiList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 将填入的ssid和ps赋值到相应的edittext
	 */
	public final void fillWifiInfo(String ssid, String ps) {
		// A null argument leaves that field unchanged; an empty string still clears it.
		if (ssid != null) {
			this.ssidEdit.setText(ssid);
			this.ssidEdit.setSelection(ssid.length());
		}
		if (ps != null) {
			this.pawEdit.setText(ps);
		}
	}

	/**
	 * 保存wifi配置
	 */
	public final void saveWifiSettings() {
		String ssid = ssidEdit.getText().toString();
		String paw = pawEdit.getText().toString();
		// Builds a quoted string with escaped inner quotes. For example, SSID Home and key pw give
		// "{\"action\":\"SettingWan\",\"proto\":\"sta\",\"ssid\":\"Home\",\"key\":\"pw\"}", with
		// both values passed through WiFiManagerAty.escapeForCommand.
		StringBuffer sb = new StringBuffer("\"")
				.append("{\\\"action\\\":\\\"SettingWan\\\",")
				.append("\\\"proto\\\":\\\"sta\\\",")
				.append("\\\"ssid\\\":\\\"").append(WiFiManagerAty.escapeForCommand(ssid)).append("\\\",")
				.append("\\\"key\\\":\\\"").append(WiFiManagerAty.escapeForCommand(paw))
				.append("\\\"}\"")
		;
		// Targets the globally selected home and the host being edited, so both globals must be
		// set before saving.
		GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, sb.toString());
	}

	@Override
	public void onClick(View v) {
		// Uses the same quoted-JSON form as saveWifiSettings, with only an action field.
		GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
		                                        "\"{\\\"action\\\":\\\"GetWifiList\\\"}\"");
		outerSetting.showLoadingDialog(getResources().getString(R.string.text_scanf_wifi));
	}
}
