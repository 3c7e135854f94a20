/*
 * Opens a TimePickerDialog preset to the current time and passes the picked time to the supplied
 * listener. The false argument selects the 12-hour display, but the listener still receives an
 * hour from 0 to 23.
 */
package com.sylarex.newthinker.camera;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

final class SearchEventShowTimePickerListener implements View.OnClickListener {

    final SearchEventActivity activity;
    final TimePickerDialog.OnTimeSetListener listener;

    SearchEventShowTimePickerListener(SearchEventActivity activity, TimePickerDialog.OnTimeSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this.activity, this.listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

}
