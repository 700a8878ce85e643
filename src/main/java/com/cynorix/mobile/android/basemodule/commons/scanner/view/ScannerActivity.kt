package com.cynorix.mobile.android.basemodule.commons.scanner.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PermissionDeniedState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScanResultState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.Scannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.composables.composeScanScreen
import com.cynorix.mobile.android.basemodule.commons.scanner.viewmodel.ScannerViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import omniture.PassportOmniture
import res.Anim

/**
 * Scans a gift card, credit card, passport or bag tag with the camera ("ScanActivity.ScanType").
 * The scan comes back as the "ScanActivity.Scannable" extra with RESULT_OK; a scan given up
 * (manual entry, permission refused) ends with RESULT_CANCELED and no data.
 */
class ScannerActivity : Hilt_ScannerActivity() {

    private lateinit var scannerViewModel: ScannerViewModel

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            scannerViewModel.cameraPermissionGranted(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scannerViewModel = ViewModelProvider(this, ScannerViewModel.Factory)[ScannerViewModel::class.java]
        val scannerType = ScannerType.fromExtraValue(intent.getIntExtra(EXTRA_SCAN_TYPE, -1))
        val passengerName = intent.getStringExtra(EXTRA_PASSENGER_NAME)
        val passportOmniture = PassportOmniture(TrackingContext(application))
        val isNativeTravelDocsToggleEnabled = togglesManager?.isFeatureEnabled("native_travel_docs") == true
        val previewView = PreviewView(this)

        @Suppress("DEPRECATION")
        scannerViewModel.setDisplayRotation(windowManager.defaultDisplay.rotation)

        scannerViewModel.uiState.observe(this) { state ->
            when (state) {
                is ScanResultState -> finishWithResult(state.scannable)
                PermissionDeniedState -> openAppSettings()
                else -> Unit
            }
        }

        setContent {
            composeScanScreen(
                scannerViewModel,
                previewView,
                scannerType,
                passportOmniture,
                passengerName,
                isNativeTravelDocsToggleEnabled
            )
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerViewModel.cameraPermissionGranted(true)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun finishWithResult(scannable: Scannable?) {
        if (scannable != null) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SCANNABLE, scannable))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
        if (intent.getBooleanExtra(EXTRA_SHOW_EXIT_ANIMATION, false)) {
            @Suppress("DEPRECATION")
            overridePendingTransition(Anim.close_enter, Anim.close_exit)
        }
    }

    private fun openAppSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    companion object {
        const val EXTRA_SCAN_TYPE = "ScanActivity.ScanType"
        const val EXTRA_SCANNABLE = "ScanActivity.Scannable"
        const val EXTRA_PASSENGER_NAME = "ScanActivity.PassengerName"
        const val EXTRA_SHOW_EXIT_ANIMATION = "EXTRA_SHOW_SCANNER_EXIT_ANIMATION"
    }
}
