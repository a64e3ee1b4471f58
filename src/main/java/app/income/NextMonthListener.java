package app.income;

import android.view.View;

/** Click listener for the ExpenseStatFragment fragment - next button */
public class NextMonthListener implements View.OnClickListener {
    /**
     * Steps forward by exactly one month, starting from the date text on screen.
     */
    public final ExpenseStatFragment fragment;

    /** Captures fragment object */
    public NextMonthListener(ExpenseStatFragment expenseStatFragment) {
        this.fragment = expenseStatFragment;
    }

    /** Runs when user clicks next button on ExpenseStatFragment */
    @Override
    public void onClick(View view) {
        //  the user advances one month in the calendar
        ExpenseStatFragment.changeMonth(fragment, 1);
    }
}
