package com.cynorix.mobile.android.explore.model

/**
 * Base class for all the hero slides, ordered by [slideOrder].
 */
sealed class SlideBase(val slideOrder: Int? = null)
