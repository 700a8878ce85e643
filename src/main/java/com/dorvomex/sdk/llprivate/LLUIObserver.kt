package com.dorvomex.sdk.llprivate

/**
 * A part of the map screen that carries out state changes: once its view exists it starts
 * observing the in-progress flags of [LLState] it is responsible for.
 */
interface LLUIObserver {

    fun initUIObservers()
}
