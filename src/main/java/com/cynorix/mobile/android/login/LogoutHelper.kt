package com.cynorix.mobile.android.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.cynorix.mobile.android.SplashScreenActivity
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Signs the user out: the server session is closed (a failure there is only logged), then the
 * stored session is cleared.
 */
object LogoutHelper {
    private const val TAG = "LogoutHelper"

    private fun logoutCompletable(context: Context): Completable {
        val entryPoints = EntryPointAccessors.fromApplication(
            context.applicationContext, DomainEntryPoints::class.java
        )
        val sessionManager = entryPoints.userSessionManager()
        return entryPoints.loginRepository().logoutObservable()
            .doOnError { Log.e(TAG, "Server logout failed", it) }
            .onErrorReturnItem(false)
            .ignoreElements()
            .andThen(Completable.defer { sessionManager.clearSessionCompletable() })
            .subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun logout(context: Context) {
        logoutCompletable(context).subscribe({}, { Log.e(TAG, "Logout failed", it) })
    }

    /**
     * Logs out, then starts the app again from the splash screen in a fresh task.
     */
    @JvmStatic
    fun restartAppAfterLogout(activity: Activity) {
        logoutCompletable(activity)
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(activity, SplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finishAffinity()
            }
    }

    /**
     * Removes the notifications the app has posted, which belong to the user signing out.
     */
    @JvmStatic
    fun deregisterNotifications(activity: Activity) {
        NotificationManagerCompat.from(activity).cancelAll()
    }
}
