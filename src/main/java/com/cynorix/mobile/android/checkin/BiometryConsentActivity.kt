/*
 * Hosts the biometric consent dialog and turns the user's choice into an activity result. onCreate
 * hides the action bar controls and shows BiometryConsentFragment with itself as listener;
 * onBiometryOptIn then sets the result code and finishes.
 */
package com.cynorix.mobile.android.checkin

import android.os.Bundle
import com.cynorix.mobile.android.LayoutIds
import com.cynorix.mobile.android.ViewIds
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import biometry.BiometryOptInListener

class BiometryConsentActivity : BaseActivity(), BiometryOptInListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_bioconsent)
        supportActionBar?.run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        val fragment =
            BiometryConsentFragment.newInstance(
                true,
                this
            )
        supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, fragment, BiometryConsentFragment.TAG).commit()
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun onBiometryOptIn(optIn: Boolean) {
        if (optIn) {
            // Opting in yields result code 1003 and declining yields 1004, with no result Intent.
            setResult(1003)
        } else {
            setResult(1004)
        }
        finish()
    }
}
