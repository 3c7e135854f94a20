package com.sylarex.newthinker.config;

import android.view.View;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

/**
 * Each click clears the results, runs a LAN search off the UI thread, and refills the list.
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
        adapter.notifyDataSetChanged();
        // The search runs off the UI thread; the list is refilled on the UI thread. A null or
        // empty result leaves the list empty.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                final st_LanSearchInfo[] searchInfos = Camera.SearchLAN();
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (searchInfos != null && searchInfos.length > 0)
                        {
                            for (st_LanSearchInfo searchInfo : searchInfos)
                            {
                                // UID and IP arrive as byte arrays; trim drops the NUL and space
                                // padding around the text.
                                activity.searchResults.add(activity.new SearchResult(new String(searchInfo.UID).trim(), new String(searchInfo.IP).trim()));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
