package app.income;

import android.view.View;

import app.model.DatePickerFragment;
import app.model.Transaction;
import common.util.MathUtils;

/** Click listener for the Delete Expense button action */
public class DeleteExpenseListener implements View.OnClickListener {

    /**
     * The form whose loaded account is deleted and whose day and month records are refreshed.
     */
    public final AddExpenseFragment fragment;

    /** Sets up listener for the Add Expense fragment - delete button */
    public DeleteExpenseListener(AddExpenseFragment fragment) {
        this.fragment = fragment;
    }

    /** Runs when the user clicks the Delete button */
    @Override
    public void onClick(View view) {
        // category holds the date of the transaction; the same value finds its day below.
        String accountDate = fragment.account.category;
        String month = DatePickerFragment.getMonthName(accountDate);
        Integer year = DatePickerFragment.getYear(accountDate);

        Transaction expense = fragment.account;
        //  remove the expense from [AccountTable]
        fragment.database.deleteAccount(expense.title);

        //  update the date and check how many priorities remain
        fragment.dayRecord = fragment.database.getDay(fragment.account.category);
        //  the date has other records
        if (fragment.dayRecord.priority > 1) {
            //  reduce the income of the date
            fragment.dayRecord.income = MathUtils.subtract(expense.amount, fragment.dayRecord.income);
            //  reduce the expense of the date
            fragment.dayRecord.expense = MathUtils.add(expense.amount, fragment.dayRecord.expense);
            //  reduce the priority of the date
            fragment.dayRecord.priority = MathUtils.decrement(fragment.dayRecord.priority, 1);
            //  save day totals
            fragment.database.updateDayTotals(fragment.dayRecord);
        } else {
            //  the deleted expense was the last record of the date
            //  remove existing days from the database.daysTable
            fragment.database.deleteDay(fragment.account.category);
            //  remove existing buys from the database.monthTable
            fragment.database.deleteMonth(fragment.account.category);
        }
        //  update the month total panel amount, paid and remaining
        fragment.updateTotals(month, year);
        //  open the Overview fragment
        AddExpenseFragment.replaceFragment(fragment, new OverviewFragment());
    }
}
