package app.listeners;

import android.content.DialogInterface;
import android.os.RemoteException;

import b.r.t;

import c.b.b.a.e.a.tn2;

import com.privifen.costmanager.MainActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Show the interstitial ad before leaving when it has finished loading
        tn2 ad = activity.interstitialAd.a;
        boolean loaded = false;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // With no object in e, loaded stays false and no ad is shown.
            if (ad.e != null) {
                loaded = ad.e.w0();
            }
        } catch (RemoteException e) {
            // A remote failure is logged and treated as not loaded.
            t.i3("#007 Could not call remote method.", e);
        }
        if (loaded) {
            activity.interstitialAd.d();
        }
        // The activity finishes whether or not the ad was shown.
        activity.finish();
    }
}
