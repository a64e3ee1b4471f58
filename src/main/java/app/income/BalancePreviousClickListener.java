/*
 * Moves the owning BalanceFragment one month back on each click, through shiftMonth with -1, which
 * reloads the labels.
 */
package app.income;

import android.view.View;

public class BalancePreviousClickListener implements View.OnClickListener {
    public final BalanceFragment owner;

    public BalancePreviousClickListener(BalanceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        BalanceFragment.shiftMonth(owner, -1);
    }
}
