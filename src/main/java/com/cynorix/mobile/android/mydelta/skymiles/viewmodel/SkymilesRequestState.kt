/*
 * Three request phases with no data, declared as singleton objects so they can be matched by
 * identity or in a when.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

sealed class SkymilesRequestState{
    object IdleState: SkymilesRequestState()
    object LoadingState: SkymilesRequestState()
    object EmptyState: SkymilesRequestState()
}
