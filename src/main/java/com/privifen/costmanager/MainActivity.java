/*
 * Hosts a toolbar, a bottom navigation bar and a frame where the selected screen is shown as a
 * fragment. onCreate wires the navigation listener and selects the overview item, then starts the
 * ads SDK and begins loading one interstitial ad. Back presses never leave directly; they open a
 * confirmation dialog whose buttons exit or dismiss.
 */
package com.privifen.costmanager;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.MaterialAlertDialogBuilder;
import app.listeners.DismissClickListener;
import app.listeners.ExitClickListener;
import app.listeners.MainNavListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    /**
     * Swaps whatever fragment fills frame_container for the given one. No back stack entry is
     * added.
     */
    public static void showFragment(MainActivity activity, Fragment fragment) {
        FragmentManager fm = activity.fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commit();
    }

    /**
     * The toolbar is static, so other classes can reach it without an activity reference. It is
     * replaced each time onCreate runs.
     */
    public static @SuppressLint("StaticFieldLeak") Toolbar toolbar;

    public BottomNavigationView bottomNavigation;

    public FragmentManager fragmentManager;

    public InterstitialAd interstitialAd;

    /**
     * Replaces the default back behaviour: the activity is left only if the user confirms in this
     * dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Sure to exit?");
        ExitClickListener exitListener = new ExitClickListener(this);
        builder.setPositiveButton("Sure", exitListener);
        DismissClickListener dismissListener = new DismissClickListener(this);
        builder.setNegativeButton("No", dismissListener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_nav);
        fragmentManager = getSupportFragmentManager();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Overview");

        // Install the toolbar as the support action bar. A window-decor action bar and a Toolbar
        // cannot both act as the action bar, so the theme must have none.
        setSupportActionBar(toolbar);

        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this));
        // The listener is set first, so selecting the overview item here goes through it like a
        // user tap.
        bottomNavigation.setSelectedItemId(R.id.menu_overview);
        // A null tint list shows the menu icons in their own colours instead of the selection
        // tint.
        bottomNavigation.setItemIconTintList(null);

        // Initialize the mobile ads SDK once
        MobileAds.initialize(this);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id is read from a string resource, and loading starts as soon as the
        // activity is created.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id_release));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
