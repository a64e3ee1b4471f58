/*
 * Shows the stored balance for one month, read from the Balance column of MonthTable for the
 * matching month and year. The current day is kept in dateText, and each resume resets it to
 * today. The previous and next listeners go through shiftMonth, which moves that date by one month
 * and reloads the labels and the balance. A month without an entry shows 0.0.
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

import androidx.fragment.app.Fragment;

import com.privifen.costmanager.R;

import app.database.DatabaseHelper;
import app.model.DatePickerFragment;
import common.util.MathUtils;

import java.util.List;

public class BalanceFragment extends Fragment {

    public ImageButton previousButton, nextButton;
    public TextView monthText, dateText, totalBalanceText;
    public Context context;
    public DatabaseHelper database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_balance_fragment_stat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        monthText = view.findViewById(R.id.tv_month);
        dateText = view.findViewById(R.id.tv_date);
        totalBalanceText = view.findViewById(R.id.tv_total_balance_amount);
        // context was stored by onAttach, which runs before the view is created, so the helper
        // receives the attached context.
        database = new DatabaseHelper(context);
    }

    @Override
    public void onResume() {
        // Every resume resets the view to today's month. setOnClickListener replaces the earlier
        // listeners, so repeated runs do not stack them.
        super.onResume();

        String today = DatePickerFragment.getTodayDate();
        String month = DatePickerFragment.getMonthName(today);
        Integer year = DatePickerFragment.getYear(today);
        updateBalance(today, month, year);

        nextButton.setOnClickListener(new BalanceNextClickListener(this));
        previousButton.setOnClickListener(new BalancePreviousClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    public final void updateBalance(String date, String month, Integer year) {
        dateText.setText(date);
        monthText.setText(month + ", " + year);
        // Both stay 0.0 when hasMonthEntry is false, so a month with no row shows a balance of
        // 0.0.
        double storedBalance = 0.0;
        Double balance = 0.0;
        if (database.hasMonthEntry(month, year)) {
            database.openWritableDatabase();
            StringBuilder builder = new StringBuilder();
            builder.append("select ");
            builder.append("Balance");
            builder.append(" from ");
            builder.append("MonthTable");
            MathUtils.appendAll(builder, " where ", "Month", " = ", "?");
            String query = builder.append(" and ").append("Year").append(" = ?").toString();
            Cursor cursor = database.database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(year)});
            // If several rows match, the loop keeps the balance from the last row.
            while (cursor.moveToNext()) {
                storedBalance = cursor.getDouble(cursor.getColumnIndexOrThrow("Balance"));
            }
            cursor.close();
            // The connection opened above is closed as soon as the cursor is done, so each call
            // opens its own.
            database.database.close();
            balance = storedBalance;
        }
        String balanceString = getResources().getString(R.string.total_balance_amount) + "\n" + balance;
        totalBalanceText.setText(balanceString);
    }

    public static void shiftMonth(BalanceFragment balance, int months) {
        // The returned list is read by index: the shifted date string at 0, the month name at 1
        // and the year as an Integer at 2. dateText must hold a date that DatePickerFragment can
        // parse.
        List<Object> pickedDate = DatePickerFragment.shiftMonth(balance.dateText.getText().toString(), months);
        balance.updateBalance(pickedDate.get(0).toString(), pickedDate.get(1).toString(), (Integer) pickedDate.get(2));
    }

}
