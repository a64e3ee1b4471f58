/*
 * Renders a mixed list where Summary entries become day header rows and Transaction entries become
 * account rows. getItemViewType picks the type from the entry's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Tapping either kind of row opens an
 * AddFragment through the OverviewFragment passed in as a listener. The fragment receives the
 * day's name under "date" or the whole Transaction under "account".
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EmptyViewHolder;
import app.adapter.ExpenseViewHolder;
import app.adapter.WeekViewHolder;
import app.callback.AccountSelectionListener;
import app.callback.ItemCallback;
import app.income.AddFragment;
import app.income.OverviewFragment;
import app.model.DatePickerFragment;
import app.model.Summary;
import app.model.Transaction;

import com.privifen.costmanager.R;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Summary and Transaction objects side by side; any other type gets an empty default
     * row.
     */
    public List<Object> items;
    public Context context;
    /**
     * Both listeners are cast to OverviewFragment on click, so they must be that type or the tap
     * throws ClassCastException.
     */
    public ItemCallback dateListener;
    public AccountSelectionListener accountListener;

    public TransactionAdapter(Context context, List<Object> items, ItemCallback dateListener, AccountSelectionListener accountListener) {
        this.context = context;
        this.items = items;
        this.dateListener = dateListener;
        this.accountListener = accountListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Summary gives 0 and Transaction gives 1. Anything else gives -1, which onCreateViewHolder turns into the
     * default layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof Summary)
            return 0;
        if (this.items.get(position) instanceof Transaction)
            return 1;
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (viewType) {
            case 0:
                View weekView = inflater.inflate(R.layout.day_layout, parent, false);
                viewHolder = new WeekViewHolder(weekView);
                break;
            case 1:
                View accountView = inflater.inflate(R.layout.account_layout, parent, false);
                viewHolder = new ExpenseViewHolder(accountView);
                break;
            default:
                View defaultLayout = inflater.inflate(R.layout.default_layout, parent, false);
                viewHolder = new EmptyViewHolder(defaultLayout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own view type, which matches the entry at position because
        // RecyclerView only reuses a holder for items of the same type.
        switch (holder.getItemViewType()) {
            case 0:
                WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
                Summary summary = (Summary) this.items.get(position);
                String date = summary.name;
                // Index 0 of the returned list becomes the weekday label text and index 1 is cast
                // to an int colour for the card.
                List<Object> weekInfo = DatePickerFragment.getWeekdayInfo(date);
                weekViewHolder.date.setText(date);
                // Takes the first two characters of the name, so a name shorter than two
                // characters throws here.
                weekViewHolder.day.setText(date.substring(0, 2));
                weekViewHolder.week.setText(weekInfo.get(0).toString());
                weekViewHolder.cardWeek.setCardBackgroundColor((int) weekInfo.get(1));
                // The expense label shows summary.income and the balance label shows
                // summary.expense; DatabaseHelper fills those fields from the Expense and Balance
                // columns.
                weekViewHolder.expense.setText(String.valueOf(summary.income));
                weekViewHolder.balance.setText(String.valueOf(summary.expense));
                weekViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OverviewFragment fragment = (OverviewFragment) dateListener;
                        // A fresh Bundle replaces the fragment's bundle field on every tap, so
                        // arguments from an earlier tap are not carried into this one.
                        fragment.bundle = new Bundle();
                        fragment.bundle.putSerializable("date", summary.name);
                        Fragment addFragment = new AddFragment();
                        addFragment.setArguments(fragment.bundle);
                        fragment.replaceFragment(addFragment);
                    }
                });
                break;
            case 1:
                ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;
                Transaction transaction = (Transaction) this.items.get(position);
                expenseViewHolder.type.setText(transaction.note);
                expenseViewHolder.title.setText(transaction.account);
                expenseViewHolder.logo.setImageResource(transaction.iconRes);
                expenseViewHolder.amount.setText(String.valueOf(transaction.amount));
                expenseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OverviewFragment fragment = (OverviewFragment) accountListener;
                        fragment.bundle = new Bundle();
                        // putSerializable requires Transaction to be Serializable; the whole entry
                        // travels to AddFragment, not just an id.
                        fragment.bundle.putSerializable("account", transaction);
                        Fragment addFragment = new AddFragment();
                        addFragment.setArguments(fragment.bundle);
                        fragment.replaceFragment(addFragment);
                    }
                });
                break;
        }
    }
}
