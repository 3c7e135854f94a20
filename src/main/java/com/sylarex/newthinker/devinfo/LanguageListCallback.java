/*
 * Fills the language screen from the push-language lookup. Unless the response is the literal
 * "Fail", it parses a JSON object whose "language" field holds an array encoded as a string. It
 * appends one unselected entry per element, then requests the user's current settings and
 * refreshes the list.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.been.LanguageType;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.GetPushLanguageTask;

import org.json.JSONArray;
import org.json.JSONObject;

final class LanguageListCallback implements GetPushLanguageTask.PushLanguageCallback {
    final LanguageSetAty aty;

    LanguageListCallback(LanguageSetAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onResult(String response) {
        if (!response.equals("Fail")) {
            try {
                JSONObject json = new JSONObject(response);
                String languageJson = json.getString("language");
                // The field holds a string, so it is parsed a second time to get the array.
                JSONArray languageArray = new JSONArray(languageJson);
                // An empty array leaves the list untouched, and no settings check is sent.
                if (languageArray.length() > 0) {
                    for(int i = 0; i < languageArray.length(); ++i) {
                        LanguageType languageType = new LanguageType();
                        JSONObject item = languageArray.getJSONObject(i);
                        languageType.setLanguage(item.getString("ename"));
                        languageType.setLanguageName(item.getString("name"));
                        // The numeric code is narrowed to short before it is stored.
                        languageType.setCrop((short)item.getInt("code"));
                        languageType.setIsChoose(false);
                        this.aty.languages.add(languageType);
                    }

                    GlobalData.soLib.userHandle.userSettingInfoCheckReq();
                    this.aty.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any parse failure, such as a missing key, is only printed; entries added before
                // the failure stay in the list and the adapter is not notified.
                e.printStackTrace();
            }
        }

    }
}
