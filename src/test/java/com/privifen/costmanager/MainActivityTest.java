/*
 * Checks the activity around its screens: the start screen and its month label, the bottom
 * navigation with the toolbar titles, and the back key asking for confirmation before the activity
 * finishes.
 */
package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.InsetDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.income.ChartFragment;
import app.income.OverviewFragment;
import app.income.StatFragment;
import app.model.DatePickerFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * The month label reads "Month, Year" for today's date.
     */
    @Test
    public void startsOnTheOverviewOfThisMonth() {
        assertTrue(screen() instanceof OverviewFragment);
        assertEquals("Overview", MainActivity.toolbar.getTitle().toString());
        String today = DatePickerFragment.getTodayDate();
        assertEquals(DatePickerFragment.getMonthName(today) + ", " + DatePickerFragment.getYear(today),
                text(screen(), R.id.tv_month));
    }

    /**
     * The loop ends on Overview, so it also checks a return there from another screen. Each tap
     * must swap the fragment, retitle the toolbar and select that item.
     */
    @Test
    public void bottomNavigationShowsEachScreen() {
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        int[] items = {R.id.menu_stat, R.id.menu_chart, R.id.menu_overview};
        Class<?>[] screens = {StatFragment.class, ChartFragment.class, OverviewFragment.class};
        String[] titles = {"Stat", "Chart", "Overview"};
        for (int i = 0; i < items.length; i++) {
            click(activity.findViewById(items[i]));
            assertEquals(screens[i], screen().getClass());
            assertEquals(titles[i], MainActivity.toolbar.getTitle().toString());
            assertEquals(items[i], nav.getSelectedItemId());
        }
    }

    /**
     * Back raises a dialog with an InsetDrawable window background. Negative dismisses the dialog
     * and the activity stays; positive finishes the activity.
     */
    @Test
    public void backAsksBeforeLeaving() {
        pressBack();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sure to exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(dialog.getWindow().getDecorView().getBackground() instanceof InsetDrawable);
        assertEquals("Sure", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pressBack();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The ad reports not loaded under the test, and the activity still finishes.
        assertFalse(activity.interstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a down event then an up event, as one key press does, and idles so the dialog appears
     * before the caller reads it.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
