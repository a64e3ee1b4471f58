/*
 * Hides the owning fragment's add button while the list scrolls and shows it again once scrolling
 * stops.
 */
package app.income;

import androidx.recyclerview.widget.RecyclerView;

public class OverviewScrollListener extends RecyclerView.OnScrollListener {

    public final OverviewFragment owner;

    public OverviewScrollListener(OverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // scrolling has stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.addButton.show();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy always hides the button, and a negative dy hides it only while it is
        // shown. For example, dy = 12 hides it.
        if (dy > 0 || (dy < 0 && owner.addButton.isShown())) {
            owner.addButton.hide();
        }
    }
}
