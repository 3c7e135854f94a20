/*
 * Handles a records fetch reply for the recharge and expense screen. It stops the spinner, parses
 * the messages array from the JSON reply and appends one record per item, shaped by messageType. A
 * full page advances the screen's page counter; a short or empty page tells the adapter there is
 * no more data.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.res.Resources;
import android.util.Log;

import com.sylarex.newthinker.data.RechargAndExpensesRecordData;
import com.sylarex.newthinker.utils.FetchVoiceRecordTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * @Description: 充值记录
 */

final class RechargeHistoryCallback
        implements FetchVoiceRecordTask.VoiceRecordCallback {
    final RechargeAndExpensesRecordAty owner;

    RechargeHistoryCallback(RechargeAndExpensesRecordAty owner) {
        this.owner = owner;
    }

    public void onResult(String result) {
        if (this.owner.refreshLayout.isRefreshing()) {
            this.owner.refreshLayout.setRefreshing(false);
        }
        // A reply of exactly "Fail" does nothing beyond stopping the spinner.
        if (!result.equals("Fail")) {
            try {
                JSONObject json = new JSONObject(result);
                // The messages field holds the array as a JSON string, so it is parsed a second
                // time below.
                String messages = json.getString("messages");
                Log.e("RechargeAndExpensesReco", "getMobilePayRecodeCallback: " + messages);
                JSONArray array = new JSONArray(messages);
                if (array.length() > 0) {
                    // Only a non-empty first page replaces the list, so an empty refresh keeps the
                    // old rows.
                    if (this.owner.page == 1) {
                        this.owner.records.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        RechargAndExpensesRecordData record = new RechargAndExpensesRecordData();
                        JSONObject item = array.getJSONObject(i);
                        if (this.owner.messageType == 1) {
                            record.setTime(item.getLong("paytime"));
                            // Cents shown in yuan: 1250 becomes "12.5", 2000 becomes "20".
                            record.setMoney(new DecimalFormat("0.##").format(item.getInt("money") / 100f));
                            record.setPayType(item.getInt("charge_type"));
                        } else if (this.owner.messageType == 2) {
                            record.setTime(item.getLong("rstart_time"));
                            // Expense rows carry a fixed charge of 0.1 and use the phone number as
                            // the name.
                            record.setConsume("0.1");
                            record.setName(item.getString("phone"));
                        }
                        this.owner.records.add(record);
                    }
                    // With pageSize 20, 20 items advance page, while 12 items mark the end without
                    // raising page, which also stops load-more.
                    if (array.length() < this.owner.pageSize) {
                        this.owner.adapter.changeMoreStatus(2);
                    } else {
                        this.owner.adapter.notifyDataSetChanged();
                        this.owner.page += 1;
                    }
                } else {
                    this.owner.adapter.changeMoreStatus(2);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
