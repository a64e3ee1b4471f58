/*
 * Runs every FormTest case on the income form, where balances stay positive.
 */
package com.privifen.costmanager;

public class IncomeFormTest extends FormTest {

    @Override
    protected boolean income() {
        return true;
    }
}
