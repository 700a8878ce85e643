/*
 * Hosts the account activity screen by setting a container layout and adding
 * AccountActivityFragment into it, but only on a fresh start.
 */
package com.cynorix.mobile.android.mydelta.accountactivity

import android.os.Bundle
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.LayoutResources
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_content_holder)
        // On re-creation the fragment manager restores the existing fragment itself, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<AccountActivityFragment>(AppResourceIds.containerViewId)
            }
        }
    }
}
