/*
 * Lists one month's transactions grouped by day, with the month's income, expense and balance
 * totals above the list. loadTransactions fills a single mixed list. For each date of the month it
 * adds that day's Summary, then that day's AccountTable rows as Transaction objects, and the
 * adapter renders both kinds. The month starts at today's and changes through shiftMonth, driven
 * by the next and previous buttons and by fast horizontal flings on the root view. Scrolling hides
 * the add button, which opens AddFragment.
 */
package app.income;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privifen.costmanager.MainActivity;
import com.privifen.costmanager.R;

import app.adapters.TransactionAdapter;
import app.callback.AccountSelectionListener;
import app.callback.ItemCallback;
import app.database.DatabaseHelper;
import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends Fragment implements ItemCallback, AccountSelectionListener {

    public ImageButton previousButton, nextButton;
    public TextView monthText, dateText, incomeText, expenseText, balanceText;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    public FragmentManager fragmentManager;
    public DatabaseHelper database;
    /**
     * A mixed list of Summary headers, each followed by that day's Transaction items. It is
     * cleared and refilled in place rather than reassigned, and notifyDataSetChanged follows each
     * refill.
     */
    public List<Object> transactions;
    public TransactionAdapter adapter;
    public Bundle bundle;
    public Context context;
    public GestureDetectorCompat gestureDetector;

    /**
     * Reads the static MainActivity.toolbar while constructing, so it must be set before this
     * fragment is created.
     */
    public OverviewFragment() {
        MainActivity.toolbar.setTitle("Overview");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("ClickableViewAccessibility") View view = inflater.inflate(R.layout.fragment_overview, container, false);
        // gestureDetector is read only when a touch arrives, so onViewCreated must have assigned it first;
        // returning true keeps every touch on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // forward touches to the swipe detector
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        monthText = view.findViewById(R.id.tv_month);
        dateText = view.findViewById(R.id.tv_date);
        incomeText = view.findViewById(R.id.tv_income_amount);
        expenseText = view.findViewById(R.id.tv_expense_amount);
        balanceText = view.findViewById(R.id.tv_balance_amount);
        addButton = view.findViewById(R.id.fab_add);
        recyclerView = view.findViewById(R.id.recycler_view);
        fragmentManager = getFragmentManager();
        // This uses context, so onAttach must already have stored it.
        database = new DatabaseHelper(context);
        // MonthSwipeListener is an inner class, so it reaches this fragment through
        // OverviewFragment.this.
        gestureDetector = new GestureDetectorCompat(context, new MonthSwipeListener());
        transactions = new ArrayList<>();
        // The fragment serves as both the item callback and the account-selection listener for the
        // adapter.
        adapter = new TransactionAdapter(context, transactions, this, this);
        // vertical list
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new OverviewScrollListener(this));
        recyclerView.setAdapter(adapter);

        String today = DatePickerFragment.getTodayDate();
        String month = DatePickerFragment.getMonthName(today);
        Integer year = DatePickerFragment.getYear(today);
        // Labels are set before loading because shiftMonth later reads the current date back out
        // of dateText.
        updateDateLabels(today, month, year);
        loadTransactions(month, year);

        addButton.setOnClickListener(new OverviewAddClickListener(this));
        nextButton.setOnClickListener(new OverviewNextClickListener(this));
        previousButton.setOnClickListener(new OverviewPreviousClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * This relies on fragmentManager, which only onViewCreated assigns.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    public final void loadTransactions(String month, Integer year) {
        transactions.clear();
        CostItem item;
        // A month without an entry leaves the list empty and shows the values of a fresh CostItem
        // in the totals.
        if (database.hasMonthEntry(month, year)) {
            item = database.getMonth(month, year);
            // Each date of the month gives one Summary header followed by that date's
            // transactions.
            List<String> dates = database.getMonthDates(item);
            for (String date : dates) {
                Summary summary = database.getDay(date);
                transactions.add(summary);
                // The connection is opened and closed once per date, around this single query.
                database.openWritableDatabase();
                List<Transaction> dayTransactions = new ArrayList<>();
                // newest entries of the day first
                String query = "select * from AccountTable where Date = ? order by Time desc";
                Cursor cursor = database.database.rawQuery(query, new String[]{String.valueOf(date)});
                while (cursor.moveToNext()) {
                    Transaction transaction = new Transaction();
                    transaction.title = cursor.getString(cursor.getColumnIndexOrThrow("AccountId"));
                    transaction.category = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
                    transaction.dateMillis = cursor.getLong(cursor.getColumnIndexOrThrow("Time"));
                    transaction.note = cursor.getString(cursor.getColumnIndexOrThrow("Type"));
                    transaction.account = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    transaction.amount = cursor.getDouble(cursor.getColumnIndexOrThrow("Amount"));
                    transaction.iconRes = cursor.getInt(cursor.getColumnIndexOrThrow("Logo"));
                    transaction.type = cursor.getString(cursor.getColumnIndexOrThrow("AccountType"));
                    dayTransactions.add(transaction);
                }
                cursor.close();
                database.database.close();
                // The day's rows are appended after its Summary, so every header comes before its
                // items. For example, two dates with 3 rows and 1 row give six entries: S, T, T,
                // T, S, T.
                transactions.addAll(dayTransactions);
            }
        } else {
            item = new CostItem();
        }
        // amount fills the income label, paid the expense label and remaining the balance label.
        incomeText.setText(item.amount.toString());
        expenseText.setText(item.paid.toString());
        balanceText.setText(item.remaining.toString());
        // The list is refreshed once at the end, since entries were both removed and added.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public final void updateDateLabels(String date, String month, Integer year) {
        dateText.setText(date);
        monthText.setText(month + ", " + year);
    }

    public class MonthSwipeListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * velocityX is in pixels per second, and only horizontal speeds beyond 2500 count. For
         * example, -3000 moves one month ahead and -2000 does nothing; vertical speed is ignored.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // a fast swipe to the left shows the next month, to the right the previous one
            if (velocityX < -2500f) {
                OverviewFragment.shiftMonth(OverviewFragment.this, 1);
            } else if (velocityX > 2500f) {
                OverviewFragment.shiftMonth(OverviewFragment.this, -1);
            }
            // Returns true even when the fling was too slow to change the month.
            return true;
        }
    }

    public static void shiftMonth(OverviewFragment overview, int months) {
        // dateText must hold a date DatePickerFragment can parse. The result gives the shifted
        // date, the month name and the Integer year at indices 0, 1 and 2.
        List<Object> pickedDate = DatePickerFragment.shiftMonth(overview.dateText.getText().toString(), months);
        String shiftedDate = pickedDate.get(0).toString();
        String shiftedMonth = pickedDate.get(1).toString();
        Integer shiftedYear = (Integer) pickedDate.get(2);
        overview.updateDateLabels(shiftedDate, shiftedMonth, shiftedYear);
        overview.loadTransactions(shiftedMonth, shiftedYear);
    }

}
