/*
 * Moves the owning OverviewFragment one month back per click through shiftMonth, which reloads the
 * list.
 */
package app.income;

import android.view.View;

public class OverviewPreviousClickListener implements View.OnClickListener {
    public final OverviewFragment owner;

    public OverviewPreviousClickListener(OverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        OverviewFragment.shiftMonth(owner, -1);
    }
}
