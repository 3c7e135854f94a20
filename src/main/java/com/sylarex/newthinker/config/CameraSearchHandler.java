/*
 * Restores the camera search screen when a message arrives. It shows the empty view only if
 * searchResults is empty, hides the loading bar, re-enables the search button and its text color,
 * and pushes searchResults into the adapter. The message contents are never read.
 */
package com.sylarex.newthinker.config;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sylarex.newthinker.R;

final class CameraSearchHandler extends Handler
{
  final AddCameraDeviceActivity activity;

  CameraSearchHandler(AddCameraDeviceActivity addcameradeviceactivity)
  {
    activity = addcameradeviceactivity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (activity.searchResults.size() == 0)
    {
      activity.emptyTextView.setVisibility(View.VISIBLE);
    } else
    {
      activity.emptyTextView.setVisibility(View.GONE);
    }
    activity.loadBar.setVisibility(View.GONE);
    activity.searchButton.setClickable(true);
    activity.searchTextView.setTextColor(activity.getResources().getColor(R.color.theme_font_listview_black));
    activity.adapter.refreshData(activity.searchResults);
  }
}
