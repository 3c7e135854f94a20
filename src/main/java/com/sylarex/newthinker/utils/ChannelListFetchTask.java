/*
 * Fetches a channel catalog or a channel list over HTTP on a background thread and hands the
 * parsed result to a callback on the UI thread. The constructor fixes the URL, and doInBackground
 * returns either the response body or the marker string "Fail". onPostExecute then turns that into
 * a list of ChannelInfo, or a null list, together with a status.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.R;
import com.gl.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListFetchTask extends AsyncTask {
   private ChannelListFetchTask.ChannelListCallback callback;
   private String catalogUrl = "http://www.vendor.example/channel/ch_fetch_catalog.php";
   private Context context;
   private String channelListUrl = "http://www.vendor.example/channel/ch_fetch_list.php?n=";
   /**
    * type selects both URL and parsing. 1 reads name-only entries from a "catalog" field, 5 skips
    * parsing, and the others read a top-level array of name and ch pairs.
    */
   private int type;


   public ChannelListFetchTask(Context context, int type, int catalogIndex, ChannelListFetchTask.ChannelListCallback callback) {
      this.callback = callback;
      this.type = type;
      this.context = context;
      // Only type 2 gets the index appended; e.g. catalogIndex 3 makes the list URL end in "n=3".
      // Other types other than 1 use the list URL with an empty n.
      if(type == 2) {
         StringBuilder urlBuilder = (new StringBuilder()).append(this.channelListUrl);
         this.channelListUrl = urlBuilder.append(catalogIndex).toString();
      }

   }

   /**
    * Any exception, whether from the network or from reading the body, collapses to "Fail". A
    * server body that is literally Fail is therefore treated as a failed request too.
    */
   private String fetchChannels() {
      try {
         String url = this.channelListUrl;
         if(this.type == 1) {
            url = this.catalogUrl;
         }

         // A blocking call, so this must stay off the UI thread; here it is reached only through
         // doInBackground.
         String result = OkHttpUtil.getClient().newCall(OkHttpUtil.buildGetRequest(url)).execute().body().string();
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return "Fail";
      }
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.fetchChannels();
   }

   @Override
   protected final void onPostExecute(Object resultObject) {
      String result = (String)resultObject;
      // With no callback nothing is reported, not even the failure toast.
      if(this.callback != null) {
         // A failed request reports status 1; every other outcome, including a parse error,
         // reports status 0.
         if(result.equals("Fail")) {
            Context failContext = this.context;
            ToastUtils.show(failContext, R.string.text_request_fial);
            ChannelListFetchTask.ChannelListCallback failCallback = this.callback;
            int failType = this.type;
            failCallback.onChannelsLoaded((List<ChannelInfo>)null, failType, 1);
         } else if(this.type == 5) {
            ChannelListFetchTask.ChannelListCallback emptyCallback = this.callback;
            int emptyType = this.type;
            emptyCallback.onChannelsLoaded((List<ChannelInfo>)null, emptyType, 0);
         } else {
            JSONArray array = null;

            try {
               if(this.type == 1) {
                  // Type 1 expects an object whose "catalog" value holds the array of entries.
                  JSONObject root = new JSONObject(result);
                  String catalog = root.getString("catalog");
                  array = new JSONArray(catalog);
               } else {
                  array = new JSONArray(result);
               }

               ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
               // An empty array still yields an empty, non-null list.
               if(array.length() > 0) {
                  for(int index = 0; index < array.length(); ++index) {
                     ChannelInfo info = new ChannelInfo("", "", false);
                     JSONObject item = array.getJSONObject(index);
                     String name = item.getString("name");
                     info.mName = name;
                     // Catalog entries carry only a name, so mChannel keeps the value set by the
                     // constructor.
                     if(this.type != 1) {
                        String channel = item.getString("ch");
                        info.mChannel = channel;
                     }

                     channels.add(info);
                  }
               }

               ChannelListFetchTask.ChannelListCallback doneCallback = this.callback;
               int doneType = this.type;
               doneCallback.onChannelsLoaded(channels, doneType, 0);
            } catch (JSONException e) {
               e.printStackTrace();
               Context errorContext = this.context;
               ToastUtils.show(errorContext, R.string.text_request_fial);
               ChannelListFetchTask.ChannelListCallback errorCallback = this.callback;
               int errorType = this.type;
               errorCallback.onChannelsLoaded((List<ChannelInfo>)null, errorType, 0);
            }
         }
      }

      super.onPostExecute(result);
   }

   public interface ChannelListCallback {

      /**
       * channels is null on failure or for type 5; status is 1 only when the HTTP request itself
       * failed.
       */
      void onChannelsLoaded(List<ChannelInfo> channels, int type, int status);
   }
}
