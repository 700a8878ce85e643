/*
 * Hands out the user DAO taken from an already built user database, for dependency wiring.
 */
package com.cynorix.mobile.android.core.database.di

import com.cynorix.mobile.android.core.database.UserDatabase
import com.cynorix.mobile.android.core.database.dao.UserDao

object DaoModule {
    /**
     * Provides user dao
     */
    fun provideUserDao(database : UserDatabase) : UserDao {
        return database.userDao()
    }
}
