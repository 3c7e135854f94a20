/*
 * Shows a smart plug's live power, voltage and total electricity, plus a bar chart of its
 * consumption by year, by month (in ten-day segments) or by week. onCreate reads the plug state
 * from GlobalData.soLib and requests the yearly figures. Mode and navigation clicks in onClick
 * update year/month/day or the week offsets, rebuild the range label and send a request through
 * requestElectricData. Answers come back as broadcasts to onMyReceive, which draws them only if
 * they match the mode currently selected.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.CalendarUtils;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.HistogramView;
import com.gl.PlugCtrlBackInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class PowerStatisticsAty extends BaseActivity{


  private LinearLayout headLayout;
  /**
   * Last list received with an "onPlugElectricConsumeCheckResponse" broadcast; in month mode
   * refreshChart reads it by day of month minus one, so one request covers all segments of that
   * month.
   */
  private ArrayList<Integer> electricityData;//天、月、年、数据
  private TextView timeScopeText;//时段
  private HistogramView barGraph;//柱状图
  private TextView powerRateText, voltageRateText, powerAllText;
  private TextView yearChooseButton, monthChooseButton, weekChooseButton;
  /**
   * The period currently shown, with month 1-based (Calendar.MONTH + 1); in week mode
   * buildWeekLabel sets these to the last day of the shown week.
   */
  private int year, month, day;
  /**
   * today* are captured once in onCreate and bound navigation; daysInMonth is recomputed by
   * buildDateLabel and the month response, and refreshChart and the next-month check depend on it
   * being current.
   */
  private int todayYear, todayMonth, todayDay, daysInMonth;
  private PlugCtrlBackInfo plugState;

  /**
   * Day offsets from today of the shown week's end and start (0 and -6 for the week ending today),
   * moved together in steps of 7.
   */
  private int weekOffset, weekStartOffset;
  private Calendar mCalendar;
  // 1-年 2-月 3-周
  private int electricityStatisticsType = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.power_statistics_layout);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("deviceStateCtrlOk");
    intentFilter.addAction("onPlugElectricConsumeCheckResponse");
    setBroadcastRegister(intentFilter);
    initView();
    plugState = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    // Raw readings are scaled integers: watts and volts in tenths and electricity in hundredths,
    // so an mWatts of 1234 displays as 123.4.
    float mWatts = plugState.mWatts / (float) 10;
    float mVoltage = plugState.mVoltage / (float) 10;
    float mElectricity = plugState.mElectricity / (float) 100;
    powerRateText.setText(String.valueOf(mWatts));
    voltageRateText.setText(String.valueOf(mVoltage));
    powerAllText.setText(getString(R.string.electro_detial) + mElectricity);
    mCalendar = Calendar.getInstance();
    year = mCalendar.get(Calendar.YEAR);
    todayMonth = mCalendar.get(Calendar.MONTH) + 1;
    todayDay = mCalendar.get(Calendar.DAY_OF_MONTH);
    todayYear = year;

    // The first label is the bare year, without the text_year suffix the year button adds.
    timeScopeText.setText(todayYear + "");

    // Zero bars for 12 months so the chart is drawn before the answer arrives; the last argument
    // is the mode code (1 year, 2 month, 3 week) used by every setData call here.
    barGraph.setData(new int[12], new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}, 1);
    // Year request: type 1 with month and day 0.
    requestElectricData((byte) 1, (short) year, (byte) 0, (byte) 0);

  }

  @Override
  public void initView() {
    headLayout = (LinearLayout) this.findViewById(R.id.head_layout);
    timeScopeText = (TextView) this.findViewById(R.id.time_scope);
    powerRateText = (TextView) this.findViewById(R.id.power_rate);
    voltageRateText = (TextView) this.findViewById(R.id.voltage_rate);
    powerAllText = (TextView) this.findViewById(R.id.power_all);
    barGraph = (HistogramView) this.findViewById(R.id.bar_graph);
    yearChooseButton = (TextView)this.findViewById(R.id.btn_year_choose);
    monthChooseButton = (TextView) this.findViewById(R.id.btn_month_choose);
    weekChooseButton = (TextView) this.findViewById(R.id.btn_week_choose);

    initTitleBar(headLayout);
    // The activity itself handles all five buttons; onClick dispatches on the view id.
    yearChooseButton.setOnClickListener(this);
    monthChooseButton.setOnClickListener(this);
    weekChooseButton.setOnClickListener(this);
    this.findViewById(R.id.btn_the_last).setOnClickListener(this);
    this.findViewById(R.id.btn_the_next).setOnClickListener(this);
  }

  @Override
  public void onMyReceive(Intent intent) {
    Bundle extras = intent.getExtras();
    int deviceId = extras.getInt("deviceId");
    String action = intent.getAction();
    // Live readings are refreshed only when the broadcast concerns the plug being viewed; the same
    // scaling as in onCreate applies.
    if (action.equals("deviceStateCtrlOk")) {
      if (deviceId == GlobalData.editHost.mDeviceId) {
        plugState = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        float mWatts = plugState.mWatts / (float) 10;
        float mVoltage = plugState.mVoltage / (float) 10;
        float mElectricity = plugState.getElectricity() / (float) 100;
        powerRateText.setText(String.valueOf(mWatts));
        voltageRateText.setText(String.valueOf(mVoltage));
        powerAllText.setText(getString(R.string.electro_detial) + mElectricity);
      }

    } else if (action.equals("onPlugElectricConsumeCheckResponse")) {
      // 1 2 3 做区别
      int statisticsType = extras.getByte("action");
      // 请求时之前的类型 当前已经修改 不更新
      if (statisticsType != electricityStatisticsType) {
        return;
      }
      // Stored before the switch so that month navigation within the same month can redraw from it
      // without a new request.
      electricityData = extras.getIntegerArrayList("electricity");

      switch (electricityStatisticsType) {
        case 1:
          // 年
          String[] years = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

          // The whole list is copied, so the number of bars follows the list size rather than the
          // 12 labels.
          int[] data = new int[electricityData.size()];
          for (int i = 0; i < electricityData.size(); i++) {
            data[i] = electricityData.get(i);
          }
          barGraph.setData(data, years, 1);
          break;

        case 2:

          // 得到当月天数
          daysInMonth = CalendarUtils.getDaysInMonth(year, month);
          refreshChart();
          break;

        case 3:
          // 周
          String[] weekDes = new String[7];
          int[] weekData = new int[7];
          // Offset of the week's first day; with weekOffset 0, days -6..0 are labelled, each
          // through its own weekday string.
          int weekStartDay = weekOffset - 6;
          for (int i = 0; i < electricityData.size(); i++) {
            weekData[i] = electricityData.get(i);
            weekDes[i] = getString(CalendarUtils.getWeekdayStringRes(weekStartDay + i));
          }
          barGraph.setData(weekData, weekDes, 3);
          break;

        default:
          break;
      }
    }
  }


  /**
   * Every mode switch resets the position to today and the week window to the seven days ending
   * today, then clears all three button backgrounds before highlighting the selected one.
   */
  private void setStatisticsType(int type) {
    electricityStatisticsType = type;

    day = todayDay;
    month = todayMonth;
    year = todayYear;
    weekOffset = 0;
    weekStartOffset = -6;

    yearChooseButton.setBackgroundDrawable(null);
    monthChooseButton.setBackgroundDrawable(null);
    weekChooseButton.setBackgroundDrawable(null);
    switch (electricityStatisticsType) {
    case 1:
      yearChooseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_year));
      break;

    case 2:
      // 月
      monthChooseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_month));
      break;
    case 3:
      // 周
      weekChooseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_day));
      break;

    default:
      break;
    }
  }


  // 一个月分为3段 1~10 11~20 21~月末 三段显示在x轴
  private String buildDateLabel() {
    // 得到当月天数
    daysInMonth = CalendarUtils.getDaysInMonth(year, month);
    // Also sets daysInMonth as a side effect, which is why callers build the label before calling
    // refreshChart; for example, day 25 in a 30-day month 4 gives "<year> 4.21~4.30".
    StringBuffer timeRangeString = new StringBuffer();
    timeRangeString.append(year).append(" ").append(month).append(".");

    if (day <= 10) {
      timeRangeString.append(String.format("%02d", 1)).append("~").append(month).append(".10");
    } else if (day <= 20) {
      timeRangeString.append(String.format("%02d", 11)).append("~").append(month).append(".20");
    } else {
      timeRangeString.append(String.format("%02d", 21)).append("~").append(month).append(".").append(daysInMonth);
    }
    return timeRangeString.toString();
  }


  /**
   * Builds the "start~end" label for the current offsets and, as a side effect, moves
   * year/month/day to the week's end and requests that week. If the step would reach too far back,
   * it returns null instead.
   */
  private String buildWeekLabel() {

    Calendar mCalendarEnd = CalendarUtils.getCalendarOffsetDays(weekOffset);
    Calendar mCalendarStart = CalendarUtils.getCalendarOffsetDays(weekStartOffset);

    if (todayYear != mCalendarStart.get(Calendar.YEAR)) {
      int lastWeekNumber = CalendarUtils.getWeekNumber(0);
      int weekNumber = CalendarUtils.getWeekNumber(weekStartOffset);
      // Counts weeks between the start and today across the year boundary: with today in week 10
      // and the start in week 12 of last year, the result is 52 - 12 + 10 = 50 and the step is
      // allowed; in week 11 it would be 51 and the step is refused.
      int weekNumberNow = 52 - weekNumber + lastWeekNumber;

      if (weekNumberNow > 50) {
        // year over
        weekOffset += 7;
        weekStartOffset += 7;
        return null;
      }

    }


    year = mCalendarEnd.get(Calendar.YEAR);
    month = mCalendarEnd.get(Calendar.MONTH) + 1;
    day = mCalendarEnd.get(Calendar.DAY_OF_MONTH);
    StringBuffer timeRangeString = new StringBuffer();
    timeRangeString.append(mCalendarStart.get(Calendar.YEAR)).append(" ").append(mCalendarStart.get(Calendar.MONTH) + 1).append(".")
      .append(String.format("%02d", mCalendarStart.get(Calendar.DAY_OF_MONTH))).append("~");
    // The end year is repeated only when the week spans two years.
    if (mCalendarEnd.get(Calendar.YEAR) != mCalendarStart.get(Calendar.YEAR)) {
      timeRangeString.append(mCalendarEnd.get(Calendar.YEAR)).append(" ");
    }
    timeRangeString.append(mCalendarEnd.get(Calendar.MONTH) + 1).append(".").append(String.format("%02d", mCalendarEnd.get(Calendar.DAY_OF_MONTH)));
    // Each label rebuild also requests the week ending on the new last day.
    requestElectricData((byte) 3, (short) year, (byte) month, (byte) day);
    return timeRangeString.toString();

  }

  /**
   * Draws the ten-day segment that contains day from electricityData. The third segment is as long
   * as the month's tail: a 31-day month gives 11 bars labelled 21 to 31.
   */
  private void refreshChart() {
    String[] yString = null;
    int[] data = null;

    // 分段统一进行数据处理
    int start = 0;
    int end = 0;
    // 1~10
    if (day <= 10) {
      yString = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
      data = new int[10];
      start = 0;
      end = 10;
    } else if (day <= 20) {
      // 11~20
      yString = new String[]{"11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
      data = new int[10];
      start = 10;
      end = 20;
    } else {
      // 21~月末
      yString = new String[daysInMonth - 20];
      data = new int[daysInMonth - 20];
      start = 20;
      end = daysInMonth;
    }

    for (int i = start; i < end; i++) {
      // With a null or empty list, the bars stay zero; month switches clear the list so a blank
      // segment shows until the answer arrives.
      if (electricityData != null && electricityData.size() > 0) {
        data[i - start] = electricityData.get(i);
      }
      // Only the last segment builds its labels here; the first two use fixed arrays.
      if (start >= 20) {
        yString[i - 20] = (i + 1) + "";
      }
    }


    for (int i = 0; i < data.length; i++) {
      Log.e("setMonthData", "data[" + i + "] = " + data[i]);
    }
    barGraph.setData(data, yString, 2);



  }

  /**
   * Type 1/2/3 selects year, month or week. The answer is matched in onMyReceive by its "action"
   * byte. Without a network, only a toast is shown and the chart keeps whatever it had.
   */
  private void requestElectricData(byte type, short year, byte month, byte day) {
    if (NetWortUtil.isNetworkAvailable(this)) {
      GlobalData.soLib.plugHandle.plugElectricConsumeCheck(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, type, year, month, day);
    } else {
      ToastUtils.show(this, R.string.txtNoNetworkConnection);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    case R.id.btn_week_choose:

      // 切换周
      setStatisticsType(3);
   
      // show 日期 xx-xx~xx-xx 1-7
      String timeRangeText = buildWeekLabel();
      if (timeRangeText != null) {
        timeScopeText.setText(timeRangeText);
      }

      // Zero bars with weekday labels until the week's data arrive.
      String[] weekDes = new String[7];
      int[] weekData = new int[7];
      int weekStartDay = weekOffset - 6;
      for (int i = 0; i < 7; i++) {
        weekDes[i] = getString(CalendarUtils.getWeekdayStringRes(weekStartDay + i));
      }
      barGraph.setData(weekData, weekDes, 3);
      // request task
      requestElectricData((byte) 3, (short) todayYear, (byte) todayMonth, (byte) day);
      break;

    case R.id.btn_month_choose:
      // 切换月
      setStatisticsType(2);

      // show 日期
      timeScopeText.setText(buildDateLabel());

      // Clearing makes refreshChart draw today's segment as zeros; the month answer then fills it
      // through onMyReceive.
      if (electricityData != null) {
        electricityData.clear();
      }

      refreshChart();
      // request task
      requestElectricData((byte) 2, (short) todayYear, (byte) todayMonth, (byte) 0);
      break;

    case R.id.btn_year_choose:
      // 切换年
      setStatisticsType(1);
      // show 日期 xxxx年 1-12
      timeScopeText.setText(year + getString(R.string.text_year));
      barGraph.setData(new int[12], new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}, 1);
      // request task

      requestElectricData((byte) 1, (short) year, (byte) 0, (byte) 0);
      break;

    case R.id.btn_the_last:
      switch (electricityStatisticsType) {
      case 1:
        // 上一年
        if (todayYear - year < 2) {
          // 可以向前一年
          -- year;
          // show 日期 xxxx年 1-12
          timeScopeText.setText(year + getString(R.string.text_year));
          // request task
          requestElectricData((byte) 1, (short) year, (byte) 0, (byte) 0);
        }
        break;
      case 2:

        // In month mode, weekOffset counts days from today to the shown day. It is used to find the
        // date in the previous month.
        weekOffset -= 10;
        // 上一月
        if (day - 10 > 0) {
          // The earlier segment lies in the same month, so only the label and the bars from the
          // cached list change.
          day -= 10;
          timeScopeText.setText(buildDateLabel());

          refreshChart();

          break;
        }
        // Net change is -day, so the offset now points at the last day of the previous month; with
        // day 5, the offset moves back 5 days.
        weekOffset += 10 - day;
        Calendar previousMonthDay = CalendarUtils.getCalendarOffsetDays(weekOffset);
        int previousYear = previousMonthDay.get(Calendar.YEAR);
        int previousMonth = previousMonthDay.get(Calendar.MONTH) + 1;

        if (previousYear != todayYear) {
          // For a month in last year, months earlier than todayMonth are refused: with todayMonth
          // 3, last year's month 3 gives 3 + 9 = 12 and is allowed, while month 2 gives 13.
          if (todayMonth + (12 - previousMonth) > 12) {// 可查12个月 + 当月=13
           // 到达数据范围边缘 恢复偏移量 不能执行了
            weekOffset += day;
            return;
          }
        }
        // The new month opens on its last day, so its final segment is shown; the old bars remain
        // until the month answer calls refreshChart.
        year = previousYear;
        month = previousMonth;
        day = previousMonthDay.get(Calendar.DAY_OF_MONTH);
        // show 日期
        timeScopeText.setText(buildDateLabel());

        if (electricityData != null) {
          electricityData.clear();
        }

        // request task
        requestElectricData((byte) 2, (short) year, (byte) month, (byte) 0);
        break;
      case 3:
        // 上周
        weekOffset -= 7;
        weekStartOffset -= 7;
        timeRangeText = buildWeekLabel();
        if (timeRangeText != null) {
          timeScopeText.setText(timeRangeText);
        }

        break;

      default:
        break;
      }

      break;
    case R.id.btn_the_next:
      switch (electricityStatisticsType) {
      case 1:
        // 下一年
        if (year == todayYear) {
          break;
        }
        ++ year;
        // show 日期 xxxx年 1-12
        timeScopeText.setText(year + getString(R.string.text_year));
        // request task
        requestElectricData((byte) 1, (short) year, (byte) 0, (byte) 0);
        break;
      case 2:
        // Blocks moving beyond today's segment. The segment index is min((day - 1) / 10, 2), so
        // days 1–10 give 0, 11–20 give 1, and 21–31 give 2.
        if (year == todayYear && month == todayMonth && Math.min((day - 1) / 10, 2) == Math.min((todayDay - 1) / 10, 2)) {
          return;
        }
        // 下一个月
        weekOffset += 10;
        // For example, day 11 in a 30-day month moves to day 21 within the cached data.
        if (day + 10 < daysInMonth) {
          day += 10;
          timeScopeText.setText(buildDateLabel());

          refreshChart();

          break;
        }

        // Otherwise the date ten days later is resolved by the calendar. It can fall in the next
        // month or at the end of this one, and either way a fresh month request is sent.
        Calendar nextMonthDate = CalendarUtils.getCalendarOffsetDays(weekOffset);
        year = nextMonthDate.get(Calendar.YEAR);
        month = nextMonthDate.get(Calendar.MONTH) + 1;
        day = nextMonthDate.get(Calendar.DAY_OF_MONTH);
        // show 日期
        timeScopeText.setText(buildDateLabel());

        if (electricityData != null) {
          electricityData.clear();
        }

        // request task
        requestElectricData((byte) 2, (short) year, (byte) month, (byte) 0);
        break;
      case 3:
        // 下周
        if (year == todayYear && month == todayMonth && day == todayDay) {
          return;
        }
        // Both offsets move together so the window stays seven days long.
        weekOffset += 7;
        weekStartOffset += 7;
        timeRangeText = buildWeekLabel();
        if (timeRangeText != null) {
          timeScopeText.setText(timeRangeText);
        }
        break;
      default:
        break;
      }
      break;


    default:
      break;
    }
  }

}
