/*
 * Each test drives a form through the AppTest helpers and then reads DayTable and MonthTable
 * through db. income() chooses both the form and the sign, so the private assertDay and
 * assertMonth take one amount and spread it over income, expense and balance. Updates and deletes
 * reopen the entry from the Overview, paging forward first when the entry lies in a later month.
 */
package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.income.AddExpenseFragment;
import app.income.AddIncomeFragment;
import app.income.OverviewFragment;
import app.model.DatePickerFragment;
import app.model.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The jobs of the income and the expense form, run once through each: an income adds its amount
 * to a day's income and balance, an expense adds it to the expense and takes it off the balance.
 */
public abstract class FormTest extends AppTest {

    /** True for the income form, false for the expense form. */
    protected abstract boolean income();

    /**
     * A new entry keeps the default type Cash and the icon of its kind, and saving returns to the
     * Overview. Day 10 then holds 10 + 5 = 15 in two entries, day 20 holds 2, and the month holds
     * 17, with its dates listed latest first.
     */
    @Test
    public void savesTheEntryItsDayAndItsMonth() {
        save(income(), date(10, 0), "One", "10");
        assertTrue(screen() instanceof OverviewFragment);
        Transaction entry = db.getAccounts(date(10, 0), income() ? "income" : "expense").get(0);
        assertEquals("One", entry.account);
        assertEquals("Cash", entry.note);
        assertEquals(10.0, entry.amount, 0.001);
        assertEquals(income() ? R.drawable.ic_income : R.drawable.ic_expense, entry.iconRes);
        assertDay(date(10, 0), 10, 1);
        assertMonth(date(10, 0), 10);

        save(income(), date(10, 0), "Two", "5");
        save(income(), date(20, 0), "Three", "2");
        assertDay(date(10, 0), 15, 2);
        assertDay(date(20, 0), 2, 1);
        assertMonth(date(10, 0), 17);
        assertEquals(Arrays.asList(date(20, 0), date(10, 0)), monthDates(date(10, 0)));
    }

    /**
     * The title is checked before the amount. Each failure sets that field's error and focus,
     * keeps the same form shown, and writes no month row.
     */
    @Test
    public void refusesAnEmptyTitleThenAnEmptyAmount() {
        Fragment form = openForm(income());
        assertEquals(income() ? AddIncomeFragment.class : AddExpenseFragment.class, form.getClass());
        fill(form, date(10, 0), "", "5", R.id.btn_save);
        EditText title = form.requireView().findViewById(R.id.et_title);
        assertEquals(activity.getString(R.string.title_error), title.getError().toString());
        assertTrue(title.hasFocus());

        fill(form, date(10, 0), "One", "", R.id.btn_save);
        EditText amount = form.requireView().findViewById(R.id.et_amount);
        assertEquals(activity.getString(R.string.amount_error), amount.getError().toString());
        assertTrue(amount.hasFocus());
        assertEquals(form, form());
        assertFalse(db.hasMonthEntry(DatePickerFragment.getMonthName(date(10, 0)), DatePickerFragment.getYear(date(10, 0))));
    }

    /**
     * Cancel returns to the Overview and leaves the day without entries.
     */
    @Test
    public void cancelWritesNothing() {
        fill(openForm(income()), date(10, 0), "One", "10", R.id.btn_cancel);
        assertTrue(screen() instanceof OverviewFragment);
        assertFalse(db.hasAccountsOnDay(date(10, 0)));
    }

    /**
     * An update on the same day moves the totals by new minus old. Changing One from 10 to 20
     * lifts the day from 15 to 25, then changing it to 4 drops the day to 9, with two entries and
     * the same titles throughout.
     */
    @Test
    public void updatesOnTheSameDayByTheDifference() {
        save(income(), date(10, 0), "One", "10");
        save(income(), date(10, 0), "Two", "5");
        update("One", 0, date(10, 0), "20");
        assertTrue(screen() instanceof OverviewFragment);
        assertDay(date(10, 0), 25, 2);
        assertMonth(date(10, 0), 25);
        update("One", 0, date(10, 0), "4");
        assertDay(date(10, 0), 9, 2);
        assertMonth(date(10, 0), 9);
        assertEquals(Arrays.asList("One", "Two"), titles(date(10, 0)));
    }

    /**
     * Moving One to day 20 leaves the month at 18, drops day 10 to 5 and lifts day 20 to 3 + 10 =
     * 13.
     */
    @Test
    public void updatesToAnotherDayOfTheMonth() {
        save(income(), date(10, 0), "One", "10");
        save(income(), date(10, 0), "Two", "5");
        save(income(), date(20, 0), "Three", "3");

        update("One", 0, date(20, 0), "10");
        assertDay(date(10, 0), 5, 1);
        assertDay(date(20, 0), 13, 2);
        assertMonth(date(10, 0), 18);

        // Moving Two to day 25 at 6 empties day 10, which is removed, and the month becomes 18 - 5
        // + 6 = 19.
        update("Two", 0, date(25, 0), "6");
        assertNoDay(date(10, 0));
        assertDay(date(25, 0), 6, 1);
        assertMonth(date(10, 0), 19);
        assertEquals(Arrays.asList(date(25, 0), date(20, 0)), monthDates(date(10, 0)));

        // Deleting Three leaves day 20 with One's 10 and the month at 16. Moving Two back to day
        // 20 then removes day 25 and gives day 20 10 + 6 = 16.
        delete("Three", 0);
        assertDay(date(20, 0), 10, 1);
        assertEquals(Arrays.asList("One"), titles(date(20, 0)));
        assertMonth(date(10, 0), 16);

        update("Two", 0, date(20, 0), "6");
        assertNoDay(date(25, 0));
        assertDay(date(20, 0), 16, 2);
        assertMonth(date(10, 0), 16);
    }

