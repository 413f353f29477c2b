/*
 * Handles the two-step deadline choice. onDateSet stores the picked date as year-month-day, shows
 * it with 00:00:00, and opens a 12-hour time picker that defaults to the hour and minute given at
 * construction. onTimeSelected appends a zero-padded time to the stored date and shows the date
 * with the formatted time.
 */
package com.application.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.application.R;
import com.application.beans.LanguagesKeySet;

import unnamed.AppUtils;

public class DeadlinePickerListener implements DatePickerDialog.OnDateSetListener {
    private final CustomTodoActivity activity;
    private final int minute;
    private final int hour;

    public DeadlinePickerListener(CustomTodoActivity activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    public final void onTimeSelected(String date, TimePicker view, int hourInDay, int min) {
        String hourString = "";
        // Hour and minute are zero-padded, so 9 and 5 give 09:05 and the stored suffix "
        // 09:05:00".
        if (hourInDay < 10) {
            hourString = "0" + hourInDay;
        } else {
            hourString = hourInDay + "";
        }
        if (min < 10) {
            hourString = hourString + ":0" + min;
        } else {
            hourString = hourString + ":" + min;
        }
        // If the time dialog is dismissed, this never runs and the deadline keeps only the date.
        CustomTodoActivity.setDeadline(activity, CustomTodoActivity.getDeadline(activity) + " " + hourString + ":00");
        String time = AppUtils.formatTime12Hour(hourString + ":00");
        CustomTodoActivity.getDeadlineText(activity).setText(LanguagesKeySet.getInstance().getApp_custom_todo_deadline("Deadline") + " : " + date + " " + time);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so month 2 becomes 3 and day 5 pads to 05, giving
        // year-03-05.
        month = month + 1;
        String date = year + "-";
        date = month < 10 ? date+"0" + month + "-" : date + month + "-";
        date = day < 10 ? date+"0" + day : date + day;
        CustomTodoActivity.setDeadline(activity, date);
        final String formattedDate = AppUtils.formatDateNumeric(date);
        CustomTodoActivity.getDeadlineText(activity).setText(LanguagesKeySet.getInstance().getApp_custom_todo_deadline("Deadline") + " : " + formattedDate + " 00:00:00");
        TimePickerDialog timePicker = new TimePickerDialog(activity, R.style.DatePickerDialogTheme, (timeView, hourOfDay, min) -> onTimeSelected(formattedDate, timeView, hourOfDay, min), hour, minute, false);
        timePicker.show();
    }
}
