/*
 * Shows a Compose advisory screen whose title and message come from two intent string extras. The
 * title also labels the action bar, and both are handed to CheckInAdvisoryView wrapped in a
 * StringPair.
 */
package com.cynorix.mobile.android.checkin

import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.composables.CheckInAdvisoryView
import com.cynorix.mobile.android.checkin.viewmodel.StringPair

class CheckInAdvisoryActivity: BaseActivity() {

    private lateinit var checkInAdvisoryViewModel: StringPair

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either extra may be absent, in which case null goes on to the action bar and the
        // StringPair.
        val advisoryTitle = intent.getStringExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_TITLE")
        val advisoryMessage = intent.getStringExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_MESSAGE")

        supportActionBar?.run {
            title = advisoryTitle
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        checkInAdvisoryViewModel = StringPair(advisoryTitle, advisoryMessage)

        setContent {
            CheckInAdvisoryView(checkInAdvisoryViewModel)
        }
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }
}
