/*
 * Holds the search parameters for a paged lookup of alternate itineraries, with each field marked
 * @Expose for Gson. Equality and hashing are written by hand so that fareBasisCode is ignored.
 * cacheKey is built from hashCode, so searches that differ only in fare basis code share a key.
 */
package com.cynorix.mobile.android.core.domain.aclirop.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

@Keep
data class AlternateItinerariesRequest @JvmOverloads constructor(
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val recordLocator: String?, //PNR
    @Expose val origin: String?,
    @Expose val destination: String?,
    @Expose val customDepartureDate: String?,
    @Expose val customDepartureTime: String?,
    @Expose val index: Int,
    @Expose val count: Int = PAGINATION_COUNT,
    @Expose val paginate: Boolean = true,
    @Expose val fareBasisCode: String? = null
) : ProguardJsonMappable {
    /**
     * Because this key is derived from hashCode, different searches can collide on the same key.
     */
    val cacheKey:String
        get() = "iropCustomSearch${hashCode()}"

    // fareBasisCode is deliberately left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same class, then compares fields one by one.
        if (other == null || AlternateItinerariesRequest::class.java != other.javaClass) return false
        return compareOther(other as AlternateItinerariesRequest)
    }

    /**
     * Covers the same ten fields that hashCode mixes. Equal objects must hash alike, so a field
     * added to one must be added to the other.
     */
    private fun compareOther(that: AlternateItinerariesRequest): Boolean =
        index == that.index &&
            count == that.count &&
            paginate == that.paginate &&
            firstName == that.firstName &&
            lastName == that.lastName &&
            recordLocator == that.recordLocator &&
            origin == that.origin &&
            destination == that.destination &&
            customDepartureDate == that.customDepartureDate &&
            customDepartureTime == that.customDepartureTime

    /**
     * Folds the fields in declaration order with multiplier 31, counting a null string as 0 and
     * paginate as 1 or 0, and Int overflow wraps. With all strings null, index 0, count 5 and
     * paginate true, the result is 5 after count, then 31*5+1=156.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = HASH_CODE_PRIME * result + (lastName?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + (recordLocator?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + (origin?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + (destination?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + (customDepartureDate?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + (customDepartureTime?.hashCode() ?: 0)
        result = HASH_CODE_PRIME * result + index
        result = HASH_CODE_PRIME * result + count
        result = HASH_CODE_PRIME * result + (if (paginate) 1 else 0)
        return result
    }

    companion object {
        private const val HASH_CODE_PRIME = 31
    }
}

/**
 * This is the default page size when callers omit count.
 */
const val PAGINATION_COUNT = 5
