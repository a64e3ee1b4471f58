/*
 * Builds a swipeable statistics screen with three pages: income, expense and balance. Each page is
 * paired with a tab title at the same index in a FragmentTabAdapter, which drives a ViewPager that
 * the tab bar follows.
 */
package app.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privifen.costmanager.MainActivity;
import com.privifen.costmanager.R;

import app.adapters.FragmentTabAdapter;

public class StatFragment extends Fragment {

    /**
     * Reads the static MainActivity.toolbar during construction, so it must already be set.
     */
    public StatFragment() {
        MainActivity.toolbar.setTitle("Stat");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TabLayout tabLayout = view.findViewById(R.id.stat_tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The pages are children of this fragment, so they use the child fragment manager. In this
        // behavior mode, pages kept beside the current one are also resumed.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        IncomeStatFragment incomeStatFragment = new IncomeStatFragment();
        adapter.fragments.add(incomeStatFragment);
        // fragments and titles are parallel lists, so index 2 holds BalanceFragment with the title
        // Balance.
        adapter.titles.add("Income");
        ExpenseStatFragment expenseStatFragment = new ExpenseStatFragment();
        adapter.fragments.add(expenseStatFragment);
        adapter.titles.add("Expense");
        BalanceFragment balanceFragment= new BalanceFragment();
        adapter.fragments.add(balanceFragment);
        adapter.titles.add("Balance");
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter's page titles and follow page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
