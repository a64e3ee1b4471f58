/*
 * On click, the owning OverviewFragment replaces its frame_container content with a new
 * AddFragment that has no arguments.
 */
package app.income;

import android.view.View;

public class OverviewAddClickListener implements View.OnClickListener {

    public final OverviewFragment owner;

    public OverviewAddClickListener(OverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.replaceFragment(new AddFragment());
    }
}
