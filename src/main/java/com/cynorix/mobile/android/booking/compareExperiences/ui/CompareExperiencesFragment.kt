/*
 * Shows a vertical list comparing experiences for the brand IDs passed in the fragment arguments.
 * A feature toggle picks one of two data paths. One is the CompareExperienceViewModel, whose
 * uiState LiveData is observed and mapped onto this fragment's own view methods. The other is a
 * CompareExperiencesPresenter that receives this fragment as its ICompareExperiencesView. On
 * either path, results reach the adapter through showCompareExperiences, loading shows or hides
 * the shared CustomProgress dialog, and failures open a dialog whose button leaves the screen.
 */
package com.cynorix.mobile.android.booking.compareExperiences.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.compareExperiences.ICompareExperiencesView
import com.cynorix.mobile.android.booking.compareExperiences.presenters.CompareExperiencesPresenter
import com.cynorix.mobile.android.booking.compareExperiences.ui.adapter.CompareExperiencesAdapter
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceState
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel
import com.cynorix.mobile.services.manager.CompareExperiencesManager

class CompareExperiencesFragment : BaseFragment(),
    ICompareExperiencesView {

    companion object {
        const val EXTRA_BRAND_IDS = "brandIDsList"
        const val EXTRA_IS_FROM_FLIGHT_SEARCH = "isFromFlightSearch"
    }

    private val compareExperienceViewModel: CompareExperienceViewModel by viewModels()
    private var adapter: CompareExperiencesAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var isFromFlightSearch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.compare_experiences_fragment, container,
            false
        )
        recyclerView = view.findViewById(R.id.recyclerViewId)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = CompareExperiencesAdapter(requireContext(), listener)
        recyclerView?.adapter = adapter

        val presenter = CompareExperiencesPresenter(this,
            CompareExperiencesManager.create(requireContext())
        )

        // A missing bundle or missing key gives an empty list, which is still passed to whichever
        // data path runs.
        val brandIDsList: ArrayList<String> = arguments?.getStringArrayList(EXTRA_BRAND_IDS) ?: ArrayList()


        // Only an explicit true sets the flag. When the arguments or the key are absent, it stays
        // false, so showError pops the back stack.
        if(arguments?.getBoolean(EXTRA_IS_FROM_FLIGHT_SEARCH, false) == true)  {
            isFromFlightSearch = true
        }
        // Only one source is started. The presenter is built either way but is left unused when
        // the toggle is on.
        if(togglesManager.isFeatureEnabled("zulu_search_for_a_flight_compare_exp")) {
            compareExperienceViewModel.getCompareExperienceResponse(brandIDsList)
        } else {
            presenter.init(brandIDsList)
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. It
        // is registered even when the presenter path is chosen.
        observeEvents()

        return view
    }

    /**
     * Property initializers run at construction, so this listener already exists when onCreateView
     * hands it to the adapter. It scrolls the list vertically by the offset it is called with, for
     * example 120 pixels down for an offset of 120.
     */
    private val listener = TermsAndConditionClickListener { offset ->
        recyclerView?.smoothScrollBy(0, offset)
    }

    override fun showProgressDialog() {
        CustomProgress.showProgress(requireContext(), "", false)
    }

    override fun hideProgressDialog() {
        CustomProgress.hideProgress()
    }

    override fun showCompareExperiences(compareExperiencesViewModel: CompareExperiencesViewModel) {
        adapter?.updateCompareExperienceViewModel(compareExperiencesViewModel)
    }

    /**
     * The dialog's action closes this screen. Inside the navigation graph it pops the back stack,
     * but when the screen was opened from flight search it finishes the hosting activity instead.
     */
    override fun showError() {
        DialogHelper.showCancelableDialog(requireContext(), getString(R.string.errorTitle),
            getString(w2.R.string.errorMessage), R.string.okButton,
            false) {
            if (!isFromFlightSearch) {
                appStateViewModel.navController.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
    }

    private fun observeEvents() {
        compareExperienceViewModel.uiState.observe(viewLifecycleOwner){
            when(it) {
                is CompareExperienceState.Success -> {
                    showCompareExperiences(it.response)
                }
                is CompareExperienceState.Error -> showError()
                is CompareExperienceState.Loading -> {
                    // A single Loading state both shows and hides the progress dialog, depending
                    // on its flag.
                    if (it.isLoading) showProgressDialog() else hideProgressDialog()
                }
                is CompareExperienceState.ShowError -> {
                    showError()
                }
                else -> {
                    // Other states need no action
                }
            }
        }
    }

}
