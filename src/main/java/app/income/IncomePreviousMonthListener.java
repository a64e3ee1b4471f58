/*
 * Moves the income statistics screen one month back by calling changeMonth with a step of minus
 * one.
 */
package app.income;

import android.view.View;

public class IncomePreviousMonthListener implements View.OnClickListener {

    public final IncomeStatFragment fragment;

    public IncomePreviousMonthListener(IncomeStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IncomeStatFragment.changeMonth(fragment, -1);
    }
}
