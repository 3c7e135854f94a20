/*
 * Receives a page of scanned phone songs and hands it to the fragment's handler as a what = 1
 * message, which LocalMusicHandler appends to the list. It then advances the fragment's page
 * offset by one.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Message;

import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.manager.PhoneLocalMusicManager;

import java.util.List;

final class LocalMusicScanCallback implements PhoneLocalMusicManager.ScannerCallBack {

    private final LocalMusicFragment fragment;

    LocalMusicScanCallback(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<EglSong> eglSongs) {
        Message message = new Message();
        message.what = 1;
        message.obj = eglSongs;
        fragment.handler.sendMessage(message);
        fragment.offset++;
    }
}
