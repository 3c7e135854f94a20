/*
 * Builds the search period from two Calendars, from and to, and lets the user pick an event type.
 * Three text fields open date and time pickers through the SearchEvent…Listener classes. Each pick
 * changes one calendar, then showPeriod rewrites all three labels from both calendars. The toolbar
 * button turns the calendars into ms, maps the spinner position through EVENT_TYPES, sets the
 * result and finishes.
 */
package com.sylarex.newthinker.camera;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.Calendar;

/**
 * Picks the period (from a date and time to the end of a date) and the event type to list; the
 * toolbar's button returns them to EventListActivity as start, end (ms) and event.
 */
public class SearchEventActivity extends BaseActivity implements CommonToolbar.RightListener {
    /** Event types as CameraUtils.getEventTypeName numbers them; 0 stands for all. */
    private static final int[] EVENT_TYPES = {0, 1, 2, 3, 4, 5, 6, 16, 17};
    /**
     * Both calendars start at the current time. onCreate moves from back one day, so the first
     * period matches EventListActivity's default of the last day.
     */
    private final Calendar from = Calendar.getInstance();
    /**
     * Keeps the current time until a date is picked. Its milliseconds keep their creation value
     * even after that, because set with fields does not touch MILLISECOND.
     */
    private final Calendar to = Calendar.getInstance();
    private TextView fromDateText, fromTimeText, toDateText;
    private Spinner typeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_event_aty);
        from.add(Calendar.DAY_OF_MONTH, -1);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_search_event);
        toolbar.setRightClick(this);
        fromDateText = (TextView) findViewById(R.id.from_date);
        fromTimeText = (TextView) findViewById(R.id.from_time);
        toDateText = (TextView) findViewById(R.id.to_date);
        typeSpinner = (Spinner) findViewById(R.id.event_type_spinner);
        // Names are built in EVENT_TYPES order, so spinner position i maps back to EVENT_TYPES[i]
        // in rightClick.
        String[] names = new String[EVENT_TYPES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = CameraUtils.getEventTypeName(this, EVENT_TYPES[i], true);
        }
        typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        fromDateText.setOnClickListener(new SearchEventOpenDatePickerListener(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Sets only the date. The hour and minute already chosen stay, and month is
                // 0-based as DatePicker reports it.
                from.set(year, month, day);
                showPeriod();
            }
        }));
        fromTimeText.setOnClickListener(new SearchEventShowTimePickerListener(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // HOUR_OF_DAY takes the 24-hour value. Seconds keep the value from when the
                // calendar was made.
                from.set(Calendar.HOUR_OF_DAY, hour);
                from.set(Calendar.MINUTE, minute);
                showPeriod();
            }
        }));
        toDateText.setOnClickListener(new SearchEventShowDatePickerListener(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Moves to the last second of the chosen day, so events of that whole day fall
                // inside the period.
                to.set(year, month, day, 23, 59, 59);
                showPeriod();
            }
        }));
        showPeriod();
    }

    private void showPeriod() {
        fromDateText.setText(DateFormat.format("yyyy-MM-dd", from));
        fromTimeText.setText(DateFormat.format("HH:mm", from));
        toDateText.setText(DateFormat.format("yyyy-MM-dd", to));
    }

    @Override
    public void rightClick() {
        // A spinner with items selects position 0 by default, so "event" is 0 unless the user
        // picks another type.
        setResult(RESULT_OK, new Intent().putExtra("start", from.getTimeInMillis())
                .putExtra("end", to.getTimeInMillis())
                .putExtra("event", EVENT_TYPES[typeSpinner.getSelectedItemPosition()]));
        // Finishing hands the result to EventListActivity's onActivityResult.
        finish();
    }
}
