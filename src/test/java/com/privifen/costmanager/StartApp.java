/*
 * Runs MainActivity under Robolectric on a fixed 360x640 dp screen. It prints the toolbar title
 * and the month's figures read from text views, then renders the whole window into a PNG file.
 * Native graphics mode is what lets draw() produce real pixels.
 */
package com.privifen.costmanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its host does (README: the start command): Robolectric creates, starts,
 * resumes and shows MainActivity; then the Overview is printed and the screen saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // visible() attaches the window and lays it out, which the screenshot below needs for a
        // non-zero size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().get();
        // Runs tasks posted to the main thread during startup, so the views hold their final text
        // before being read.
        ShadowLooper.idleMainLooper();
        System.out.println("Toolbar: " + MainActivity.toolbar.getTitle());
        System.out.println("Month: " + text(activity, R.id.tv_month) + " (" + text(activity, R.id.tv_date) + ")");
        System.out.println("Income: " + text(activity, R.id.tv_income_amount)
                + "  Expense: " + text(activity, R.id.tv_expense_amount)
                + "  Balance: " + text(activity, R.id.tv_balance_amount));
        View screen = activity.getWindow().getDecorView();
        // At xhdpi, two pixels per dp, the 360x640 dp screen gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
