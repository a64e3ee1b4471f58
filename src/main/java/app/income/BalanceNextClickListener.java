/*
 * Moves the owning BalanceFragment one month forward on each click, through shiftMonth with +1.
 */
package app.income;

import android.view.View;

public class BalanceNextClickListener implements View.OnClickListener {
    public final BalanceFragment owner;

    public BalanceNextClickListener(BalanceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        BalanceFragment.shiftMonth(owner, 1);
    }
}
