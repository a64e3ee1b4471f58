/*
 * Moves the income statistics screen one month forward by calling changeMonth with a step of plus
 * one.
 */
package app.income;

import android.view.View;

public class IncomeNextMonthListener implements View.OnClickListener {

    public final IncomeStatFragment fragment;

    public IncomeNextMonthListener(IncomeStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IncomeStatFragment.changeMonth(fragment, 1);
    }
}
