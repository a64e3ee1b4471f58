package app.income;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.privifen.costmanager.R;

import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;
import common.util.MathUtils;

/** Click listener for the Update Expense button action */
public class UpdateExpenseListener implements View.OnClickListener {

    /**
     * The fragment whose inputs are read and whose record fields are overwritten during the
     * update.
     */
    public final AddExpenseFragment form;

    /** Sets up listener for the Add Expense fragment - update button */
    public UpdateExpenseListener(AddExpenseFragment addExpenseFragment) {
        this.form = addExpenseFragment;
    }

    /** Runs when the user clicks the Update button */
    @Override
    public void onClick(View view) {
        //  validate input fields for expense creation
        if (form.titleInput.getText().toString().isEmpty()) {
            form.titleInput.requestFocus();
            form.titleInput.setError(form.getResources().getString(R.string.title_error));
        } else if (form.amountInput.getText().toString().isEmpty()) {
            form.amountInput.requestFocus();
            form.amountInput.setError(form.getResources().getString(R.string.amount_error));
        } else {
            //  grab values before updating them
            String account = form.account.title;
            // Taken from the button, so it differs from the stored date when the user picked
            // another day.
            String date = form.dateButton.getText().toString();
            // Time is reset to the moment of the update.
            Long time = DatePickerFragment.getCurrentTimeMillis();
            String type = form.typeSpinner.getSelectedItem().toString();
            String title = form.titleInput.getText().toString();
            Double amount = Double.parseDouble(form.amountInput.getText().toString());
            // The account type is kept from the stored row; only date, time, type, title and
            // amount come from the form.
            String amountType = form.account.type;
            String month = DatePickerFragment.getMonthName(date);
            Integer year = DatePickerFragment.getYear(date);

            //  keep the expense as it was before the update
            Transaction oldExpense = form.account;

            //  update the expense
            int resID = R.drawable.ic_expense;
            // Any account type other than "income" gets the expense icon.
            if (amountType.equals("income")) {
                resID = R.drawable.ic_income;
            }
            // The database is opened for this raw update and closed right after, before the helper
            // calls below.
            form.database.openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Date", date);
            values.put("Time", time);
            values.put("Type", type);
            values.put("Title", title);
            values.put("Logo", resID);
            values.put("AccountType", amountType);
            values.put("Amount", amount);
            // Rows are matched on AccountId with a bound argument, so only the edited transaction
            // changes.
            form.database.database.update("AccountTable", values, "AccountId = ?", new String[]{account});
            form.database.database.close();

            //  get the day summaries of the old and the new date
            Summary oldDate = form.database.getDay(oldExpense.category);
            Summary newDate = form.database.getDay(date);

            /* UPDATE DAY SUMMARY LOGIC STARTS

            Rule 1: the new date exists in the day table and is the same as the old date
            Rule 1.1: the dates are different but in the same month
            Rule 1.2: the dates are in different months
            Rule 2: the new date is not in the day table, but its month exists
            Rule 2.1: the new date is not in the day table and its month doesn't exist

             */

            //  Rule 1 - the new date exists in the day table
            if (form.database.hasAccountsOnDay(newDate.name)) {
                String ruleName = "rule 1";
                Log.d("MSG", "rule 1: " + "If in Day Table");

                CostItem oldCostItem = form.database.getMonthForDate(oldDate.name);
                CostItem newCostItem = form.database.getMonthForDate(newDate.name);

                //  the old and the new date are in the same month
                if (oldCostItem.name.equals(newCostItem.name) && oldCostItem.count.equals(newCostItem.count)) {

                    //  Rule 1 - the old and the new date are the same
                    if (oldDate.name.equals(newDate.name)) {

                        //  if the new amount is larger
                        if (amount > (oldExpense.amount)) {
                            double increase = amount;
                            double decrease = oldExpense.amount;
                            double delta = MathUtils.subtract(decrease, increase);

                            double income = newDate.income;
                            newDate.income = MathUtils.add(delta, income);
                            double expense = newDate.expense;
                            newDate.expense = MathUtils.subtract(delta, expense);
                        }
                        //  if the new amount is smaller
                        else if ((oldExpense.amount) > amount) {

                            // The two amounts swap roles here, and income and expense move in the
                            // opposite direction from the branch above.
                            double increase = oldExpense.amount;
                            double decrease = amount;
                            double delta = MathUtils.subtract(decrease, increase);

                            double income = newDate.income;
                            newDate.income = MathUtils.subtract(delta, income);
                            double expense = newDate.expense;
                            newDate.expense = MathUtils.add(delta, expense);

                        }
                        //  update the revised total with day's new expense and income
                        form.database.updateDayIncomeExpense(newDate);

                        //  update month with summary
                        form.updateTotals(month, year);
                    }
                    //  Rule 1.1 - the dates are different but in the same month
                    else {
                        ruleName = "rule 1.1";

                        //  decrease income/expense from the old day
                        if (oldDate.priority > 1) {
                            //  reduce old income
                            double oldIncomeDay = oldDate.income;
                            oldDate.income = MathUtils.subtract(oldExpense.amount, oldIncomeDay);
                            //  reduce old expense
                            double oldExpenseDay = oldDate.expense;
                            oldDate.expense = MathUtils.add(oldExpense.amount, oldExpenseDay);
                            oldDate.priority = MathUtils.decrement(oldDate.priority, 1);
                            //  update the old summary
                            form.database.updateDayTotals(oldDate);
                        }
                        //  remove the entire old date
                        else {
                            //  remove date in db.daysTable
                            form.database.deleteDay(oldDate.name);
                            //  remove date in db.monthsTable
                            form.database.deleteMonth(oldDate.name);
                        }
                        //  increase income/expense in the new day
                        double newIncomeDay = newDate.income;
                        newDate.income = MathUtils.add(amount, newIncomeDay);

                        double newExpenseDay = newDate.expense;
                        newDate.expense = MathUtils.subtract(amount, newExpenseDay);
                        newDate.priority = newDate.priority + 1;
                        //  update the existing date
                        form.database.updateDayTotals(newDate);

                        //  update the month sum
                        form.updateTotals(month, year);
                    }
                }
                //  Rule 1.2 - the dates are from different months
                else {
                    ruleName = "rule 1.2";

                    //  reduce old income and expense
                    if (oldDate.priority > 1) {
                        //  reduce old income
                        double oldIncomeDay = oldDate.income;
                        oldDate.income = MathUtils.subtract(oldExpense.amount, oldIncomeDay);
                        //  reduce old expense
                        double oldExpenseDay = oldDate.expense;
                        oldDate.expense = MathUtils.add(oldExpense.amount, oldExpenseDay);
                        //  reduce the priority of old date
                        oldDate.priority = MathUtils.decrement(oldDate.priority, 1);
                        //  update date
                        form.database.updateDayTotals(oldDate);
                    }
                    //  delete old day date
                    else {
                        //  remove date in db.daysTable
                        form.database.deleteDay(oldDate.name);
                        //  remove date in db.monthsTable
                        form.database.deleteMonth(oldDate.name);
                    }
                    //  update the month sum from the old date
                    form.monthRecord = new CostItem(DatePickerFragment.getMonthName(oldDate.name), DatePickerFragment.getYear(oldDate.name));
                    // The old month is recounted on its own because the new date lies in a
                    // different month.
                    form.updateTotals(form.monthRecord.name, form.monthRecord.count);

                    //  increase income/expense in the new day
                    double newIncome = newDate.income;
                    newDate.income = MathUtils.add(amount, newIncome);

                    double newExpense = newDate.expense;
                    newDate.expense = MathUtils.subtract(amount, newExpense);
                    newDate.priority = newDate.priority + 1;
                    //  update the existing date
                    form.database.updateDayTotals(newDate);

                    //  update the month sum from the new date
                    form.monthRecord = form.database.getMonthForDate(newDate.name);
                    // The new date's month is recounted after its day has been raised.
                    form.updateTotals(form.monthRecord.name, form.monthRecord.count);
                }

                Log.d("MSG", ruleName);
            }
            // Rule 2 - the new date is not in the day table (new day)
            else {
                String ruleName = "rule 2";

                //  check if the month was created in [MonthTable]
                boolean monthExists = form.database.hasMonthRecord(month, year);
                if (monthExists) {
                    //  reduce old income and expense
                    if (oldDate.priority > 1) {
                        //  reduce old income
                        double oldIncomeDay = oldDate.income;
                        oldDate.income = MathUtils.subtract(oldExpense.amount, oldIncomeDay);
                        //  reduce old expense
                        double oldExpenseDay = oldDate.expense;
                        oldDate.expense = MathUtils.add(oldExpense.amount, oldExpenseDay);
                        //  reduce the priority of old date
                        oldDate.priority = MathUtils.decrement(oldDate.priority, 1);
                        //  update date
                        form.database.updateDayTotals(oldDate);
                    }
                    //  the old day will be removed
                    else {
                        //  remove date in db.daysTable
                        form.database.deleteDay(oldDate.name);
                        //  remove date in db.monthsTable
                        form.database.deleteMonth(oldDate.name);
                    }
                    //  create a new day in [DaysTable]
                    form.dayRecord = new Summary(date, 0.0, amount, -amount);
                    form.database.insertDay(form.dayRecord);

                    //  add the new date to the existing [MonthTable] record
                    form.monthRecord = form.database.getMonth(month, year);
                    form.monthRecord.note = date;
                    // note carries the new date into the existing month record before it is
                    // written.
                    form.database.insertMonth(form.monthRecord);

                    //  calculate the totals [paid | balance] in updated month
                    form.updateTotals(month, year);
                    //  the old date may lie in another month: recount it too
                    form.updateTotals(DatePickerFragment.getMonthName(oldDate.name), DatePickerFragment.getYear(oldDate.name));

                }
                //  Rule 2.1 - the month has no record yet
                else {
                    ruleName = "rule 2.1";
                    //  reduce old income and expense
                    if (oldDate.priority > 1) {
                        //  reduce old income
                        double oldIncomeDay = oldDate.income;
                        oldDate.income = MathUtils.subtract(oldExpense.amount, oldIncomeDay);
                        //  reduce old expense
                        double oldExpenseDay = oldDate.expense;
                        oldDate.expense = MathUtils.add(oldExpense.amount, oldExpenseDay);
                        //  reduce the priority of old date
                        oldDate.priority = MathUtils.decrement(oldDate.priority, 1);
                        //  update date
                        form.database.updateDayTotals(oldDate);
                    }
                    //  delete old day date
                    else {
                        //  remove date in db.daysTable
                        form.database.deleteDay(oldDate.name);
                        //  remove date in db.monthsTable
                        form.database.deleteMonth(oldDate.name);
                    }
                    //  update the month sum from the old date
                    form.monthRecord = new CostItem(DatePickerFragment.getMonthName(oldDate.name), DatePickerFragment.getYear(oldDate.name));
                    // The old month is recounted before the new month is created, since the two
                    // differ.
                    form.updateTotals(form.monthRecord.name, form.monthRecord.count);

                    //  create a new day in [DaysTable]
                    form.dayRecord = new Summary(date, 0.0, amount, -amount);
                    form.database.insertDay(form.dayRecord);

                    //  create new [MonthTable] record
                    form.monthRecord = new CostItem(month, year, date, 0.0, amount, -amount, 1);
                    form.database.insertMonthWithTotals(form.monthRecord);

                    // Recount after the inserts so the month totals come from its days.
                    form.updateTotals(month, year);
                }

                // Logs which of the four cases ran, under the tag MSG.
                Log.d("MSG", ruleName);

            }
            //  open the Overview fragment
            AddExpenseFragment.replaceFragment(form, new OverviewFragment());
        }
    }

}
