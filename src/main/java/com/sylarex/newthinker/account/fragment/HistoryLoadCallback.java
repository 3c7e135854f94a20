/*
 * Turns one page of pushed messages into period groups in the fragment's histories list. The page
 * is a JSON object whose messages array holds time and msg strings. Each message is split into
 * device and action, then placed in the HistoryInfo with the same period string, or in a new
 * expanded one. After a non-empty page the page counter advances and, while keepLoading is set,
 * one follow-up load with flag 3 or 6 is issued. Every result, even a failed or empty one, ends by
 * refreshing the adapter, stopping the list's indicators and re-expanding flagged groups.
 */
package com.sylarex.newthinker.account.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.been.HistoryCategory;
import com.sylarex.newthinker.been.HistoryInfo;
import com.sylarex.newthinker.utils.GetPushMsgTask;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.view.listview.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryLoadCallback implements GetPushMsgTask.PushMsgCallback
{

    private final HistryFragment fragment;

    @Override
    public final void onResult(String result)
    {
        // Any other string goes to JSON parsing; a parse error is caught below with pageStarted
        // still false, so page stays unchanged.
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
                    // Only a non-empty first page replaces the existing groups; an empty page
                    // leaves both the list and the page counter untouched.
                    if (fragment.page == 1)
                    {
                        fragment.histories.clear();
                    }
                    pageStarted = true;
                    int i = 0;
                    do
                    {
                        if (i >= jsonarray.length())
                        {
                            break;
                        }
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // The formatted time must be at least 19 characters long. Characters 0–12
                        // plus the clock suffix form the period key, and characters 11–18 form the
                        // shown time; a shorter value throws and the catch advances page.
                        String formattedTime = TimeUtils.formatTime(jsonobject.getString("time"));
                        String periodStr = (new StringBuilder()).append(formattedTime.substring(0, 13)).append(fragment.activity.getString(com.sylarex.newthinker.R.string.text_time_clock)).toString();
                        String timeStr = formattedTime.substring(11, 19);
                        String msg = jsonobject.getString("msg");
                        // Splits at the first ']': for msg "[Lamp]off", indexOf gives 5, so devStr
                        // is "[Lamp]" and actionStr is "off"; with no ']', indexOf is -1, devStr
                        // becomes "" and actionStr is the whole msg.
                        String devStr = msg.substring(0, 1 + msg.indexOf("]"));
                        String actionStr = msg.substring(1 + msg.indexOf("]"), msg.length());
                        Log.e("HistoryInfo", (new StringBuilder()).append("getPushCallback: periodStr = ").append(periodStr).append(" ; timeStr = ").append(timeStr).append(" ; devStr = ").append(devStr).append(" ; actionStr = ").append(actionStr).toString());
                        HistoryCategory historycategory = new HistoryCategory();
                        historycategory.devName = devStr;
                        historycategory.time = timeStr;
                        historycategory.action = actionStr;
                        // Linear search for a group with an equal period; flag reports whether one
                        // was found, so each period string maps to a single group.
                        Iterator iterator = fragment.histories.iterator();
                        boolean flag;
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                flag = false;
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
                            HistoryInfo newInfo = new HistoryInfo();
                            newInfo.period = periodStr;
                            newInfo.histories = new ArrayList();
                            // New groups start expanded, so the loop at the end opens them.
                            newInfo.isExpand = true;
                            newInfo.histories.add(historycategory);
                            fragment.histories.add(newInfo);
                        }
                        // Logs every group and device name after each message; this changes no
                        // state.
                        Iterator iterator1 = fragment.histories.iterator();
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
                        i++;
                    } while (true);
                    // Advanced after a non-empty page; a page that fails part-way is advanced in
                    // the catch.
                    fragment.page = 1 + fragment.page;
                    pageStarted = false;
                    // page has already been advanced, so the follow-up request built by
                    // loadHistory carries the next page number.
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
        // Reached on every result, so a failed or empty load still stops the refresh and load-more
        // indicators.
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.listView.setRefreshTime(TimeUtil.mGetDateTime());
        // Bounded by the adapter's group count but indexes histories directly; only flagged groups
        // are expanded, and closed ones are not collapsed here.
        int j = 0;
        do
        {
            if (j >= fragment.adapter.getGroupCount())
            {
                break;
            }
            if (fragment.histories.get(j).isExpand)
            {
                fragment.listView.expandGroup(j);
            }
            j++;
        } while (true);
    }

    HistoryLoadCallback(HistryFragment historyfragement)
    {
        super();
        fragment = historyfragement;
    }
}
