/*
 * Bottom-navigation handler that swaps MainActivity's content to an OverviewFragment, StatFragment
 * or ChartFragment according to the selected menu id.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.income.ChartFragment;
import app.income.OverviewFragment;
import app.income.StatFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privifen.costmanager.MainActivity;
import com.privifen.costmanager.R;

public class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the screen of the chosen item; answering true keeps the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_overview) {
            // A new fragment instance is built on every selection, even when the same item is
            // tapped again, so no screen state is kept here between switches.
            MainActivity.showFragment(activity, new OverviewFragment());
        } else if (id == R.id.menu_stat) {
            MainActivity.showFragment(activity, new StatFragment());
        } else if (id == R.id.menu_chart) {
            MainActivity.showFragment(activity, new ChartFragment());
        }
        // An id outside the three leaves the screen unchanged but still reports true.
        return true;
    }
}
