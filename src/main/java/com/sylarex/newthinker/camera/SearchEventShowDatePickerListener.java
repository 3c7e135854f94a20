/*
 * Opens a DatePickerDialog preset to the current day on each click. The picked date goes to the
 * supplied OnDateSetListener, which receives a zero-based month, just as Calendar.MONTH supplies
 * it.
 */
package com.sylarex.newthinker.camera;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class SearchEventShowDatePickerListener implements View.OnClickListener {

    final SearchEventActivity activity;
    final DatePickerDialog.OnDateSetListener listener;

    SearchEventShowDatePickerListener(SearchEventActivity activity, DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this.activity, this.listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}
