package app.income;

import android.view.View;

import app.model.DatePickerFragment;
import app.model.Transaction;

/**
 * Delete-button handler. It removes the loaded account, takes its amount back out of its day, and
 * rebuilds the month totals.
 */
public class DeleteIncomeListener implements View.OnClickListener {

    public final AddIncomeFragment f;

    public DeleteIncomeListener(AddIncomeFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // pick month of chosen day
        String month = DatePickerFragment.getMonthName(f.account.category);
        // pick year of chosen day
        Integer year = DatePickerFragment.getYear(f.account.category);

        // get old account data for temp usage
        Transaction account = f.account;

        // delete chosen income account
        f.database.deleteAccount(account.title);

        f.day = f.database.getDay(f.account.category);

        // priority = 1 means that it is the only account on that day
        if (f.day.priority > 1) {
            // update day in day table
            f.day.balance = f.day.balance - account.amount;
            f.day.expense = f.day.expense - account.amount;
            // update priority by decrement
            f.day.priority = f.day.priority - 1;
            // store updated balance, expense and priority
            f.database.updateDayTotals(f.day);
        } else {
            // delete day from day table
            f.database.deleteDay(f.account.category);
            // delete day from month table
            f.database.deleteMonth(f.account.category);
        }
        // Month totals are recomputed from whichever day rows remain.
        f.updateMonthTotals(month, year);
        // shift to overview
        AddIncomeFragment.replaceFragment(f, new OverviewFragment());
    }
}
