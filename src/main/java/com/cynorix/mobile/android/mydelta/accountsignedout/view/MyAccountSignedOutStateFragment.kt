/*
 * Hosts the signed-out account screen: closing finishes the host activity, enrolling starts the
 * enrollment activity, and attaching clears the shared top app bar state.
 */
package com.cynorix.mobile.android.mydelta.accountsignedout.view

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyAccountSignedOutStateFragment : Hilt_MyAccountSignedOutStateFragment() {

    @Composable
    override fun RootViewComposable() {
        MyAccountSignedOutStateScreen(onClose = {
            activity?.finish()
        }, onEnrollClick = {
            startActivity(
                Intent(requireContext(), SkyMilesEnrollmentActivity::class.java)
            )
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must follow super.onAttach, which is where the Hilt base class injects fields.
        appStateViewModel.setTopAppBarState(null)

    }

}
