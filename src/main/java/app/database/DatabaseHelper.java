/*
 * Stores the cost manager's data in a local SQLite file with three tables: individual account
 * entries, one totals row per day and one totals row per month. Each public method opens a
 * writable handle into the shared database field, runs one query, insert, update or delete, then
 * closes that handle, so no connection stays open between calls. Rows are mapped into the model
 * objects by column name. The read and write paths use the same Summary and CostItem field for
 * each column, so values written by one method come back in the same fields from another.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.CostItem;
import app.model.Summary;
import app.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "CostManager.db";
    /**
     * Reassigned by openWritableDatabase at the start of each method and closed at its end;
     * between calls it is null or already closed.
     */
    public SQLiteDatabase database;
    /**
     * AccountId is the key for deletes, Date plus AccountType for listing, and Time for ordering;
     * Id is SQLite's rowid alias and is not set by any insert here.
     */
    public String accountTableSql = "create table " + "AccountTable" + "(Id integer primary key,AccountId text,Date text,Time text,Type text,Title text,Amount double,Logo integer,AccountType text) ";
    /**
     * One row per day, found by Date; AccountTotal counts its entries and drives hasAccountsOnDay.
     */
    public String dayTableSql = "create table " + "DayTable" + "(Id integer primary key,Date text,Income double,Expense double,Balance double,AccountTotal integer) ";
    /**
     * One row per month, looked up either by Month plus Year or by its Date column.
     */
    public String monthTableSql = "create table " + "MonthTable" + "(Id integer primary key,Month text,Year integer,Date text,Income double,Expense double,Balance double,DayTotal integer) ";

    public DatabaseHelper(Context context) {
        // Version 1: onCreate builds all three tables the first time the database file is created.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(this.accountTableSql);
        db.execSQL(this.dayTableSql);
        db.execSQL(this.monthTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }

    /**
     * Every query and write below starts here; getWritableDatabase opens or creates the file and
     * runs onCreate on first use.
     */
    public final void openWritableDatabase() {
        this.database = getWritableDatabase();
    }

    public void deleteAccount(String accountId) {
        this.openWritableDatabase();
        // The ? placeholder binds accountId as a parameter; every row sharing that AccountId is
        // removed and the deleted count is discarded.
        this.database.delete("AccountTable", "AccountId = ?", new String[]{accountId});
        this.database.close();
    }

    public void deleteMonth(String date) {
        this.openWritableDatabase();
        this.database.delete("MonthTable", "Date = ?", new String[]{date});
        this.database.close();
    }

    public void deleteDay(String date) {
        this.openWritableDatabase();
        this.database.delete("DayTable", "Date = ?", new String[]{date});
        this.database.close();
    }

    public List<Transaction> getAccounts(String accountDate, String accountType) {
        this.openWritableDatabase();
        List<Transaction> accounts = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("AccountTable");
        sql.append(" where ");
        sql.append("Date");
        sql.append(" = ?");
        sql.append(" and ");
        sql.append("AccountType");
        sql.append(" = ?");
        // Newest entries come first because Time, stored from dateMillis, is sorted descending.
        sql.append(" order by ");
        sql.append("Time");
        sql.append(" desc");
        // String.valueOf turns a null argument into the text "null", so a null date or type
        // matches only rows storing that text.
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate), String.valueOf(accountType)});
        while (cursor.moveToNext()) {
            Transaction transaction = new Transaction();
            // Column-to-field mapping mirrors insertAccount: AccountId to title, Date to category,
            // Time to dateMillis, Type to note, Title to account. AccountType is filtered on but
            // not read back, so transaction.type keeps its default.
            transaction.title = cursor.getString(cursor.getColumnIndexOrThrow("AccountId"));
            transaction.category = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
            transaction.dateMillis = cursor.getLong(cursor.getColumnIndexOrThrow("Time"));
            transaction.note = cursor.getString(cursor.getColumnIndexOrThrow("Type"));
            transaction.account = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
            transaction.amount = cursor.getDouble(cursor.getColumnIndexOrThrow("Amount"));
            transaction.iconRes = cursor.getInt(cursor.getColumnIndexOrThrow("Logo"));
            accounts.add(transaction);
        }
        cursor.close();
        this.database.close();
        return accounts;
    }

    public List<String> getMonthDates(CostItem item) {
        this.openWritableDatabase();
        List<String> dates = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("Date");
        sql.append(" from ");
        sql.append("MonthTable");
        sql.append(" where ");
        sql.append("Month");
        sql.append(" = ?");
        sql.append(" and ");
        sql.append("Year");
        sql.append(" = ?");
        sql.append(" order by ");
        sql.append("Date");
        sql.append(" desc");
        // name is bound as Month and count as Year, the same pairing insertMonth uses when
        // writing.
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(item.name), String.valueOf(item.count)});
        while (cursor.moveToNext()) {
            // Each row adds one Date string, ordered by the descending text sort on Date.
            dates.add(cursor.getString(cursor.getColumnIndexOrThrow("Date")));
        }
        cursor.close();
        this.database.close();
        return dates;
    }

    public Summary getDay(String accountDate) {
        this.openWritableDatabase();
        // Returned even when no row matches, with fields left at their constructor values; if
        // several rows share the date, the last one read wins.
        Summary summary = new Summary();
        String sql = "select * from DayTable where Date = ?";
        Cursor cursor = this.database.rawQuery(sql, new String[]{String.valueOf(accountDate)});
        while (cursor.moveToNext()) {
            summary.name = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
            // Income is read into balance, Expense into income and Balance into expense, the same
            // pairing insertDay and both update methods write with.
            summary.balance = cursor.getDouble(cursor.getColumnIndexOrThrow("Income"));
            summary.income = cursor.getDouble(cursor.getColumnIndexOrThrow("Expense"));
            summary.expense = cursor.getDouble(cursor.getColumnIndexOrThrow("Balance"));
            summary.priority = cursor.getInt(cursor.getColumnIndexOrThrow("AccountTotal"));
        }
        cursor.close();
        this.database.close();
        return summary;
    }

    public CostItem getMonth(String accountDate, Integer accountYear) {
        this.openWritableDatabase();
        // Built from the requested month and year before the query; when nothing matches it is
        // returned with only what that constructor set.
        CostItem monthItem = new CostItem(accountDate, accountYear);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("MonthTable");
        sql.append(" where ");
        sql.append("Month");
        sql.append(" = ?");
        sql.append(" and ");
        sql.append("Year");
        sql.append(" = ?");
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate), String.valueOf(accountYear)});
        while (cursor.moveToNext()) {
            monthItem.note = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
            // Date goes to note, Income to amount, Expense to paid, Balance to remaining and
            // DayTotal to status, matching insertMonthWithTotals and updateMonth.
            monthItem.amount = cursor.getDouble(cursor.getColumnIndexOrThrow("Income"));
            monthItem.paid = cursor.getDouble(cursor.getColumnIndexOrThrow("Expense"));
            monthItem.remaining = cursor.getDouble(cursor.getColumnIndexOrThrow("Balance"));
            monthItem.status = cursor.getInt(cursor.getColumnIndexOrThrow("DayTotal"));
        }
        cursor.close();
        this.database.close();
        return monthItem;
    }

    public CostItem getMonthForDate(String accountDate) {
        this.openWritableDatabase();
        // Unlike getMonth this starts from an empty CostItem and also fills name and count from
        // Month and Year.
        CostItem monthItem = new CostItem();
        String sql = "select * from MonthTable where Date = ?";
        Cursor cursor = this.database.rawQuery(sql, new String[]{String.valueOf(accountDate)});
        while (cursor.moveToNext()) {
            monthItem.name = cursor.getString(cursor.getColumnIndexOrThrow("Month"));
            monthItem.count = cursor.getInt(cursor.getColumnIndexOrThrow("Year"));
            monthItem.amount = cursor.getDouble(cursor.getColumnIndexOrThrow("Income"));
            monthItem.paid = cursor.getDouble(cursor.getColumnIndexOrThrow("Expense"));
            monthItem.remaining = cursor.getDouble(cursor.getColumnIndexOrThrow("Balance"));
            monthItem.status = cursor.getInt(cursor.getColumnIndexOrThrow("DayTotal"));
        }
        cursor.close();
        this.database.close();
        return monthItem;
    }

    public boolean hasMonthOnDate(String accountDate) {
        this.openWritableDatabase();
        String date = "";
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("Date");
        sql.append(" from ");
        sql.append("MonthTable");
        sql.append(" where ");
        sql.append("Date");
        sql.append(" = ?");
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate)});
        // Only whether a row was found matters: with no match, date keeps its initial value and
        // the method returns false.
        while (cursor.moveToNext()) {
            date = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
        }
        cursor.close();
        this.database.close();
        return !date.isEmpty();
    }

    public boolean hasAccountsOnDay(String accountDate) {
        this.openWritableDatabase();
        int accountTotal = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("AccountTotal");
        sql.append(" from ");
        sql.append("DayTable");
        sql.append(" where ");
        sql.append("Date");
        sql.append(" = ?");
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate)});
        while (cursor.moveToNext()) {
            accountTotal = cursor.getInt(cursor.getColumnIndexOrThrow("AccountTotal"));
        }
        cursor.close();
        this.database.close();
        // A day row with AccountTotal 0, or no day row at all, both give false.
        return accountTotal > 0;
    }

    public boolean hasMonthEntry(String accountDate, Integer year) {
        this.openWritableDatabase();
        String date = "";
        int accountYear = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("MonthTable");
        sql.append(" where ");
        sql.append("Month");
        sql.append(" = ?");
        sql.append(" and ");
        sql.append("Year");
        sql.append(" = ?");
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate), String.valueOf(year)});
        while (cursor.moveToNext()) {
            date = cursor.getString(cursor.getColumnIndexOrThrow("Month"));
            accountYear = cursor.getInt(cursor.getColumnIndexOrThrow("Year"));
        }
        cursor.close();
        this.database.close();
        // True only when a row matched and its stored Year is non-zero; a match with Year 0 still
        // gives false.
        return !(date.isEmpty() || accountYear == 0);
    }

    /**
     * Runs the same Month and Year lookup and the same test as hasMonthEntry.
     */
    public boolean hasMonthRecord(String accountDate, Integer year) {
        this.openWritableDatabase();
        String date = "";
        int accountYear = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("MonthTable");
        sql.append(" where ");
        sql.append("Month");
        sql.append(" = ?");
        sql.append(" and ");
        sql.append("Year");
        sql.append(" = ?");
        Cursor cursor = this.database.rawQuery(sql.toString(), new String[]{String.valueOf(accountDate), String.valueOf(year)});
        while (cursor.moveToNext()) {
            date = cursor.getString(cursor.getColumnIndexOrThrow("Month"));
            accountYear = cursor.getInt(cursor.getColumnIndexOrThrow("Year"));
        }
        cursor.close();
        this.database.close();
        return !(date.isEmpty() || accountYear == 0);
    }

    /**
     * Time is taken from dateMillis, the value getAccounts sorts on; insert's row id, or -1 on
     * failure, is discarded.
     */
    public void insertAccount(Transaction transaction) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AccountId", transaction.title);
        values.put("Date", transaction.category);
        values.put("Time", transaction.dateMillis);
        values.put("Type", transaction.note);
        values.put("Title", transaction.account);
        values.put("Logo", transaction.iconRes);
        values.put("AccountType", transaction.type);
        values.put("Amount", transaction.amount);
        this.database.insert("AccountTable", null, values);
        this.database.close();
    }

    /**
     * Writes only Month, Year and Date; Income, Expense, Balance and DayTotal stay NULL in the row
     * until updateMonth fills them.
     */
    public void insertMonth(CostItem item) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Month", item.name);
        values.put("Year", item.count);
        values.put("Date", item.note);
        this.database.insert("MonthTable", null, values);
        this.database.close();
    }

    /**
     * Nothing here prevents two rows with the same Date; getDay would then keep the last one read.
     */
    public void insertDay(Summary summary) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Date", summary.name);
        values.put("Income", summary.balance);
        values.put("Expense", summary.income);
        values.put("Balance", summary.expense);
        values.put("AccountTotal", summary.priority);
        this.database.insert("DayTable", null, values);
        this.database.close();
    }

    public void insertMonthWithTotals(CostItem item) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Month", item.name);
        values.put("Year", item.count);
        values.put("Date", item.note);
        values.put("Income", item.amount);
        values.put("Expense", item.paid);
        values.put("Balance", item.remaining);
        values.put("DayTotal", item.status);
        this.database.insert("MonthTable", null, values);
        this.database.close();
    }

    /**
     * Leaves AccountTotal untouched, unlike updateDayTotals, which also rewrites it; both match
     * rows by summary.name as the Date.
     */
    public void updateDayIncomeExpense(Summary summary) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Income", summary.balance);
        values.put("Expense", summary.income);
        values.put("Balance", summary.expense);
        this.database.update("DayTable", values, "Date = ?", new String[]{summary.name});
        this.database.close();
    }

    public void updateDayTotals(Summary summary) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Income", summary.balance);
        values.put("Expense", summary.income);
        values.put("Balance", summary.expense);
        values.put("AccountTotal", summary.priority);
        this.database.update("DayTable", values, "Date = ?", new String[]{summary.name});
        this.database.close();
    }

    public void updateMonth(CostItem item) {
        this.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Income", item.amount);
        values.put("Expense", item.paid);
        values.put("Balance", item.remaining);
        values.put("DayTotal", item.status);
        // Matches on name and count, so every row for that Month and Year is overwritten; Date,
        // Month and Year are left as they were.
        this.database.update("MonthTable", values, "Month = ? and Year = ?", new String[]{item.name, String.valueOf(item.count)});
        this.database.close();
    }
}
