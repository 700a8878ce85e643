/*
 * Shows the check-in terms as a Compose screen. CheckInTermsView takes no arguments, so nothing is
 * read from the intent.
 */
package com.cynorix.mobile.android.checkin

import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.composables.CheckInTermsView

class CheckInTermsActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CheckInTermsView()
        }

    }

}
