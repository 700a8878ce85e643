/*
 * Hosts the choice-benefits sub-page in the same way as the selection fragment. A Hilt view model
 * is obtained during composition and passed to the sub-page view, and the top app bar gets the
 * shared title with a pop-back-stack action.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.choicebenefits.composables.ChoiceBenefitsSubPageView
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsSubPageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChoiceBenefitsSubPageFragment : Hilt_ChoiceBenefitsSubPageFragment() {
    /**
     * Set only by CreateHiltViewModel and read by RootViewComposable. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var choiceBenefitsSubPageViewModel: ChoiceBenefitsSubPageViewModel

    @Composable
    override fun CreateHiltViewModel() {
        // Fails fast with IllegalStateException when no owner is present in the current
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        choiceBenefitsSubPageViewModel = hiltViewModel<ChoiceBenefitsSubPageViewModel>(viewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() {
        ChoiceBenefitsSubPageView(choiceBenefitsSubPageViewModel)
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        // The supplied lambda pops the top entry of the app navController's back stack each time
        // it is invoked.
        updateTopAppBarState(AppResources.topAppBarTitle) {
            appStateViewModel.navController.popBackStack()
        }
    }
}
