package com.cynorix.mobile.android.checkin

import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.composables.MobileCheckInStepsView

/**
 * Shows the steps of mobile check-in, opened from the check-in confirmation.
 */
class MobileCheckInStepsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MobileCheckInStepsView()
        }
    }
}
