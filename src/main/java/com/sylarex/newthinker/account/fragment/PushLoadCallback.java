/*
 * Turns one page of pushed messages into both of the fragment's lists: each JSON entry becomes a
 * HistoryData for the flat list and a HistoryCategory grouped by period string into historyList.
 * requestFlag decides whether the priority field is read. After a non-empty page the page counter
 * advances and, while keepLoading is set, one follow-up load with flag 3 or 6 is issued. Every
 * result, failed or not, first clears the refresh spinner and ends by notifying the grouped
 * adapter and setting the flat adapter's more-status to 0.
 */
package com.sylarex.newthinker.account.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.been.HistoryCategory;
import com.sylarex.newthinker.been.HistoryInfo;
import com.sylarex.newthinker.data.HistoryData;
import com.sylarex.newthinker.utils.GetPushMsgTask;
import com.sylarex.newthinker.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class PushLoadCallback
    implements GetPushMsgTask.PushMsgCallback
{

    private final PushHistryFragment fragment;
    /**
     * The flag this request was sent with; only 5 makes the parser require a priority key.
     */
    private final int requestFlag;

    @Override
    public final void onResult(String result)
    {
        // Cleared before parsing so the scroll listener can trigger the next load even when this
        // result fails.
        if (fragment.refreshLayout.isRefreshing())
        {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (!result.equals("Fail"))
        {
            Log.e("HistoryInfo", "\u5F00\u59CB");
            boolean pageStarted = false;
            try
            {
                JSONArray jsonarray = new JSONArray((new JSONObject(result)).getString("messages"));
                if (jsonarray.length() > 0)
                {
                    Log.e("HistoryInfo", "arry.length() > 0");
                    // Only a non-empty first page replaces both lists; an empty page changes
                    // neither the lists nor page.
                    if (fragment.page == 1)
                    {
                        fragment.dataList.clear();
                        fragment.historyList.clear();
                    }
                    pageStarted = true;
                    for (int i = 0; i < jsonarray.length(); i++)
                    {
                        HistoryData historydata = new HistoryData();
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Each getString throws when its key is missing, which abandons the rest
                        // of the page in the catch below while keeping items already added.
                        historydata.setId(jsonobject.getString("id"));
                        historydata.setMsg(jsonobject.getString("msg"));
                        historydata.setTime(jsonobject.getString("time"));
                        // isread is set to "1" for every item regardless of the payload.
                        historydata.setIsread("1");
                        historydata.setType(jsonobject.getString("type"));
                        historydata.setUrl(jsonobject.getString("url"));
                        if (requestFlag == 5)
                        {
                            historydata.setPrioroty(jsonobject.getString("priority"));
                        }
                        String formattedTime = TimeUtils.formatTime(historydata.getTime());
                        // Same slicing as HistoryLoadCallback but with the text_scene_hour suffix.
                        // The formatted time needs at least 19 characters: characters 0–12 form
                        // the period and characters 11–18 the shown time.
                        String periodStr = (new StringBuilder()).append(formattedTime.substring(0, 13)).append(fragment.activity.getString(com.sylarex.newthinker.R.string.text_scene_hour)).toString();
                        String timeStr = formattedTime.substring(11, 19);
                        String msg = historydata.getMsg();
                        // For msg "[Door]open", indexOf("]") is 5, giving devStr "[Door]" and
                        // actionStr "open"; without ']', devStr is "" and actionStr is the whole
                        // msg.
                        String devStr = msg.substring(0, 1 + msg.indexOf("]"));
                        String actionStr = msg.substring(1 + msg.indexOf("]"), msg.length());
                        Log.e("HistoryInfo", (new StringBuilder()).append("getPushCallback: periodStr = ").append(periodStr).append(" ; timeStr = ").append(timeStr).append(" ; devStr = ").append(devStr).append(" ; actionStr = ").append(actionStr).toString());
                        HistoryCategory historycategory = new HistoryCategory();
                        historycategory.devName = devStr;
                        historycategory.time = timeStr;
                        historycategory.action = actionStr;
                        Iterator iterator = fragment.historyList.iterator();
                        // Stays false unless a group with an equal period is found; in that case
                        // the category is appended there and the search stops.
                        boolean flag = false;
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            HistoryInfo historyinfo = (HistoryInfo)iterator.next();
                            if (!TextUtils.equals(historyinfo.period, periodStr))
                            {
                                continue;
                            }
                            historyinfo.histories.add(historycategory);
                            flag = true;
                            break;
                        } while (true);
                        if (!flag)
                        {
                            // isExpand is not set here, unlike in HistoryLoadCallback.
                            HistoryInfo newInfo = new HistoryInfo();
                            newInfo.period = periodStr;
                            newInfo.histories = new ArrayList();
                            newInfo.histories.add(historycategory);
                            fragment.historyList.add(newInfo);
                        }
                        // Added after grouping, so a failure above leaves this item in neither list.
                        fragment.dataList.add(historydata);
                        // Logs every group and device name after each item; this changes no state.
                        Iterator iterator1 = fragment.historyList.iterator();
                        while (iterator1.hasNext()) 
                        {
                            HistoryInfo info = (HistoryInfo)iterator1.next();
                            Log.e("HistoryInfo", info.period);
                            Iterator iterator2 = info.histories.iterator();
                            while (iterator2.hasNext()) 
                            {
                                HistoryCategory category = (HistoryCategory)iterator2.next();
                                Log.e("HistoryInfo --", category.devName);
                            }
                        }
                    }

                    // Advanced after a non-empty page; a page that fails part-way is advanced in
                    // the catch.
                    fragment.page = 1 + fragment.page;
                    pageStarted = false;
                    // page has already been advanced, so the follow-up request uses the next page
                    // number.
                    if (fragment.keepLoading)
                    {
                        fragment.keepLoading = false;
                        if (fragment.type == 1)
                        {
                            fragment.loadHistory(3);
                        } else
                        {
                            fragment.loadHistory(6);
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                if (pageStarted)
                {
                    fragment.page = 1 + fragment.page;
                }
            }
        }
        // Only the grouped adapter is notified here; the flat RefreshAdapter just has its
        // more-status set to 0, replacing the 1 set by the scroll listener.
        fragment.historyAdapter.notifyDataSetChanged();
        fragment.refreshAdapter.changeMoreStatus(0);
    }

    PushLoadCallback(PushHistryFragment pushhistryfragment, int i)
    {
        super();
        fragment = pushhistryfragment;
        requestFlag = i;
    }
}
