/*
 * Saves one income and one expense in this month, opens the chart screen, and checks the pie
 * slices for this year, for the empty next year, and again after paging back.
 */
package com.privifen.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import app.income.ChartFragment;
import app.model.DatePickerFragment;

import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

import org.junit.Test;

public class ChartTest extends AppTest {

    @Test
    public void drawsTheYearsTotalsAndGreySlicesForAnEmptyYear() {
        // Income 100 and expense 30 give a balance slice of 100 - 30 = 70.
        save(true, date(10, 0), "Pay", "100");
        save(false, date(20, 0), "Food", "30");
        click(activity.findViewById(R.id.menu_chart));
        ChartFragment chart = (ChartFragment) screen();
        String today = DatePickerFragment.getTodayDate();
        int year = DatePickerFragment.getYear(today);
        assertEquals(today, text(chart, R.id.tv_date));
        assertEquals(String.valueOf(year), text(chart, R.id.tv_year));
        assertSlices(chart, new float[]{100, 30, 70}, "100.0", "30.0", "70.0");
        // With data, the first slice is not light grey, unlike every slice of the empty year
        // below.
        assertTrue(chart.pieChart.getPieChartData().getValues().get(0).getColor() != Color.LTGRAY);

        click(chart.requireView().findViewById(R.id.btn_next));
        assertEquals(String.valueOf(year + 1), text(chart, R.id.tv_year));
        // An empty year still gets three equal slices of 33.33, while the labels keep the real
        // totals of 0.0.
        assertSlices(chart, new float[]{33.33f, 33.33f, 33.33f}, "0.0", "0.0", "0.0");
        for (SliceValue slice : chart.pieChart.getPieChartData().getValues()) {
            assertEquals(Color.LTGRAY, slice.getColor());
        }

        click(chart.requireView().findViewById(R.id.btn_previous));
        assertEquals(String.valueOf(year), text(chart, R.id.tv_year));
        assertSlices(chart, new float[]{100, 30, 70}, "100.0", "30.0", "70.0");
    }

    /**
     * Labels must show on every slice, not only on the selected one, in the fixed order Income,
     * Expense, Balance, each written as "name : value".
     */
    private static void assertSlices(ChartFragment chart, float[] values, String... labels) {
        PieChartData data = chart.pieChart.getPieChartData();
        assertTrue(data.hasLabels());
        assertFalse(data.hasLabelsOnlyForSelected());
        List<SliceValue> slices = data.getValues();
        String[] names = {"Income", "Expense", "Balance"};
        assertEquals(3, slices.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(values[i], slices.get(i).getValue(), 0.001);
            assertEquals(names[i] + " : " + labels[i], new String(slices.get(i).getLabelAsChars()));
        }
    }
}
