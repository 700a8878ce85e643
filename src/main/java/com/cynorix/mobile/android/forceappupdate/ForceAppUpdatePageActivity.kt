package com.cynorix.mobile.android.forceappupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import logging.Logger2

/**
 * Shown when this version of the app is no longer supported (DeltaActivityLifeCycleCallback): the
 * server's message and a button to the store. The app can't be used past it, so back closes it.
 */
class ForceAppUpdatePageActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getStringExtra(ERROR_MESSAGE_EXTRA)
            ?: getString(R.string.default_version_error_message)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
        setContent {
            AirlineTheme {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(ResourceIds3.appUpdateTitle), style = MaterialTheme.typography.h6)
                    Text(text = message, style = MaterialTheme.typography.body1)
                    Button(onClick = ::openStore, colors = ButtonDefaults.buttonColors(AirlineDimens.colors.buttonBackground(), AirlineDimens.colors.buttonContent())) {
                        Text(text = stringResource(ResourceIds3.appUpdateButton))
                    }
                }
            }
        }
    }

    private fun openStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            Logger2.log(TAG, "Google PlayStore App not available")
        }
    }

    private companion object {
        const val TAG = "ForceAppUpdatePage"
        const val ERROR_MESSAGE_EXTRA = "FORCE_APP_UPDATE_ERROR_MESSAGE"
    }
}
