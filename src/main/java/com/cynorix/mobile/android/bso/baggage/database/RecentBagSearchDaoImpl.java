/*
 * Stores and reads recent bag searches in one SQLite table through Room. The constructor builds
 * one insert adapter and three reusable update or delete statements. Each suspending write method
 * binds its arguments and runs the statement inside a transaction. The three statement-based
 * methods acquire their statement first and release it at the end. The two read methods return
 * LiveData that re-runs its query whenever this table changes. Dates pass through one
 * DateConverter in both directions, and booleans are stored as 1 or 0.
 */
package com.cynorix.mobile.android.bso.baggage.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements RecentBagSearchDao over the given RoomDatabase; every method uses that one database
 * instance, its transactions and its invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class RecentBagSearchDaoImpl implements RecentBagSearchDao {
  private final RoomDatabase __db;

  /**
   * Shared by the insert binding and both readers, so a timestamp is converted the same way when
   * written and when read.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Builds and binds the INSERT OR REPLACE statement for one RecentBagSearch; only
   * insertRecentBagSearch uses it.
   */
  private final EntityInsertionAdapter<RecentBagSearch> __insertionAdapterOfRecentBagSearch;

  /**
   * Shared statements are reused across calls: a caller must acquire one and release it when done,
   * as each write method below does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBagWaiting;

  public RecentBagSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentBagSearch = new EntityInsertionAdapter<RecentBagSearch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL
        // id rather than 0; OR REPLACE replaces a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `recent_bag_search_data_table` (`id`,`recent_bag_search_lastname`,`search_by_tag_number`,`recent_bag_search_bagtag`,`recent_bag_search_timestamp`,`recent_bag_search_isBagWaiting`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Bind indexes 1 to 6 must follow the column order in the query above; a null last name or
      // bag tag is stored as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBagSearch value) {
        stmt.bindLong(1, value.getId());
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 and read back in both readers as true for any nonzero
        // value.
        _tmp = value.getSearchByTagNumber() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getBagTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBagTag());
        }
        final long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getTimestamp());
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBagWaiting() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is seconds since the epoch three days ago, multiplied by 1000 into
        // milliseconds. For example, 1,000,000 s now gives 1,000,000 minus 259,200, which is
        // 740,800 s. That makes a cutoff of 740,800,000, and any row whose stored timestamp is at
        // or below it is deleted.
        final String _query = "DELETE FROM recent_bag_search_data_table WHERE recent_bag_search_timestamp <= (strftime('%s','now', '-3 day') * 1000) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_bag_search_data_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBagWaiting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the flag and the second the bag tag; every row with that tag
        // gets the same flag.
        final String _query = "UPDATE recent_bag_search_data_table SET recent_bag_search_isBagWaiting = ? WHERE recent_bag_search_bagtag = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert as a suspending call in one transaction. Marking it successful before
   * endTransaction is what commits it. An exception from insert skips that step, and the
   * transaction is rolled back.
   */
  @Override
  public Object insertRecentBagSearch(final RecentBagSearch recentBagSearch,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentBagSearch.insert(recentBagSearch);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteExpired(final Continuation<? super Unit> continuation) {
    // Binds nothing; the three-day cutoff is computed by SQLite each time the statement runs, so
    // the same prepared statement stays valid across calls.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when the delete throws, so
          // later calls can acquire it again.
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the whole table with a single statement in one transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets the waiting flag on all rows whose bag tag equals bagTag; binding happens before the
   * transaction starts.
   */
  @Override
  public Object updateBagWaiting(final boolean isBagWaiting, final String bagTag,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBagWaiting.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isBagWaiting ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // With a null tag the WHERE clause compares against NULL, which matches no row in SQL, so
        // nothing is updated.
        if (bagTag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bagTag);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBagWaiting.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData holding the row for one bag tag, or null when there is none.
   */
  @Override
  public LiveData<RecentBagSearch> getRecentBagSearch(final String bagId) {
    final String _sql = "SELECT * FROM recent_bag_search_data_table WHERE recent_bag_search_bagtag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bagId is bound as NULL, and the equality test then matches no row, so the LiveData
    // emits null.
    if (bagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bagId);
    }
    // Only recent_bag_search_data_table is observed; while the LiveData is active, any change to
    // that table makes it re-run call() and emit the new result.
    return __db.getInvalidationTracker().createLiveData(new String[] {"recent_bag_search_data_table"}, false, new Callable<RecentBagSearch>() {
      @Override
      public RecentBagSearch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the reader does not depend on column order in SELECT *;
          // a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecentBagSearchLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_lastname");
          final int _cursorIndexOfSearchByTagNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "search_by_tag_number");
          final int _cursorIndexOfRecentBagSearchBagtag = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_bagtag");
          final int _cursorIndexOfRecentBagSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_timestamp");
          final int _cursorIndexOfRecentBagSearchIsBagWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_isBagWaiting");
          final RecentBagSearch _result;
          // Only the first row is read; if several rows share the bag tag the others are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRecentBagSearchLastname;
            if (_cursor.isNull(_cursorIndexOfRecentBagSearchLastname)) {
              _tmpRecentBagSearchLastname = null;
            } else {
              _tmpRecentBagSearchLastname = _cursor.getString(_cursorIndexOfRecentBagSearchLastname);
            }
            final boolean _tmpSearchByTagNumber;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSearchByTagNumber);
            _tmpSearchByTagNumber = _tmp != 0;
            final String _tmpRecentBagSearchBagtag;
            if (_cursor.isNull(_cursorIndexOfRecentBagSearchBagtag)) {
              _tmpRecentBagSearchBagtag = null;
            } else {
              _tmpRecentBagSearchBagtag = _cursor.getString(_cursorIndexOfRecentBagSearchBagtag);
            }
            final Date _tmpRecentBagSearchTimestamp;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfRecentBagSearchTimestamp);
            // The stored long goes back through the same converter used when binding, giving the
            // Date field.
            _tmpRecentBagSearchTimestamp = __dateConverter.timestampToDate(_tmp_1);
            final boolean _tmpRecentBagSearchIsBagWaiting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecentBagSearchIsBagWaiting);
            _tmpRecentBagSearchIsBagWaiting = _tmp_2 != 0;
            _result = new RecentBagSearch(_tmpId,_tmpRecentBagSearchLastname,_tmpSearchByTagNumber,_tmpRecentBagSearchBagtag,_tmpRecentBagSearchTimestamp,_tmpRecentBagSearchIsBagWaiting);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable is garbage collected, since the LiveData may
      // run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits at most ten rows, highest id first, re-queried on each change to the table; an empty
   * table gives an empty list, never null.
   */
  @Override
  public LiveData<List<RecentBagSearch>> getRecentBagSearches() {
    final String _sql = "SELECT * FROM recent_bag_search_data_table order by id DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"recent_bag_search_data_table"}, false, new Callable<List<RecentBagSearch>>() {
      @Override
      public List<RecentBagSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecentBagSearchLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_lastname");
          final int _cursorIndexOfSearchByTagNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "search_by_tag_number");
          final int _cursorIndexOfRecentBagSearchBagtag = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_bagtag");
          final int _cursorIndexOfRecentBagSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_timestamp");
          final int _cursorIndexOfRecentBagSearchIsBagWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_bag_search_isBagWaiting");
          // Sized from the cursor's row count, at most ten here, so the list need not grow while
          // rows are added.
          final List<RecentBagSearch> _result = new ArrayList<RecentBagSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentBagSearch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRecentBagSearchLastname;
            if (_cursor.isNull(_cursorIndexOfRecentBagSearchLastname)) {
              _tmpRecentBagSearchLastname = null;
            } else {
              _tmpRecentBagSearchLastname = _cursor.getString(_cursorIndexOfRecentBagSearchLastname);
            }
            final boolean _tmpSearchByTagNumber;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSearchByTagNumber);
            _tmpSearchByTagNumber = _tmp != 0;
            final String _tmpRecentBagSearchBagtag;
            if (_cursor.isNull(_cursorIndexOfRecentBagSearchBagtag)) {
              _tmpRecentBagSearchBagtag = null;
            } else {
              _tmpRecentBagSearchBagtag = _cursor.getString(_cursorIndexOfRecentBagSearchBagtag);
            }
            final Date _tmpRecentBagSearchTimestamp;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfRecentBagSearchTimestamp);
            _tmpRecentBagSearchTimestamp = __dateConverter.timestampToDate(_tmp_1);
            final boolean _tmpRecentBagSearchIsBagWaiting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecentBagSearchIsBagWaiting);
            _tmpRecentBagSearchIsBagWaiting = _tmp_2 != 0;
            _item = new RecentBagSearch(_tmpId,_tmpRecentBagSearchLastname,_tmpSearchByTagNumber,_tmpRecentBagSearchBagtag,_tmpRecentBagSearchTimestamp,_tmpRecentBagSearchIsBagWaiting);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no type converters that must be supplied from outside, since this class creates its
   * own DateConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
