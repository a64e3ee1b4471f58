package app.income;

import android.view.View;

import java.util.Objects;

import app.model.DatePickerFragment;

/** Click listener for the DatePickerFragment fragment - date button */
public class SelectDateListener implements View.OnClickListener {

    /**
     * Works on the income form: the picker below is built from its context and date button, and
     * requireNonNull makes a null form.getFragmentManager() throw NullPointerException on click.
     */
    public final AddIncomeFragment form;

    /** Sets up listener for the Income fragment - date field button */
    public SelectDateListener(AddIncomeFragment fragment) {
        this.form = fragment;
    }

    /** Runs when user clicks date button on the AddIncomeFragment */
    @Override
    public void onClick(View view) {
        //  create a new object from the [DatePickerFragment] class
        DatePickerFragment datePicker = new DatePickerFragment(
                //  the context of the AddIncomeFragment fragment
                form.context,
                //  referencing date button from the AddIncomeFragment
                form.dateButton
        );
        //  opens the DatePickerFragment fragment
        datePicker.show(Objects.requireNonNull(form.getFragmentManager()), "Select");
    }
}
