/*
 * Holds one income or expense record: title, category, time in epoch milliseconds, note, account,
 * amount, type and an icon resource. It is Serializable and has only public fields.
 */
package app.model;

import com.privifen.costmanager.R;

import java.io.Serializable;

public class Transaction implements Serializable {
    public Long dateMillis;
    public String type;
    public int iconRes;
    public String title;
    public String category;
    public String note;
    public String account;
    public Double amount;

    public Transaction() {
    }

    public Transaction(String title, String category, Long dateMillis, String note, String account, Double amount, String type) {
        this.title = title;
        this.category = category;
        this.dateMillis = dateMillis;
        this.note = note;
        this.account = account;
        this.amount = amount;
        this.type = type;
        // Only the exact type "income" gets the income icon; any other value gets the expense
        // icon, and a null type throws NullPointerException.
        this.iconRes = type.equals("income") ? R.drawable.ic_income : R.drawable.ic_expense;
     }
}
