/*
 * Caches the date, weekday, week, card background, expense and balance views of one week row. The
 * constructor looks each up by id once, and binding code then writes to the public fields; an id
 * missing from the layout leaves that field null.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privifen.costmanager.R;

public class WeekViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public TextView day;
    public TextView week;
    public MaterialCardView cardWeek;
    public TextView expense;
    public TextView balance;

    public WeekViewHolder(View view) {
        super(view);
        date = view.findViewById(R.id.tv_date);
        day = view.findViewById(R.id.tv_day);
        week = view.findViewById(R.id.tv_week);
        cardWeek = view.findViewById(R.id.cv_week_bg);
        expense = view.findViewById(R.id.tv_expense);
        balance = view.findViewById(R.id.tv_balance);
    }
}
