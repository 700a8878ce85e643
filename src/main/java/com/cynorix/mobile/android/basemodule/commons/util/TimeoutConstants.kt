package com.cynorix.mobile.android.basemodule.commons.util

/** Request timeouts, in milliseconds like the other airline requests' timeouts. */
object TimeoutConstants {
    const val PROFILE_GET_PAX_INFO_TIMEOUT: Int = 10000
}
