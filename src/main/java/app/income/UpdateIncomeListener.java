/*
 * Handles the update button of the income form. After the same title and amount checks as saving,
 * it rewrites the entry's row in AccountTable, then takes the old amount out of the old day and
 * month totals and puts the new amount into those of the new date. Which totals change depends on
 * whether the new date already has entries, whether the date moved to another month, and whether
 * the date changed at all, and the chosen case is logged as a rule name.
 */
package app.income;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.privifen.costmanager.R;

import app.database.DatabaseHelper;
import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

public class UpdateIncomeListener implements View.OnClickListener {

    public final AddIncomeFragment f;

    public UpdateIncomeListener(AddIncomeFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        if (f.titleEdit.getText().toString().isEmpty()) {
            f.titleEdit.requestFocus();
            f.titleEdit.setError(f.getResources().getString(R.string.title_error));
        } else if (f.amountEdit.getText().toString().isEmpty()) {
            f.amountEdit.requestFocus();
            f.amountEdit.setError(f.getResources().getString(R.string.amount_error));
        } else {
            // The row to update is matched on AccountId against the old entry's title.
            String rule;
            // update id via old id
            String id = f.account.title;
            String date = f.dateButton.getText().toString();
            Long time = DatePickerFragment.getCurrentTimeMillis();
            String type = f.typeSpinner.getSelectedItem().toString();
            String title = f.titleEdit.getText().toString();
            Double amount = Double.parseDouble(f.amountEdit.getText().toString());
            // The account type is kept from the old entry and chooses the icon stored in Logo.
            String accountType = f.account.type;

            String month = DatePickerFragment.getMonthName(date);
            Integer year = DatePickerFragment.getYear(date);

            // store old data for later use before updating
            Transaction oldData = f.account;

            int icon;
            if (accountType.equals("income")) {
                icon = R.drawable.ic_income;
            } else {
                icon = R.drawable.ic_expense;
            }

            // update income account
            DatabaseHelper database = f.database;
            // The row is updated directly on the helper's database, which is closed again before
            // the helper methods below run.
            database.openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Date", date);
            values.put("Time", time);
            values.put("Type", type);
            values.put("Title", title);
            values.put("Logo", icon);
            values.put("AccountType", accountType);
            values.put("Amount", amount);
            database.database.update("AccountTable", values, "AccountId = ?", new String[]{id});
            database.database.close();

            // store temporary variables for later use before updating
            Summary oldDay = f.database.getDay(oldData.category);
            // Both day rows are read after the entry row is rewritten but before any totals
            // change, so they still hold the old totals.
            Summary day = f.database.getDay(date);

            if (f.database.hasAccountsOnDay(day.name)) {
                Log.d("MSG", "rule 1: If in Day Table");
                CostItem oldMonth = f.database.getMonthForDate(oldDay.name);
                CostItem newMonth = f.database.getMonthForDate(day.name);
                // Months differ when their name or year differ, for example when an entry moves
                // from a March date to an April date. The old day then loses the old amount, the
                // new day gains the new amount, and both months are recounted from their days.
                if (!oldMonth.name.equals(newMonth.name) || !oldMonth.count.equals(newMonth.count)) {
                    // separate old and day date in day
                    // decrement oldDay

                    if (oldDay.priority > 1) {
                        // A day with more than one entry keeps its row minus the old amount. With
                        // a single entry, its day row and its month row for that date are removed.
                        oldDay.balance = oldDay.balance - oldData.amount;
                        oldDay.expense = oldDay.expense - oldData.amount;
                        oldDay.priority = oldDay.priority - 1;
                        f.database.updateDayTotals(oldDay);
                    } else { // if oldDay is the last day ?
                        f.database.deleteDay(oldDay.name);
                        f.database.deleteMonth(oldDay.name);
                    }

                    // separate old and day month data in day and month
                    // update oldMonth with newDay
                    f.month = new CostItem(DatePickerFragment.getMonthName(oldDay.name), DatePickerFragment.getYear(oldDay.name));
                    // The fresh CostItem only carries the old month's name and year into
                    // updateMonthTotals, which reloads the stored month.
                    f.updateMonthTotals(f.month.name, f.month.count);
                    // increment newDay
                    day.balance = amount + day.balance;
                    day.expense = amount + day.expense;
                    day.priority = day.priority + 1;
                    f.database.updateDayTotals(day);
                    // update newMonth with newDay
                    f.month = f.database.getMonthForDate(day.name);
                    f.updateMonthTotals(f.month.name, f.month.count);

                    rule = "rule 1.2";

                } else { // oldDay == day month ?
                    // Same month but another day: the old day loses the old amount, the new day
                    // gains the new one, and the shared month is recounted once.
                    if (!oldDay.name.equals(day.name)) {
                        // ensure amount equality
                        // update oldDay with newDay in month level
                        // decrement oldDay, then increment newDay

                        // decrement oldDay
                        if (oldDay.priority > 1) {
                            oldDay.balance = oldDay.balance - oldData.amount;
                            oldDay.expense = oldDay.expense - oldData.amount;
                            oldDay.priority = oldDay.priority - 1;
                            f.database.updateDayTotals(oldDay);
                        } else { // if oldDay is the last day ?
                            f.database.deleteDay(oldDay.name);
                            f.database.deleteMonth(oldDay.name);
                        }
                        // increment newDay
                        day.balance = amount + day.balance;
                        day.expense = amount + day.expense;
                        day.priority = day.priority + 1;
                        f.database.updateDayTotals(day);
                        // update newMonth with newDay
                        f.updateMonthTotals(month, year);
                        rule = "rule 1.1";

                    } else { // newDay == oldDay && amount changes ?
                        // Same day: only the difference is applied. For example, changing 80 to 50
                        // lowers balance and expense by 30, and equal amounts leave both
                        // unchanged.
                        if (amount > oldData.amount) {
                            Double difference = amount - oldData.amount;
                            day.balance = difference + day.balance;
                            day.expense = difference + day.expense;
                        } else if (oldData.amount > amount) {
                            Double difference = oldData.amount - amount;
                            day.balance = day.balance - difference;
                            day.expense = day.expense - difference;
                        }
                        f.database.updateDayIncomeExpense(day);
                        f.updateMonthTotals(month, year);
                        rule = "rule 1";
                    }
                }

            } else if (f.database.hasMonthRecord(month, year)) {
                // new day on existing month
                // decrement oldDay
                if (oldDay.priority > 1) {
                    oldDay.balance = oldDay.balance - oldData.amount;
                    oldDay.expense = oldDay.expense - oldData.amount;
                    oldDay.priority = oldDay.priority - 1;
                    f.database.updateDayTotals(oldDay);
                } else { // if oldDay is the last day ?
                    f.database.deleteDay(oldDay.name);
                    f.database.deleteMonth(oldDay.name);
                }
                // increment newDay
                f.day = new Summary(date, amount, 0.0, amount);
                // With no entries on the new date but a row for its month, a new day row starts
                // from the new amount. The month row's note is set to the new date and inserted,
                // and both the new and old months are recounted.
                f.database.insertDay(f.day);
                // update newDay in month level
                f.month = f.database.getMonth(month, year);
                f.month.note = date;
                f.database.insertMonth(f.month);
                f.updateMonthTotals(month, year);
                // the old date may lie in another month: recount it too
                f.updateMonthTotals(DatePickerFragment.getMonthName(oldDay.name), DatePickerFragment.getYear(oldDay.name));
                rule = "rule 2";

            } else {
                // new day on new month
                // decrement oldDay
                if (oldDay.priority > 1) {
                    oldDay.balance = oldDay.balance - oldData.amount;
                    oldDay.expense = oldDay.expense - oldData.amount;
                    oldDay.priority = oldDay.priority - 1;
                    f.database.updateDayTotals(oldDay);
                } else { // if oldDay is the last day ?
                    f.database.deleteDay(oldDay.name);
                    f.database.deleteMonth(oldDay.name);
                }
                // update oldDay in month level
                f.month = new CostItem(DatePickerFragment.getMonthName(oldDay.name), DatePickerFragment.getYear(oldDay.name));
                f.updateMonthTotals(f.month.name, f.month.count);
                // increment newDay
                f.day = new Summary(date, amount, 0.0, amount);
                // If neither the day nor the month exists, a new day row and a new month row with
                // status 1 are inserted after the old day is reduced and its month recounted.
                f.database.insertDay(f.day);

                // create new month
                f.month = new CostItem(
                        month, year,
                        date, // new day
                        amount, 0.0, // amount, paid
                        amount, 1); // remaining, status
                // store new month
                f.database.insertMonthWithTotals(f.month);

                // The recount replaces the totals just inserted with sums over the month's stored
                // days.
                f.updateMonthTotals(month, year);
                rule = "rule 2.1";
            }

            Log.d("MSG", rule);
            // shift to overview
            AddIncomeFragment.replaceFragment(f, new OverviewFragment());
        }
    }
}
