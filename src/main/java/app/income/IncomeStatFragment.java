/*
 * Shows the income entries and the income total of one month, with buttons to step to the previous
 * or next month. Each resume starts again from today's date. showSummary writes the date, the
 * month label and the stored total. loadAccounts refills the shared accounts list that the adapter
 * displays. changeMonth derives the target month from the date text on screen rather than from a
 * stored field.
 */
package app.income;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privifen.costmanager.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AccountAdapter;
import app.database.DatabaseHelper;
import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Transaction;

public class IncomeStatFragment extends Fragment {
    public DatabaseHelper database;
    public AccountAdapter adapter;
    public List<Transaction> accounts;
    public ImageButton previousButton, nextButton;
    public TextView monthText, dateText, totalText;
    public Context context;

    /**
     * shiftMonth returns the date text, the month name and the year, in that order, and the third
     * element must be an Integer or the cast throws. next is the step, plus or minus one, passed
     * by the listeners.
     */
    public static void changeMonth(IncomeStatFragment f, int next) {
        List<Object> object = DatePickerFragment.shiftMonth(
                f.dateText.getText().toString(), next);
        String date = object.get(0).toString();
        String month = object.get(1).toString();
        Integer year = (Integer) object.get(2);
        f.showSummary(date, month, year);
        f.loadAccounts(month, year);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income_fragment_stat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Initialization
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        monthText = view.findViewById(R.id.tv_month);
        dateText = view.findViewById(R.id.tv_date);
        totalText = view.findViewById(R.id.tv_total_income_amount);
        RecyclerView recyclerView = view.findViewById(R.id.rv_income);

        // The adapter holds this same list object, so loadAccounts clears and refills it in place
        // instead of replacing it.
        accounts = new ArrayList<>();
        adapter = new AccountAdapter(context, accounts);

        // Creates a vertical Layout Manager
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        // Access the RecyclerView Adapter and load the data into it
        recyclerView.setAdapter(adapter);
        // Open Database
        database = new DatabaseHelper(context);
    }

    @Override
    public void onResume() {
        // Every resume resets the screen to the current month, dropping any month chosen with the
        // arrows. It also attaches new listeners in place of the earlier ones.
        super.onResume();
        // Setup today date
        String date = DatePickerFragment.getTodayDate();
        String month = DatePickerFragment.getMonthName(date);
        Integer year = DatePickerFragment.getYear(date);
        // Pick current date
        showSummary(date, month, year);
        // Fetch user income data
        loadAccounts(month, year);
        // Next month button
        nextButton.setOnClickListener(new IncomeNextMonthListener(this));
        // Previous month button
        previousButton.setOnClickListener(new IncomePreviousMonthListener(this));
    }

    /**
     * Reads the Income column of the stored month row, with month and year bound as query
     * parameters. With no row the total stays 0.0, and if several rows match, the last one read
     * wins.
     */
    @SuppressLint("SetTextI18n")
    public final void showSummary(String date, String month, Integer year) {
        dateText.setText(date);
        monthText.setText(month + ", " + year);
        Double income = 0.0;
        if (database.hasMonthEntry(month, year)) {
            // The raw query runs on the helper's database field, which is closed again right after
            // the cursor.
            database.openWritableDatabase();
            String query = "select " + "Income" +
                    " from " + "MonthTable" +
                    " where " + "Month" +
                    " = ?" +
                    " and " + "Year" +
                    " = ?";
            Cursor cursor = database.database.rawQuery(query,
                    new String[]{String.valueOf(month), String.valueOf(year)});
            while (cursor.moveToNext()) {
                income = cursor.getDouble(cursor.getColumnIndexOrThrow("Income"));
            }
            cursor.close();
            database.database.close();
        }
        // The total is appended as Double's default text, so 1500 shows as 1500.0.
        String text = getResources().getString(R.string.total_income_amount) + " " + income;
        totalText.setText(text);
    }

    /**
     * Collects the entries of type income for every date of the stored month, in the order
     * getMonthDates returns the dates. A month without a row leaves the list empty.
     */
    public final void loadAccounts(String month, Integer year) {
        accounts.clear();
        if (database.hasMonthEntry(month, year)) {
            CostItem object = database.getMonth(month, year);

            List<String> dates = database.getMonthDates(object);
            for (String date : dates) {
                List<Transaction> day = database.getAccounts(date, "income");
                accounts.addAll(day);
            }
        }
        // Runs in both cases, so the list view also empties when the month has no data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
