package com.cynorix.mobile.android.bso.baggage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Room implementation of {@link RecentBagSearchDatabase} (what Room's annotation processor makes):
 * creates the one table and hands out {@link RecentBagSearchDaoImpl}.
 */
@SuppressWarnings("unchecked")
public final class RecentBagSearchDatabase_Impl extends RecentBagSearchDatabase {
  private static final String TABLE = "recent_bag_search_data_table";

  private volatile RecentBagSearchDao _recentBagSearchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recent_bag_search_lastname` TEXT NOT NULL, `search_by_tag_number` INTEGER NOT NULL, `recent_bag_search_bagtag` TEXT NOT NULL, `recent_bag_search_timestamp` INTEGER NOT NULL, `recent_bag_search_isBagWaiting` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "recent_bag_search_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE);
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `" + TABLE + "`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentBagSearchDao.class, RecentBagSearchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RecentBagSearchDao recentBagSearchDao() {
    if (_recentBagSearchDao != null) {
      return _recentBagSearchDao;
    }
    synchronized (this) {
      if (_recentBagSearchDao == null) {
        _recentBagSearchDao = new RecentBagSearchDaoImpl(this);
      }
      return _recentBagSearchDao;
    }
  }
}
