package app.income;

import android.view.View;

/** Click listener for the ExpenseStatFragment fragment - back button */
public class PreviousMonthListener implements View.OnClickListener {

    /**
     * Steps back by exactly one month, starting from the date text on screen.
     */
    public final ExpenseStatFragment fragment;

    /** Captures fragment object */
    public PreviousMonthListener(ExpenseStatFragment expenseStatFragment) {
        this.fragment = expenseStatFragment;
    }

    /** Runs when user clicks back button on ExpenseStatFragment */
    @Override
    public void onClick(View view) {
        //  the user navigates one month back in the calendar
        ExpenseStatFragment.changeMonth(fragment, -1);
    }
}
