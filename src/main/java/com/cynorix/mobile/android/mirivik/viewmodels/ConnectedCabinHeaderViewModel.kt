/*
 * Holds header display data: title, subtitle, icon and background image are required, while
 * colours and greeting default to null.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

data class ConnectedCabinHeaderViewModel(
    val inConnectedCabin: Boolean = false,
    val title: String,
    val subTitle: String,
    val icon: String,
    val backgroundImage: String,
    val foregroundColor: String? = null,
    val backgroundColor: String? = null,
    val greeting: String? = null
)
