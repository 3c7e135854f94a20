/*
 * Turns the text returned by a record fetch into rows on the fragment's list. The spinner is
 * stopped first, and a "Fail" result changes nothing else. Otherwise the "messages" field is
 * parsed as a JSON array, and each element becomes one RechargAndExpensesRecordData, filled
 * according to fragment.recordType. The rows are appended to fragment.records, the adapter is
 * notified and fragment.page advances. Page 1 clears the list first, so a refresh replaces rows
 * while later pages append.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.content.res.Resources;

import com.sylarex.newthinker.data.RechargAndExpensesRecordData;
import com.sylarex.newthinker.utils.FetchVoiceRecordTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * 剩余话费记录-数据返回 处理listener
 */
final class RechargeRecordResponseHandler implements FetchVoiceRecordTask.VoiceRecordCallback {
    final RechargeAndExpensesRecordFragment fragment;

    RechargeRecordResponseHandler(RechargeAndExpensesRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // Runs before the result check, so pull-to-refresh stops on failed, empty and malformed
        // responses alike.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }

        if (!result.equals("Fail")) {
            try {
                JSONObject jsob = new JSONObject(result);
                // The array arrives as a string inside the "messages" field, so it is read as text
                // and then parsed a second time.
                String jsobStr = jsob.getString("messages");
                JSONArray jsr = new JSONArray(jsobStr);
                // An empty array leaves records and page unchanged, so the next fetch uses the
                // same page number again.
                if (jsr.length() > 0) {
                    if (fragment.page == 1) {
                        fragment.records.clear();
                    }

                    for (int i = 0; i < jsr.length(); i++) {
                        RechargAndExpensesRecordData data = new RechargAndExpensesRecordData();
                        JSONObject jsrsub = jsr.getJSONObject(i);
                        // For any recordType other than 1 or 2, an unfilled record is still added.
                        if (fragment.recordType == 1) {// 充值记录
                            data.setTime(jsrsub.getLong("paytime"));
                            // The integer is divided by 100 and shown with at most two decimals:
                            // 1250 gives "12.5", 1205 gives "12.05" and 1200 gives "12".
                            data.setMoney(new DecimalFormat("0.##").format(jsrsub.getInt("money") / 100f));
                            data.setPayType(jsrsub.getInt("charge_type"));
                        } else if (fragment.recordType == 2) {// 消费记录
                            data.setTime(jsrsub.getLong("rstart_time"));
                            data.setConsume("0.1");
                            data.setName(jsrsub.getString("phone"));
                        }
                        fragment.records.add(data);
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // The page advances only after a non-empty batch has been added.
                    fragment.page++;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // If a key is missing partway through, rows added before it stay in records, but
                // the adapter is not notified and page does not advance.
                e.printStackTrace();
            }

        }
    }

}
