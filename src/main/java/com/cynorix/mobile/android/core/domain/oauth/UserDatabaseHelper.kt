/*
 * Stores a UserEntity and reads one back by id, both marked @VisibleForTesting.
 */
package com.cynorix.mobile.android.core.domain.oauth

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.core.database.models.UserEntity

interface UserDatabaseHelper {
    @VisibleForTesting
    suspend fun addUserToDatabase(user: UserEntity): Long

    @VisibleForTesting
    suspend fun getUserFromDatabase(userId: Long): UserEntity?
}
