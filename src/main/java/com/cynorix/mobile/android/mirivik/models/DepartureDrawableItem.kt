package com.cynorix.mobile.android.mirivik.models

/**
 * The drawable action items that show only in the departure state (DepartureDrawableItemK and
 * its siblings); a standby leg adds a standby pill to them.
 */
sealed interface DepartureDrawableItem
