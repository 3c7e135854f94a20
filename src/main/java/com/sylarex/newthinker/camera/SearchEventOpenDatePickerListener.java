/*
 * Click handler that opens a date picker preset to today and reports the user's choice to the
 * listener given at construction. Calendar months are zero-based, so January is passed as 0, which
 * is also what DatePickerDialog expects.
 */
package com.sylarex.newthinker.camera;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class SearchEventOpenDatePickerListener implements View.OnClickListener {

    final SearchEventActivity activity;
    final DatePickerDialog.OnDateSetListener listener;

    SearchEventOpenDatePickerListener(SearchEventActivity activity, DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(
                activity,
                this.listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

}
