/*
 * Shows a form for adding, editing or deleting one income entry and holds the objects that its
 * click listeners read and write. onViewCreated builds the view, and the first onResume fills the
 * form, attaches the five listeners and shows either the save button or the update and delete
 * buttons. The listeners share the database helper, the form widgets and the account, day and
 * month fields, and they call replaceFragment to leave the form. updateMonthTotals recounts a
 * stored month from its day rows after any change.
 */
package app.income;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privifen.costmanager.R;

import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.model.CostItem;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

public class AddIncomeFragment extends Fragment {
    public DatabaseHelper database;
    public FragmentManager fragmentManager;
    public Button dateButton, saveButton, updateButton, deleteButton, cancelButton;
    public Spinner typeSpinner;
    public EditText titleEdit, amountEdit;
    public Context context;
    /**
     * The entry being worked on: it comes from the arguments in edit mode, and the save listener
     * builds it before inserting. The update and delete listeners read the old values from it.
     */
    public Transaction account;
    /**
     * Working copies of a day row and a month row that the listeners change before writing them
     * back.
     */
    public Summary day;
    public CostItem month;
    /** Set on the first resume, so a later resume keeps what the user has typed. */
    public boolean filled;

    /**
     * Uses the fragmentManager stored in onViewCreated, so it can only run after the view exists.
     * commit() applies the swap asynchronously.
     */
    public static void replaceFragment(AddIncomeFragment f, Fragment frag) {
        FragmentTransaction transaction = f.fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, frag);
        transaction.commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Initialization
        dateButton = view.findViewById(R.id.btn_date);
        typeSpinner = view.findViewById(R.id.sp_type);
        titleEdit = view.findViewById(R.id.et_title);
        amountEdit = view.findViewById(R.id.et_amount);
        saveButton = view.findViewById(R.id.btn_save);
        updateButton = view.findViewById(R.id.btn_update);
        deleteButton = view.findViewById(R.id.btn_delete);
        cancelButton = view.findViewById(R.id.btn_cancel);

        fragmentManager = getFragmentManager();

        String[] items = getResources().getStringArray(R.array.type_array);

        // context is set in onAttach, which runs before onViewCreated, so it is available here.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_text_view, items);
        typeSpinner.setAdapter(arrayAdapter);

        // Open Database
        database = new DatabaseHelper(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form is filled and wired on the first resume only.
        if (filled) {
            return;
        }
        filled = true;
        // Setup today UI
        dateButton.setText(DatePickerFragment.getTodayDate());
        // Pick a date
        dateButton.setOnClickListener(new SelectDateListener(this));
        // Save Entry
        saveButton.setOnClickListener(new SaveIncomeListener(this));
        // update entry
        updateButton.setOnClickListener(new UpdateIncomeListener(this));
        // delete entry
        deleteButton.setOnClickListener(new DeleteIncomeListener(this));
        // back to overview
        cancelButton.setOnClickListener(new CancelIncomeListener(this));

        // With no arguments, or with a "date" argument, the form stays in add mode, and a "date"
        // argument only presets the date button.
        boolean editMode = false;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String shownDate = (String) bundle.getSerializable("date");
            // A bundle without a date must carry the account to edit. requireNonNull throws if
            // that is missing as well.
            if (shownDate == null) {
                account = (Transaction) bundle.getSerializable("account");
                // The account's category holds its date text, which is what the date button shows.
                dateButton.setText(Objects.requireNonNull(account).category);
                titleEdit.setText(account.account);
                amountEdit.setText(account.amount.toString());
                // Selects the first of the first four spinner rows whose text equals the account's
                // note. If none matches, the default selection stays.
                for (int i = 0; i < 4; i++) {
                    if (((String) typeSpinner.getItemAtPosition(i)).equals(account.note)) {
                        typeSpinner.setSelection(i);
                        break;
                    }
                }
                editMode = true;
            } else {
                dateButton.setText(shownDate);
            }
        }

        // Edit mode hides save and shows update and delete, and add mode does the reverse, so only
        // one write path is reachable.
        if (editMode) {
            saveButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Rebuilds one stored month from scratch. Each date from getMonthDates is read as a day row,
     * and the days' balance, income and expense are summed into the month's amount, paid and
     * remaining before updateMonth writes it. For example, days with balances 50 and 30 give an
     * amount of 80. Because it sums stored days, it must run after the day rows are written.
     */
    public final void updateMonthTotals(String month, Integer year) {
        Double balance = 0.0, paid = 0.0, remaining = 0.0;
        this.month = database.getMonth(month, year);

        List<String> dates = database.getMonthDates(this.month);
        for (String date : dates) {
            // This local shadows the day field, so f.day is left unchanged.
            Summary day = database.getDay(date);
            balance = day.balance + balance;
            paid = day.income + paid;
            remaining = day.expense + remaining;
        }
        this.month.amount = balance;
        this.month.paid = paid;
        this.month.remaining = remaining;
        database.updateMonth(this.month);
    }
}
