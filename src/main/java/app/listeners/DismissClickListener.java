/*
 * Dialog button handler whose click closes the dialog it came from, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.privifen.costmanager.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
