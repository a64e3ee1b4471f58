/*
 * Holds one cost entry: name, count, note, total amount, amount paid, amount remaining and a
 * status code. Every field starts with a non-null default, so the no-argument and two-argument
 * constructors leave the rest at zero, empty text or status 1.
 */
package app.model;

public class CostItem {

    public String name = "";
    public Integer count = 0;
    public String note = "";
    public Double amount = 0.0;
    public Double paid = 0.0;
    public Double remaining = 0.0;
    public Integer status = 1;

    public CostItem() {
    }

    public CostItem(String name, Integer count) {
        this.name = name;
        this.count = count;
    }

    public CostItem(String name, Integer count, String note, Double amount, Double paid, Double remaining, Integer status) {
        this.name = name;
        this.count = count;
        this.note = note;
        this.amount = amount;
        this.paid = paid;
        this.remaining = remaining;
        this.status = status;
    }
}
