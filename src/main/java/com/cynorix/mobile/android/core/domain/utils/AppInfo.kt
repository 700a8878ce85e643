/*
 * Caches the app's version name, version code and display name in process-wide fields. These
 * fields keep their empty defaults ("" and 0) until initialize is called with a Context. Both
 * version lookups ask the package manager about the app's own package. On failure they log the
 * stack trace and fall back to "" or 0, so those two lookups never throw out of initialize.
 */
package com.cynorix.mobile.android.core.domain.utils

import android.content.Context
import android.util.Log
import logging.Logger2
import resources.StringIds

/**
 * Use this class when you need reference to app info like app name, app version name and
 * app version code.
 *
 */
object AppInfo {

    private val TAG = AppInfo::class.java.simpleName

    var appName: String = ""
    var appVersionName: String = ""
    var appVersionCode: Int = 0

    private fun getVersionCode(context: Context): Int {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.applicationInfo.packageName, 0)
            pInfo.versionCode
        } catch (e: Exception) {
            Logger2.error(TAG, Log.getStackTraceString(e))
            0
        }
    }

    private fun getVersionName(context: Context): String? {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.applicationInfo.packageName, 0)
            pInfo.versionName
        } catch (e: Exception) {
            Logger2.error(TAG, Log.getStackTraceString(e))
            ""
        }
    }

    fun initialize(context: Context) {
        // A null versionName from the package info becomes "", so appVersionName is never null.
        appVersionName = getVersionName(context) ?: ""
        appVersionCode = getVersionCode(context)
        appName = getAppName(context)
    }

    private fun getAppName(context: Context): String = context.getString(StringIds.user_agent_app_name)
}
