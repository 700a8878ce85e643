/*
 * Room data access for the user table: whole-row writes, single-column updates keyed by id,
 * lookups by id or username, and a wipe of the whole table. Room generates the implementation, and
 * every call suspends, so it must run from a coroutine.
 */
package com.cynorix.mobile.android.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.cynorix.mobile.android.core.database.models.UserEntity

@Dao
abstract interface UserDao {
    @Insert
    suspend fun insert(user: UserEntity): Long

    @Update
    suspend fun update(user: UserEntity)

    @Query("UPDATE user set password = :password WHERE id like :userId")
    suspend fun updatePassword(userId: Long, password: String)

    /**
     * Returns how many rows were changed, so zero means no row matched that id.
     */
    @Query("UPDATE user set password = '' WHERE id like :userId")
    suspend fun resetPassword(userId: Long): Int

    @Query("UPDATE user set biometric_password = '' WHERE id like :userId")
    suspend fun resetBiometricPassword(userId: Long): Int

    @Query("DELETE FROM user")
    suspend fun delete()

    @Query("SELECT * FROM user WHERE id like :userId")
    suspend fun getUser(userId: Long): UserEntity

    @Query("UPDATE user set username = :username WHERE id like :userId")
    suspend fun updateUsername(userId: Long, username: String)

    /**
     * Yields null when no row's username matches.
     */
    @Query("SELECT * from user WHERE username like :username")
    suspend fun getUserByUsername(username: String): UserEntity?
}
