/*
 * Pairs AppInfo's version name with the OS version. Before AppInfo.initialize runs, the version
 * name is empty.
 */
package com.cynorix.mobile.android.core.domain.utils

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo

fun getRequestInfo(): RequestInfo =
    RequestInfo.create(
        AppInfo.appVersionName,
        DeviceInfo.androidOsVersion
    )
