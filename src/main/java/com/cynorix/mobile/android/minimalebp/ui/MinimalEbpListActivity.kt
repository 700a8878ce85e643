package com.cynorix.mobile.android.minimalebp.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.mobile.android.R

/**
 * Airport mode: shows the boarding passes stored on the device without signing in or going
 * online (opened from the login screen, the update screen and the today view).
 */
class MinimalEbpListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.boarding_pass)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MinimalEbpListFragment())
                .commit()
        }
    }
}
