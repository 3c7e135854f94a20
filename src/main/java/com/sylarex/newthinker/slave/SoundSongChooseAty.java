/*
 * Lets the user pick a song for a bell or a sound slave from a string-array resource and reports
 * the pick back to the caller. The intent extras give the type, the starting index and the volume.
 * selectedMap marks which row is chosen, and item clicks go to SoundSongItemClickListener.
 * Siren-set broadcasts cancel the timeout. On success the type and index are returned with result
 * code 77, and on failure a message is shown.
 */
package com.sylarex.newthinker.slave;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ShowToast", "UseSparseArrays"})
public class SoundSongChooseAty extends BaseActivity {

    private RecyclerView recyclerView;
    boolean isBellType = false;
    // Starts from the "songPos" extra and is returned as "POS" when the set succeeds.
    int songPos = 0;
    int songVolume = 0;
    private List<String> songList = new ArrayList<String>();
    // Holds one entry per song index, with true only at songPos; if songPos is outside the array,
    // every entry is false.
    Map<Integer, Boolean> selectedMap = new HashMap<>();
    String[] songNames;
    CommonAdapter<String> adapter;
    NetTimeoutMessageTask timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_song_choose);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSirenSetOk");
        intentFilter.addAction("thinkerSirenSetFail");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getExtras() must not be null here or this throws; a missing key gives false or 0.
        isBellType = intent.getExtras().getBoolean("bellType");
        songPos = intent.getExtras().getInt("songPos");
        songVolume = intent.getExtras().getInt("songVolumn");

        recyclerView = (RecyclerView) findViewById(R.id.listview);
        if (isBellType) {
            songNames = getResources().getStringArray(R.array.text_slave_bell_song);
        } else {
            songNames = getResources().getStringArray(R.array.text_slave_sound_song);
        }
        for (int i = 0; i < songNames.length; i++) {
            songList.add(songNames[i]);
            if (i == songPos) {
                selectedMap.put(i, true);
            } else {
                selectedMap.put(i, false);
            }
        }
        adapter = new SoundSongAdapter(this, context,songList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new SoundSongItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        // The timeout is cancelled for both actions before the outcome is handled.
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()) {
            case "thinkerSirenSetOk":
                Intent backIntent = new Intent();
                backIntent.putExtra("bellType", isBellType);
                backIntent.putExtra("POS", songPos);
                // setResult only stores the result for the caller; it does not close this screen.
                setResult(77, backIntent);
                break;
            case "thinkerSirenSetFail":
                SimpleHUD.showSuccessMessage(context, getResources().getString(R.string.text_operate_fail), false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, the timeout task included, so
        // none run after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
