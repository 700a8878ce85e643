package com.cynorix.mobile.android.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynorix.mobile.android.core.database.models.UserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Room implementation of {@link UserDao} (what Room's annotation processor makes) over the
 * `User` table of UserDatabase. Each write runs in its own transaction; the {@code like} queries
 * bind their values as parameters.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /** The entity's columns, in the order the insert and update statements bind them. */
  private static final String COLUMNS = "`id`,`username`,`first_name`,`last_name`,`password`,`biometric_password`,`sky_priority`,`skymiles_balance`,`display_name`,`skymiles_number`,`million_miler`,`million_miler_tier`,`keep_logged_in`,`is_360_tier`,`primary_email`,`email_hold`,`medallion_status`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  private final SharedSQLiteStatement __preparedStmtOfResetPassword;

  private final SharedSQLiteStatement __preparedStmtOfResetBiometricPassword;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new row gets its id from SQLite.
        return "INSERT OR ABORT INTO `User` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        bindUser(stmt, value);
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `User` SET `id` = ?,`username` = ?,`first_name` = ?,`last_name` = ?,`password` = ?,`biometric_password` = ?,`sky_priority` = ?,`skymiles_balance` = ?,`display_name` = ?,`skymiles_number` = ?,`million_miler` = ?,`million_miler_tier` = ?,`keep_logged_in` = ?,`is_360_tier` = ?,`primary_email` = ?,`email_hold` = ?,`medallion_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        bindUser(stmt, value);
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePassword = statement("UPDATE user set password = ? WHERE id like ?");
    this.__preparedStmtOfResetPassword = statement("UPDATE user set password = '' WHERE id like ?");
    this.__preparedStmtOfResetBiometricPassword = statement("UPDATE user set biometric_password = '' WHERE id like ?");
    this.__preparedStmtOfDelete = statement("DELETE FROM user");
    this.__preparedStmtOfUpdateUsername = statement("UPDATE user set username = ? WHERE id like ?");
  }

  private SharedSQLiteStatement statement(final String query) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return query;
      }
    };
  }

  /** Binds the 17 columns of {@link #COLUMNS} from position 1. */
  private static void bindUser(SupportSQLiteStatement stmt, UserEntity value) {
    stmt.bindLong(1, value.getId());
    bindString(stmt, 2, value.getUsername());
    bindString(stmt, 3, value.getFirstName());
    bindString(stmt, 4, value.getLastName());
    bindString(stmt, 5, value.getPassword());
    bindString(stmt, 6, value.getBiometricPassword());
    bindString(stmt, 7, value.getSkyPriority());
    bindString(stmt, 8, value.getSmBalance());
    bindString(stmt, 9, value.getSmDisplayName());
    bindString(stmt, 10, value.getSmNumber());
    bindString(stmt, 11, value.getMillionMiler());
    bindString(stmt, 12, value.getMillionMilerTier());
    bindBoolean(stmt, 13, value.getKeepLoggedIn());
    bindBoolean(stmt, 14, value.getIs360Tier());
    bindString(stmt, 15, value.getPrimaryEmailAddress());
    bindBoolean(stmt, 16, value.getMfaEmailOnHold());
    bindString(stmt, 17, value.getMedallionStatus());
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /** Booleans are stored as 1 or 0; null stays NULL. */
  private static void bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1 : 0);
    }
  }

  private static String readString(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static Boolean readBoolean(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  /** The first row of the cursor as a user, or null when there is none. */
  private static UserEntity readUser(Cursor cursor) {
    if (!cursor.moveToFirst()) {
      return null;
    }
    final UserEntity user = new UserEntity();
    user.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    user.setUsername(readString(cursor, "username"));
    user.setFirstName(readString(cursor, "first_name"));
    user.setLastName(readString(cursor, "last_name"));
    user.setPassword(readString(cursor, "password"));
    user.setBiometricPassword(readString(cursor, "biometric_password"));
    user.setSkyPriority(readString(cursor, "sky_priority"));
    user.setSmBalance(readString(cursor, "skymiles_balance"));
    user.setSmDisplayName(readString(cursor, "display_name"));
    user.setSmNumber(readString(cursor, "skymiles_number"));
    user.setMillionMiler(readString(cursor, "million_miler"));
    user.setMillionMilerTier(readString(cursor, "million_miler_tier"));
    user.setKeepLoggedIn(readBoolean(cursor, "keep_logged_in"));
    user.setIs360Tier(readBoolean(cursor, "is_360_tier"));
    user.setPrimaryEmailAddress(readString(cursor, "primary_email"));
    user.setMfaEmailOnHold(readBoolean(cursor, "email_hold"));
    user.setMedallionStatus(readString(cursor, "medallion_status"));
    return user;
  }

  @Override
  public Object insert(final UserEntity user, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final UserEntity user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserEntity.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs a prepared update whose arguments are bound from position 1, in the order given; gives the
   * number of rows changed, or Unit for the updates declared without a result.
   */
  private Object executeUpdate(final SharedSQLiteStatement statement, final boolean countResult,
      final Continuation<?> continuation, final Object... args) {
    return CoroutinesRoom.execute(__db, true, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Long) {
            _stmt.bindLong(i + 1, (Long) args[i]);
          } else {
            bindString(_stmt, i + 1, (String) args[i]);
          }
        }
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return countResult ? (Object) _result : Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, (Continuation<? super Object>) continuation);
  }

  @Override
  public Object updatePassword(final long userId, final String password, final Continuation<? super Unit> continuation) {
    return executeUpdate(__preparedStmtOfUpdatePassword, false, continuation, password, userId);
  }

  @Override
  public Object resetPassword(final long userId, final Continuation<? super Integer> continuation) {
    return executeUpdate(__preparedStmtOfResetPassword, true, continuation, userId);
  }

  @Override
  public Object resetBiometricPassword(final long userId, final Continuation<? super Integer> continuation) {
    return executeUpdate(__preparedStmtOfResetBiometricPassword, true, continuation, userId);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return executeUpdate(__preparedStmtOfDelete, false, continuation);
  }

  @Override
  public Object updateUsername(final long userId, final String username, final Continuation<? super Unit> continuation) {
    return executeUpdate(__preparedStmtOfUpdateUsername, false, continuation, username, userId);
  }

  /** Runs a query whose arguments are bound from position 1 and reads its first row. */
  private Object queryUser(final String sql, final Continuation<? super UserEntity> continuation, final Object arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (arg instanceof Long) {
      _statement.bindLong(1, (Long) arg);
    } else if (arg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, (String) arg);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readUser(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUser(final long userId, final Continuation<? super UserEntity> continuation) {
    return queryUser("SELECT * FROM user WHERE id like ?", continuation, userId);
  }

  @Override
  public Object getUserByUsername(final String username, final Continuation<? super UserEntity> continuation) {
    return queryUser("SELECT * from user WHERE username like ?", continuation, username);
  }
}
