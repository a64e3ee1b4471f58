package app.income;

import android.view.View;

/** Click listener for the Add Expense fragment - cancel button */
public class CancelExpenseListener implements View.OnClickListener {

    /**
     * Held only to reach the fragment manager; cancelling writes nothing to the database and
     * leaves the form data unsaved.
     */
    public final AddExpenseFragment fragment;

    /** Sets up listener for the Add Expense fragment - cancel button */
    public CancelExpenseListener(AddExpenseFragment fragment) {
        this.fragment = fragment;
    }

    /** Runs when the user clicks the Cancel button */
    @Override
    public void onClick(View view) {
        // go back to the Overview fragment when [Cancel] button is pressed
        AddExpenseFragment.replaceFragment(fragment, new OverviewFragment());
    }
}
