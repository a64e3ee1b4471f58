/*
 * Runs every FormTest case on the expense form, where balances go negative.
 */
package com.privifen.costmanager;

public class ExpenseFormTest extends FormTest {

    @Override
    protected boolean income() {
        return false;
    }
}
