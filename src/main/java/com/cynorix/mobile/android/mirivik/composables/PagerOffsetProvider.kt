package com.cynorix.mobile.android.mirivik.composables

import com.google.accompanist.pager.PagerState

/**
 * Provides the [PagerState]'s current page offset.
 *
 * Used as the source of the flow that monitors the boarding pass pager's scroll state.
 */
internal class PagerOffsetProvider(private val pagerState: PagerState) : () -> Float {
    /**
     * Read on every call, so each invocation returns the pager's latest offset, never a cached
     * one.
     */
    override fun invoke(): Float = pagerState.currentPageOffset
}
