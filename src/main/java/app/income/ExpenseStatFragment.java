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
import common.util.MathUtils;

/**
 * Shows one month's expenses and their total; the display starts at today and each step starts
 * from the date text on screen.
 */
public class ExpenseStatFragment extends Fragment {

    /* Needed references */
    public Context context;
    public DatabaseHelper database;

    /*  Activity's View UI */
    public List<Transaction> expenses;
    /**
     * Built over the expenses list, so that list is cleared and refilled in place rather than
     * replaced.
     */
    public AccountAdapter adapter;
    public ImageButton previousButton, nextButton;
    public TextView monthText, dateText, totalText;

    /** Moves the displayed date by the given number of months and reloads the data */
    public static void changeMonth(ExpenseStatFragment fragment, int offset) {
        // Yields the date, month name and year in that order; the year must be an Integer or the
        // cast below throws ClassCastException.
        List<Object> list = DatePickerFragment.shiftMonth(fragment.dateText.getText().toString(), offset);
        String date = list.get(0).toString();
        String month = list.get(1).toString();
        Integer year = (Integer) list.get(2);
        // showMonth runs first because it rewrites dateText, the base for the next step.
        fragment.showMonth(date, month, year);
        fragment.loadExpenses(month, year);
    }

    /** Registers the context when this fragment is attached */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Inflates the view that this fragment uses */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expense_fragment_stat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //  assign the views
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        monthText = view.findViewById(R.id.tv_month);
        dateText = view.findViewById(R.id.tv_date);
        totalText = view.findViewById(R.id.tv_total_expense_amount);

        //  assign the account RecyclerView
        RecyclerView accountRecycler = view.findViewById(R.id.rv_income);
        //  assign the Expense RecyclerView List
        expenses = new ArrayList<>();
        //  assign the Expense Adapter
        adapter = new AccountAdapter(context, expenses);
        //  assign the RecyclerView Layout
        accountRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //  assign the RecyclerView Adapter
        accountRecycler.setAdapter(adapter);
        //  instance the DatabaseHelper class
        database = new DatabaseHelper(context);
    }

    /** Displays the current month overview and sets up the navigation buttons */
    @Override
    public void onResume() {
        super.onResume();

        //  get the current month, day and year
        String date = DatePickerFragment.getTodayDate();
        String month = DatePickerFragment.getMonthName(date);
        Integer year = DatePickerFragment.getYear(date);

        //  display current month overview, day and account records
        showMonth(date, month, year);
        loadExpenses(month, year);

        //  set an onClick event to the [next] button to navigate next month record
        nextButton.setOnClickListener(new NextMonthListener(this));
        //  set an onClick event to the [back] button to navigate back to previous month record
        previousButton.setOnClickListener(new PreviousMonthListener(this));

    }

    @SuppressLint("SetTextI18n")
    public final void showMonth(String date, String month, Integer year) {

        //  display the current date and month
        dateText.setText(date);
        monthText.setText(month + ", " + year);

        //  display the total expense amount
        double expenseValue = 0.0;
        Double totalEx = 0.0;
        //  check if the searched month exist
        boolean monthExist = database.hasMonthEntry(month, year);
        if (monthExist) {
            //  open the database
            database.openWritableDatabase();
            //  prepare the total expense query
            StringBuilder builder = new StringBuilder();
            builder.append("select ");
            builder.append("Expense");
            builder.append(" from ");
            builder.append("MonthTable");
            MathUtils.appendAll(builder, " where ", "Month", " = '", month);
            // The finished query filters MonthTable on Month and Year, both compared as quoted
            // text.
            String query = builder.append("' and ").append("Year").append(" = '").append(year).append("'").toString();
            //  send the query to the database
            Cursor cursor = database.database.rawQuery(query, null);
            //  fetch the cursor result
            while (cursor.moveToNext()) {
                //  get the Expense value from the month table
                int columnIndex = cursor.getColumnIndexOrThrow("Expense");
                // If several rows match, the value of the last one is kept.
                expenseValue = cursor.getDouble(columnIndex);
            }
            cursor.close();
            //  close database
            database.database.close();
            totalEx = expenseValue;
        }
        //  display the total expense amount
        String totalExpenseSummary = getResources().getString(R.string.total_expense_amount) + " " + totalEx;
        // The total uses Double's default text, e.g. "0.0", with no currency formatting.
        totalText.setText(totalExpenseSummary);
    }

    /** Loads the expenses of the month */
    public final void loadExpenses(String month, Integer year) {
        //  clear the previous Expense List data
        expenses.clear();
        //  determine if the month has expenses
        boolean hasBuy = database.hasMonthEntry(month, year);
        if (hasBuy) {
            CostItem monthItem = database.getMonth(month, year);
            //  get the list of days in the month
            List<String> dates = database.getMonthDates(monthItem);
            for (String date : dates) {
                //  save the expenses of the day to the Expense List
                List<Transaction> dayExpenses = database.getAccounts(date, "expense");
                expenses.addAll(dayExpenses);
            }
        }
        //  notify the adapter that the attach data has changed
        adapter.notifyDataSetChanged();
    }

}
