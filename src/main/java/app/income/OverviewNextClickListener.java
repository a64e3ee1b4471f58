/*
 * Moves the owning OverviewFragment one month forward per click through shiftMonth, which reloads
 * the list.
 */
package app.income;

import android.view.View;

public class OverviewNextClickListener implements View.OnClickListener {

    public final OverviewFragment owner;

    public OverviewNextClickListener(OverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        OverviewFragment.shiftMonth(owner, 1);
    }
}
