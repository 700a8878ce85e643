package com.cynorix.mobile.android.core.domain.oauth

/**
 * Enum class to categorize the refresh request types
 */
enum class RequestType {
    /**
     * Default for LoginRepository.refresh when no request type is passed.
     */
    AWS,
    ON_PREM
}
