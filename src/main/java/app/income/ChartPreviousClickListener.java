/*
 * Moves the owning ChartFragment one year back per click through shiftYear, which updates both
 * labels and redraws.
 */
package app.income;

import android.view.View;

public class ChartPreviousClickListener implements View.OnClickListener {
    public final ChartFragment owner;

    public ChartPreviousClickListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ChartFragment.shiftYear(owner, -1);
    }
}
