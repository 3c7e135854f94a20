/*
 * Edits the tone and volume of the edited host's siren, either the doorbell setting or the alarm
 * setting depending on the "bellType" extra. On opening, the screen requests the current settings;
 * a successful check fills in the song name and volume from GlobalData.sirenInfos. Tapping the
 * song row opens SoundSongChooseAty, and a returned choice only changes the label. Releasing the
 * volume bar sends a set request with the chosen song and volume and posts a five-second timeout
 * task. Results are shown in a HUD.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.SirenInfo;
import com.gl.SirenSetType;

public class ChooseSongAty extends BaseActivity implements SeekBar.OnSeekBarChangeListener{

    /**
     * Zero-based index into the song name array. The device uses one-based voice numbers, so 1 is
     * subtracted when reading a setting and added when sending one.
     */
    private int songPos = 0;
    /**
     * Follows every progress change and is passed to the song chooser; the set request reads the
     * bar's progress directly.
     */
    private int songVolumn = 0;
    /**
     * Stays false unless the launching extras say otherwise, which selects alarm mode.
     */
    private Boolean isDoorbell = false;
    private CommonToolbar toolbar;
    private SeekBar volumeBar;
    private String[] songNames;
    private TextView song;
    /**
     * Posted 5000 ms after each set request; removed when any of the four siren broadcasts
     * arrives.
     */
    Runnable timeoutTask = new ChooseSongTimeoutTask(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_song_aty);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSirenCheckOk");
        filter.addAction("thinkerSirenCheckFail");
        filter.addAction("thinkerSirenSetOk");
        filter.addAction("thinkerSirenSetFail");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        volumeBar = (SeekBar) findViewById(R.id.item_sound_volume);
        song = (TextView) findViewById(R.id.item_item_sound_song);
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays in alarm mode.
        if(bundle != null) {
            isDoorbell = bundle.getBoolean("bellType");
        }
        if(isDoorbell){
            toolbar.setMainTitle(R.string.text_door_bell_sound);
        } else {
            toolbar.setMainTitle(R.string.text_siren_sound);
        }
        // Volume range is 0 to 7, and the bar position is sent unchanged as the volume.
        volumeBar.setMax(7);
        song.setText(R.string.text_getting);
        GlobalData.soLib.slaveHandle.thinkerSirenCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // setProgress from the check reply also reaches onProgressChanged, keeping songVolumn in
        // step. Only the release of a user's touch sends a set request.
        volumeBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.item_sound_song_layout).setOnClickListener(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Any siren broadcast cancels the pending set timeout.
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()){
            case "thinkerSirenCheckOk":
                int temp_song = 0;
                int temp_volume = 0;
                int temp_song_d = 0;
                int temp_volume_d = 0;

                // Scans every entry. If several entries share a type, the last one wins; a type
                // with no entry leaves its voice and volume at 0.
                for(SirenInfo info : GlobalData.sirenInfos){
                    Log.e("SlaveHandleImp 11", "Type = " + info.mType.name() + " ; mVoice = " + info.mVoice + "; mVolume = " + info.mVolume);
                    if(info.mType == SirenSetType.ALARM){
                        temp_song = info.mVoice;
                        temp_volume = info.mVolume;
                    }
                    if(info.mType == SirenSetType.DOORBELL){
                        temp_song_d = info.mVoice;
                        temp_volume_d = info.mVolume;
                    }
                }
                if(isDoorbell){
                    // Voice numbers are one-based, so voice 3 becomes index 2. A missing entry
                    // (voice 0) gives -1, and any index outside the array falls back to the first
                    // name at index 0.
                    songPos = temp_song_d - 1;
                    songNames = getResources().getStringArray(R.array.text_slave_bell_song);
                    if(songPos < songNames.length && songPos >= 0){
                        song.setText(songNames[songPos]);
                    } else { songPos = 0; song.setText(songNames[songPos]); }
                    volumeBar.setProgress(temp_volume_d);
                } else {
                    songPos = temp_song - 1;
                    songNames = getResources().getStringArray(R.array.text_slave_sound_song);
                    if(songPos < songNames.length && songPos >= 0){
                        song.setText(songNames[songPos]);
                    } else { songPos = 0; song.setText(songNames[songPos]); }
                    volumeBar.setProgress(temp_volume);
                }
                break;
            case "thinkerSirenCheckFail":
                SimpleHUD.showSuccessMessage(context, getResources().getString(R.string.text_load_data_failed), false);
                break;
            case "thinkerSirenSetOk":
                SimpleHUD.showSuccessMessage(context, getResources().getString(R.string.text_operate_success), false);
                break;
            case "thinkerSirenSetFail":
                SimpleHUD.showSuccessMessage(context, getResources().getString(R.string.text_operate_fail), false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_sound_song_layout:
                Intent songIntent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the current selection, volume and mode so the chooser can start from
                // them. The request code is 77.
                bundle.putInt("songPos",songPos);
                bundle.putInt("songVolumn",songVolumn+0);
                bundle.putBoolean("bellType",isDoorbell);
                songIntent.putExtras(bundle);
                songIntent.setClass(context, SoundSongChooseAty.class);
                startActivityForResult(songIntent,77);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares resultCode, not requestCode, against 77, so the chooser must finish with
        // result code 77 for the label to change.
        if(resultCode == 77) {
            // Reads the chosen index "POS" from the returned extras; the "bellType" returned with
            // it decides which name array is indexed.
            songPos = data.getExtras().getInt("POS");
            if(data.getExtras() != null){
                if(data.getExtras().getBoolean("bellType")){
                    song.setText(getResources().getStringArray(R.array.text_slave_bell_song)[songPos]);
                }else {
                    song.setText(getResources().getStringArray(R.array.text_slave_sound_song)[songPos]);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Logs the previous value, because songVolumn is overwritten only on the next line.
        Log.e("ChooseSongAty", "onProgressChanged: mProgress = " + songVolumn );
        songVolumn = progress;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("ChooseSongAty", "onStopTrackingTouch:  progress = " + seekBar.getProgress());
        // The mode chosen at startup decides whether the doorbell or the alarm setting is written.
        SirenSetType type = isDoorbell ? SirenSetType.DOORBELL : SirenSetType.ALARM;
        // songPos + 1 converts back to the one-based voice number: index 2 sends voice 3. The
        // volume is the bar position, 0 to 7.
        SirenInfo info  = new SirenInfo(type, songPos + 1, seekBar.getProgress() + 0);
        Log.e("ChooseSongAty", "onStopTrackingTouch: info.mVolume = " + info.mVolume);
        GlobalData.soLib.slaveHandle.thinkerSirenSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, info);
        // If no siren broadcast arrives within 5000 ms, timeoutTask runs; any result broadcast
        // removes it first.
        handler.postDelayed(timeoutTask, 5000);
    }
}
