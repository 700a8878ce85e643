package com.cynorix.mobile.android.citydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lounges.PeltaNiaDataStore
import com.cynorix.mobile.android.citydetail.composables.DeltaPeltaNiaView
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The Sky Clubs of one airport (argument "com.cynorix.mobile.android.airportCode"), with the
 * membership type picker, as the Sky Club tab of the arrival city screen shows them.
 */
class CitySkyClubsFragment : Fragment() {

    private val viewModel: CityPeltaNiaViewModel by viewModels {
        viewModelFactory {
            initializer {
                CityPeltaNiaViewModel(createSavedStateHandle(), PeltaNiaDataStore(requireContext()))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AirlineTheme {
                    DeltaPeltaNiaView(
                        cityPeltaNiaDetails = viewModel.getPeltaNiaState().collectAsState().value,
                        onItemSelected = viewModel::selectOption,
                        selectedType = viewModel.getPeltaNiaMessage().value
                    )
                }
            }
        }
    }
}
