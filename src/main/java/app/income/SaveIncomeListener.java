/*
 * Handles the save button of the income form. It checks the title and amount, inserts a new income
 * entry, then adds its amount to the day row and the month row for its date before returning to
 * the overview.
 */
package app.income;

import android.view.View;

import com.privifen.costmanager.R;

import java.util.UUID;

import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

public class SaveIncomeListener implements View.OnClickListener {

    public final AddIncomeFragment f;

    public SaveIncomeListener(AddIncomeFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // An empty title or amount stops the save, focuses that field and shows an error, and
        // nothing is written.
        if (f.titleEdit.getText().toString().isEmpty()) {
            f.titleEdit.requestFocus();
            f.titleEdit.setError(f.getResources().getString(R.string.title_error));
        } else if (f.amountEdit.getText().toString().isEmpty()) {
            f.amountEdit.requestFocus();
            f.amountEdit.setError(f.getResources().getString(R.string.amount_error));
        } else {
            // The entry gets a random UUID and takes its date from the date button. parseDouble
            // throws NumberFormatException if the amount text is not a number.
            f.account = new Transaction(
                    UUID.randomUUID().toString(),
                    f.dateButton.getText().toString(),
                    DatePickerFragment.getCurrentTimeMillis(),
                    f.typeSpinner.getSelectedItem().toString(),
                    f.titleEdit.getText().toString(),
                    Double.parseDouble(f.amountEdit.getText().toString()),
                    "income");
            // save transaction data to database
            f.database.insertAccount(f.account);

            // If the date already has entries, the amount is added to the day's balance and
            // expense and its priority rises by one. Otherwise a new day row starts at the amount.
            // For example, saving 50 on a day with balance 100 and priority 2 gives 150 and 3.
            if (f.database.hasAccountsOnDay(f.account.category)) {
                f.day = f.database.getDay(f.account.category);
                f.day.balance = f.account.amount + f.day.balance; // overwrite balance
                f.day.expense = f.account.amount + f.day.expense; // overwrite expense
                f.day.priority += 1; // overwrite priority
                f.database.updateDayTotals(f.day);
            } else {
                // initialize day
                f.day = new Summary(f.account.category);
                // add balance firstly
                f.day.balance = f.account.amount;
                f.day.expense = f.account.amount;
                f.database.insertDay(f.day);
            }

            // Month and year are taken from the same date text as the day row.
            String month = DatePickerFragment.getMonthName(f.account.category);
            Integer year = DatePickerFragment.getYear(f.account.category);
            if (f.database.hasMonthEntry(month, year)) {
                // get saved month info
                f.month = f.database.getMonth(month, year);
                // overwrite note = newest day
                f.month.note = f.account.category;
                // overwrite amount
                f.month.amount = f.account.amount + f.month.amount;
                // overwrite remaining
                f.month.remaining = f.account.amount + f.month.remaining;

                // If the month has no row for this date yet, status rises by one and a row with
                // the current totals is inserted before the update.
                if (!f.database.hasMonthOnDate(f.account.category)) {
                    // increment status
                    f.month.status += 1;
                    f.database.insertMonthWithTotals(f.month);
                }
                f.database.updateMonth(f.month);

            } else {
                // initialize month
                f.month = new CostItem(month, year);
                // overwrite note = newest day
                f.month.note = f.account.category;
                // add amount firstly
                f.month.amount = f.account.amount;
                // add remaining firstly
                f.month.remaining = f.account.amount;
                f.database.insertMonthWithTotals(f.month);
            }
            AddIncomeFragment.replaceFragment(f, new OverviewFragment());
        }
    }

}
