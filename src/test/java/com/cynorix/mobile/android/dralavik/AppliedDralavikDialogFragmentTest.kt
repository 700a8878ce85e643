package com.cynorix.mobile.android.dralavik

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynorix.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The "applied eCredits" dialog that checkout and booking confirmation open from "view all": it opens and shows its
 * title.
 */
@RunWith(RobolectricTestRunner::class)
class AppliedDralavikDialogFragmentTest {

    @Test
    fun theAppliedDialogOpensWithItsTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AppliedDralavikDialogFragment.newInstance(emptyList(), null)
        dialog.show(activity.supportFragmentManager, AppliedDralavikDialogFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val title = dialog.requireView().findViewById<TextView>(R.id.applied_dralavik_dialog_binding_1)!!
        assertEquals(activity.getString(R.string.edoc_title), title.text.toString())
    }
}
