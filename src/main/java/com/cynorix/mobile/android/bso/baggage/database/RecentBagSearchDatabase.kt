package com.cynorix.mobile.android.bso.baggage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/** The app's database of recent bag searches, one instance per process. */
@Database(entities = [RecentBagSearch::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class RecentBagSearchDatabase : RoomDatabase() {

    abstract fun recentBagSearchDao(): RecentBagSearchDao

    companion object {
        private const val DATABASE_NAME = "recent_bag_search_database"

        @Volatile
        private var instance: RecentBagSearchDatabase? = null

        fun getInstance(context: Context): RecentBagSearchDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    RecentBagSearchDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
    }
}
