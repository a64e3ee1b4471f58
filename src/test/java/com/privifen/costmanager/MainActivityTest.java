package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.model.DatePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheOverviewOfThisMonth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Overview", MainActivity.toolbar.getTitle().toString());
        String today = DatePickerFragment.getTodayDate();
        TextView month = activity.findViewById(R.id.tv_month);
        assertEquals(DatePickerFragment.getMonthName(today) + ", " + DatePickerFragment.getYear(today),
                month.getText().toString());
    }
}
