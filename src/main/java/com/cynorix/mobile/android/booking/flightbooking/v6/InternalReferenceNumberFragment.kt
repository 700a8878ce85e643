/*
 * Hosts a Compose screen for entering an internal reference number and turns its view model's
 * events into an activity result. CreateHiltViewModel takes the view model from the composition's
 * ViewModelStoreOwner, RootViewComposable passes it to InternalReferenceNumberView, and
 * onHiltViewModelCreated then subscribes to its event LiveData. A save event returns the number
 * and its content as extras with result code 895 and finishes the activity, while a back event
 * finishes it without calling setResult.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.InternalReferenceNumberView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.InternalReferenceNumberEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel

/**
 * The result extra keys; whoever reads this activity's result must use these same strings.
 */
private const val INTERNAL_REFERENCE_NUMBER = "internalReferenceNumber"
private const val INTERNAL_REFERENCE_CONTENT = "internalReferenceNumberContent"

class InternalReferenceNumberFragment : Hilt_InternalReferenceNumberFragment() {

    /**
     * Assigned only in CreateHiltViewModel, so observeEvents must run after it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalReferenceNumberViewModel: InternalReferenceNumberViewModel

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        observeEvents()
    }

    private fun observeEvents() {
        // Tied to viewLifecycleOwner so the observer is removed when the fragment's view is
        // destroyed.
        internalReferenceNumberViewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is InternalReferenceNumberEvent.SaveInternalReferenceNumber -> {
                    val resultIntent = Intent().apply {
                        putExtra(INTERNAL_REFERENCE_NUMBER, it.referenceNumber)
                        putExtra(INTERNAL_REFERENCE_CONTENT, it.referenceNumberContent)
                    }
                    requireActivity().run {
                        // setResult comes before finish so that the caller receives the extras.
                        setResult(895, resultIntent)
                        finish()
                        applyEnterTransition()
                    }
                }

                is InternalReferenceNumberEvent.NavigateBack -> {
                    requireActivity().run {
                        finish()
                        applyEnterTransition()
                    }
                }
            }
        }
    }

    @Composable
    override fun CreateHiltViewModel() {
        // Throws IllegalStateException with this message when the composition provides no owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        internalReferenceNumberViewModel = hiltViewModel(viewModelStoreOwner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The top app bar state is reset to null on every attach.
        appStateViewModel.setTopAppBarState(null)
    }

    @Composable
    override fun RootViewComposable() {
        InternalReferenceNumberView(internalReferenceNumberViewModel = internalReferenceNumberViewModel)
    }
}
