package com.cynorix.mobile.android.database;

import android.database.Cursor;

/**
 * Work done on each row of a query's cursor (see DatabaseHelper.executeInCusor).
 */
public interface Transaction {
    void execute(Cursor cursor);
}
