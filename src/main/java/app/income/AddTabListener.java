package app.income;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the add form to match the selected tab.
 */
public class AddTabListener implements TabLayout.d_2 {

    public final AddFragment owner;

    public AddTabListener(AddFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void c(TabLayout.g tab) {
        // Position 0 opens the income form and 1 the expense form. AddFragment selects position 1
        // for expense, and other positions do nothing.
        switch (tab.d) {
            case 0:
                owner.replaceFragment(new AddIncomeFragment());
                break;
            case 1:
                owner.replaceFragment(new AddExpenseFragment());
                break;
        }
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void b(TabLayout.g tab) {

    }
}
