/*
 * Orders slides by ascending slideOrder, and compareValues ranks a null slideOrder ahead of any
 * non-null value.
 */
package com.cynorix.mobile.android.explore.viewmodel

import com.cynorix.mobile.android.explore.model.SlideBase
import kotlin.comparisons.compareValues

class SlideOrderComparator : Comparator<SlideBase> {
    override fun compare(slide1: SlideBase, slide2: SlideBase): Int {
        // Compare using slideOrder with null safety
        return compareValues(slide1.slideOrder, slide2.slideOrder)
    }
}
