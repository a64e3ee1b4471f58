/*
 * Draws a three-slice pie chart of yearly totals. updateChart first checks MonthTable for any row
 * of the year. If one exists, it gathers that year's dates, sums each day's Summary from getDay
 * into three totals and builds coloured slices from them. Otherwise it draws three equal grey
 * slices. The year starts at today's and moves by one through shiftYear, driven by the next and
 * previous buttons.
 */
package app.income;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privifen.costmanager.MainActivity;
import com.privifen.costmanager.R;

import app.database.DatabaseHelper;
import app.model.DatePickerFragment;
import app.model.Summary;
import common.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ChartFragment extends Fragment {

    public ImageButton previousButton, nextButton;
    public TextView yearText, dateText;
    public PieChartView pieChart;
    public List<Summary> entries;
    public List<SliceValue> slices;
    public DatabaseHelper database;
    public Context context;

    /**
     * Reads the static MainActivity.toolbar during construction, so the activity must set it
     * first.
     */
    public ChartFragment() {
        MainActivity.toolbar.setTitle("Chart");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        yearText = view.findViewById(R.id.tv_year);
        dateText = view.findViewById(R.id.tv_date);
        pieChart = view.findViewById(R.id.pie_chart);
        entries = new ArrayList<>();
        slices = new ArrayList<>();
        // context was stored by onAttach, which runs before the view is created.
        database = new DatabaseHelper(context);

        String today = DatePickerFragment.getTodayDate();
        Integer year = DatePickerFragment.getYear(today);
        dateText.setText(today);
        yearText.setText(String.valueOf(year));
        // The first chart is drawn once per view creation, not on each resume.
        updateChart(year);

        nextButton.setOnClickListener(new ChartNextClickListener(this));
        previousButton.setOnClickListener(new ChartPreviousClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void updateChart(Integer year) {
        // Both lists are fields reused across calls. Without clearing them, each year change would
        // add three more slices to the earlier ones.
        entries.clear();
        slices.clear();
        Double income = 0.0, expense = 0.0, balance = 0.0;
        int colorIncome = Color.parseColor("#7DCEA0");
        int colorExpense = Color.parseColor("#EC7063");
        int colorBalance = Color.parseColor("#85C1E9");
        database.openWritableDatabase();
        Cursor yearCursor = database.database.rawQuery("select Year from MonthTable where Year = ?", new String[]{String.valueOf(year)});
        int storedYear = 0;
        while (yearCursor.moveToNext()) {
            storedYear = yearCursor.getInt(yearCursor.getColumnIndexOrThrow("Year"));
        }
        yearCursor.close();
        database.database.close();
        // storedYear stays 0 when no row matches, so 0 marks a year with no data.
        boolean hasYearEntry = storedYear != 0;
        if (hasYearEntry) {
            database.openWritableDatabase();
            List<String> dates = new ArrayList<>();
            // Dates come from that year's MonthTable rows, newest first; the order does not change
            // the sums.
            Cursor dateCursor = database.database.rawQuery("select Date from MonthTable where Year = ? order by Date desc", new String[]{String.valueOf(year)});
            while (dateCursor.moveToNext()) {
                dates.add(dateCursor.getString(dateCursor.getColumnIndexOrThrow("Date")));
            }
            dateCursor.close();
            database.database.close();
            for (String date : dates) {
                Summary entry = database.getDay(date);
                entries.add(entry);
                income = MathUtils.add(entry.balance, income);
                expense = MathUtils.add(entry.income, expense);
                balance = MathUtils.add(entry.expense, balance);
            }
            // Each Double total is turned into a float through its decimal string, so 1250.5
            // becomes 1250.5f. The label shows the Double as it is.
            SliceValue sliceIncome = new SliceValue(Float.parseFloat(income.toString()), colorIncome);
            sliceIncome.setLabel("Income : " + income);
            slices.add(sliceIncome);
            SliceValue sliceExpense = new SliceValue(Float.parseFloat(expense.toString()), colorExpense);
            sliceExpense.setLabel("Expense : " + expense);
            slices.add(sliceExpense);
            SliceValue sliceBalance = new SliceValue(Float.parseFloat(balance.toString()), colorBalance);
            sliceBalance.setLabel("Balance : " + balance);
            slices.add(sliceBalance);
        } else {
            // no data for this year: three equal grey slices
            SliceValue sliceIncome = new SliceValue(33.33f, Color.LTGRAY);
            // income is still 0.0 on this path, so all three labels read 0.0.
            sliceIncome.setLabel("Income : " + income);
            slices.add(sliceIncome);
            SliceValue sliceExpense = new SliceValue(33.33f, Color.LTGRAY);
            sliceExpense.setLabel("Expense : " + income);
            slices.add(sliceExpense);
            SliceValue sliceBalance = new SliceValue(33.33f, Color.LTGRAY);
            sliceBalance.setLabel("Balance : " + income);
            slices.add(sliceBalance);
        }
        // Labels are on and not limited to the selected slice, so every slice shows its label at
        // all times.
        PieChartData chartData = new PieChartData(slices);
        chartData.setHasLabels(true);
        chartData.setHasLabelsOnlyForSelected(false);
        pieChart.setPieChartData(chartData);
    }

    public static void shiftYear(ChartFragment chart, Integer years) {
        // The returned list holds the shifted date string at index 0 and the new year as an
        // Integer at index 1. Both labels are set before the chart is redrawn.
        List<Object> pickedDate = DatePickerFragment.shiftYear(chart.dateText.getText().toString(), years);
        String newDate = pickedDate.get(0).toString();
        Integer newYear = (Integer) pickedDate.get(1);
        chart.dateText.setText(newDate);
        chart.yearText.setText(String.valueOf(newYear));
        chart.updateChart(newYear);
    }
}
