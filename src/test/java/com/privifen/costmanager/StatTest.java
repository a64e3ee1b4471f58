/*
 * Checks the statistics screen's three tabs against one saved income of 100 and one expense of 30.
 * Each test selects a tab and reads the page's total, list rows and month label. It then steps one
 * month with an arrow button and expects empty figures. The @Before setup runs first and leaves
 * the tab layout and its adapter in fields shared by the tests and helpers.
 */
package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FragmentTabAdapter;
import app.model.DatePickerFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;

public class StatTest extends AppTest {

    private TabLayout tabs;
    private FragmentTabAdapter pages;

    @Before
    public void openStatWithAnIncomeAndAnExpense() {
        // Both entries are expected in the current month, since the balance test reads 70.0 with
        // the label on today's date.
        save(true, date(10, 0), "Pay", "100");
        save(false, date(20, 0), "Food", "30");
        click(activity.findViewById(R.id.menu_stat));
        tabs = screen().requireView().findViewById(R.id.stat_tab_layout);
        pages = (FragmentTabAdapter) ((ViewPager) screen().requireView().findViewById(R.id.view_pager)).getAdapter();
        // The tests address tabs by index, so this pins the order: 0 Income, 1 Expense, 2 Balance.
        assertEquals("Income", tabs.getTabAt(0).getText().toString());
        assertEquals("Expense", tabs.getTabAt(1).getText().toString());
        assertEquals("Balance", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void incomeTabShowsTheMonthsIncomes() {
        Fragment page = show(0);
        assertEquals(activity.getString(R.string.total_income_amount) + " 100.0", text(page, R.id.tv_total_income_amount));
        assertEntries(page, "Pay", "100.0");
        click(page.requireView().findViewById(R.id.btn_next));
        assertMonth(page, date(10, 1));
        assertEquals(activity.getString(R.string.total_income_amount) + " 0.0", text(page, R.id.tv_total_income_amount));
        assertEntries(page);
    }

    @Test
    public void expenseTabShowsTheMonthsExpenses() {
        Fragment page = show(1);
        assertEquals(activity.getString(R.string.total_expense_amount) + " 30.0", text(page, R.id.tv_total_expense_amount));
        assertEntries(page, "Food", "30.0");
        click(page.requireView().findViewById(R.id.btn_previous));
        assertMonth(page, date(10, -1));
        assertEquals(activity.getString(R.string.total_expense_amount) + " 0.0", text(page, R.id.tv_total_expense_amount));
        assertEntries(page);
    }

    @Test
    public void balanceTabShowsTheMonthsBalance() {
        Fragment page = show(2);
        assertMonth(page, DatePickerFragment.getTodayDate());
        // The balance is 100 - 30 = 70.0. It is shown on a new line after the label, unlike the
        // space used on the other two tabs.
        assertEquals(activity.getString(R.string.total_balance_amount) + "\n70.0", text(page, R.id.tv_total_balance_amount));
        click(page.requireView().findViewById(R.id.btn_next));
        // assertMonth compares only month name and year, so the day passed to date() does not
        // affect the check.
        assertMonth(page, date(10, 1));
        assertEquals(activity.getString(R.string.total_balance_amount) + "\n0.0", text(page, R.id.tv_total_balance_amount));
    }

    /** Taps the tab and returns the page it shows. */
    private Fragment show(int tab) {
        tabs.getTabAt(tab).select();
        idle();
        // Confirms the tab selection actually moved the pager before the page is read.
        assertEquals(tab, ((ViewPager) screen().requireView().findViewById(R.id.view_pager)).getCurrentItem());
        return pages.getItem(tab);
    }

    private static void assertMonth(Fragment page, String date) {
        assertEquals(DatePickerFragment.getMonthName(date) + ", " + DatePickerFragment.getYear(date), text(page, R.id.tv_month));
    }

    /** Checks the listed entries as title, amount pairs. */
    private static void assertEntries(Fragment page, String... titlesAndAmounts) {
        // Every tab's list is looked up by the same id, rv_income, including on the expense page.
        RecyclerView list = page.requireView().findViewById(R.id.rv_income);
        // Half the argument count is the expected row count, so with no arguments the list must be
        // empty, as after moving to a month without entries.
        assertEquals(titlesAndAmounts.length / 2, list.getAdapter().getItemCount());
        for (int i = 0; i < titlesAndAmounts.length / 2; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(titlesAndAmounts[2 * i], text(row.itemView, R.id.tv_title));
            assertEquals(titlesAndAmounts[2 * i + 1], text(row.itemView, R.id.tv_amount));
        }
    }
}