    /**
     * Month 0 starts at 10 + 4 + 1 = 15. Moving One out drops it to 5 and makes next month 3 + 10
     * = 13. Moving Two on leaves only Four's 1. Three is reached by paging one month on, and
     * moving it to day 5 of month 0 gives that month 1 + 3 = 4 and leaves next month at 10.
     */
    @Test
    public void updatesToAnotherMonth() {
        save(income(), date(10, 0), "One", "10");
        save(income(), date(20, 0), "Two", "4");
        save(income(), date(25, 0), "Four", "1");
        save(income(), date(10, 1), "Three", "3");

        update("One", 0, date(10, 1), "10");
        assertNoDay(date(10, 0));
        assertMonth(date(10, 0), 5);
        assertDay(date(10, 1), 13, 2);
        assertMonth(date(10, 1), 13);

        update("Two", 0, date(15, 2), "4");
        assertNoDay(date(20, 0));
        assertMonth(date(10, 0), 1);
        assertDay(date(15, 2), 4, 1);
        assertMonth(date(15, 2), 4);

        update("Three", 1, date(5, 0), "3");
        assertDay(date(10, 1), 10, 1);
        assertMonth(date(10, 1), 10);
        assertDay(date(5, 0), 3, 1);
        assertMonth(date(10, 0), 4);
    }

    /**
     * Deleting one of two entries lowers the day to the other entry's 5. Deleting the last entry
     * removes the day, and the Overview balance reads 0.0.
     */
    @Test
    public void deleteLowersTheDayThenRemovesIt() {
        save(income(), date(10, 0), "One", "10");
        save(income(), date(10, 0), "Two", "5");
        delete("One", 0);
        assertTrue(screen() instanceof OverviewFragment);
        assertEquals(Arrays.asList("Two"), titles(date(10, 0)));
        assertDay(date(10, 0), 5, 1);
        assertMonth(date(10, 0), 5);

        delete("Two", 0);
        assertNoDay(date(10, 0));
        assertTrue(titles(date(10, 0)).isEmpty());
        assertEquals("0.0", text(screen(), R.id.tv_balance_amount));
    }

    /**
     * A stop and restart must keep the same form instance with its typed title. After an entry is
     * opened for editing, a pause and resume must keep the edited title and the Update button.
     */
    @Test
    public void keepsTheTypedFormWhenTheAppComesBack() {
        Fragment form = openForm(income());
        ((EditText) form.requireView().findViewById(R.id.et_title)).setText("Typed");
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(form, form());
        assertEquals("Typed", text(form, R.id.et_title));

        // Cancel comes first because save starts from the Overview's add button.
        click(form.requireView().findViewById(R.id.btn_cancel));
        save(income(), date(10, 0), "One", "10");
        form = open("One", 0);
        ((EditText) form.requireView().findViewById(R.id.et_title)).setText("Changed");
        controller.pause().resume();
        idle();
        assertEquals("Changed", text(form, R.id.et_title));
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.btn_update).getVisibility());
    }

    /** Opens the entry from the Overview, {@code months} months on, and updates it. */
    private void update(String title, int months, String date, String amount) {
        // The title is typed back unchanged, so only the date and the amount change.
        fill(open(title, months), date, title, amount, R.id.btn_update);
    }

    private void delete(String title, int months) {
        click(open(title, months).requireView().findViewById(R.id.btn_delete));
    }

    /**
     * Pages forward from the screen now shown, which must be the Overview because openEntry casts
     * it.
     */
    private Fragment open(String title, int months) {
        for (int i = 0; i < months; i++) {
            click(screen().requireView().findViewById(R.id.btn_next));
        }
        return openEntry(title);
    }

    private List<String> titles(String date) {
        List<String> titles = new ArrayList<>();
        for (Transaction entry : db.getAccounts(date, income() ? "income" : "expense")) {
            titles.add(entry.account);
        }
        // Sorted so the check doesn't depend on the order in which rows come back.
        titles.sort(null);
        return titles;
    }

    private List<String> monthDates(String date) {
        return db.getMonthDates(db.getMonth(DatePickerFragment.getMonthName(date), DatePickerFragment.getYear(date)));
    }

    /**
     * An income of 10 expects income 10, expense 0 and balance 10; an expense of 10 expects 0, 10
     * and -10.
     */
    private void assertDay(String date, double amount, int entries) {
        assertDay(date, income() ? amount : 0, income() ? 0 : amount, income() ? amount : -amount, entries);
    }

    private void assertMonth(String date, double amount) {
        assertMonth(date, income() ? amount : 0, income() ? 0 : amount, income() ? amount : -amount);
    }
}
