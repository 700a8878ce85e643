/*
 * Builds the Room user database kept in the file login.db and registers the five migrations
 * declared on UserDatabase, which Room applies when it opens a file with an older schema version.
 */
package com.cynorix.mobile.android.core.database.di

import android.content.Context

import androidx.room.Room

import com.cynorix.mobile.android.core.database.UserDatabase

object DatabaseModule {
    /**
     * Provides user db instance
     */
    fun provideUserDatabase(context: Context): UserDatabase {
        return Room.databaseBuilder(context, UserDatabase::class.java, "login.db").addMigrations(
            UserDatabase.MIGRATION_1_2,
            UserDatabase.MIGRATION_2_3,
            UserDatabase.MIGRATION_3_4,
            UserDatabase.MIGRATION_4_5,
            UserDatabase.MIGRATION_5_6
        ).build()
    }
}
