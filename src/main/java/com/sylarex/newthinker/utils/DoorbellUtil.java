/*
 * Reads a doorbell's battery state through TOCOPlayer and shows it as icons or as text. Both
 * public methods fill a 1024-byte buffer for the device handle, turn it into a trimmed string, and
 * parse the JSON fields status and percent. Missing or null fields count as 0. updateBatteryIcon
 * also reposts the caller's runnable on the handler after 5 seconds, which forms a polling loop
 * when that runnable calls it again; updateBatteryText reads only once.
 */
package com.sylarex.newthinker.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.ixretro.playlibrary.TOCOPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorbellUtil {

    /**
     * 更新电池电量图标信息
     *
     * @param runnable 传入一个runnable 用于loop调用
     */
    public static void updateBatteryIcon(final int handle, final Handler handler,
                                         final Runnable runnable, final ImageView battery_low,
                                         final ImageView battery_charge) {

        byte[] result = new byte[1024];
        TOCOPlayer.getDeviceParam(handle, TOCOPlayer.DEVICETYPE.DeviceType_low_battery, result);

        // trim() strips characters up to a space, including the zero chars left by the unfilled
        // part of the buffer, so a buffer that was never written yields an empty string and
        // parsing is skipped.
        String batteryResult = new String(result).trim();
        Log.e("asdasdasd", "batteryResult Json : " + batteryResult);
        if (!TextUtils.isEmpty(batteryResult)) {
            try {
                JSONObject batteryObj = new JSONObject(batteryResult);
                int status = 0;
                int percent = 0;

                // status and percent stay 0 when absent or JSON null, and optInt also gives 0 for
                // a value it cannot read as a number.
                if (!batteryObj.isNull("status")) {
                    status = batteryObj.optInt("status");
                }
                if (!batteryObj.isNull("percent")) {
                    percent = batteryObj.optInt("percent");
                }
                Log.e("DoorbellUtil", "getBatteryStatus: status = " + status + "  ; percent = " + percent);
                // A status of 0 or below leaves both views untouched.
                if (status > 0) {
                    switch (status) {
                        // Statuses 1, 2 and 4 show the level icon for percent, and 3 shows only
                        // the charging view. The level comes from percent alone, so status 2 with
                        // percent 85 still shows the 80 bucket.
                        case 1:// 电量正常
                            DoorbellUtil.setBatteryIcon(battery_low, battery_charge, percent, false);
                            break;
                        case 2:// 电量低
                            DoorbellUtil.setBatteryIcon(battery_low, battery_charge, percent, false);
                            break;
                        case 3:// 充电中
                            DoorbellUtil.setBatteryIcon(battery_low, battery_charge, percent, true);
                            break;
                        case 4:// 电量饱和
                            DoorbellUtil.setBatteryIcon(battery_low, battery_charge, percent, false);
                            break;
                        // Any other positive status puts the USB image in battery_low and leaves
                        // battery_charge's visibility as it was.
                        default: // 线接入
                            battery_low.setVisibility(View.VISIBLE);
                            battery_low.setImageResource(R.drawable.usb_charging);
                            break;
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and the views keep their previous state.
                e.printStackTrace();
            }
        }
        // The repost follows every read, including empty or unparsable ones, so a failed read does
        // not stop the 5000 ms poll.
        handler.postDelayed(runnable, 5000);
    }


    /**
     * 更新电池电量图标
     *
     * @param battery_low    电池
     * @param battery_charge 充电
     * @param percent        百分比
     * @param isCharging     是否在充电
     */
    private static void setBatteryIcon(ImageView battery_low, ImageView battery_charge, int percent, boolean isCharging) {
        // Charging hides the level view and shows the charge view; percent is not used.
        if (isCharging) {
            battery_low.setVisibility(View.GONE);
            battery_charge.setVisibility(View.VISIBLE);
            return;
        }
        battery_low.setVisibility(View.VISIBLE);
        battery_charge.setVisibility(View.GONE);
        // The buckets are 0–19 battery_10, 20–39 battery_20, 40–59 battery_40, 60–79 battery_60
        // and 80–89 battery_80; for example 85 gives battery_80. 90 and above, and any negative
        // percent, fall through to battery_100.
        if (percent >= 0 && percent < 20) {
            battery_low.setImageResource(R.drawable.battery_10);
        } else if (percent >= 20 && percent < 40) {
            battery_low.setImageResource(R.drawable.battery_20);
        } else if (percent >= 40 && percent < 60) {
            battery_low.setImageResource(R.drawable.battery_40);
        } else if (percent >= 60 && percent < 80) {
            battery_low.setImageResource(R.drawable.battery_60);
        } else if (percent >= 80 && percent < 90) {
            battery_low.setImageResource(R.drawable.battery_80);
        } else {
            battery_low.setImageResource(R.drawable.battery_100);
        }
    }

    /**
     * 更新电池电量文字描述
     */
    public static void updateBatteryText(int handle, TextView batteryStatus) {
        // Same read and parse as updateBatteryIcon, but the result sets a text label once and
        // nothing is rescheduled.
        byte[] result = new byte[1024];
        TOCOPlayer.getDeviceParam(handle, TOCOPlayer.DEVICETYPE.DeviceType_low_battery, result);
        String batteryResult = new String(result).trim();
        Log.e("asdasdasd", "batteryResult Json : " + batteryResult);
        if (!TextUtils.isEmpty(batteryResult)) {
            try {
                JSONObject batteryObj = new JSONObject(batteryResult);
                int status = 0;
                int percent = 0;

                if (!batteryObj.isNull("status")) {
                    status = batteryObj.optInt("status");
                }
                if (!batteryObj.isNull("percent")) {
                    percent = batteryObj.optInt("percent");
                }
                Log.e("DoorbellUtil", "getBatteryStatus: status = " + status + "  ; percent = " + percent);
                // As with the icons, status 0 or below leaves the text as it was, and any positive
                // status above 4 shows the USB charging text.
                if (status > 0) {
                    switch (status) {
                        case 1:// 电量正常
                            batteryStatus.setText(R.string.battery_normal);
                            break;
                        case 2:// 电量低
                            batteryStatus.setText(R.string.battery_low);
                            break;
                        case 3:// 充电中
                            batteryStatus.setText(R.string.battery_charging);
                            break;
                        case 4:// 电量饱和
                            batteryStatus.setText(R.string.battery_charging_full);
                            break;
                        default: // 线接入
                            batteryStatus.setText(R.string.usb_charging);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
