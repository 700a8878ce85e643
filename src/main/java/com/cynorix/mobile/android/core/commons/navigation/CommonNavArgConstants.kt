package com.cynorix.mobile.android.core.commons.navigation

/**
 * define all of the nav argument constants needed throughout the features
 */
object CommonNavArgConstants {

    //Navigation argument to know the screen type
    const val SCREEN_TYPE: String = "SCREEN_TYPE"

    //Navigation argument to know look up information
    const val LOOK_UP: String = "LOOK_UP"

    //Navigation argument to know the more menu child route, used by the deeplink
    const val MORE_CHILD_DESTINATION: String = "MORE_CHILD_DESTINATION"
}
