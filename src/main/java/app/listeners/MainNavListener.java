package app.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privifen.costmanager.MainActivity;

/**
 * Stores the MainActivity given at construction in a final field.
 */
public class MainNavListener implements BottomNavigationView.b_2 {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
