package com.cynorix.mobile.android.basemodule.uikit.dialog

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse
import com.cynorix.mobile.android.basemodule.network.models.RequestError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import resources.ViewIds
import server.Journey

/** A failed request's error shows in the app's one-button dialog, and its button closes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DialogHelperTest {

    @Test
    fun errorDialogShowsTheServiceMessageAndClosesOnItsButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialogHelper.showErrorDialog(activity, ErrorResponse(RequestError("500", "Try again later", "Service unavailable")))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Service unavailable", dialog.findViewById<TextView>(ViewIds.alertTitle)!!.text.toString())
        assertEquals("Try again later", dialog.findViewById<TextView>(ViewIds.alertMessage)!!.text.toString())
        Journey.tap(dialog.findViewById<Button>(ViewIds.alertButton)!!)
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
