/*
 * Maps tab positions to blank forms in the owning AddFragment: position 0 gives a new
 * AddIncomeFragment and position 1 a new AddExpenseFragment. Other positions, and unselect or
 * reselect events, do nothing.
 */
package app.income;

import com.google.android.material.tabs.TabLayout;

public class AddTabListener implements TabLayout.OnTabSelectedListener {

    public final AddFragment owner;

    public AddTabListener(AddFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                owner.replaceFragment(new AddIncomeFragment());
                break;
            case 1:
                owner.replaceFragment(new AddExpenseFragment());
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
