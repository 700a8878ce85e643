package com.cynorix.mobile.android.appupdate.view

import android.os.Bundle
import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity

/**
 * The update screen that AppUpdateManager starts over the current screen when an update is due:
 * it shows AppUpdateFragment, which offers the flexible or the immediate update.
 */
class AppUpdateActivity : Hilt_AppUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AppUpdateFragment())
                .commit()
        }
    }
}
