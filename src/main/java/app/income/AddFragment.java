/*
 * Hosts the add and edit screen: a tab bar switches between an income form on tab 0 and an expense
 * form on tab 1, and each form is placed into add_frame. On its first resume it picks the starting
 * form from the arguments. A "date" entry or an income account opens the income form with those
 * arguments. An expense account, or no arguments, opens the expense form and selects tab 1. Only
 * after that is an AddTabListener attached, and from then on it swaps in blank forms as tabs
 * change.
 */
package app.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.privifen.costmanager.MainActivity;
import com.privifen.costmanager.R;

import app.model.Transaction;

import java.util.Objects;

public class AddFragment extends Fragment {

    public TabLayout tabLayout;
    public FragmentManager fragmentManager;
    public AddTabListener listener;

    /**
     * Reads the static MainActivity.toolbar while the fragment is built, so the activity must
     * assign it before any AddFragment is constructed.
     */
    public AddFragment() {
        MainActivity.toolbar.setTitle("Add Data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.add_tab_layout);
        // getFragmentManager gives the manager this fragment sits in. replaceFragment uses it, so
        // it works only after the view is created.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form and the tab listener are set up on the first resume only, so a return from the
        // background keeps the form the user is filling.
        if (listener != null) {
            return;
        }
        Bundle bundle = getArguments();
        boolean isEdit = false;
        if (bundle != null) {
            // Any arguments bundle means edit mode. The chosen form receives the same bundle so it
            // can fill its fields.
            isEdit = true;
            String date = (String) bundle.getSerializable("date");
            if (date != null) {
                AddIncomeFragment fragment = new AddIncomeFragment();
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            } else {
                // Without a date, the bundle must carry an account; requireNonNull throws
                // NullPointerException if it does not.
                Transaction account = Objects.requireNonNull((Transaction) bundle.getSerializable("account"));
                if (account.type.equals("income")) {
                    AddIncomeFragment fragment = new AddIncomeFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                } else {
                    AddExpenseFragment fragment = new AddExpenseFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                    // Tab 1 is the expense tab, so selecting it keeps the tab bar in step with the
                    // form shown.
                    Objects.requireNonNull(tabLayout.getTabAt(1)).select();
                }
            }
        }
        if (!isEdit) {
            replaceFragment(new AddExpenseFragment());
            Objects.requireNonNull(tabLayout.getTabAt(1)).select();

        }
        // The listener is attached only after the selection above. Otherwise that select would
        // fire onTabSelected and replace the form that holds the arguments with a blank one.
        listener = new AddTabListener(this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.add_frame, fragment);
        transaction.commit();
    }
}
