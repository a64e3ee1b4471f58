/*
 * Caches the type, title, amount and logo views of one expense row, looking each up by id once in
 * the constructor so binding code can set them directly.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.costmanager.R;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    public TextView type;
    public TextView title;
    public TextView amount;
    public ImageView logo;

    public ExpenseViewHolder(View view) {
        super(view);
        type = view.findViewById(R.id.tv_type);
        title = view.findViewById(R.id.tv_title);
        logo = view.findViewById(R.id.iv_logo);
        amount = view.findViewById(R.id.tv_amount);
    }
}
