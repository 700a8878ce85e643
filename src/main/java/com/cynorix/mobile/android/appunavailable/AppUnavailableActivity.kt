package com.cynorix.mobile.android.appunavailable

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.mobile.android.R

/**
 * Shown instead of the home screen while the app's services are unavailable. "Try again" becomes
 * available once the wait the caller passes ("RETRY_TIMEOUT", in milliseconds, five minutes by
 * default) has passed; it starts the app again from its launcher screen, which checks again.
 */
class AppUnavailableActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_unavailable)
        val retry = findViewById<Button>(R.id.app_unavailable_retry)
        retry.setOnClickListener { restartApp() }
        val timeout = intent.getLongExtra(RETRY_TIMEOUT, DEFAULT_RETRY_TIMEOUT)
        handler.postDelayed({ retry.isEnabled = true }, timeout)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun restartApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(launch)
        }
        finish()
    }

    companion object {
        const val RETRY_TIMEOUT = "RETRY_TIMEOUT"
        private const val DEFAULT_RETRY_TIMEOUT = 300000L
    }
}
