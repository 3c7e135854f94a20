package com.sylarex.newthinker.utils;

import android.content.Context;

import com.gl.DatabaseType;
import com.gl.RcStateInfo;
import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.been.RCTemplate;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Infrared codes of the code library. A code is what the host sends out for one key of one
 * library file: the remote type, the file and the key; for an air conditioner the file and the
 * whole state the key leads to. Files of air conditioners are downloaded (IrLibDownloader) before
 * their first code is sent. The library's own waveform tables are not here, so a code names its
 * key instead of holding its pulses.
 */
public class LibRcCodeUtil {

    /** The code of key in library file fileId of a TV, set-top box or similar; null without a file. */
    public static byte[] getKeyCode(Context context, int fileId, int key, DatabaseType type) {
        if (fileId <= 0) {
            return null;
        }
        return new byte[]{(byte) type.ordinal(), (byte) (fileId >> 8), (byte) fileId, (byte) key};
    }

    public static byte[] getIrCode(Context context, int fileId, int key, DatabaseType type) {
        return getKeyCode(context, fileId, key, type);
    }

    public static byte[] getRcCode(Context context, int fileId, int key, DatabaseType type) {
        return getKeyCode(context, fileId, key, type);
    }

    /** The code of key index of a model being tested, from its template. */
    public static byte[] getKeyCode(Context context, RCTemplate template, int index, int deviceType) {
        if (template == null || template.file <= 0) {
            return null;
        }
        return new byte[]{(byte) deviceType, (byte) (template.file >> 8), (byte) template.file,
                (byte) template.squency, (byte) index};
    }

    /** A code ready for the host: the channel, then the code, then the model name. */
    public static byte[] packCodeData(byte[] code, byte subId, String model) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(subId);
        out.write(code, 0, code.length);
        byte[] name = model.getBytes(StandardCharsets.UTF_8);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /** The test code of a code format: the channel, then the format. */
    public static byte[] getCodeBytes(String formatString, byte subId) {
        return packCodeData(new byte[0], subId, formatString == null ? "" : formatString);
    }

    public static byte[] getFormatTestCode(String formatString, byte subId) {
        return getCodeBytes(formatString, subId);
    }

    /** The formats of the library for remoteType whose match codes hold one of the learned codes. */
    public static List<IntelligentMatchBeen> getMatchResults(ArrayList<String> learned, IrLibDbManager helper,
                                                             int remoteType) {
        List<IntelligentMatchBeen> results = new ArrayList<>();
        if (learned == null) {
            return results;
        }
        for (IntelligentMatchBeen format : helper.getIntelligentMatches(remoteType)) {
            for (String code : learned) {
                if (format.getMatch() != null && format.getMatch().contains(code)) {
                    results.add(format);
                    break;
                }
            }
        }
        return results;
    }

    /** The code of an air conditioner's state, for key ctrlType with value ctrlValue. */
    public static byte[] getAcCode(Context context, RcStateInfo state, int ctrlType, int ctrlValue) {
        return new byte[]{(byte) (state.mFileId >> 8), (byte) state.mFileId, (byte) state.mAcPowerState,
                (byte) state.mAcMode, (byte) state.mAcTemperature, (byte) state.mAcSpeed,
                (byte) state.mAcDirection, (byte) ctrlType, (byte) ctrlValue};
    }

    /**
     * Sends an air conditioner the state it is in now (already set in state) for key ctrlType,
     * downloading its library file first when this phone has none.
     */
    public static void sendAcCtrl(Context context, RcStateInfo state, int ctrlType, String homeId,
                                  int deviceId, int ctrlValue) {
        AcControlTask task = new AcControlTask(state, context, ctrlType, ctrlValue, homeId, deviceId);
        if (context.getDatabasePath(String.format("ir_%d.db", state.mFileId)).exists()) {
            task.onFinish();
        } else {
            new IrLibDownloader(context, task).download(state.mFileId);
        }
    }

    public static void sendAcCtrlCode(Context context, RcStateInfo state, int ctrlType, String homeId,
                                      int deviceId, int ctrlValue) {
        sendAcCtrl(context, state, ctrlType, homeId, deviceId, ctrlValue);
    }

    public static void ctrlAcState(Context context, RcStateInfo state, int ctrlType, String homeId,
                                   int deviceId, int ctrlValue) {
        sendAcCtrl(context, state, ctrlType, homeId, deviceId, ctrlValue);
    }
}
