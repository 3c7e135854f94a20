/*
 * Runs a one-shot connect-and-read on a background thread. Given a connection status, a device id
 * and a password, it connects the player through TOCOPlayer when not already connected, reports
 * each state change to the listener and reads the device configuration as text. The result reaches
 * the listener in onPostExecute unless setDestroyed was called first; in that case the player is
 * released instead.
 */
package com.sylarex.newthinker.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.ixretro.entity.ConnectStatus;
import com.ixretro.playlibrary.TOCOPlayer;

public final class DoorBellConfigTask extends AsyncTask<String, Void, String> {
    
    private String logTag = "GetDoorBellConfigTask";
    
    private boolean running;

    private boolean destroyed;

    private int playerId;

    private DoorBellConfigListener listener;

    private boolean connected;

    public DoorBellConfigTask(int playerId, String tag, DoorBellConfigListener listener) {
        this.playerId = playerId;
        this.listener = listener;
        this.logTag = tag;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] holds the ordinal of a ConnectStatus as a decimal string, so "0" selects the
        // first constant; params[1] and params[2] are the device id and the password.
        ConnectStatus status = ConnectStatus.values()[Integer.valueOf(params[0])];
        String mDeviceId = params[1];
        String mD_Pw = params[2];
        String config = "";
        running = true;
        // If the status is already CONNECTED, no call is made and an empty string is returned.
        if (status != ConnectStatus.CONNECTED) {
            notifyState(ConnectStatus.CONNECTING);
            int flag = TOCOPlayer.connectDevice(playerId, mDeviceId, mD_Pw, "1.0.0");
            if (flag == 0) {
                connected = true;
                notifyState(ConnectStatus.CONNECTED);

                byte[] connfigByte = new byte[2048 + 1];
                TOCOPlayer.getConfig(playerId, connfigByte);
                // The buffer has one byte beyond 2048, and trim drops the trailing zero bytes left
                // in its unused part.
                config = new String(connfigByte).trim();
            } else {
                connected = false;
                notifyState(ConnectStatus.DIS_CONNECTED);
            }
        }
        return config;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        running = false;
        Log.e(logTag, " isFinish-----------------------------" + destroyed);
        if(destroyed) {
            TOCOPlayer.releasePlayer(this.playerId);
        } else {
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Clearing the listener stops any further state and result callbacks. When destroyed is true,
     * onPostExecute releases the player rather than delivering the result.
     */
    public void setDestroyed(boolean destroyed) {
        Log.e(logTag, " onDestory-----------------------------" + destroyed);
        this.listener = null;
        this.destroyed = destroyed;
    }

    private void notifyState(ConnectStatus state) {
        // refreshState is called from the worker thread. Reading the field once means a null set
        // by setDestroyed between the check and the call cannot be hit.
        DoorBellConfigListener current = listener;
        if(current != null) {
            current.refreshState(state);
        }
    }

    public interface DoorBellConfigListener {
        void refreshState(ConnectStatus state);

        void onResult(String doorBellConfig);
    }
}
