/*
 * Fixed set of three statuses an account activity entry can carry.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class ActivityStatus
{
    Pending,
    Refunded,
    NA
}
