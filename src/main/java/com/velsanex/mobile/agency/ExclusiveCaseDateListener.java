/*
 * Writes the date picked in a DatePickerDialog into the given EditText, formatted by
 * ExclusiveCasePre.formatDate.
 */
package com.velsanex.mobile.agency;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

class ExclusiveCaseDateListener implements DatePickerDialog.OnDateSetListener {
    final ExclusiveCasePre pre;
    private final EditText dateInput;

    ExclusiveCaseDateListener(ExclusiveCasePre pre, EditText dateInput) {
        this.pre = pre;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picker counts months from 0, so one is added; picking March passes 3, not 2.
        dateInput.setText(pre.formatDate(year, (monthOfYear + 1), dayOfMonth));
    }
}
