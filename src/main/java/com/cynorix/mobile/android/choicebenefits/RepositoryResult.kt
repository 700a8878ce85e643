/*
 * Outcome of a repository call: Success holds non-null data, and Error holds an optional type and
 * message. Because Error extends RepositoryResult<Nothing> and T is covariant, Error fits any
 * RepositoryResult<T>.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class RepositoryResult<out T> {
    data class Success<T : Any>(val data: T) : RepositoryResult<T>()
    data class Error(
        val type: String? = null,
        val message: String?
    ) : RepositoryResult<Nothing>()
}
