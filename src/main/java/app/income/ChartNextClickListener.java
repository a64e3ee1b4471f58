/*
 * Moves the owning ChartFragment one year forward per click through shiftYear, which redraws the
 * chart.
 */
package app.income;

import android.view.View;

public class ChartNextClickListener implements View.OnClickListener {
    public final ChartFragment owner;

    public ChartNextClickListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ChartFragment.shiftYear(owner, 1);
    }
}
