/*
 * Base FragmentActivity for screens that keeps navigation and banner state in a shared
 * SharedScreenViewModel. It creates an AppPermissionChecker in onCreate and forwards permission
 * results to it, and it reports each stop to analytics. The banner observer copies every
 * BannerDetails into the view model, and onDestroy detaches it from
 * NotificationBannerHolder.banner.
 */
package com.cynorix.mobile.android.basemodule.uikit.view

import analytics.AnalyticsTracker2
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import app.notify.NotificationBannerHolder

open class BaseComposeActivity : FragmentActivity() {

    protected val TAG = this.javaClass.simpleName

    val appStateViewModel: SharedScreenViewModel by viewModels()
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    open lateinit var appPermissionChecker: AppPermissionChecker

    protected val notificationBannerObserver = Observer<BannerDetails> { bannerDetails ->
        appStateViewModel.setBannerDetails(bannerDetails)
    }

    fun isAppInBackground(): Boolean {
        // The cast throws ClassCastException unless the Application instance is an
        // ApplicationWatcher.
        return (application as ApplicationWatcher).isApplicationInBackground()
    }

    fun navController(): NavController {
        return appStateViewModel.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<FragmentActivity>.onCreate(savedInstanceState)
        appPermissionChecker = AppPermissionChecker(this)
    }

    override fun onDestroy() {
        // Detaching here stops banners from reaching this activity's view model once the activity
        // is destroyed.
        NotificationBannerHolder.banner.removeObserver(notificationBannerObserver)
        super<FragmentActivity>.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<FragmentActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        appPermissionChecker.onPermissionsResult(requestCode, grantResults)
    }

    companion object {
        /**
         * Same extra key that startBottomSheetActivity writes.
         */
        const val DESTINATION = "DESTINATION"
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker2.onActivityStopped()
    }
}
