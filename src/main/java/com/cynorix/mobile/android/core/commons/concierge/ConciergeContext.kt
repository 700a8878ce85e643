package com.cynorix.mobile.android.core.commons.concierge

import android.os.Parcelable

/**
 * Base class for component launch context.
 *
 * Each concrete launch context is a data class that extends this sealed class.
 */
sealed class ConciergeContext : Parcelable
