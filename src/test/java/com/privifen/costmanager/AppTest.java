package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.database.DatabaseHelper;
import app.income.AddFragment;
import app.income.OverviewFragment;
import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

import java.util.Calendar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity for each test and drives its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected DatabaseHelper db;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        db = new DatabaseHelper(activity);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The fragment shown in frame_container. */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static String text(Fragment fragment, int id) {
        return text(fragment.requireView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Day {@code day} of the month {@code months} away from this one, as dd-MM-yyyy. */
    protected static String date(int day, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, months);
        return String.format("%02d-%02d-%d", day, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    /** Opens the add screen with the Overview's add button and shows the income or expense form. */
    protected Fragment openForm(boolean income) {
        click(screen().requireView().findViewById(R.id.fab_add));
        AddFragment add = (AddFragment) screen();
        if (income) {
            add.tabLayout.getTabAt(0).select();
            idle();
        }
        return form();
    }

    /** The form shown inside the add screen. */
    protected Fragment form() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.add_frame);
    }

    /** Picks the date in the form's date dialog, types title and amount, and presses a button. */
    protected void fill(Fragment form, String date, String title, String amount, int button) {
        View view = form.requireView();
        click(view.findViewById(R.id.btn_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(Integer.parseInt(date.substring(6)), Integer.parseInt(date.substring(3, 5)) - 1,
                Integer.parseInt(date.substring(0, 2)));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(date, text(form, R.id.btn_date));
        ((EditText) view.findViewById(R.id.et_title)).setText(title);
        ((EditText) view.findViewById(R.id.et_amount)).setText(amount);
        click(view.findViewById(button));
    }

    /** Saves an entry through the Overview's add button and the form's Save button. */
    protected void save(boolean income, String date, String title, String amount) {
        fill(openForm(income), date, title, amount, R.id.btn_save);
    }

    /** Taps the Overview row whose title is {@code title} and returns the form it opens. */
    protected Fragment openEntry(String title) {
        OverviewFragment overview = (OverviewFragment) screen();
        for (int i = 0; i < overview.transactions.size(); i++) {
            Object item = overview.transactions.get(i);
            if (item instanceof Transaction && ((Transaction) item).account.equals(title)) {
                overview.recyclerView.scrollToPosition(i);
                idle();
                click(overview.recyclerView.findViewHolderForAdapterPosition(i).itemView);
                return form();
            }
        }
        throw new AssertionError("no entry titled " + title);
    }

    /** Checks a day's income, expense, balance and entry count in DayTable. */
    protected void assertDay(String date, double income, double expense, double balance, int entries) {
        Summary day = db.getDay(date);
        assertEquals(date, day.name);
        assertEquals(income, day.balance, 0.001);
        assertEquals(expense, day.income, 0.001);
        assertEquals(balance, day.expense, 0.001);
        assertEquals(entries, (int) day.priority);
    }

    protected void assertNoDay(String date) {
        assertFalse(db.hasAccountsOnDay(date));
        assertFalse(db.hasMonthOnDate(date));
    }

    /** Checks the totals of the month that holds {@code date} in MonthTable. */
    protected void assertMonth(String date, double income, double expense, double balance) {
        CostItem month = db.getMonth(DatePickerFragment.getMonthName(date), DatePickerFragment.getYear(date));
        assertEquals(income, month.amount, 0.001);
        assertEquals(expense, month.paid, 0.001);
        assertEquals(balance, month.remaining, 0.001);
    }
}
