package app.income;

import android.view.View;

import com.privifen.costmanager.R;

import java.util.UUID;

import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;
import common.util.MathUtils;

/** Click listener for the Save Expense action. */
public class SaveExpenseListener implements View.OnClickListener {

    /**
     * The fragment whose inputs are read and whose database helper and account, dayRecord and
     * monthRecord fields are written on save.
     */
    public final AddExpenseFragment form;

    /** Sets up listener for the Expense fragment - save button */
    public SaveExpenseListener(AddExpenseFragment fragment) {
        this.form = fragment;
    }

    /** Runs when the user clicks the Save button */
    @Override
    public void onClick(View view) {
        //  validate input fields for expense creation
        if (form.titleInput.getText().toString().isEmpty()) {
            // Only the first empty field gets focus and an error, and nothing is saved until both
            // title and amount are filled.
            form.titleInput.requestFocus();
            form.titleInput.setError(form.getResources().getString(R.string.title_error));
        } else if (form.amountInput.getText().toString().isEmpty()) {
            form.amountInput.requestFocus();
            form.amountInput.setError(form.getResources().getString(R.string.amount_error));
        } else {
            //  gather values from the form
            String id = UUID.randomUUID().toString();
            String date = form.dateButton.getText().toString();
            // The stored time is the moment of saving, not the date picked on the button.
            Long time = DatePickerFragment.getCurrentTimeMillis();
            String type = form.typeSpinner.getSelectedItem().toString();
            String title = form.titleInput.getText().toString();
            // The amount is checked only for being empty, so text that is not a number makes
            // parseDouble throw NumberFormatException here.
            Double amount = Double.parseDouble(form.amountInput.getText().toString());
            // Kind of the stored row; the update listener treats only "income" differently when it
            // picks the icon.
            String account = "expense";

            //  save expense to database
            Transaction expense = new Transaction(id, date, time, type, title, amount, account);
            form.database.insertAccount(expense);
            // Kept on the form so the same object is available to the form after the save.
            form.account = expense;

            /*
                SAVE DAY SUMMARY LOGIC - STARTS
                A - User created record on new day
                B - User created another record day with Expense
             */
            //  A - create new daily record
            if (!form.database.hasAccountsOnDay(date)) {
                // A day seen for the first time starts with this expense alone: an amount of 12.5
                // gives income 12.5 and expense -12.5.
                form.dayRecord = new Summary(date);
                form.dayRecord.income = amount;
                form.dayRecord.expense = (-amount);
                form.database.insertDay(form.dayRecord);
            }
            //  B - additional expense record on an existing day
            else {
                form.dayRecord = form.database.getDay(date);

                Double income = form.dayRecord.income;
                form.dayRecord.income = MathUtils.add(amount, income);

                Double expensesTotal = form.dayRecord.expense;
                form.dayRecord.expense = MathUtils.subtract(amount, expensesTotal);

                // Priority counts the records on the day; the update and delete listeners remove
                // the day once a record leaves a day whose priority is 1.
                int priority = form.dayRecord.priority;
                form.dayRecord.priority = priority + 1;
                form.database.updateDayTotals(form.dayRecord);

            }
            /*
                SAVE DAY SUMMARY LOGIC - ENDS
             */

            /*
                SAVE MONTH SUMMARY LOGIC - STARTS
                A - User created another record in a month with Expense
                B - User created first record in new month
            */

            //  get the month and year of the expense date
            String month = DatePickerFragment.getMonthName(date);
            Integer year = DatePickerFragment.getYear(date);
            //  A - the month has data
            if (form.database.hasMonthEntry(month, year)) {
                form.monthRecord = form.database.getMonth(month, year);
                // note carries the date of this expense into the month writes below.
                form.monthRecord.note = date;

                //  update expense value
                Double paid = form.monthRecord.paid;
                form.monthRecord.paid = MathUtils.add(amount, paid);

                Double remaining = form.monthRecord.remaining;
                form.monthRecord.remaining = MathUtils.subtract(amount, remaining);
                //  DO NOT increase the item count, when the same date has another entry
                if (!form.database.hasMonthOnDate(date)) {
                    int count = form.monthRecord.status;
                    form.monthRecord.status = count + 1;
                    form.database.insertMonthWithTotals(form.monthRecord);
                }
                // Runs in both cases, so paid and remaining are saved even when no new date was
                // added.
                form.database.updateMonth(form.monthRecord);
            }
            //  B - create new monthly record
            else {
                // First expense of the month: paid is the amount and remaining is its negative,
                // e.g. 40.0 and -40.0.
                form.monthRecord = new CostItem(month, year);
                form.monthRecord.note = date;
                form.monthRecord.paid = amount;
                form.monthRecord.remaining = (-amount);
                //  add the new month record in the database
                form.database.insertMonthWithTotals(form.monthRecord);
            }

            /*
                SAVE MONTH SUMMARY LOGIC - MONTHLY ENDS
            */

            //  go back to the Overview Fragment
            AddExpenseFragment.replaceFragment(form, new OverviewFragment());
        }
    }
}
