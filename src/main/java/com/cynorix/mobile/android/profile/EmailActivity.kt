/*
 * Shows the email screen by inflating its layout and placing a new EmailFragment into that
 * layout's container.
 */
package com.cynorix.mobile.android.profile

import android.os.Bundle
import androidx.fragment.app.commit
import com.cynorix.mobile.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that hosts [EmailFragment].
 */

@AndroidEntryPoint
class EmailActivity : Hilt_EmailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the commit below, because the transaction needs the
        // email_fragment_container view from this layout.
        setContentView(R.layout.activity_email)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.email_fragment_container, EmailFragment())
        }
    }
}
