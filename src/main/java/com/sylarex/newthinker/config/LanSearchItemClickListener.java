/*
 * When a row of the LAN search dialog is picked, copies that result's UID into the activity's UID
 * field, moves the cursor to its end and closes the dialog.
 */
package com.sylarex.newthinker.config;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class LanSearchItemClickListener implements AdapterView.OnItemClickListener {
    final AlertDialog dialog;
    final AddCameraDeviceActivity activity;

    LanSearchItemClickListener( AddCameraDeviceActivity addCameraDeviceActivity, AlertDialog alertDialog) {
        activity = addCameraDeviceActivity;
        dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes searchResults directly, so the dialog list must show results in that
        // same order.
        AddCameraDeviceActivity.SearchResult sr = activity.searchResults.get(position);
        activity.uidEdit.setText(sr.uid);
        activity.uidEdit.setSelection(sr.uid.length());
        dialog.dismiss();
    }
}
