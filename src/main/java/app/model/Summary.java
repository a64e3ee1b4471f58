/*
 * Carries a named summary of balance, income and expense, with priority defaulting to 1. The three
 * amounts stay null unless the four-argument constructor sets them. It is Serializable, so it can
 * be written with Java serialization.
 */
package app.model;

import java.io.Serializable;

public class Summary implements Serializable {

    public String name;
    public Double balance;
    public Double income;
    public Double expense;
    public Integer priority = 1;

    public Summary() {
    }

    public Summary(String name) {
        this.name = name;
    }

    public Summary(String name, Double balance, Double income, Double expense) {
        this.name = name;
        this.balance = balance;
        this.income = income;
        this.expense = expense;
    }
}
