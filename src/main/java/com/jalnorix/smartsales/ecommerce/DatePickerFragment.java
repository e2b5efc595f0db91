/*
 * Shows a date picker that opens on the date given to the Factory, or on today when that date is
 * null, and hands the picked day to the parent fragment. onCreateDialog reads the stored date, and
 * onDateSet formats the result as a medium-style date in AppUtils.locale. The date lives only in a
 * field, so an instance rebuilt through the no-argument constructor opens on today.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.device.AppUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static final Factory factory = new Factory();
    private Date date;

    public static final class Factory {
        private Factory() {
        }

        public final DatePickerFragment create(Date date) {
            return new DatePickerFragment(date);
        }
    }

    public interface DateSelectListener {
        void onDateChosen(String str);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year;
        int month;
        int day;
        Calendar c = Calendar.getInstance();
        if (this.date != null) {
            c.setTime(this.date);
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month is zero-based,
        // which is what DatePickerDialog expects.
        year = c.get(1);
        month = c.get(2);
        day = c.get(5);
        return new DatePickerDialog(requireContext(), this, year, month, day);
    }

    public DatePickerFragment() {
    }

    public DatePickerFragment(Date date) {
        this.date = date;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The chosen date is only delivered when getParentFragment() implements DateSelectListener; otherwise the
        // selection is dropped silently.
        if (getParentFragment() instanceof DateSelectListener) {
            DateSelectListener dateSelectListener = (DateSelectListener) getParentFragment();
            // The picker's zero-based month goes straight into GregorianCalendar, so picking 5
            // March arrives as month 2 and formats as that same day.
            dateSelectListener.onDateChosen(DateFormat.getDateInstance(DateFormat.MEDIUM, AppUtils.locale).format(new GregorianCalendar(year, month, day).getTime()));
        }
    }
}
