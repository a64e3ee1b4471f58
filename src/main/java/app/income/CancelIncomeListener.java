/*
 * Handles the cancel button by swapping in the overview fragment without writing anything to the
 * database.
 */
package app.income;

import android.view.View;

public class CancelIncomeListener implements View.OnClickListener {

    public final AddIncomeFragment f;

    public CancelIncomeListener(AddIncomeFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // shift to overview
        AddIncomeFragment.replaceFragment(f, new OverviewFragment());
    }

}
