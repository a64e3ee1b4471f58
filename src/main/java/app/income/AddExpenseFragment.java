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
import common.util.MathUtils;

/**
 * One form serves add, edit and delete: the listeners read its inputs and write their results back
 * into account, dayRecord and monthRecord.
 */
public class AddExpenseFragment extends Fragment {

    /* Needed references */
    public Context context;
    public FragmentManager fragmentManager;
    public DatabaseHelper database;

    /*  Activity's View UI */
    public Button dateButton;
    public Spinner typeSpinner;
    public EditText titleInput;
    public EditText amountInput;
    public Button saveButton, updateButton, deleteButton, cancelButton;

    /*  Summary Table */
    public Transaction account;
    public Summary dayRecord;
    public CostItem monthRecord;
    /** Set on the first resume, so a later resume keeps what the user has typed. */
    public boolean filled;

    /** Replaces the content of the frame container with the given fragment */
    public static void replaceFragment(AddExpenseFragment fragment, Fragment newFragment) {
        // fragmentManager is set in onViewCreated, so this must not run before the view exists.
        FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, newFragment);
        transaction.commit();
    }

    /** Sets up the form and the click listeners of the buttons */
    @Override
    public void onResume() {
        super.onResume();
        // The form is filled and wired on the first resume only.
        if (filled) {
            return;
        }
        filled = true;

        //  set today date in the calendar button
        dateButton.setText(DatePickerFragment.getTodayDate());

        //  set click listener on actionButtons for this fragment
        dateButton.setOnClickListener(new SelectExpenseDateListener(this));
        // Every button gets a listener; the visibility set below decides which ones the user can
        // reach.
        saveButton.setOnClickListener(new SaveExpenseListener(this));
        updateButton.setOnClickListener(new UpdateExpenseListener(this));
        deleteButton.setOnClickListener(new DeleteExpenseListener(this));
        cancelButton.setOnClickListener(new CancelExpenseListener(this));

        //  manage the buttons in the action panel
        boolean uiSwitcher = false; // by default, save button is active
        //  the fragment receives a transaction data
        if (getArguments() != null) {
            //  take data transferred to this fragment
            account = (Transaction) getArguments().getSerializable("account");
            //  set text to the date button
            dateButton.setText(Objects.requireNonNull(account).category);
            //  set data to the input fields
            titleInput.setText(account.account);
            amountInput.setText(account.amount.toString());
            //  set the type spinner
            for (int i = 0; i < 4; i++) {
                // Only positions 0 to 3 are checked, so the type array needs at least four
                // entries; a type not found leaves the current selection.
                String stringItem = (String) typeSpinner.getItemAtPosition(i);
                if (stringItem.equals(account.note)) {
                    typeSpinner.setSelection(i);
                    break;
                }
            }
            //  set activity's layout
            uiSwitcher = true;
        }
        //  set up the buttons in the action panel
        if (uiSwitcher) {
            // With edit data only update and delete are shown, so save never runs on a loaded
            // record.
            saveButton.setVisibility(View.GONE);
            //  display the UPDATE button
            updateButton.setVisibility(View.VISIBLE);
            //  display the DELETE button
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            //  show the Save button
            saveButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);  //  hide from the parent layout
            deleteButton.setVisibility(View.GONE);
        }
    }

    /** Sets up the other parts of the UI */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //  assign the views
        dateButton = view.findViewById(R.id.btn_date);
        typeSpinner = view.findViewById(R.id.sp_type);
        titleInput = view.findViewById(R.id.et_title);
        amountInput = view.findViewById(R.id.et_amount);

        //  set ui for all button to default
        saveButton = view.findViewById(R.id.btn_save);
        updateButton = view.findViewById(R.id.btn_update);
        deleteButton = view.findViewById(R.id.btn_delete);
        cancelButton = view.findViewById(R.id.btn_cancel);

        //  reference the fragmentManager tool
        fragmentManager = getFragmentManager();

        //  set up the type spinner
        String[] typeList = getResources().getStringArray(R.array.type_array);
        // context comes from onAttach, which runs before the view is created.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, typeList);
        typeSpinner.setAdapter(adapter);
        //  instance the DatabaseHelper class
        database = new DatabaseHelper(context);
    }

    /** Calculate the month summary (amount, paid, remaining) using the days of the month */
    public final void updateTotals(String month, Integer year) {
        //  get the month
        monthRecord = database.getMonth(month, year);
        //  initial values
        Double amount = 0.0;
        // Totals start at zero, so a month with no dates is saved with all three at 0.0.
        Double paid = 0.0;
        Double remaining = 0.0;
        //  get the month in list format
        List<String> dates = database.getMonthDates(monthRecord);
        //  loop over the dates of the month
        for (String date : dates) {
            Summary dayDate = database.getDay(date);
            // amount sums the days' balance, paid their income and remaining their expense.
            amount = MathUtils.add(dayDate.balance, amount);
            paid = MathUtils.add(dayDate.income, paid);
            remaining = MathUtils.add(dayDate.expense, remaining);
        }
        // update [CostItem] totals
        monthRecord.amount = amount;
        monthRecord.paid = paid;
        monthRecord.remaining = remaining;
        // save updated [monthRecord] in database
        database.updateMonth(monthRecord);

    }

    /** Inflates the view that this fragment uses */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // False leaves adding the view to the container to the fragment framework.
        return inflater.inflate(R.layout.fragment_expense, container, false);
    }

    /** Registers the context when this fragment is attached */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and database helper created once the view exists.
        this.context = context;
    }
}
