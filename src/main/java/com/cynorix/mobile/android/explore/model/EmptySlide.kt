package com.cynorix.mobile.android.explore.model

/**
 * Model for an empty slide. This should be used to single out a default empty state.
 */
object EmptySlide : SlideBase()
