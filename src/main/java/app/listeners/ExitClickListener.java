/*
 * Dialog button handler that ends the hosting MainActivity, first showing its interstitial ad if
 * one is ready.
 */
package app.listeners;

import android.content.DialogInterface;

import com.privifen.costmanager.MainActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Show the interstitial ad before leaving when it has finished loading
        boolean loaded = activity.interstitialAd.isLoaded();
        if (loaded) {
            activity.interstitialAd.show();
        }
        // finish() runs whether or not the ad was shown, right after show() returns.
        activity.finish();
    }
}
