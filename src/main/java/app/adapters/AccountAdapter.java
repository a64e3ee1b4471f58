/*
 * Shows a list of Transaction records in a RecyclerView, one account_layout row per entry, with an
 * ExpenseViewHolder for every row. The list is kept by reference, so the row count and contents
 * follow whatever the caller later puts in it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ExpenseViewHolder;
import app.model.Transaction;

import com.privifen.costmanager.R;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Transaction> accounts;

    public AccountAdapter(Context context, List<Transaction> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Passing false for attachToRoot lets RecyclerView attach the row itself; parent only
        // supplies the layout params.
        View accountView = layoutInflater.inflate(R.layout.account_layout, parent, false);
        return new ExpenseViewHolder(accountView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates ExpenseViewHolder, so this cast holds for every holder it made.
        ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;
        Transaction entry = this.accounts.get(position);
        expenseViewHolder.type.setText(entry.note);
        expenseViewHolder.title.setText(entry.account);
        expenseViewHolder.logo.setImageResource(entry.iconRes);
        // amount is a double, so String.valueOf shows 12 as "12.0" and 12.5 as "12.5".
        expenseViewHolder.amount.setText(String.valueOf(entry.amount));
    }
}
