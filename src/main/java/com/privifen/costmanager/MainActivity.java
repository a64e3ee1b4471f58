package com.privifen.costmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.listeners.DismissClickListener;
import app.listeners.ExitClickListener;
import app.listeners.MainNavListener;

import b.b.k.g;
import b.b.k.h;
import b.b.k.v;
import b.k.a.j;
import b.k.a.k;
import b.k.a.s;
import b.r.t;

import c.b.b.a.a.e;
import c.b.b.a.a.l;
import c.b.b.a.a.p;
import c.b.b.a.e.a.a0;
import c.b.b.a.e.a.db;
import c.b.b.a.e.a.f;
import c.b.b.a.e.a.jl2;
import c.b.b.a.e.a.ua;
import c.b.b.a.e.a.vn2;
import c.b.b.a.e.a.wn2;
import c.b.b.a.e.a.xn2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends h {

    /**
     * Reads the activity's fragmentManager field, so it can only work after onCreate has assigned
     * it.
     */
    public static void showFragment(MainActivity activity, Fragment fragment) {
        k fm = (k) activity.fragmentManager;
        s ft = new b.k.a.a_2(fm);
        ft.f(R.id.frame_container, fragment);
        ft.c();
    }

    /**
     * Static and reassigned on every onCreate, so it always refers to the toolbar of the most
     * recently created activity.
     */
    public static @SuppressLint("StaticFieldLeak") Toolbar toolbar;

    public BottomNavigationView bottomNavigation;

    public j fragmentManager;

    public c.b.b.a.a.l interstitialAd;

    /**
     * Back press asks for confirmation instead of finishing directly. "Sure" is handed to the exit
     * listener and "No" to the dismiss listener.
     */
    @Override
    public void onBackPressed() {
        g.a_2 builder = new c.b.b.b.z.b_2(this);
        builder.a.h = "Sure to exit?";
        ExitClickListener exitListener = new ExitClickListener(this);
        AlertController.AlertParams positiveParams = builder.a;
        positiveParams.i = "Sure";
        positiveParams.j = exitListener;
        DismissClickListener dismissListener = new DismissClickListener(this);
        AlertController.AlertParams negativeParams = builder.a;
        negativeParams.k = "No";
        negativeParams.l = dismissListener;
        builder.a().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_nav);
        // Must be assigned before the navigation selection below, because that selection fires the
        // listener.
        fragmentManager = g.a.f;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Overview");

        // Install the toolbar as the support action bar
        b.b.k.k delegate = (b.b.k.k) o();
        if (delegate.d instanceof Activity) {
            delegate.F();
            b.b.k.a_2 actionBar = delegate.i_2;
            // A window-decor action bar and a Toolbar cannot both act as the action bar, so this
            // fails fast.
            if (actionBar instanceof v) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_2 = null;
            if (actionBar != null) {
                actionBar.h();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                Object host = delegate.d;
                b.b.k.s toolbarActionBar = new b.b.k.s(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g_2);
                delegate.i_2 = toolbarActionBar;
                window = delegate.f_3;
                callback = toolbarActionBar.c;
            } else {
                delegate.i_2 = null;
                window = delegate.f_3;
                callback = delegate.g_2;
            }
            // The window callback comes from the new toolbar action bar, or reverts to the
            // delegate's own callback when toolbar is null.
            window.setCallback(callback);
            delegate.g();
        }

        // The listener is attached before menu_overview is selected so the initial selection
        // reaches it. A null tint list keeps the icons in their own colours.
        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this));
        bottomNavigation.setSelectedItemId(R.id.menu_overview);
        bottomNavigation.setItemIconTintList(null);

        // Initialize the mobile ads SDK once
        wn2 adsManager = wn2.c();

        // The flag is checked and set under the lock, so two callers cannot both enter the block.
        synchronized (adsManager.b_4) {
            if (!adsManager.d && !adsManager.e) {
                adsManager.d = true;
                try {
                    if (ua.b_4 == null) {
                        ua.b_4 = new ua();
                    }
                    ua.b_4.b(this, null);
                    adsManager.b(this);
                    adsManager.c_4.W0(new db());
                    adsManager.c_4.N0();
                    adsManager.c_4.C7(null, new c.b.b.a.c.b_2<>(new vn2(adsManager, this)));
                    // The configuration is forwarded only when one of its two values differs from
                    // -1.
                    if (adsManager.g.a != -1 || adsManager.g.b != -1) {
                        p r = adsManager.g;
                        try {
                            adsManager.c_4.C1(new f(r));
                        } catch (RemoteException e) {
                            // A failed configuration call is logged and initialization carries on.
                            t.Z2("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(this);
                    if (!jl2.j.f.a(a0.y2).booleanValue() && !adsManager.a().endsWith("0")) {
                        t.u3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new xn2(adsManager);
                    }
                } catch (RemoteException e) {
                    t.d3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Ad loading starts during onCreate. The ad unit id comes from a string resource.
        interstitialAd = new l(this);
        interstitialAd.b(getResources().getString(R.string.interstitial_ad_unit_id_release));
        interstitialAd.a(new e(new e.a_2(), null));
    }
}
