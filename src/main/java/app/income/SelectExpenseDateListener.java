/*
 * Opens a date picker on each click, using the expense form passed to the constructor for the
 * picker's context, for the date button the picker is tied to and for the fragment manager that
 * shows it.
 */
package app.income;

import android.view.View;

import java.util.Objects;

import app.model.DatePickerFragment;

public class SelectExpenseDateListener implements View.OnClickListener {
    public final AddExpenseFragment owner;

    public SelectExpenseDateListener(AddExpenseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // The picker is tied to owner.dateButton. requireNonNull throws if owner.getFragmentManager() is null.
        DatePickerFragment datePicker = new DatePickerFragment(owner.context, owner.dateButton);
        datePicker.show(Objects.requireNonNull(owner.getFragmentManager()), "Select");
    }
}
