/*
 * Persists and reads `User` rows in a Room-backed SQLite table that stores seventeen columns, with
 * the id as the only non-text key value. Each write opens its own transaction on the shared
 * `RoomDatabase`, marks it successful only after the statement runs, and always ends it in a
 * `finally`, so a thrown error rolls the change back. Inserts and full-row updates go through
 * adapters that bind every field in the same 1-based column order. Small fixed updates reuse
 * shared compiled statements that must be acquired and released around each call. Reads build a
 * `User` from the first matching row, or return null.
 */
package com.cynorix.mobile.android.login.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynorix.mobile.android.login.models.entity.User;

import java.util.Collections;
import java.util.List;

public final class UserDaoImpl implements UserDao2 {
  /**
   * Database every adapter, shared statement and query in this class runs against; it also
   * supplies the begin/end transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT used by `insertUser`; its binding order must match the column list in its
   * query string exactly.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Despite its name, this adapter holds a full-row UPDATE keyed by id, not a DELETE; `updateUser`
   * is its only caller here.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Reusable compiled statement that empties the table; `deleteAll` acquires it and must release
   * it after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that blanks the password column for one id; used by `clearPasswordById`.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPasswordById;

  private final SharedSQLiteStatement __preparedStmtOfClearBiometricPasswordById;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  /**
   * Builds every adapter and shared statement once against the given database. The SQL text is
   * only returned from `createQuery`, and Room calls that when it needs to compile a statement.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new `User` whose id is still 0 lets
        // SQLite choose the key when `id` is the table's integer primary key. Any other id is
        // inserted as given. OR ABORT makes a key conflict fail the statement instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `User` (`id`,`username`,`first_name`,`last_name`,`password`,`biometric_password`,`medallion_status`,`sky_priority`,`skymiles_balance`,`display_name`,`skymiles_number`,`million_miler`,`million_miler_tier`,`keep_logged_in`,`is_360_tier`,`primary_email`,`email_hold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter indexes are 1-based and follow the column list above: the id is 1, the text
        // fields are 2 to 13 and 16, and the three nullable booleans are 14, 15 and 17.
        stmt.bindLong(1, value.getId());
        // Every nullable text field follows this pattern: a null getter value binds SQL NULL, and
        // any other value, including an empty string, binds as text.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getBiometricPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBiometricPassword());
        }
        if (value.getMedallionStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMedallionStatus());
        }
        if (value.getSkyPriority() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkyPriority());
        }
        if (value.getSmBalance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmBalance());
        }
        if (value.getSmDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSmDisplayName());
        }
        if (value.getSmNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSmNumber());
        }
        if (value.getMillionMiler() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMillionMiler());
        }
        if (value.getMillionMilerTier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMillionMilerTier());
        }
        // Nullable booleans are stored as integers. True becomes 1, false becomes 0 and null stays
        // NULL, which keeps three distinct states in the column.
        final Integer _tmp;
        if (value.getKeepLoggedIn() == null) {
          _tmp = null;
        } else {
          _tmp = value.getKeepLoggedIn() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIs360Tier() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIs360Tier() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getPrimaryEmailAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrimaryEmailAddress());
        }
        final Integer _tmp_2;
        if (value.getMfaEmailOnHold() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getMfaEmailOnHold() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice. It is set at parameter 1 and used as the row filter at parameter
        // 18, and both get the same value, so the key itself never changes. If no row has that id,
        // nothing is updated and no error is raised.
        return "UPDATE OR ABORT `User` SET `id` = ?,`username` = ?,`first_name` = ?,`last_name` = ?,`password` = ?,`biometric_password` = ?,`medallion_status` = ?,`sky_priority` = ?,`skymiles_balance` = ?,`display_name` = ?,`skymiles_number` = ?,`million_miler` = ?,`million_miler_tier` = ?,`keep_logged_in` = ?,`is_360_tier` = ?,`primary_email` = ?,`email_hold` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameters 1 to 17 are bound exactly as in the insert adapter, so a change to one
        // column's binding has to be made in both adapters.
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getBiometricPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBiometricPassword());
        }
        if (value.getMedallionStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMedallionStatus());
        }
        if (value.getSkyPriority() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkyPriority());
        }
        if (value.getSmBalance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmBalance());
        }
        if (value.getSmDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSmDisplayName());
        }
        if (value.getSmNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSmNumber());
        }
        if (value.getMillionMiler() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMillionMiler());
        }
        if (value.getMillionMilerTier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMillionMilerTier());
        }
        final Integer _tmp;
        if (value.getKeepLoggedIn() == null) {
          _tmp = null;
        } else {
          _tmp = value.getKeepLoggedIn() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIs360Tier() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIs360Tier() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getPrimaryEmailAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrimaryEmailAddress());
        }
        final Integer _tmp_2;
        if (value.getMfaEmailOnHold() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getMfaEmailOnHold() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        // The last parameter fills `WHERE id = ?`. Without it the parameter would stay unbound,
        // and SQLite treats an unbound parameter as NULL, so no row would match.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so `user` here names the same table as the
        // quoted `User` used by the adapters.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfClearPasswordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The password is set to an empty string, not NULL. A later read therefore returns `""`
        // rather than null for this field. The id is matched with LIKE, which compares its text
        // form, so 42 matches only the row whose id is 42.
        final String _query = "UPDATE user set password = '' WHERE id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBiometricPasswordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the password clear, but applied to the biometric password column. It also
        // leaves an empty string and matches the id by LIKE.
        final String _query = "UPDATE user set biometric_password = '' WHERE id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new password and parameter 2 is the id matched by LIKE, so both must
        // be bound in that order before the statement runs.
        final String _query = "UPDATE user set password = ? WHERE id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new username and parameter 2 is the id. The order is the same as in
        // the password update.
        final String _query = "UPDATE user set username = ? WHERE id like ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from `Collections`, so a caller that tries to add to
   * it gets an exception.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public long insertUser(final User user) {
    // Room's check that this blocking call is allowed in the current transaction context. It runs
    // before any transaction is opened, so a failure leaves nothing open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the INSERT and returns the new row's id. If the id was 0, this is the key SQLite
      // assigned through `nullif`. A constraint failure throws here, before the transaction is
      // marked successful.
      final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      // Committing needs this mark. If the insert threw, the mark is never set and
      // `endTransaction` rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, whether it commits or rolls back, so the database is not left
      // inside an open transaction after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this user. The adapter reports how many rows changed, but that count
      // is dropped, so callers cannot tell a missing id from a successful update.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User findByUsername(final String username) {
    // LIKE in SQLite ignores ASCII case by default, and any `%` or `_` inside the argument acts as
    // a wildcard. For example, `bob` also finds a row stored as `Bob`.
    final String _sql = "SELECT * from user WHERE username like ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null username binds NULL. `username LIKE NULL` is never true, so the query returns no rows
    // and the method returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // The `false` argument asks for no cursor copy, and `null` means no cancellation signal. The
    // cursor must be closed in the `finally` below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in `SELECT *` does not matter. If
      // any expected column is missing, this lookup throws before a row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfBiometricPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_password");
      final int _cursorIndexOfMedallionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "medallion_status");
      final int _cursorIndexOfSkyPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "sky_priority");
      final int _cursorIndexOfSmBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "skymiles_balance");
      final int _cursorIndexOfSmDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "skymiles_number");
      final int _cursorIndexOfMillionMiler = CursorUtil.getColumnIndexOrThrow(_cursor, "million_miler");
      final int _cursorIndexOfMillionMilerTier = CursorUtil.getColumnIndexOrThrow(_cursor, "million_miler_tier");
      final int _cursorIndexOfKeepLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_logged_in");
      final int _cursorIndexOfIs360Tier = CursorUtil.getColumnIndexOrThrow(_cursor, "is_360_tier");
      final int _cursorIndexOfPrimaryEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_email");
      final int _cursorIndexOfMfaEmailOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "email_hold");
      final User _result;
      // Only the first row is used. With no match the result is null. With several matching
      // usernames, one of them is returned, and since the query has no ORDER BY, which one is not
      // fixed.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        // The id is read as a primitive long without a null check. A NULL id would read as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpBiometricPassword;
        if (_cursor.isNull(_cursorIndexOfBiometricPassword)) {
          _tmpBiometricPassword = null;
        } else {
          _tmpBiometricPassword = _cursor.getString(_cursorIndexOfBiometricPassword);
        }
        _result.setBiometricPassword(_tmpBiometricPassword);
        final String _tmpMedallionStatus;
        if (_cursor.isNull(_cursorIndexOfMedallionStatus)) {
          _tmpMedallionStatus = null;
        } else {
          _tmpMedallionStatus = _cursor.getString(_cursorIndexOfMedallionStatus);
        }
        _result.setMedallionStatus(_tmpMedallionStatus);
        final String _tmpSkyPriority;
        if (_cursor.isNull(_cursorIndexOfSkyPriority)) {
          _tmpSkyPriority = null;
        } else {
          _tmpSkyPriority = _cursor.getString(_cursorIndexOfSkyPriority);
        }
        _result.setSkyPriority(_tmpSkyPriority);
        final String _tmpSmBalance;
        if (_cursor.isNull(_cursorIndexOfSmBalance)) {
          _tmpSmBalance = null;
        } else {
          _tmpSmBalance = _cursor.getString(_cursorIndexOfSmBalance);
        }
        _result.setSmBalance(_tmpSmBalance);
        final String _tmpSmDisplayName;
        if (_cursor.isNull(_cursorIndexOfSmDisplayName)) {
          _tmpSmDisplayName = null;
        } else {
          _tmpSmDisplayName = _cursor.getString(_cursorIndexOfSmDisplayName);
        }
        _result.setSmDisplayName(_tmpSmDisplayName);
        final String _tmpSmNumber;
        if (_cursor.isNull(_cursorIndexOfSmNumber)) {
          _tmpSmNumber = null;
        } else {
          _tmpSmNumber = _cursor.getString(_cursorIndexOfSmNumber);
        }
        _result.setSmNumber(_tmpSmNumber);
        final String _tmpMillionMiler;
        if (_cursor.isNull(_cursorIndexOfMillionMiler)) {
          _tmpMillionMiler = null;
        } else {
          _tmpMillionMiler = _cursor.getString(_cursorIndexOfMillionMiler);
        }
        _result.setMillionMiler(_tmpMillionMiler);
        final String _tmpMillionMilerTier;
        if (_cursor.isNull(_cursorIndexOfMillionMilerTier)) {
          _tmpMillionMilerTier = null;
        } else {
          _tmpMillionMilerTier = _cursor.getString(_cursorIndexOfMillionMilerTier);
        }
        _result.setMillionMilerTier(_tmpMillionMilerTier);
        final Boolean _tmpKeepLoggedIn;
        final Integer _tmp;
        // The integer is read back into a nullable Boolean. NULL stays null, 0 becomes false, and
        // any other value becomes true, so a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfKeepLoggedIn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKeepLoggedIn);
        }
        if (_tmp == null) {
          _tmpKeepLoggedIn = null;
        } else {
          _tmpKeepLoggedIn = _tmp != 0;
        }
        _result.setKeepLoggedIn(_tmpKeepLoggedIn);
        final Boolean _tmpIs360Tier;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIs360Tier)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIs360Tier);
        }
        if (_tmp_1 == null) {
          _tmpIs360Tier = null;
        } else {
          _tmpIs360Tier = _tmp_1 != 0;
        }
        _result.setIs360Tier(_tmpIs360Tier);
        final String _tmpPrimaryEmailAddress;
        if (_cursor.isNull(_cursorIndexOfPrimaryEmailAddress)) {
          _tmpPrimaryEmailAddress = null;
        } else {
          _tmpPrimaryEmailAddress = _cursor.getString(_cursorIndexOfPrimaryEmailAddress);
        }
        _result.setPrimaryEmailAddress(_tmpPrimaryEmailAddress);
        final Boolean _tmpMfaEmailOnHold;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMfaEmailOnHold)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMfaEmailOnHold);
        }
        if (_tmp_2 == null) {
          _tmpMfaEmailOnHold = null;
        } else {
          _tmpMfaEmailOnHold = _tmp_2 != 0;
        }
        _result.setMfaEmailOnHold(_tmpMfaEmailOnHold);
      } else {
        // Zero rows means no user matched, and callers receive null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a
      // column throws.
      _cursor.close();
      // Returns the query object to Room's shared pool. It must not be used after this point.
      _statement.release();
    }
  }

  @Override
  public User findById(final long userId) {
    // The id is matched with LIKE against its bound numeric value. SQLite compares their text
    // forms, so 7 matches the row with id 7 but not 17.
    final String _sql = "SELECT * FROM user WHERE id like ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfBiometricPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_password");
      final int _cursorIndexOfMedallionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "medallion_status");
      final int _cursorIndexOfSkyPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "sky_priority");
      final int _cursorIndexOfSmBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "skymiles_balance");
      final int _cursorIndexOfSmDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "skymiles_number");
      final int _cursorIndexOfMillionMiler = CursorUtil.getColumnIndexOrThrow(_cursor, "million_miler");
      final int _cursorIndexOfMillionMilerTier = CursorUtil.getColumnIndexOrThrow(_cursor, "million_miler_tier");
      final int _cursorIndexOfKeepLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_logged_in");
      final int _cursorIndexOfIs360Tier = CursorUtil.getColumnIndexOrThrow(_cursor, "is_360_tier");
      final int _cursorIndexOfPrimaryEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_email");
      final int _cursorIndexOfMfaEmailOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "email_hold");
      final User _result;
      // The row is mapped exactly as in `findByUsername`, and null is returned when no row has
      // this id. Any change to the column mapping has to be made in both methods.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpBiometricPassword;
        if (_cursor.isNull(_cursorIndexOfBiometricPassword)) {
          _tmpBiometricPassword = null;
        } else {
          _tmpBiometricPassword = _cursor.getString(_cursorIndexOfBiometricPassword);
        }
        _result.setBiometricPassword(_tmpBiometricPassword);
        final String _tmpMedallionStatus;
        if (_cursor.isNull(_cursorIndexOfMedallionStatus)) {
          _tmpMedallionStatus = null;
        } else {
          _tmpMedallionStatus = _cursor.getString(_cursorIndexOfMedallionStatus);
        }
        _result.setMedallionStatus(_tmpMedallionStatus);
        final String _tmpSkyPriority;
        if (_cursor.isNull(_cursorIndexOfSkyPriority)) {
          _tmpSkyPriority = null;
        } else {
          _tmpSkyPriority = _cursor.getString(_cursorIndexOfSkyPriority);
        }
        _result.setSkyPriority(_tmpSkyPriority);
        final String _tmpSmBalance;
        if (_cursor.isNull(_cursorIndexOfSmBalance)) {
          _tmpSmBalance = null;
        } else {
          _tmpSmBalance = _cursor.getString(_cursorIndexOfSmBalance);
        }
        _result.setSmBalance(_tmpSmBalance);
        final String _tmpSmDisplayName;
        if (_cursor.isNull(_cursorIndexOfSmDisplayName)) {
          _tmpSmDisplayName = null;
        } else {
          _tmpSmDisplayName = _cursor.getString(_cursorIndexOfSmDisplayName);
        }
        _result.setSmDisplayName(_tmpSmDisplayName);
        final String _tmpSmNumber;
        if (_cursor.isNull(_cursorIndexOfSmNumber)) {
          _tmpSmNumber = null;
        } else {
          _tmpSmNumber = _cursor.getString(_cursorIndexOfSmNumber);
        }
        _result.setSmNumber(_tmpSmNumber);
        final String _tmpMillionMiler;
        if (_cursor.isNull(_cursorIndexOfMillionMiler)) {
          _tmpMillionMiler = null;
        } else {
          _tmpMillionMiler = _cursor.getString(_cursorIndexOfMillionMiler);
        }
        _result.setMillionMiler(_tmpMillionMiler);
        final String _tmpMillionMilerTier;
        if (_cursor.isNull(_cursorIndexOfMillionMilerTier)) {
          _tmpMillionMilerTier = null;
        } else {
          _tmpMillionMilerTier = _cursor.getString(_cursorIndexOfMillionMilerTier);
        }
        _result.setMillionMilerTier(_tmpMillionMilerTier);
        final Boolean _tmpKeepLoggedIn;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfKeepLoggedIn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKeepLoggedIn);
        }
        if (_tmp == null) {
          _tmpKeepLoggedIn = null;
        } else {
          _tmpKeepLoggedIn = _tmp != 0;
        }
        _result.setKeepLoggedIn(_tmpKeepLoggedIn);
        final Boolean _tmpIs360Tier;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIs360Tier)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIs360Tier);
        }
        if (_tmp_1 == null) {
          _tmpIs360Tier = null;
        } else {
          _tmpIs360Tier = _tmp_1 != 0;
        }
        _result.setIs360Tier(_tmpIs360Tier);
        final String _tmpPrimaryEmailAddress;
        if (_cursor.isNull(_cursorIndexOfPrimaryEmailAddress)) {
          _tmpPrimaryEmailAddress = null;
        } else {
          _tmpPrimaryEmailAddress = _cursor.getString(_cursorIndexOfPrimaryEmailAddress);
        }
        _result.setPrimaryEmailAddress(_tmpPrimaryEmailAddress);
        final Boolean _tmpMfaEmailOnHold;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMfaEmailOnHold)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMfaEmailOnHold);
        }
        if (_tmp_2 == null) {
          _tmpMfaEmailOnHold = null;
        } else {
          _tmpMfaEmailOnHold = _tmp_2 != 0;
        }
        _result.setMfaEmailOnHold(_tmpMfaEmailOnHold);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // `acquire` hands back the shared compiled statement, or a fresh one if another caller is
    // already using it. The matching `release` in the `finally` is required either way.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped. An empty table simply deletes nothing and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int clearPasswordById(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPasswordById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins. The bound value stays on this acquired
    // statement until it is released.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count comes from the UPDATE itself. For example, clearing id 5 when no row has id 5
      // returns 0 and still commits an empty transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next call reuse it. Its bound id is overwritten when the
      // next caller binds a new one.
      __preparedStmtOfClearPasswordById.release(_stmt);
    }
  }
}
