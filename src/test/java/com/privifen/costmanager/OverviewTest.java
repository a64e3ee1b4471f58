/*
 * Drives the Overview screen: month totals and list rows after saves, paging months with the
 * buttons and with flings, hiding the add button during scrolls, opening forms from the add button
 * and from rows, the month step in DatePickerFragment.shiftMonth, and the helper closing the
 * cursors its reads open.
 */
package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.income.AddExpenseFragment;
import app.income.AddFragment;
import app.income.AddIncomeFragment;
import app.income.OverviewFragment;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class OverviewTest extends AppTest {

    /**
     * Income is 100 and expenses are 12.5 + 2.5 = 15, so the balance is 85. The five list items
     * are day headers, each followed by its entries, latest day first. Day 20 shows Bus with a
     * balance of -2.5, and day 10 shows 100 - 12.5 = 87.5, with Pay listed before Lunch although
     * Pay was saved later.
     */
    @Test
    public void showsEachDayWithItsEntriesAndTheMonthTotals() {
        save(false, date(10, 0), "Lunch", "12.5");
        save(false, date(20, 0), "Bus", "2.5");
        save(true, date(10, 0), "Pay", "100");

        OverviewFragment overview = (OverviewFragment) screen();
        assertEquals("100.0", text(overview, R.id.tv_income_amount));
        assertEquals("15.0", text(overview, R.id.tv_expense_amount));
        assertEquals("85.0", text(overview, R.id.tv_balance_amount));
        assertEquals(5, overview.transactions.size());
        assertDayRow(overview, 0, date(20, 0), "2.5", "-2.5");
        assertEntryRow(overview, 1, "Bus", "2.5", R.drawable.ic_expense);
        assertDayRow(overview, 2, date(10, 0), "12.5", "87.5");
        assertEntryRow(overview, 3, "Pay", "100.0", R.drawable.ic_income);
        assertEntryRow(overview, 4, "Lunch", "12.5", R.drawable.ic_expense);
    }

    /**
     * Next shows an empty month, and previous brings back -12.5 with two items, a header and one
     * entry. A fling at -4000 px/s (to the left) pages on, 1000 px/s to the right leaves that
     * month in place, and 4000 px/s to the right pages back.
     */
    @Test
    public void pagesMonthsWithTheButtonsAndAFling() {
        save(false, date(10, 0), "Lunch", "12.5");
        Fragment overview = screen();
        String month = text(overview, R.id.tv_month);

        click(overview.requireView().findViewById(R.id.btn_next));
        assertShowsEmptyMonth(overview, date(10, 1));
        click(overview.requireView().findViewById(R.id.btn_previous));
        assertEquals(month, text(overview, R.id.tv_month));
        assertEquals("-12.5", text(overview, R.id.tv_balance_amount));
        assertEquals(2, ((OverviewFragment) overview).transactions.size());

        fling(overview.requireView(), -4000);
        assertShowsEmptyMonth(overview, date(10, 1));
        fling(overview.requireView(), 1000);
        assertShowsEmptyMonth(overview, date(10, 1));
        fling(overview.requireView(), 4000);
        assertEquals(month, text(overview, R.id.tv_month));
    }

    /**
     * A downward scroll makes the add button GONE. Once a further smooth scroll finishes and the
     * state is IDLE, the button is VISIBLE again. The timed idles let the scroll and its
     * animations run.
     */
    @Test
    public void theAddButtonHidesWhileTheListScrollsDown() {
        for (int day = 1; day <= 4; day++) {
            save(false, date(day, 0), "Entry" + day, "1");
        }
        OverviewFragment overview = (OverviewFragment) screen();
        overview.recyclerView.scrollBy(0, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, overview.addButton.getVisibility());
        overview.recyclerView.smoothScrollBy(0, 50);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, overview.recyclerView.getScrollState());
        assertEquals(View.VISIBLE, overview.addButton.getVisibility());
    }

    /**
     * The result holds the shifted date, the month name and the year. The day is clamped to the
     * target month's length: 31 January plus one month gives 28 February, and 31 December minus
     * one gives 30 November. The month number comes back without a leading zero.
     */
    @Test
    public void aMonthStepFromALongMonthLandsInTheNextMonth() {
        assertEquals(java.util.Arrays.asList("28-2-2027", "February", 2027), DatePickerFragment.shiftMonth("31-01-2027", 1));
        assertEquals(java.util.Arrays.asList("30-11-2026", "November", 2026), DatePickerFragment.shiftMonth("31-12-2026", -1));
        assertEquals(java.util.Arrays.asList("31-1-2027", "January", 2027), DatePickerFragment.shiftMonth("31-12-2026", 1));
    }

    /**
     * The add button opens "Add Data" on tab 1, the expense form, and tab 0 shows the income form.
     * Spinner item 2 reads back as Bank. A row opens its form in edit mode on the tab of its kind,
     * and 100 reads back as "100.0". Child 0 is day 10's header, and tapping it opens an empty
     * income form in add mode for that date.
     */
    @Test
    public void opensTheFormsFromTheAddButtonAndTheRows() {
        click(screen().requireView().findViewById(R.id.fab_add));
        assertEquals("Add Data", MainActivity.toolbar.getTitle().toString());
        assertTrue(form() instanceof AddExpenseFragment);
        AddFragment add = (AddFragment) screen();
        assertEquals(1, add.tabLayout.getSelectedTabPosition());
        add.tabLayout.getTabAt(0).select();
        idle();
        assertTrue(form() instanceof AddIncomeFragment);
        add.tabLayout.getTabAt(1).select();
        idle();

        Fragment form = form();
        assertTrue(form instanceof AddExpenseFragment);
        ((Spinner) form.requireView().findViewById(R.id.sp_type)).setSelection(2);
        fill(form, date(10, 0), "Lunch", "12.5", R.id.btn_save);
        save(true, date(10, 0), "Pay", "100");

        assertForm(openEntry("Lunch"), AddExpenseFragment.class, date(10, 0), "Lunch", "12.5", "Bank", true);
        assertEquals(1, ((AddFragment) screen()).tabLayout.getSelectedTabPosition());
        click(form().requireView().findViewById(R.id.btn_cancel));
        assertForm(openEntry("Pay"), AddIncomeFragment.class, date(10, 0), "Pay", "100.0", "Cash", true);
        click(form().requireView().findViewById(R.id.btn_cancel));

        RecyclerView list = screen().requireView().findViewById(R.id.recycler_view);
        click(list.getChildAt(0));
        assertForm(form(), AddIncomeFragment.class, date(10, 0), "", "", "Cash", false);
    }

    /**
     * The subclass opens the same CostManager.db file with a cursor factory that records each
     * cursor, so only queries made through getWritableDatabase are counted. The nine read calls
     * are expected to open one cursor each, and each cursor must be closed by the time its call
     * returns.
     */
    @Test
    public void eachReadClosesItsCursor() {
        save(false, date(10, 0), "Lunch", "12.5");
        List<Cursor> cursors = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(activity) {
            @Override
            public SQLiteDatabase getWritableDatabase() {
                return SQLiteDatabase.openDatabase(activity.getDatabasePath("CostManager.db").getPath(), (database, driver, table, query) -> {
                    cursors.add(new SQLiteCursor(driver, table, query));
                    return cursors.get(cursors.size() - 1);
                }, SQLiteDatabase.OPEN_READWRITE);
            }
        };
        String month = DatePickerFragment.getMonthName(date(10, 0));
        Integer year = DatePickerFragment.getYear(date(10, 0));
        helper.getAccounts(date(10, 0), "expense");
        helper.getMonthDates(helper.getMonth(month, year));
        helper.getDay(date(10, 0));
        helper.getMonthForDate(date(10, 0));
        helper.hasMonthOnDate(date(10, 0));
        helper.hasAccountsOnDay(date(10, 0));
        helper.hasMonthEntry(month, year);
        helper.hasMonthRecord(month, year);
        assertEquals(9, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Child index equals adapter position only while the list is unscrolled, as it is where this
     * is called. The day number is the first two characters of dd-MM-yyyy, and weekday info gives
     * the label at index 0 and the card color at index 1.
     */
    private static void assertDayRow(OverviewFragment overview, int position, String date, String expense, String balance) {
        Summary day = (Summary) overview.transactions.get(position);
        View row = overview.recyclerView.getChildAt(position);
        assertEquals(date, day.name);
        assertEquals(date, text(row, R.id.tv_date));
        assertEquals(date.substring(0, 2), text(row, R.id.tv_day));
        assertEquals(DatePickerFragment.getWeekdayInfo(date).get(0), text(row, R.id.tv_week));
        assertEquals(DatePickerFragment.getWeekdayInfo(date).get(1),
                ((MaterialCardView) row).getCardBackgroundColor().getDefaultColor());
        assertEquals(expense, text(row, R.id.tv_expense));
        assertEquals(balance, text(row, R.id.tv_balance));
    }

    /**
     * Entries saved through save() keep the default type, so each row shows Cash.
     */
    private static void assertEntryRow(OverviewFragment overview, int position, String title, String amount, int icon) {
        Transaction entry = (Transaction) overview.transactions.get(position);
        View row = overview.recyclerView.getChildAt(position);
        assertEquals("Cash", text(row, R.id.tv_type));
        assertEquals(title, text(row, R.id.tv_title));
        assertEquals(amount, text(row, R.id.tv_amount));
        assertEquals(icon, entry.iconRes);
    }

    private static void assertShowsEmptyMonth(Fragment overview, String date) {
        assertEquals(DatePickerFragment.getMonthName(date) + ", " + DatePickerFragment.getYear(date),
                text(overview, R.id.tv_month));
        assertEquals("0.0", text(overview, R.id.tv_income_amount));
        assertEquals("0.0", text(overview, R.id.tv_expense_amount));
        assertEquals("0.0", text(overview, R.id.tv_balance_amount));
        assertEquals(0, ((OverviewFragment) overview).transactions.size());
    }

    /**
     * Edit mode hides Save and shows Update and Delete; add mode does the reverse.
     */
    private void assertForm(Fragment form, Class<?> kind, String date, String title, String amount, String type, boolean edit) {
        assertEquals(kind, form.getClass());
        assertEquals(date, text(form, R.id.btn_date));
        assertEquals(title, text(form, R.id.et_title));
        assertEquals(amount, text(form, R.id.et_amount));
        assertEquals(type, ((Spinner) form.requireView().findViewById(R.id.sp_type)).getSelectedItem());
        assertEquals(edit ? View.GONE : View.VISIBLE, form.requireView().findViewById(R.id.btn_save).getVisibility());
        assertEquals(edit ? View.VISIBLE : View.GONE, form.requireView().findViewById(R.id.btn_update).getVisibility());
        assertEquals(edit ? View.VISIBLE : View.GONE, form.requireView().findViewById(R.id.btn_delete).getVisibility());
    }

    /** A horizontal swipe across the top of the screen at {@code velocity} px/s (negative: to the left). */
    private static void fling(View view, float velocity) {
        long start = SystemClock.uptimeMillis();
        float x = velocity < 0 ? 300 : 20;
        // The swipe starts at x 300 for a leftward swipe and at x 20 otherwise, at y 60. Four
        // moves 10 ms apart each step velocity/100 px, so -4000 gives -40 px steps, 160 px in 40
        // ms, which is 4000 px/s.
        float step = velocity / 100;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 60, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x + step * i, 60, 0));
        }
        // UP lands on the last MOVE position, so the final segment adds no distance.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, x + step * 4, 60, 0));
        idle();
    }
}
