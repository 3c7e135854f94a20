/*
 * Third step of the add flow, choosing the Wi-Fi name and password that step four sends to the
 * device. A background task asks the native player for a JSON list of networks and shows the names
 * in a recycler list; tapping the Wi-Fi name field rescans. Two text watchers and a toggle work
 * through the package-visible fields, and the ssidEmpty and pwdEmpty flags gate the next button.
 * That button passes the trimmed name and password to step four. The item adapter and click
 * listener built in setupViews are handed this fragment.
 */
package com.ixretro.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.chiding.home.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.ixretro.playlibrary.TOCOPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Fragment for adding device guide -- Step 3
 */
public class DoorBellAddGuideStepThreeFrg extends BaseFragment {
    Button nextButton = null;
    RecyclerView wifiList = null;
    private ToggleButton togglePwd = null;
    EditText wifiNameEdit = null;
    EditText wifiPwdEdit = null;
    CommonAdapter<String> adapter = null;
    /**
     * Backing list for the adapter; the scan task clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    List<String> wifiNames = new ArrayList<>();
    /**
     * -1 when the list is empty; set to 0 after every non-empty scan.
     */
    int selectedIndex = -1;
    /**
     * Both flags start true, so after the first scan the next button is disabled until both fields
     * have text.
     */
    boolean ssidEmpty = true;
    boolean pwdEmpty = true;
    private boolean isToSee = false;
    private String selectedSsid = "";

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_doorbell_add_guide_three, null);
        return view;
    }

    @Override
    protected final void setupViews(View view) {
        nextButton = (Button) view.findViewById(R.id.next_btn);
        wifiList = (RecyclerView) view.findViewById(R.id.wifi_list);
        togglePwd = (ToggleButton) view.findViewById(R.id.togglePwd);
        wifiNameEdit = (EditText) view.findViewById(R.id.wifi_name);
        wifiPwdEdit = (EditText) view.findViewById(R.id.wifiPasswdEdt);
        wifiNameEdit.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        isToSee = getArguments().getBoolean("IS_TOSEE_CAMERA", false);

        togglePwd.setOnCheckedChangeListener(new WifiPwdToggleListener(this));
        wifiNameEdit.addTextChangedListener(new WifiNameWatcher(this));
        wifiPwdEdit.addTextChangedListener(new WifiPwdWatcher(this));

        wifiList.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider);
        dividerItemDecoration.setDrawable(divider);
        wifiList.addItemDecoration(dividerItemDecoration);

        // The adapter and the click listener both receive this fragment, giving them access to its
        // shared fields.
        adapter = new WifiItemAdapter(this, activity, wifiNames);

        wifiList.setAdapter(adapter);
        wifiList.addOnItemTouchListener(new RecyclerItemTouchListener(activity, wifiList, new WifiItemClickListener(this)));
        // The first scan runs as soon as the views exist; its results arrive in onPostExecute on
        // the UI thread.
        new WifiScanTask().execute();
    }


    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next_btn:
                DoorBellAddGuideStepFourFrg frg = new DoorBellAddGuideStepFourFrg();
                Bundle bundle = new Bundle();
                bundle.putString("ssid", wifiNameEdit.getText().toString().trim());
                bundle.putString("pwd", wifiPwdEdit.getText().toString().trim());
                bundle.putBoolean("IS_TOSEE_CAMERA", isToSee);
                frg.setArguments(bundle);
                replaceFragment(frg);
                break;
            case R.id.wifi_name:
                // Tapping the name field runs a fresh scan and refreshes the list.
                new WifiScanTask().execute();
                break;
        }
    }

    final class WifiScanTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            return scanWifiList();
        }

        @Override
        protected final void onPostExecute(Object o) {
            List<String> ssidList = (List<String>) o;
            super.onPostExecute(ssidList);
            // The list is cleared before refilling, so a scan that yields nothing hides the list
            // instead of leaving old names.
            wifiNames.clear();
            wifiNames.addAll(ssidList);
            if (wifiNames.size() == 0) {
                wifiList.setVisibility(View.GONE);
                selectedIndex = -1;
            } else {
                wifiList.setVisibility(View.VISIBLE);
                selectedIndex = 0;
            }
            adapter.notifyDataSetChanged();
            // Button state is recomputed here because the watchers only run when text is edited.
            if (ssidEmpty || pwdEmpty) {
                nextButton.setEnabled(false);
                nextButton.setTextColor(activity.getResources().getColor(R.color.gray_text));
            } else {
                nextButton.setEnabled(true);
                nextButton.setTextColor(activity.getResources().getColor(R.color.tab_text_color_sel));
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        private List<String> scanWifiList() {
            List<String> wifiList = new ArrayList<>();
            // 10 KB buffer (10240 bytes) for the native reply; unused tail bytes are NUL and are
            // removed by trim.
            byte[] bytes = new byte[1024 * 10];
            int ret = TOCOPlayer.getWifiList(bytes);
            Log.e("DoorBellAddGuideStepThr", "doInBackground: ret = " + ret);
            if (ret == 0) {
                String wifiListStr = new String(bytes).trim();
                Log.e("DoorBellAddGuideStepThr", "doInBackground: wifiList = " + wifiListStr);
                // An empty reply yields an empty list without any parsing.
                if (!wifiListStr.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(wifiListStr);
                        // Expected shape is an object whose wifi_list array holds objects with an
                        // ssid string, e.g. {"wifi_list":[{"ssid":"Home"}]} gives ["Home"].
                        JSONArray jsonArray = jsonObject.getJSONArray("wifi_list");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject wifijsonobject = jsonArray.getJSONObject(i);
                            wifiList.add(wifijsonobject.getString("ssid"));
                        }

                    } catch (JSONException e) {
                        // On a malformed entry, the names already added are kept and the partial
                        // list is returned.
                        e.printStackTrace();
                    }
                }
            }
            return wifiList;
        }
    }

}
