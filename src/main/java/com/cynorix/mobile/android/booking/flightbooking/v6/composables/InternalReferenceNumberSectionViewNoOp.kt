/*
 * Provides a file-private singleton () -> Unit whose invocation does nothing.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

private object InternalReferenceNumberSectionViewNoOp : () -> Unit {
        override fun invoke() = Unit
    }
