package com.sylarex.newthinker.config;

import android.view.View;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

/**
 * Each click clears the results, runs a LAN search in place, and refills the list.
 */
final class SearchLanClickListener
    implements android.view.View.OnClickListener
{

    final AddCameraDeviceActivity activity;
    final AddCameraDeviceActivity.SearchResultAdapter adapter;

    SearchLanClickListener(AddCameraDeviceActivity addcameradeviceactivity, AddCameraDeviceActivity.SearchResultAdapter searchresultadapter)
    {
        activity = addcameradeviceactivity;
        adapter = searchresultadapter;
    }

    @Override
    public final void onClick(View view)
    {
        activity.searchResults.clear();
        // The search runs on the UI thread. A null or empty result leaves the list empty.
        st_LanSearchInfo[] searchInfos = Camera.SearchLAN();
        if (searchInfos != null && searchInfos.length > 0)
        {
            for (st_LanSearchInfo searchInfo : searchInfos)
            {
                // UID and IP arrive as byte arrays; trim drops the NUL and space padding around
                // the text.
                activity.searchResults.add(activity.new SearchResult(new String(searchInfo.UID).trim(), new String(searchInfo.IP).trim()));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
