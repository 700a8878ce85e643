/*
 * Pairs an Int title with an optional action for a dialog button.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

class DialogButton(
    val title: Int,
    val action: (() -> Unit)? = null
)
