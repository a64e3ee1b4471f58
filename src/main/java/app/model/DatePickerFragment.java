/*
 * Shows a date picker dialog that writes the chosen date into a button as dd-MM-yyyy text, and
 * offers static helpers that parse, shift and describe such strings. The dialog opens on the date
 * the fragment was created. shiftMonth and shiftYear return lists of mixed values that callers
 * must read by position. The helpers that parse text fall back to the current date when parsing
 * fails, and each builds its own formatter, so no formatter is shared between calls.
 */
package app.model;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressLint("SimpleDateFormat")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public Button button;
    public Calendar calendar = Calendar.getInstance();
    /**
     * These are read when the fragment is constructed, so the dialog opens on that day; the month
     * is zero-based, as DatePickerDialog expects.
     */
    public int year = calendar.get(Calendar.YEAR);
    public int month = calendar.get(Calendar.MONTH);
    public int day = calendar.get(Calendar.DAY_OF_MONTH);
    public Context context;

    public DatePickerFragment(Context context, Button button) {
        this.context = context;
        this.button = button;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(context, this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so one is added. Parsing and formatting again
        // zero-pads the text, so day 5 of month index 2 becomes "5-3-…" and then "05-03-…".
        String curDate = day + "-" + (month + 1) + "-" + year;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = dateFormat.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date is still null and this throws NullPointerException rather than
        // setting the button text.
        String formattedDate = dateFormat.format(Objects.requireNonNull(date));
        button.setText(formattedDate);
    }

    public static String getTodayDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(d);
    }

    /**
     * Returns the shifted date text, its month name and its year, in that order. Months are
     * counted 1 to 12 while shifting; any result above 12 becomes January of the next year and any
     * below 1 becomes December of the previous year.
     */
    public static List<Object> shiftMonth(String dateText, int num) {
        List<Object> data = new ArrayList<>();
        Date date = parseDate(dateText);
        int y, m;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int d = cal.get(Calendar.DATE);
        int mon = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        mon = mon + 1;
        mon = mon + num;
        if (mon > 12) {
            y = year + 1;
            m = 1;
        } else if (mon < 1) {
            y = year - 1;
            m = 12;
        } else {
            y = year;
            m = mon;
        }
        // Day and month are not zero-padded here. A day past the end of the target month is
        // moved to its last day, so the string does not roll into the following month.
        cal.set(y, m - 1, 1);
        // For example, day 31 shifted into a 30-day month becomes 30.
        d = Math.min(d, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        dateText = String.valueOf(d) + "-" + String.valueOf(m) + "-" + String.valueOf(y);
        // The unpadded text still parses, because dd-MM-yyyy accepts fewer digits when hyphens
        // separate the fields.
        String monthName = getMonthName(dateText);
        Integer yr = getYear(dateText);
        data.add(dateText);
        data.add(monthName);
        data.add(yr);
        return data;
    }

    /**
     * Returns the date text with its year moved by num and that year as an Integer, in that order.
     * The day and month are carried over unchanged, and no zero-padding is added.
     */
    public static List<Object> shiftYear(String dateText, int num) {
        List<Object> data = new ArrayList<>();
        Date date = parseDate(dateText);
        int y;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int d = cal.get(Calendar.DATE);
        int mon = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        y = year + num;
        // Calendar months are zero-based, the date string is not
        dateText = String.valueOf(d) + "-" + String.valueOf(mon + 1) + "-" + String.valueOf(y);
        Integer yr = getYear(dateText);
        data.add(dateText);
        data.add(yr);
        return data;
    }

    /**
     * Returns the full weekday name and a colour int for that weekday, in that order.
     */
    public static List<Object> getWeekdayInfo(String date) {
        List<Object> list = new ArrayList<>();
        // Indexed by Calendar.DAY_OF_WEEK (1..7)
        List<Integer> color = new ArrayList<>();
        color.add(Color.parseColor("#8E44AD"));
        color.add(Color.parseColor("#DC7633"));
        color.add(Color.parseColor("#F5B041"));
        color.add(Color.parseColor("#52BE80"));
        color.add(Color.parseColor("#5499C7"));
        color.add(Color.parseColor("#B7950B"));
        color.add(Color.LTGRAY);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is never read. Friday
        // (6) maps to light grey.
        color.add(Color.parseColor("#8E44AD"));

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date curDate = new Date();
        try {
            // When the text does not parse, curDate keeps the current date, so today's weekday is
            // returned.
            curDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekdayStr = new SimpleDateFormat("EEEE").format(Objects.requireNonNull(curDate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        int colour = color.get(dow);
        list.add(weekdayStr);
        list.add(colour);
        return list;
    }

    /**
     * Gives the current time in epoch milliseconds, boxed as a Long.
     */
    public static Long getCurrentTimeMillis() {
        Calendar cal = Calendar.getInstance();
        Long ms = cal.getTimeInMillis();
        return ms;
    }

    /**
     * Returns the full month name in the default locale, or the current month's name if the text
     * does not parse.
     */
    public static String getMonthName(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date curDate = new Date();
        try {
            curDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(Objects.requireNonNull(curDate));
        return new SimpleDateFormat("MMMM").format(cal.getTime());
    }

    /**
     * Returns the four-digit calendar year, or the current year if the text does not parse.
     */
    public static Integer getYear(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date curDate = new Date();
        try {
            curDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(Objects.requireNonNull(curDate));
        int yy = cal.get(Calendar.YEAR);
        return yy;
    }

    /**
     * Returns the current date instead of null when the text does not parse.
     */
    public static Date parseDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date curDate = new Date();
        try {
            curDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return curDate;
    }

}
